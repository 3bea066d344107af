/*
 * Full-screen share popup that turns taps on its share entries into a type code for the caller.
 * show stores the listener and opens the window only if it is not already showing. onClick maps
 * the tapped view to a type and share forwards it. dismiss closes the window and drops the
 * listener, so later taps reach no one.
 */
package com.velrodor.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.base2.ui.widget.UPPopupWindow;
import com.velrodor.common.R;

/**
 * 自定义分享Dialog.
 *
 */
public class UPShareDialog extends UPPopupWindow implements View.OnClickListener {
    private View mView;
    private OnItemClickListener mListener;

    /**
     * 构造一个自定义分享dialog.
     *
     * @param context context
     */
    public UPShareDialog(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.up_common_share_view, null);
        mView.findViewById(R.id.up_common_share_shadow_view).setOnClickListener(this);
        mView.findViewById(R.id.up_common_share_close_iv).setOnClickListener(this);
        mView.findViewById(R.id.up_common_share_wechat_tv).setOnClickListener(this);
        mView.findViewById(R.id.up_common_share_friend_tv).setOnClickListener(this);
        mView.findViewById(R.id.up_common_share_qq_tv).setOnClickListener(this);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.UPCommonPopupWindowFadeAnimStyle);
    }

    /**
     * Does not close the popup itself; the listener receives the dialog so it can dismiss it when
     * done.
     */
    private void share(int type) {
        if (mListener != null) {
            mListener.onItemClick(this, type);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the listener after closing releases the caller's callback; show must be called
        // again with a listener before taps are delivered.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The close icon and the shaded backdrop both close the popup without a callback.
        if (vid == R.id.up_common_share_close_iv || vid == R.id.up_common_share_shadow_view) {
            dismiss();
        } else if (vid == R.id.up_common_share_wechat_tv) {
            share(1);
        } else if (vid == R.id.up_common_share_friend_tv) {
            share(2);
        } else if (vid == R.id.up_common_share_qq_tv) {
            share(0);
        }
    }

    /**
     * 显示UPShareDialog.
     *
     * @param activity activity
     * @param listener listener
     */
    public void show(Activity activity, OnItemClickListener listener) {
        // The listener is replaced even when the popup is already visible, so a second call only
        // swaps the callback.
        mListener = listener;
        if (!isShowing()) {
            show(activity);
        }
    }

    /**
     * 分享Item点击监听接口.
     *
     */
    public interface OnItemClickListener {
        /**
         * 当Item点击后触发该回调.
         *
         * @param dialog UPShareDialog
         * @param type   分享类型: 1 微信, 2 朋友圈, 0 QQ
         */
        void onItemClick(UPShareDialog dialog, int type);
    }
}
