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
 * Dialog built by KittyDialogBuilder from the kitty_dialog layout. When no positive text is set,
 * the positive button stays visible with its layout text; only the negative button is hidden.
 */
public class KittyDialog extends Dialog {

	public KittyDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public KittyDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class KittyDialogBuilder {
		public Context context;
		public String title;
		public String message;
		public String positiveButtonText;
		public String negativeButtonText;
		public View customView;
		public DialogInterface.OnClickListener
				positiveButtonListener,
				negativeButtonListener;

		public KittyDialogBuilder(Context context) {
			this.context = context;
		}


		/**
		 * Set the Dialog message from String
		 *
		 * @param message m;
		 * @return this
		 */
		public KittyDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 *
		 * @param message m;
		 * @return this
		 */
		public KittyDialogBuilder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 *
		 * @param title t;
		 * @return this
		 */
		public KittyDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}


		/**
		 * Set the Dialog title from resource
		 *
		 * @param title title;
		 * @return this
		 */
		public KittyDialogBuilder setTitle(int title) {
			// The resource must be plain text, since styled text is not a String and the cast
			// throws.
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
		public KittyDialogBuilder setCustomView(View v) {
			// The view is used only when no message is set.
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
		public KittyDialogBuilder setPositiveButton(int positiveButtonText,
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
		public KittyDialogBuilder setPositiveButton(String positiveButtonText,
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
		public KittyDialogBuilder setNegativeButton(int negativeButtonText,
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
		public KittyDialogBuilder setNegativeButton(String negativeButtonText,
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
		public KittyDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final KittyDialog dialog = new KittyDialog(context,
					R.style.custom_dialog);
			// The back key can still cancel, because cancelable keeps its default.
			dialog.setCanceledOnTouchOutside(false);
			// Inflated without a parent; the params given to addContentView set the width to match
			// and the height to wrap.
			View layout = inflater.inflate(R.layout.kitty_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// set the dialog title
			((TextView) layout.findViewById(R.id.titles)).setText(title);
			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(
						R.id.positiveButton))
						.setText(positiveButtonText);
				// Without a listener, the button shows its text but clicks do nothing.
				if (positiveButtonListener != null) {
					((Button) layout.findViewById(
							R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Clicking does not close the dialog; the listener must
									// dismiss it.
									positiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) layout.findViewById(
						R.id.negativeButton))
						.setText(negativeButtonText);
				// The same applies to the negative control: with no listener, clicks are ignored.
				if (negativeButtonListener != null) {
					((TextView) layout.findViewById(
							R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The listener receives the dialog and has to close it itself.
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
			// The dialog is sized after its content is set.
			dialog.setContentView(layout);
			DensityUtil.setDialogSize(dialog, context);
			return dialog;
		}
	}
}
