/*
 * Builds a ticket-purchase dialog from values stored on a builder: price, expiry date, an HTML
 * description, a pay button and an optional pay switcher that flips the pay button's label between
 * two strings. The setters only store fields. create() inflates the layout, binds each non-null
 * value to its view and wires the listeners, so setters must be called before create() to have any
 * effect. The builder's selected flag and lastClickTime stay in use after create(): the switcher's
 * click handler writes selected, and the pay click handler reads and updates lastClickTime through
 * isFastClick(). The back key and outside touches do not cancel the dialog, so the close icon is
 * the shown way to react to closing.
 */
package com.rendatro.qcy.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;

public class LiveTicketDialog extends Dialog {
    public LiveTicketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LiveTicketDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class LiveTicketDialogBuilder {
        public Context context;
        /**
         * Time in milliseconds of the last pay click that isFastClick() accepted. It starts at 0,
         * so the first click is always far more than 500 ms after it and passes.
         */
        public long lastClickTime;
        public String price;
        public String describer;
        public String payButtonText;
        public String expiryDate;
        public String selectedPayText;
        public String unselectedPayText;
        /**
         * Initial state of the pay switcher, read once by create(). Each switcher click then
         * overwrites it, so after the dialog is shown it holds the user's latest choice.
         */
        public boolean selected;
        public View customView;
        public DialogInterface.OnClickListener
                payButtonListener;
        /**
         * Used twice by create(): the close icon calls it directly, and it is also registered as
         * the dialog's own cancel listener.
         */
        public DialogInterface.OnCancelListener cancelListener;

        public LiveTicketDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Set the price
         */
        public LiveTicketDialogBuilder setPrice(String price) {
            this.price = price;
            return this;
        }

        /**
         * Set the price from resource
         */
        public LiveTicketDialogBuilder setPrice(int price) {
            this.price = (String) context.getText(price);
            return this;
        }

        /**
         * Returns this for chaining. setDescriber, setExpiryDate and the two pay-text setters
         * return void, so they must be called as separate statements.
         */
        public LiveTicketDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Set the ticket description, shown as HTML
         *
         * @param describer d;
         */
        public void setDescriber(String describer) {
            this.describer = describer;
        }

        /**
         * Set the expiry date
         *
         * @param expiryDate time;
         */
        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        /**
         * Set the pay text used while the pay switcher is selected
         *
         * @param selectedPayText text;
         */
        public void setSelectedPayText(String selectedPayText) {
            this.selectedPayText = selectedPayText;
        }

        /**
         * Set the pay text used while the pay switcher is not selected
         *
         * @param unselectedPayText text;
         */
        public void setUnselectedPayText(String unselectedPayText) {
            this.unselectedPayText = unselectedPayText;
        }

        /**
         * Set the pay button resource and it's listener
         *
         * @param payButtonText text;
         * @param listener      listener;
         * @return this
         */
        public LiveTicketDialogBuilder setPayButton(int payButtonText,
                                                    DialogInterface.OnClickListener listener) {
            this.payButtonText = (String) context.getText(payButtonText);
            this.payButtonListener = listener;
            return this;
        }

        /**
         * Set the pay button text and it's listener
         *
         * @param payButtonText text;
         * @param listener      listener;
         * @return this
         */
        public LiveTicketDialogBuilder setPayButton(String payButtonText,
                                                    DialogInterface.OnClickListener listener) {
            this.payButtonText = payButtonText;
            this.payButtonListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         *
         * @return the dialog
         */
        @SuppressLint("InflateParams")
        public LiveTicketDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final LiveTicketDialog dialog = new LiveTicketDialog(context, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(false);
            // With cancelable set to false the back key does not cancel the dialog, so the cancel
            // listener registered near the end of create() is not reached that way.
            dialog.setCancelable(false);
            View layout = inflater.inflate(R.layout.live_ticket_dialog, null);
            // The close view is looked up before the layout is attached. The null check below lets
            // layouts without a close view still work.
            ImageView close = (ImageView) layout.findViewById(R.id.close);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            if (close != null) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This calls the listener directly instead of cancelling the dialog, so
                        // the dialog stays open unless the listener dismisses it. With no
                        // listener, tapping the icon does nothing.
                        if (cancelListener != null) {
                            cancelListener.onCancel(dialog);
                        }
                    }
                });
            }
            // The pay handler is attached only when both the text and the listener were given
            // through setPayButton. Otherwise btn_pay gets no click handler here.
            if (payButtonText != null && payButtonListener != null) {
                layout.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks at 10,000 ms and 10,300 ms are 300 ms apart, which is under 500,
                        // so the second is dropped. A third click at 10,600 ms is 600 ms after the
                        // last accepted click and passes.
                        if (isFastClick()) {
                            return;
                        }
                        payButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // set the price
            if (price != null) {
                ((TextView) layout.findViewById(
                        R.id.live_price)).setText(price);
            }
            // set the expiryDate
            if (expiryDate != null) {
                ((TextView) layout.findViewById(
                        R.id.live_expirydate)).setText(expiryDate);
            }
            // set the describer
            if (describer != null) {
                ((TextView) layout.findViewById(
                        R.id.ticket_describer)).setText(Html.fromHtml(describer));
            }
            // set the confirm button
            TextView payButton = (TextView) layout.findViewById(R.id.btn_pay);
            // The label comes only from the two pay texts. payButtonText only decides above
            // whether a click handler is attached.
            if (unselectedPayText != null) {
                payButton.setText(unselectedPayText);
            }
            // Whether selectedPayText is present decides whether the pay-option row is shown at
            // all.
            if (selectedPayText != null) {
                layout.findViewById(R.id.order_pay_layout).setVisibility(View.VISIBLE);
                // set the describer
                ((TextView) layout.findViewById(R.id.pay_describe)).setText(selectedPayText);
                // Declared final so the click handler can reach it.
                final View paySwitcher = layout.findViewById(R.id.pay_switcher);
                paySwitcher.setSelected(selected);
                if (selected) {
                    payButton.setText(selectedPayText);
                }
                paySwitcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is taken from the view's own selected flag, then written
                        // both to the view and to the builder field.
                        selected = !paySwitcher.isSelected();
                        paySwitcher.setSelected(selected);
                        // isSelected() returns the field assigned just above, so it equals the new
                        // state. Example: starting unselected, one click gives true and shows
                        // selectedPayText. A second click gives false and shows unselectedPayText,
                        // or empty text if that was never set, since TextView shows null as empty.
                        if (isSelected()) {
                            payButton.setText(selectedPayText);
                        } else {
                            payButton.setText(unselectedPayText);
                        }
                    }
                });
            } else {
                // no pay option, hide its layout
                layout.findViewById(R.id.order_pay_layout).
                        setVisibility(View.GONE);
            }
            // Clearing the container first leaves the custom view as its only child, sized to wrap
            // its content.
            if (customView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            dialog.setContentView(layout);
            DensityUtil.setDialogSize(dialog, context);
            return dialog;
        }

        /**
         * Reflects the switcher after the dialog is shown, so a pay listener can ask the builder
         * which option the user picked.
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * Set a custom content view for the Dialog.
         *
         * @param v v;
         * @return this
         */
        public LiveTicketDialogBuilder setCustomView(View v) {
            customView = v;
            return this;
        }

        /**
         * This helper method is used to check time short time between two clicks.
         */
        public synchronized boolean isFastClick() {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastClickTime) < 500) {
                return true;
            } else {
                lastClickTime = currentTime;
                return false;
            }
        }
    }
}
