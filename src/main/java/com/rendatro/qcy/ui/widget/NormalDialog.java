/*
 * Shows a plain dialog with an optional title, a message or caller-supplied view, and one confirm
 * button, assembled by a nested builder. Callers set fields through the chained setters and then
 * call create(). create() inflates the layout and hides the parts whose fields are null. It keeps
 * the dialog and its root view for getCreatedDialog() and getContentView().
 */
package com.rendatro.qcy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;

/**
 * 普通Dialog
 */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, boolean cancelable,
                        OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public NormalDialog(Context context, int theme) {

        super(context, theme);
    }


    /**
     * Holds the values set by the chained setters; nothing is built until create() runs, and the
     * dialog and contentView fields stay null until then.
     */
    public static class NormalDialogBuilder {
        public NormalDialog dialog;
        public Context context;

        public String title;
        public String message;
        public DialogInterface.OnClickListener positiveListener;
        public String positiveText;
        public View contentView;
        public View customView;

        @SuppressWarnings("deprecation")
        public NormalDialogBuilder(Context context) {
            this.context = context;
        }

        public NormalDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Each call builds a new dialog and overwrites the dialog field, which the confirm
            // click listener reads at the moment of the click.
            dialog = new NormalDialog(context, R.style.DialogNormal);

            contentView = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView dialogNormalTitle = (TextView) contentView.findViewById(R.id.dialogNormalTitle);
            // A null title hides the title view entirely rather than showing empty text.
            if (title != null) {
                dialogNormalTitle.setText(title);
            } else {
                dialogNormalTitle.setVisibility(View.GONE);
            }

            // 设置确定按钮
            if (positiveText != null) {
                ((Button) contentView.findViewById(R.id.dialogOkButton))
                        .setText(positiveText);
                // The listener receives the dialog and BUTTON_POSITIVE; the click does not dismiss
                // the dialog by itself, so closing is left to the listener. With text but no
                // listener, no click handler is set here.
                if (positiveListener != null) {
                    contentView.findViewById(R.id.dialogOkButton)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveListener
                                            .onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);

                                }
                            });
                }
            } else {
                // 令确定按钮不可见
                contentView.findViewById(R.id.button_divider).setVisibility(
                        View.GONE);
                // Without positive text, the divider above is hidden along with the button, so no
                // empty button row remains.
                contentView.findViewById(R.id.dialogOkButton).setVisibility(
                        View.GONE);
            }
            // 设置对话框显示的内容
            if (message != null) {
                ((TextView) contentView.findViewById(R.id.dialogNormalMessage))
                        .setText(message);

            } else if (customView != null) {
                ((LinearLayout) contentView.findViewById(R.id.dialogNormalContent))
                        .removeAllViews();
                // A custom view is used only when no message is set; it replaces every child of
                // the content container, whose background is made transparent, and fills it. With
                // neither set, the layout's own content stays.
                contentView.findViewById(R.id.dialogNormalContent)
                        .setBackgroundResource(R.color.transparent);
                ((LinearLayout) contentView.findViewById(R.id.dialogNormalContent))
                        .addView(
                                customView,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
            }

            dialog.setContentView(contentView);
            return dialog;
        }


        /**
         * Returns null until create() has run, and the latest dialog after repeated calls.
         */
        public NormalDialog getCreatedDialog() {
            return dialog;
        }

        public View getContentView() {
            return contentView;
        }

        /**
         * Set the positive button resourceId and listener
         */
        public NormalDialogBuilder setPositiveButton(int positiveButtonText,
                                                     DialogInterface.OnClickListener listener) {
            // getText returns a CharSequence, and the cast holds only for plain string resources;
            // a styled resource comes back as another CharSequence type and throws
            // ClassCastException. The other int setters share this rule.
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the positive button text and listener
         */
        public NormalDialogBuilder setPositiveButton(String positiveButtonText,
                                                     DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public NormalDialogBuilder setCustomView(View v) {
            customView = v;
            return this;
        }

        /**
         * Setting both a message and a custom view has no extra effect, since the message wins in
         * create().
         */
        public NormalDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public NormalDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public NormalDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public NormalDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
