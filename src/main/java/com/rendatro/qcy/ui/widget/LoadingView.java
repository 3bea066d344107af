/*
 * Wraps one LoadingDialog and forwards the title, message, formatted-message, gravity and dismiss
 * calls to it. The constructors differ only in what they attach to that dialog: a ResponseCallback
 * cancelled on dismissal, a dismiss listener, a cancel listener, or a root view and content object
 * passed on to the dialog.
 */
package com.rendatro.qcy.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import me.elvonor.request.ResponseCallback;

public class LoadingView {

	public static final String TAG = "LoadingView2";
	/**
	 * Created once in every constructor and never replaced, so each LoadingView drives exactly one
	 * dialog.
	 */
	public final LoadingDialog dialog;

	public LoadingView(@NonNull Activity activity) {
		dialog = new LoadingDialog(activity);
	}

	public LoadingView(@NonNull Activity activity, @Nullable ResponseCallback responseCallback) {
		dialog = new LoadingDialog(activity);
		// Every dismissal reaching this listener cancels the callback. A null callback turns the
		// listener into a no-op.
		dialog.setOnDismissListener(dialog -> {
			if (responseCallback != null) {
				responseCallback.cancel();
			}
		});
	}

	/**
	 * A bare null argument matches this constructor and the callback and cancel-listener ones
	 * equally, so a caller must cast null to pick one.
	 */
	public LoadingView(@NonNull Activity activity, @Nullable DialogInterface.OnDismissListener l) {
		dialog = new LoadingDialog(activity);
		// The null check runs at dismissal time, so passing a null listener is accepted.
		dialog.setOnDismissListener(dialog -> {
			if (l != null) {
				l.onDismiss(dialog);
			}
		});
	}

	/**
	 * l runs only when the user cancels the dialog (back key), not on dismiss().
	 */
	public LoadingView(@NonNull Activity activity, @Nullable DialogInterface.OnCancelListener l) {
		dialog = new LoadingDialog(activity);
		dialog.setOnCancelListener(l);
	}

	public LoadingView(@NonNull Activity activity, @NonNull ViewGroup rootView, @NonNull Object contentView) {
		dialog = new LoadingDialog(activity, rootView, contentView);
	}

	public LoadingView(@NonNull Activity activity, @NonNull ViewGroup rootView, @NonNull Object contentView, boolean scroll) {
		dialog = new LoadingDialog(activity, rootView, contentView, scroll);
	}

	public void setMessage(String m) {
		dialog.setMessage(m);
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * 设置标题
	 *
	 * @param title title
	 */
	public void setTitle(String title) {
		dialog.setTitle(title);
	}

	/**
	 * 设置提示信息
	 *
	 * @param msg msg
	 */
	public void setMessage(int msg) {
		dialog.setMessage(msg);
	}

	/**
	 * 设置提示信息
	 *
	 * @param fmt  fmt
	 * @param args args
	 */
	public void setMessageFormatted(String fmt, Object... args) {
		dialog.setMessageFormatted(fmt, args);
	}

	/**
	 * 设置加载内容的对齐方式
	 *
	 * @param gravity gravity
	 */
	public void setGravity(int gravity) {
		dialog.setGravity(gravity);
	}
}
