/*
 * Builds a confirm dialog entirely in code: a white, rounded vertical column holding an optional
 * title, then the custom view or a message, a divider and a button row. The Builder's chained
 * setters only record fields, and create() reads them once, so changing the Builder afterwards
 * does not change a dialog that was already built. The Cancel button calls onNo only when the
 * listener is an OnYesNoListener; otherwise it dismisses. OK calls onYes, or dismisses when there
 * is no listener. The window background is made transparent so the rounded drawable shows, and the
 * size comes from DensityUtil.setDialogSize.
 */
package com.rendatro.qcy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.util.DensityUtil;

/**
 * A confirm dialog: a message (or a custom view) above a cancel and a confirm button. With an
 * {@link OnYesListener} only, there is no cancel button. The listener is responsible for
 * dismissing the dialog; without a listener both buttons just dismiss it.
 */
public class ActionDialog extends Dialog {

    /**
     * The dialog is passed in so the listener can dismiss it, or leave it open to keep the user on
     * it.
     */
    public interface OnYesListener {
        void onYes(Dialog dialog);
    }

    /**
     * Adds the Cancel callback; only listeners of this type receive Cancel taps.
     */
    public interface OnYesNoListener extends OnYesListener {
        void onNo(Dialog dialog);
    }

    /**
     * A window feature must be requested before content is set. create() calls setContentView only
     * after this constructor, so the order holds.
     */
    public ActionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public View customView;
        public OnYesListener listener;
        /**
         * False by default, so a dialog shows two buttons unless setYesListener was called.
         */
        public boolean yesOnly;
        public CharSequence confirmText;
        /**
         * The default colour of the confirm text; setConfirmTextColor replaces it.
         */
        public int confirmTextColor = Color.parseColor("#eb3630");
        public DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * Both listener setters overwrite the listener and yesOnly, so whichever is called last
         * decides the listener and the button layout.
         */
        public Builder setActionListener(OnYesNoListener listener) {
            this.listener = listener;
            this.yesOnly = false;
            return this;
        }

        /**
         * A single confirm button calling this listener.
         */
        public Builder setYesListener(OnYesListener listener) {
            this.listener = listener;
            this.yesOnly = true;
            return this;
        }

        public Builder setConfirmText(CharSequence text) {
            this.confirmText = text;
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            this.confirmTextColor = color;
            return this;
        }

        /**
         * Called however the dialog goes away, by either button or by back/outside touch.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public ActionDialog create() {
            final ActionDialog dialog = new ActionDialog(context);
            // 20 dp, converted once, pads the title and the message.
            int pad = DensityUtil.dp2px(context, 20);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(DensityUtil.dp2px(context, 8));
            layout.setBackground(bg);

            // Only null leaves the title out; an empty string still adds a padded, empty row.
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, 0);
                layout.addView(titleView);
            }
            if (customView != null) {
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise. Removing the view from its old parent lets the same view be reused in
                // a new dialog.
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                layout.addView(customView);
            } else {
                // A null message still adds this padded TextView, so the body keeps its height
                // even with no text.
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setTextColor(Color.parseColor("#333333"));
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(pad, pad, pad, pad);
                layout.addView(messageView);
            }

            // A custom view with no listener brings its own buttons (the consent dialog's 同意/不同意,
            // a prepay dialog's close): no Cancel/OK row is drawn under it.
            boolean ownButtons = customView != null && listener == null;
            // Created in every case, but attached only when the Cancel/OK row is drawn.
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#e5e5e5"));
            if (!ownButtons) {
                layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            int btnHeight = DensityUtil.dp2px(context, 48);
            if (!yesOnly) {
                TextView no = button(context.getString(android.R.string.cancel), Color.parseColor("#666666"));
                no.setOnClickListener(v -> {
                    // The listener field is public, so it can hold a plain OnYesListener while
                    // yesOnly is false; Cancel then just dismisses.
                    if (listener instanceof OnYesNoListener) {
                        ((OnYesNoListener) listener).onNo(dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
                // Zero width with weight 1 splits the row evenly between the buttons, and a 1 px
                // divider goes between them.
                buttons.addView(no, new LinearLayout.LayoutParams(0, btnHeight, 1));
                View split = new View(context);
                split.setBackgroundColor(Color.parseColor("#e5e5e5"));
                buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // With no confirm text set, the platform's OK string is used.
            TextView yes = button(confirmText != null ? confirmText : context.getString(android.R.string.ok), confirmTextColor);
            yes.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onYes(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            // The row is always built, but at the next step it is left out when the custom view
            // brings its own buttons.
            buttons.addView(yes, new LinearLayout.LayoutParams(0, btnHeight, 1));
            if (!ownButtons) {
                layout.addView(buttons);
            }

            dialog.setContentView(layout);
            // Registered only when set, so no listener from the Builder replaces one that might be
            // set on the dialog later.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Sizing runs after setContentView, once the content is in place.
            DensityUtil.setDialogSize(dialog, context);
            return dialog;
        }

        /**
         * Only text, colour, 16 sp size and centring are set here; create() attaches the click
         * handling.
         */
        public final TextView button(CharSequence text, int color) {
            TextView b = new TextView(context);
            b.setText(text);
            b.setTextColor(color);
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            b.setGravity(Gravity.CENTER);
            return b;
        }
    }
}
