/*
 * Builds a themed alert dialog from an inflated layout that has a title, a message, an optional
 * custom view and up to two buttons. Callers configure it through chained setters, each of which
 * returns the same instance; most setters only write to the child views or to the wrapped
 * AlertDialog. Nothing is sized or hidden until show(). show() first runs apply(), which hides
 * empty texts and any divider that no longer separates anything, then shows the dialog, installs
 * the root view and sets the window width from the screen width. Button clicks run the caller's
 * listener and then dismiss the dialog.
 */
package com.velrodor.base2.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base2.ui.R;

public class UPAlertDialog {

    /**
     * Used for resources, inflation and the screen-width lookup at show time.
     */
    private final Context mContext;
    private final AlertDialog mAlertDialog;
    /**
     * Inflated once in the constructor and installed as the window content in show(); every child
     * view below is found inside it.
     */
    private final View mRootView;

    private final TextView mTitle;
    private final TextView mMessage;
    private final FrameLayout mCustomContainer;

    private final TextView mConfirm;
    private final TextView mCancel;

    private final View mHorizontalLine;
    private final View mVerticalLine;

    public UPAlertDialog(Context context) {
        mContext = context;
        // The ContextThemeWrapper applies the dialog style, and the transparent window background
        // leaves only the root view's own background visible, which setBackground can replace.
        mAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.UPBaseUIDialogStyle)).create();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Inflated without a parent, so the window supplies its layout params when it becomes the
        // content view.
        mRootView = View.inflate(context, R.layout.up_base_ui_dialog_layout, null);

        mTitle = (TextView) mRootView.findViewById(R.id.up_base_ui_title);
        mMessage = (TextView) mRootView.findViewById(R.id.up_base_ui_message);
        mCancel = (TextView) mRootView.findViewById(R.id.up_base_ui_cancel);
        mConfirm = (TextView) mRootView.findViewById(R.id.up_base_ui_confirm);
        mCustomContainer = (FrameLayout) mRootView.findViewById(R.id.up_base_ui_custom_container);
        mHorizontalLine = mRootView.findViewById(R.id.up_base_ui_horizontal_line);
        mVerticalLine = mRootView.findViewById(R.id.up_base_ui_vertical_line);
    }

    /**
     * Everything is made visible first, so each show() decides again from the current texts rather
     * than keeping hides from an earlier show. The custom container is not touched here, and the
     * message becomes visible again if it has text, even after setCustomView hid it.
     */
    private void apply() {
        mTitle.setVisibility(View.VISIBLE);
        mMessage.setVisibility(View.VISIBLE);
        mConfirm.setVisibility(View.VISIBLE);
        mCancel.setVisibility(View.VISIBLE);

        mHorizontalLine.setVisibility(View.VISIBLE);
        mVerticalLine.setVisibility(View.VISIBLE);

        // Both branches set the message color, so a color given through setMessageColor is
        // replaced whenever the dialog is shown.
        if (TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setVisibility(View.GONE);
            mMessage.setTextColor(mContext.getResources().getColor(R.color.up_base_ui_alert_dialog_only_message_color));
        } else {
            mMessage.setTextColor(mContext.getResources().getColor(R.color.up_base_ui_alert_dialog_message_color));
        }
        if (TextUtils.isEmpty(mMessage.getText())) {
            mMessage.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mConfirm.getText())) {
            mConfirm.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mCancel.getText())) {
            mCancel.setVisibility(View.GONE);
        }

        // The horizontal line stays while at least one button is present.
        if (TextUtils.isEmpty(mConfirm.getText()) && TextUtils.isEmpty(mCancel.getText())) {
            mHorizontalLine.setVisibility(View.GONE);
        }

        // The vertical line separates the two buttons, so it stays only when both have text: with
        // confirm "OK" and cancel empty, the cancel button and the vertical line are hidden and
        // the horizontal line is kept.
        if (TextUtils.isEmpty(mConfirm.getText()) || TextUtils.isEmpty(mCancel.getText())) {
            mVerticalLine.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception thrown by dismiss is caught and dropped, so a failed dismiss never reaches the
     * caller.
     */
    public void dismiss() {
        try {
            mAlertDialog.dismiss();
        } catch (Exception e) {}
    }

    public boolean isShowing() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    public UPAlertDialog setBackground(Drawable drawable) {
        mRootView.setBackground(drawable);
        return this;
    }

    /**
     * The wrapper calls the caller's listener, which may be null, with the button view and then
     * always dismisses. Empty or null text hides the button when the dialog is shown.
     */
    public UPAlertDialog setCancelButton(String text, final View.OnClickListener listener) {
        mCancel.setText(text);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                mAlertDialog.dismiss();
            }
        });
        return this;
    }

    public UPAlertDialog setCancelButtonTextColor(int color) {
        mCancel.setTextColor(color);
        return this;
    }

    public UPAlertDialog setCancelButtonTextSize(float size) {
        mCancel.setTextSize(size);
        return this;
    }

    /**
     * The cancel button calls dismiss rather than cancel, so this listener does not fire for that
     * button; it follows the dialog's own cancel paths, such as the back key.
     */
    public UPAlertDialog setCancelListener(DialogInterface.OnCancelListener listener) {
        mAlertDialog.setOnCancelListener(listener);
        return this;
    }

    public UPAlertDialog setCancelable(boolean cancelable) {
        mAlertDialog.setCancelable(cancelable);
        return this;
    }

    public UPAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        mAlertDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Works like setCancelButton: the caller's listener runs first, then the dialog is dismissed.
     */
    public UPAlertDialog setConfirmButton(String text, final View.OnClickListener listener) {
        mConfirm.setText(text);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                mAlertDialog.dismiss();
            }
        });
        return this;
    }

    public UPAlertDialog setConfirmButtonTextColor(int color) {
        mConfirm.setTextColor(color);
        return this;
    }

    public UPAlertDialog setConfirmButtonTextSize(float size) {
        mConfirm.setTextSize(size);
        return this;
    }

    /**
     * Replaces any earlier custom view. The message is hidden here, but apply() shows it again at
     * show time if it has text.
     */
    public UPAlertDialog setCustomView(View view) {
        mCustomContainer.removeAllViews();
        mCustomContainer.addView(view);
        mCustomContainer.setVisibility(View.VISIBLE);
        mMessage.setVisibility(View.GONE);
        return this;
    }

    public UPAlertDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        mAlertDialog.setOnDismissListener(listener);
        return this;
    }

    public UPAlertDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    /**
     * The movement method makes spans in the text interactive, for example clickable links, and
     * the highlight color is used when a span is pressed.
     */
    public UPAlertDialog setMessage(MovementMethod movementMethod, CharSequence message, int hightColor) {
        mMessage.setHighlightColor(hightColor);
        mMessage.setMovementMethod(movementMethod);
        mMessage.setText(message);
        return this;
    }

    public UPAlertDialog setMessageColor(int color) {
        mMessage.setTextColor(color);
        return this;
    }

    public UPAlertDialog setMessageSize(float size) {
        mMessage.setTextSize(size);
        return this;
    }

    public UPAlertDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public UPAlertDialog setTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public UPAlertDialog setTitleSize(float size) {
        mTitle.setTextSize(size);
        return this;
    }

    /**
     * The width is three quarters of the screen in portrait and three sevenths in landscape; for
     * example, a 1080 px screen gives 1080*3/4 = 810 px. Multiplying before dividing keeps integer
     * precision.
     */
    public void show() {
        apply();
        int denominator = 4;
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            denominator = 7;
        }
        try {
            mAlertDialog.show();
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                // This runs after show() because AlertDialog installs its own content when it is
                // first created during show, which would replace a content view set earlier.
                window.setContentView(mRootView);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = UPScreenUtil.getScreenWidth(mContext) * 3 / denominator;
                window.setAttributes(lp);
            }
        } catch (Exception e) {}
    }
}
