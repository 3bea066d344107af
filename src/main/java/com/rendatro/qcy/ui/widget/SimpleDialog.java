/*
 * Shows a confirmation dialog with a title, a scrollable message or a caller-supplied view, and
 * confirm and cancel buttons, assembled by a nested builder. Its chained setters fill fields that
 * create() reads once. create() inflates the layout, wires both buttons to the supplied listeners,
 * hides the cancel button when it has no text, and sizes the window through
 * DensityUtil.setDialogSize.
 */
package com.rendatro.qcy.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;

public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SimpleDialog(Context context) {
        super(context);
    }






    /**
     * Each create() call builds a new dialog from the current field values, so later setter calls
     * do not change a dialog already built.
     */
    public static class SimpleDialogBuilder {
        public Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public View contentView;

        public SimpleDialogBuilder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public SimpleDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SimpleDialog dialog = new SimpleDialog(context, R.style.custom_dialog);
            // Outside touches do not close it; the back key still cancels, since the dialog stays
            // cancelable.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.open_notifiction_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.titles)).setText(title);
            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // The listener receives the local final dialog, so each dialog reports itself; the
                // click does not dismiss it unless the listener does. With positiveText null, the
                // button keeps the layout's own text and gets no handler, while the cancel button
                // is hidden instead.
                if (positiveListener != null) {
                    layout.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

                        }
                    });
                }
            }
            // set the cancel button
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {//令取消按钮不可见
                // GONE rather than INVISIBLE, so the cancel button takes no layout space.
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            // A message wins over a custom view, and the scrolling movement method lets a long
            // message scroll inside its TextView. Otherwise the content container is emptied and
            // the custom view is added at its wrap-content size.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
                ((TextView) layout.findViewById(R.id.message)).setMovementMethod(new ScrollingMovementMethod());
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            // Sizing runs after setContentView, once the window has its content.
            DensityUtil.setDialogSize(dialog, context);
            return dialog;
        }

        public SimpleDialogBuilder setCustomView(View view) {
            this.contentView = view;
            return this;
        }

        public SimpleDialogBuilder setMessage(int message) {
            // The cast works for plain string resources; a styled resource comes back as another
            // CharSequence type and throws ClassCastException. The other int setters share this.
            this.message = (String) context.getText(message);
            return this;
        }

        public SimpleDialogBuilder setMessage(String message) {
            this.message = message;
            return this;

        }

        public SimpleDialogBuilder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public SimpleDialogBuilder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public SimpleDialogBuilder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public SimpleDialogBuilder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }


        public SimpleDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public SimpleDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
