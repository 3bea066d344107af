/*
 * A full-screen popup shows a non-looping wheel list over a dimmed background and reports either
 * the selected index or a cancel. A click on the background, cancel or confirm dismisses it. The
 * dismiss listener then decides which callback fires, using mIsSelected to tell a confirm apart
 * from any other dismissal, including a back press or an outside touch. Callers set the listeners
 * and the data through initData before calling show. The style setters change colours and the
 * visible row count.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrodor.sdk.hybrid.R;
import com.velrodor.base2.ui.pickview.OnCancelListener;
import com.velrodor.base2.ui.pickview.OnItemSelectedListener;
import com.velrodor.base2.ui.pickview.UPPickArrayAdapter;
import com.velrodor.base2.ui.pickview.UPPickView;

import java.util.List;

public class ChoosePopView extends PopupWindow implements View.OnClickListener {
    private UPPickView mPickView;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnCancelListener mOnCancelListener;
    /**
     * True only between a confirm that had an item listener and the next onDismiss. onDismiss
     * resets it so the same popup can be shown again.
     */
    private boolean mIsSelected = false;

    public ChoosePopView(Context context) {
        setFocusable(true);
        setTouchable(true);
        // Focusable and outside-touchable together let a back press or an outside touch dismiss
        // the popup, and onDismiss reports that as a cancel.
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the content cover the window, so the background
        // view receives taps all around the picker.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.up_hybrid_sdk_choose_pop_layout, null));
        // Semi-transparent black dims whatever lies behind the picker.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        setOutsideTouchable(true);

        setAnimationStyle(R.style.UPHybridSDKPopFadeStyle);

        getContentView().findViewById(R.id.up_hybrid_sdk_background).setOnClickListener(this);
        getContentView().findViewById(R.id.up_hybrid_sdk_tv_cancel).setOnClickListener(this);
        getContentView().findViewById(R.id.up_hybrid_sdk_tv_confirm).setOnClickListener(this);

        mPickView = (UPPickView) getContentView().findViewById(R.id.up_hybrid_sdk_pv);
        mPickView.setLoop(false);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (!mIsSelected && mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                }
                mIsSelected = false;
            }
        });
    }

    public void initData(List<String> items) {
        if (items == null || items.isEmpty()) {
            // A null or empty list clears the adapter instead of building an empty one.
            mPickView.setAdapter(null);
        } else {
            UPPickArrayAdapter adapter = new UPPickArrayAdapter(items);
            mPickView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_hybrid_sdk_background) {
            dismiss();
        } else if (id == R.id.up_hybrid_sdk_tv_cancel) {
            dismiss();
        } else if (id == R.id.up_hybrid_sdk_tv_confirm) {
            if (mOnItemSelectedListener != null) {
                // getCurrentItem is the wheel position at the moment of the click. The listener
                // maps it to its own data.
                mOnItemSelectedListener.onItemSelected(mPickView.getCurrentItem());
                // This is set after the callback but before dismiss(), so onDismiss sees it and
                // skips onCancel. With no item listener, confirm is treated as cancel. onDismiss
                // clears it again.
                mIsSelected = true;
            }
            dismiss();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        // Colours the container around the wheel, not the dimmed full-screen background set in the
        // constructor.
        getContentView().findViewById(R.id.up_hybrid_sdk_pick_container).setBackgroundColor(backgroundColor);
    }

    public void setCancelButtonTextColor(int color) {
        ((TextView) getContentView().findViewById(R.id.up_hybrid_sdk_tv_cancel)).setTextColor(color);
    }

    public void setCenterTextColor(int textColor) {
        mPickView.setTextColorCenter(textColor);
    }

    public void setConfirmButtonTextColor(int color) {
        ((TextView) getContentView().findViewById(R.id.up_hybrid_sdk_tv_confirm)).setTextColor(color);
    }

    public void setDividerColor(int dividerColor) {
        mPickView.setDividerColor(dividerColor);
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOuterTextColor(int textColor) {
        mPickView.setTextColorOut(textColor);
    }

    public void setVisibleCount(int count) {
        mPickView.setItemsVisibleCount(count);
    }

    public void show(View rootView) {
        // Places the popup at the origin of the window of rootView with no gravity. With
        // MATCH_PARENT size it fills that window.
        showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }
}
