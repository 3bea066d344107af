/*
 * Shows a buy or sell confirmation for a stock order. Name, code, price and quantity fill
 * formatted string resources rendered as HTML, under a title and above an optional message or
 * custom view and two buttons. A nested builder collects these through chained setters, with
 * setStockInfo supplying the title and all four order fields at once. create() reads them once to
 * build, wire and size the dialog, and the mode field picks buy or sell wording for price and
 * quantity.
 */
package com.rendatro.qcy.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;

public class StockConfirmDialog extends Dialog {

    public StockConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    public StockConfirmDialog(Context context) {
        super(context);
    }

    public static class StockConfirmDialogBuilder {
        /**
         * Only MODE_BUY gets the buy wording; MODE_SELL and any other value use the sell strings.
         */
        public static final int MODE_BUY = 0;
        public static final int MODE_SELL = 1;

        public Context context;
        /**
         * Defaults to buy when setMode is never called.
         */
        public int mode = MODE_BUY;
        public String title;
        public String stockName;
        public String stockCode;
        public String price;
        public String count;
        public String message;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public View customView;

        public StockConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public StockConfirmDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Final, so the click listeners below capture this exact instance and report it.
            final StockConfirmDialog dialog = new StockConfirmDialog(context, R.style.custom_dialog);
            // An outside touch does not close the order confirmation; the back key still cancels,
            // since cancelable is left on.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.simulated_stock_confirm, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title))
                    .setText(title);
            TextView stoName = (TextView) layout.findViewById(R.id.name);
            TextView stoCode = (TextView) layout.findViewById(R.id.code);
            TextView stoPrice = (TextView) layout.findViewById(R.id.price);
            TextView stoCount = (TextView) layout.findViewById(R.id.count);
            // Each value is placed into its resource template with String.format, and the result
            // is parsed by Html.fromHtml, so markup in the template styles the value; name and
            // code use the same templates in both modes.
            stoName.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.simulated_stock_name), stockName)));
            stoCode.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.simulated_stock_code), stockCode)));
            // For example, mode 1 and mode 5 both take the else branch and use the sell price and
            // sell count templates.
            if (mode == MODE_BUY) {
                stoPrice.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.simulated_stock_buy_price), price)));
                stoCount.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.simulated_stock_buy_count), count)));
            } else {
                stoPrice.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.simulated_stock_sell_price), price)));
                stoCount.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.simulated_stock_sell_count), count)));
            }
            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                // The listener receives the dialog and BUTTON_POSITIVE; the click itself does not
                // dismiss, so closing is left to the listener. Text without a listener shows a
                // button with no handler set here.
                if (positiveListener != null) {
                    layout.findViewById(R.id.positiveButton).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);

                                }
                            });
                }
            } else {
                // With no positive text, the confirm button is hidden, as the cancel button is
                // below; if both texts are null, no buttons show.
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {// 令取消按钮不可见
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // A message takes priority over a custom view; only when message is null is the
            // content container emptied and the custom view added at wrap-content size. The
            // scrolling method lets a long message scroll inside its TextView.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message))
                        .setText(message);
                ((TextView) layout.findViewById(R.id.message)).setMovementMethod(new ScrollingMovementMethod());

            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            // Sizing runs after the content is set.
            DensityUtil.setDialogSize(dialog, context);
            return dialog;
        }

        /**
         * Set a custom view in the dialog
         */
        public StockConfirmDialogBuilder setCustomView(View v) {
            customView = v;
            return this;
        }

        public StockConfirmDialogBuilder setMessage(int message) {
            // The String cast works for plain string resources; a styled resource comes back as
            // another CharSequence type and throws ClassCastException. The other int setters share
            // this.
            this.message = (String) context.getText(message);
            return this;
        }

        public StockConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;

        }

        /**
         * Set the negative button resourceId and listener
         */
        public StockConfirmDialogBuilder setNegativeButton(
                int negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the negative button text and listener
         */
        public StockConfirmDialogBuilder setNegativeButton(
                String negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the positive button resourceId and listener
         */
        public StockConfirmDialogBuilder setPositiveButton(int positiveButtonText,
                                    DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the positive button text and listener
         */
        public StockConfirmDialogBuilder setPositiveButton(String positiveButtonText,
                                    DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * set the title
         */
        public StockConfirmDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public StockConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * tag becomes the title, so whichever of this and setTitle runs last decides it; the four
         * order strings feed the templates in create().
         */
        public StockConfirmDialogBuilder setStockInfo(String tag, String name, String code, String price, String count) {
            this.title = tag;
            this.stockName = name;
            this.stockCode = code;
            this.price = price;
            this.count = count;
            return this;
        }

        public StockConfirmDialogBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }
    }
}
