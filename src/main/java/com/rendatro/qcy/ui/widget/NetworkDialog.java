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

/**
 * Dialog built by NetworkDialogBuilder from the custom_network_dialog layout. The message is
 * parsed as HTML, so tags in it are rendered rather than shown.
 */
public class NetworkDialog extends Dialog {

	public NetworkDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public NetworkDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class NetworkDialogBuilder {
		public Context context;
		public String title;
		public String message;
		public String positiveButtonText;
		public String negativeButtonText;
		public View customView;
		public DialogInterface.OnClickListener
				positiveButtonListener,
				negativeButtonListener;
		public DialogInterface.OnDismissListener dismissListener;

		public NetworkDialogBuilder(Context context) {
			this.context = context;
		}


		/**
		 * Set the Dialog message from String
		 *
		 * @param message m;
		 * @return this
		 */
		public NetworkDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 *
		 * @param message m;
		 * @return this
		 */
		public NetworkDialogBuilder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 *
		 * @param title t;
		 * @return this
		 */
		public NetworkDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}


		/**
		 * Set the Dialog title from resource
		 *
		 * @param title title;
		 * @return this
		 */
		public NetworkDialogBuilder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set a custom content view for the Dialog.
		 * If a message is set, the contentView is not
		 * added to the Dialog...
		 *
		 * @param v v;
		 * @return this
		 */
		public NetworkDialogBuilder setCustomView(View v) {
			customView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 *
		 * @param positiveButtonText text;
		 * @param listener           listener;
		 * @return this
		 */
		public NetworkDialogBuilder setPositiveButton(int positiveButtonText,
													  DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 *
		 * @param positiveButtonText text;
		 * @param listener           listener;
		 * @return this
		 */
		public NetworkDialogBuilder setPositiveButton(String positiveButtonText,
													  DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonListener = listener;
			return this;
		}

		/**
		 * The listener runs on every dismiss, whether a button listener or other code closes the
		 * dialog.
		 */
		public NetworkDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
			this.dismissListener = dismissListener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 *
		 * @param negativeButtonText text;
		 * @param listener           listener;
		 * @return this
		 */
		public NetworkDialogBuilder setNegativeButton(int negativeButtonText,
													  DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 *
		 * @param negativeButtonText text;
		 * @param listener           listener;
		 * @return this
		 */
		public NetworkDialogBuilder setNegativeButton(String negativeButtonText,
													  DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 *
		 * @return the dialog
		 */
		@SuppressLint("InflateParams")
		public NetworkDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final NetworkDialog dialog = new NetworkDialog(context,
					R.style.custom_dialog);
			// Together with the next line, neither outside touches nor the back key can close this
			// dialog.
			dialog.setCanceledOnTouchOutside(false);
			// Only the button listeners or the dismiss listener's owner can close it. If neither
			// button has a listener, the user has no way to close it.
			dialog.setCancelable(false);
			View layout = inflater.inflate(R.layout.custom_network_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// When no dismiss listener is given, nothing is registered, and dismissing has no
			// callback.
			if(dismissListener!=null){
				dialog.setOnDismissListener(dismissListener);
			}

			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(
						R.id.positiveButton))
						.setText(positiveButtonText);
				// Without a listener, the button keeps its label but clicks do nothing.
				if (positiveButtonListener != null) {
					((Button) layout.findViewById(
							R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The click does not dismiss the dialog; the listener must do
									// that itself.
									positiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).
						setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) layout.findViewById(
						R.id.negativeButton))
						.setText(negativeButtonText);
				// Without a listener, the negative control keeps its label but clicks do nothing.
				if (negativeButtonListener != null) {
					((TextView) layout.findViewById(
							R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The same applies here: the listener receives the dialog and
									// is responsible for closing it.
									negativeButtonListener.onClick(
											dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).
						setVisibility(View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(
						R.id.message)).setText(Html.fromHtml(message));
				((TextView) layout.findViewById(R.id.message)).setMovementMethod(new ScrollingMovementMethod());
			} else if (customView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content))
						.addView(customView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			DensityUtil.setDialogSize(dialog, context);
			return dialog;
		}
	}
}
