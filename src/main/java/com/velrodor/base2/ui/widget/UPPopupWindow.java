/*
 * Adds a show(Activity) entry to the platform PopupWindow that places the popup at the bottom of
 * the activity's window. The three constructors only forward to the matching PopupWindow
 * constructors.
 */
package com.velrodor.base2.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow封装: 增加在Activity底部显示的 show(Activity)
 */
public class UPPopupWindow extends PopupWindow {

    public UPPopupWindow() {
        super();
    }

    public UPPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public UPPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * 在Activity的底部显示; Activity已结束时不显示
     */
    public void show(Activity activity) {
        // Returns silently for a null or finishing activity, so the caller gets no signal that
        // nothing was shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The decor view only supplies the window to attach to. Gravity.BOTTOM with zero offsets
        // puts the popup against the bottom edge.
        View parent = activity.getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
