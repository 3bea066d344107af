/*
 * Switches on the base dialog's fixed-height scrolling message area through its hook, and
 * re-declares the chained setters so a chain keeps this type.
 */
package cn.com.zalronix.www.fcscsdklib.view;

import android.content.Context;

/**
 * CustomDialog for long explanations: the message scrolls in a fixed-height area.
 */
public class CustomDialogScroll extends CustomDialog {

    public CustomDialogScroll(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }

    /**
     * setNegativeButton is not re-declared, so a chain continues as CustomDialog after it.
     */
    @Override
    public CustomDialogScroll setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public CustomDialogScroll setShowCancel(boolean showCancel) {
        super.setShowCancel(showCancel);
        return this;
    }

    @Override
    public CustomDialogScroll setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    boolean scrollContent() {
        return true;
    }
}
