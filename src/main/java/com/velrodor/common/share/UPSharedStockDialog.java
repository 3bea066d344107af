/*
 * Share popup for a stock with two share targets; it reports the chosen type to a listener and
 * closes itself. It works like UPShareDialog, except that share dismisses after calling back and
 * the callback carries only the type. getTitleTextView lets the caller set the gift title text
 * after construction.
 */
package com.velrodor.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base2.ui.widget.UPPopupWindow;
import com.velrodor.common.R;

/**
 * 分享股票Dialog.
 *
 */
public class UPSharedStockDialog extends UPPopupWindow implements View.OnClickListener {
    private View mView;
    private OnItemClickListener mListener;
    private TextView mGiftTitle;

    /**
     * 构造一个分享股票dialog.
     *
     * @param context context
     */
    public UPSharedStockDialog(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.up_common_share_stock_view, null);
        mGiftTitle = mView.findViewById(R.id.up_common_share_gift_title_tv);
        mView.findViewById(R.id.up_common_share_shadow_view).setOnClickListener(this);
        mView.findViewById(R.id.up_common_share_close_iv).setOnClickListener(this);
        mView.findViewById(R.id.up_common_share_wechat_tv).setOnClickListener(this);
        mView.findViewById(R.id.up_common_share_friend_tv).setOnClickListener(this);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.UPCommonPopupWindowFadeAnimStyle);
    }

    /**
     * Calling back before dismiss matters: dismiss clears mListener, so the reverse order would
     * drop the tap.
     */
    private void share(int type) {
        if (mListener != null) {
            mListener.onItemClick(type);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the caller's callback; a later show supplies a new one.
        mListener = null;
    }

    /**
     * Returns the title view from the inflated layout so callers can fill or hide it; it exists
     * from construction on.
     */
    public TextView getTitleTextView() {
        return mGiftTitle;
    }

    @Override
    public void onClick(View view) {
        // The close icon and shaded backdrop close without a callback; only the two share entries
        // call share, with types 1 and 2.
        if (view.getId() == R.id.up_common_share_close_iv || view.getId() == R.id.up_common_share_shadow_view) {
            dismiss();
        } else if (view.getId() == R.id.up_common_share_wechat_tv) {
            share(1);
        } else if (view.getId() == R.id.up_common_share_friend_tv) {
            share(2);
        }
    }

    /**
     * 显示分享股票UPShareDialog.
     *
     * @param activity activity
     * @param listener listener
     */
    public void show(Activity activity, OnItemClickListener listener) {
        // Replaces the listener even if the popup is already showing, without reopening it.
        mListener = listener;
        if (!isShowing()) {
            show(activity);
        }
    }

    /**
     * Item点击监听接口.
     *
     */
    public interface OnItemClickListener {
        /**
         * 当Item点击后触发该回调.
         *
         * @param type 分享类型: 1 微信, 2 朋友圈
         */
        void onItemClick(int type);
    }
}
