/*
 * A full-screen popup that shows a non-looping UPPickView wheel of strings with cancel and confirm
 * buttons, and reports the outcome through one of two listeners. Confirm passes the wheel's
 * current index to the item listener and marks the close as a selection. Every close then runs the
 * dismiss listener, which calls the cancel listener unless that mark is set, and then clears the
 * mark. The setters only restyle views from the inflated layout, so they can be called at any time
 * after construction.
 */
package com.velrodor.base2.ui.pickview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrodor.base2.ui.R;

import java.util.List;

/**
 * 条目选择PopWindow
 *
 */
public class ChoosePopView extends PopupWindow implements View.OnClickListener {

    private UPPickView mPickView;

    private OnItemSelectedListener mOnItemSelectedListener;
    private OnCancelListener mOnCancelListener;

    /**
     * Set only when confirm has reported a selection, so the dismiss listener can tell a confirm
     * from any other way of closing. It is cleared again once the dismiss listener has run.
     */
    private boolean mIsSelected = false;

    /**
     * The window matches its parent in both directions and is focusable, so it takes key events
     * such as back. Touches outside it dismiss it. The layout must hold every id looked up below,
     * or findViewById returns null and the calls on it fail.
     */
    public ChoosePopView(Context context) {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.up_base_ui_choose_pop_layout, null));

        // Because the window matches its parent, this color fills the whole area behind the picker
        // content.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.UBaseUIPopFadeStyle);
        // A tap on the background closes the popup just as cancel does, so it is reported as a
        // cancel through the dismiss listener.
        getContentView().findViewById(R.id.up_base_ui_choose_pop_background).setOnClickListener(this);
        getContentView().findViewById(R.id.up_base_ui_tv_cancel).setOnClickListener(this);
        getContentView().findViewById(R.id.up_base_ui_tv_confirm).setOnClickListener(this);
        mPickView = getContentView().findViewById(R.id.up_base_ui_pv);
        // Looping is off, so the wheel stops at its first and last items instead of wrapping
        // around.
        mPickView.setLoop(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cancel, background taps, outside touches and any other dismiss arrive here with
                // the flag false, so they report a cancel.
                if (!mIsSelected) {
                    if (mOnCancelListener != null) {
                        mOnCancelListener.onCancel();
                    }
                }
                // Cleared so that the next showing of the same popup counts as a cancel until
                // confirm runs again.
                mIsSelected = false;
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param data 数据
     */
    public void initData(List<String> data) {
        // A null or empty list clears the adapter instead of building one around no items.
        if (data == null || data.isEmpty()) {
            mPickView.setAdapter(null);
        } else {
            UPPickArrayAdapter<String> adapter = new UPPickArrayAdapter<>(data);
            mPickView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_base_ui_choose_pop_background) {
            this.dismiss();
        } else if (id == R.id.up_base_ui_tv_cancel) {
            this.dismiss();
        } else if (id == R.id.up_base_ui_tv_confirm) {
            // The flag is set only when an item listener exists, so with no item listener a
            // confirm is reported to the cancel listener.
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(mPickView.getCurrentItem());
                // Set before the dismiss below, so the dismiss listener sees it when it runs.
                mIsSelected = true;
            }
            this.dismiss();
        }
    }

    /**
     * 设置背景颜色
     *
     * @param color 颜色
     */
    public void setBackgroundColor(int color) {
        getContentView().findViewById(R.id.up_base_ui_pick_container).setBackgroundColor(color);
    }

    /**
     * 设置“取消” 的颜色
     *
     * @param color 颜色
     */
    public void setCancelButtonTextColor(int color) {
        TextView textView = getContentView().findViewById(R.id.up_base_ui_tv_cancel);
        textView.setTextColor(color);
    }

    /**
     * 设置中间Text的颜色
     *
     * @param color 颜色
     */
    public void setCenterTextColor(int color) {
        mPickView.setTextColorCenter(color);
    }

    /**
     * 设置“确定” 的颜色
     *
     * @param color 颜色
     */
    public void setConfirmButtonTextColor(int color) {
        TextView textView = getContentView().findViewById(R.id.up_base_ui_tv_confirm);
        textView.setTextColor(color);
    }

    /**
     * 设置分割线颜色
     *
     * @param color 颜色
     */
    public void setDividerColor(int color) {
        mPickView.setDividerColor(color);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 设置旁边Text的颜色
     *
     * @param color 颜色
     */
    public void setOuterTextColor(int color) {
        mPickView.setTextColorOut(color);
    }

    /**
     * 设置可见条目数
     *
     * @param count 可见条目数
     */
    public void setVisibleCount(int count) {
        mPickView.setItemsVisibleCount(count);
    }

    /**
     * 展示
     *
     * @param parent 父布局
     */
    public void show(View parent) {
        // Shown at the top-left with no offset; since the window matches its parent, the parent
        // view mainly supplies the window to attach to.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
}
