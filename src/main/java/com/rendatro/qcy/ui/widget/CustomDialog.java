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

/**
 * Dialog assembled by CustomDialogBuilder from the custom_dialog2 layout. It shows either a
 * message or a custom view, an optional positive button and a close control.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class CustomDialogBuilder {
		public Context context;
		public String title;
		public String message;
		public String positiveButtonText;
		public String negativeButtonText;
		public View customView;
		public DialogInterface.OnClickListener
				positiveButtonListener,
				negativeButtonListener;

		public CustomDialogBuilder(Context context) {
			this.context = context;
		}


		/**
		 * Set the Dialog message from String
		 *
		 * @param message m;
		 * @return this
		 */
		public CustomDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 *
		 * @param message m;
		 * @return this
		 */
		public CustomDialogBuilder setMessage(int message) {
			// The resource must hold plain text, because styled text returned by getText is not a
			// String and the cast throws.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 *
		 * @param title t;
		 * @return this
		 */
		public CustomDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}


		/**
		 * Set the Dialog title from resource
		 *
		 * @param title title;
		 * @return this
		 */
		public CustomDialogBuilder setTitle(int title) {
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
		public CustomDialogBuilder setCustomView(View v) {
			// The view is used only when no message is set; any message, even an empty one, wins.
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
		public CustomDialogBuilder setPositiveButton(int positiveButtonText,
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
		public CustomDialogBuilder setPositiveButton(String positiveButtonText,
													 DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 *
		 * @param negativeButtonText text;
		 * @param listener           listener;
		 * @return this
		 */
		public CustomDialogBuilder setNegativeButton(int negativeButtonText,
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
		public CustomDialogBuilder setNegativeButton(String negativeButtonText,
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
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(context,
					R.style.custom_dialog);
			// Only touches outside are blocked; the back key still cancels, since cancelable is
			// left at its default.
			dialog.setCanceledOnTouchOutside(false);
			// Inflated without a parent, so the root's own layout params are dropped; the params
			// passed to addContentView take their place.
			View layout = inflater.inflate(R.layout.custom_dialog2, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			//close dialog
			layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The close control dismisses the dialog without calling the positive
					// listener.
					dialog.dismiss();
				}
			});

			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(
						R.id.positiveButton))
						.setText(positiveButtonText);
				// With text but no listener, the button shows its label and clicking it does
				// nothing.
				if (positiveButtonListener != null) {
					((Button) layout.findViewById(
							R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Clicking does not close the dialog; the listener must call
									// dismiss on the dialog it receives.
									positiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).
						setVisibility(View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(
						R.id.message)).setText(message);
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
			// Sizing is applied last, after the layout is in place.
			DensityUtil.setDialogSize(dialog, context);
			return dialog;
		}
	}
}
