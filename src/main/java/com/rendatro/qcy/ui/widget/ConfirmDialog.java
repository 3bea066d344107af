/*
 * Builds an alert-style dialog in code: a white, rounded column with an optional title, the custom
 * view or a message, and a row of up to two equal-width buttons under a divider. Chained Builder
 * setters only record fields, and create() reads them once. Each button's click goes to its
 * DialogInterface.OnClickListener along with the matching which constant, and the listener decides
 * whether to dismiss. Cancelability and the cancel listener are applied to the dialog, the window
 * background is made transparent so the rounded drawable shows, and DensityUtil.setDialogSize
 * sizes the dialog last.
 */
package com.rendatro.qcy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.util.DensityUtil;

/**
 * An alert-style dialog: optional title, a message or a custom view, and up to two buttons whose
 * listeners receive (dialog, DialogInterface.BUTTON_NEGATIVE / BUTTON_POSITIVE). A button without
 * text is left out; a button without a listener dismisses the dialog.
 */
public class ConfirmDialog extends Dialog {

    /**
     * The title feature is turned off before create() sets the content, which is the order Dialog
     * requires.
     */
    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public final Context context;
        public String title;
        /**
         * True by default, so a non-empty title shows unless setShowTitle(false) is called.
         */
        public boolean showTitle = true;
        public String message;
        public View customView;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        /**
         * False stops both the back key and outside taps from cancelling, which leaves the buttons
         * or code to close the dialog.
         */
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * Text and listener are replaced together; null text removes that button from the row.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Resource overloads resolve the text through getString and then use the String setter.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            int pad = DensityUtil.dp2px(context, 20);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(DensityUtil.dp2px(context, 8));
            layout.setBackground(bg);

            // Both a null and an empty title are left out, as is any title when showTitle is
            // false.
            if (showTitle && !TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, 0);
                layout.addView(titleView);
            }
            if (customView != null) {
                // A view can have only one parent, so it is removed from its old parent first;
                // otherwise addView throws IllegalStateException.
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                layout.addView(customView);
            } else {
                // A null message still adds this padded TextView as the body.
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setTextColor(Color.parseColor("#333333"));
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(pad, pad, pad, pad);
                layout.addView(messageView);
            }

            // An empty string counts as text and still adds a button. With neither text set there
            // is no divider and no row, so the dialog closes only by cancelling or from code.
            if (negativeText != null || positiveText != null) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                int h = DensityUtil.dp2px(context, 48);
                // Negative on the left, positive on the right, each 48 dp tall with weight 1.
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, Color.parseColor("#666666"), negativeListener,
                            DialogInterface.BUTTON_NEGATIVE), new LinearLayout.LayoutParams(0, h, 1));
                }
                // The 1 px divider is added only when both buttons are present.
                if (negativeText != null && positiveText != null) {
                    View split = new View(context);
                    split.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText, Color.parseColor("#eb3630"), positiveListener,
                            DialogInterface.BUTTON_POSITIVE), new LinearLayout.LayoutParams(0, h, 1));
                }
                layout.addView(buttons);
            }

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            // Cancelling by back key or outside tap calls this listener; a button that dismisses
            // the dialog does not.
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Sizing runs after the content and window background are set.
            DensityUtil.setDialogSize(dialog, context);
            return dialog;
        }

        /**
         * Builds one button and binds its which value, so a single listener can tell Cancel from
         * OK.
         */
        public final TextView button(final Dialog dialog, String text, int color,
                                     final DialogInterface.OnClickListener listener, final int which) {
            TextView b = new TextView(context);
            b.setText(text);
            b.setTextColor(color);
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            b.setGravity(Gravity.CENTER);
            b.setOnClickListener(v -> {
                // A listener does not dismiss the dialog on its own; it must call dismiss on the
                // dialog it receives to close it.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            return b;
        }
    }
}
