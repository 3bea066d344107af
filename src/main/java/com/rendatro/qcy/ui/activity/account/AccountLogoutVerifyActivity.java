/*
 * Verifies the user by SMS before deleting the account, in two steps that share the codeSent flag
 * and countdownEndTime. Tapping the get-code button opens a captcha dialog, and the typed image
 * code is sent to /api/user/unrecode.do. On success a 60-second resend countdown starts and
 * codeSent becomes true. The next button then posts the SMS code to /api/user/unregister.do. On
 * success the session, cookies, stored and shown notifications and the analytics user are cleared,
 * a logout broadcast goes out, the result screen opens and this activity finishes with RESULT_OK.
 */
package com.rendatro.qcy.ui.activity.account;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.AnalyticsHelper;
import app.binding.LogoutVerifyBinding;

import session.PushNotificationDao;
import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DensityUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.qcy.util.RepeatClickGuard;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import me.elvonor.request.BodyConverter;
import me.elvonor.request.LifecycleResultCallback;
import me.elvonor.request.ResponseCallback;

public class AccountLogoutVerifyActivity extends ViewBindingActivity<LogoutVerifyBinding> implements View.OnClickListener {

	public final int countdownTotal = 60;
	/**
	 * Target time on the SystemClock.elapsedRealtime clock, which wall-clock changes do not move;
	 * it is set only by a successful code request.
	 */
	public long countdownEndTime;
	/**
	 * Created on the thread building the activity, and it runs countdownRunnable on that thread's
	 * looper.
	 */
	public final Handler handler = new Handler();
	/**
	 * Gate for the next button: true after a code request succeeds, false again after one fails.
	 */
	public boolean codeSent = false;

	private void updateCountdown() {
		// Integer division truncates, so 59,500 ms left shows 59; a negative difference after the
		// end time is clamped to 0.
		long remain = (countdownEndTime - SystemClock.elapsedRealtime()) / 1000;
		if (remain < 0) {
			remain = 0;
		}
		if (remain > 0) {
			getBinding().getCodeButton.setText(String.format("重新发送(%ss)", remain));
			getBinding().getCodeButton.setTextColor(Color.parseColor("#727C8E"));
			// While counting down the button has no listener, so taps cannot request another code;
			// the else branch restores this activity as the listener.
			getBinding().getCodeButton.setOnClickListener(null);
			// Re-posts itself each second until remain reaches 0; onDestroy removes any pending
			// post.
			handler.postDelayed(countdownRunnable, 1000);
		} else {
			getBinding().getCodeButton.setText("获取验证码");
			getBinding().getCodeButton.setTextColor(Color.parseColor("#e93030"));
			getBinding().getCodeButton.setOnClickListener(this);
		}
	}

	public final Runnable countdownRunnable = this::updateCountdown;

	@Override
	public void initViews() {
		super.initViews();
		initTopBarForLeft("验证身份");

		String phone = SessionManager.getInstance().getUserValue(this, "mobile");

		getBinding().phoneText.setText(String.format("验证本人手机号：%s", phone));

		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor("#FC0002"));
		drawable.setCornerRadius(DensityUtil.dp2px(this, 23.0f));
		getBinding().nextButton.setBackground(drawable);

		getBinding().getCodeButton.setOnClickListener(this);
		getBinding().nextButton.setOnClickListener(this);
	}

	public final void showSendCodeDialog() {
		// Checked before the dialog is built, so with no network nothing but the toast appears.
		if(!AndroidUtil.isNetworkAvailable(this)){
			showToast(getString(R.string.request_network_error));
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_login_send_code, null);
		builder.setView(view);
		AlertDialog dialog = builder.show();
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = (int) (DensityUtil.getScreenWidth(this) * 0.85f);
		dialog.getWindow().setAttributes(params);

		ImageView imageView = view.findViewById(R.id.capture);
		// Tapping the image fetches a fresh captcha into the same view.
		imageView.setOnClickListener(b -> refreshCaptcha(imageView, dialog, b));
		loadCaptcha(imageView, dialog);

		EditText etCode = view.findViewById(R.id.etCode);
		view.findViewById(R.id.cancel).setOnClickListener(b -> AccountLogoutVerifyActivity.dismissIfShowing(dialog, b));
		view.findViewById(R.id.sendCode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				// RepeatClickGuard decides whether this tap counts; a rejected tap does nothing.
				if (!RepeatClickGuard.isAllowed(b)) {
					return;
				}
				String imgCode = etCode.getText().toString().trim();
				if (TextUtils.isEmpty(imgCode)) {
					showToast("请输入验证码");
					return;
				}
				// The dialog closes before the request is made. After a failure the user gets a
				// new captcha by tapping the get-code button again.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				unregisterWithCode(AccountLogoutVerifyActivity.this, imgCode, dialog);
			}
		});
	}

	public static void unregisterWithCode(AccountLogoutVerifyActivity activity, String code, final AlertDialog dialog) {
		activity.verifyUnregisterCode(code, dialog);
	}

	public static void dismissIfShowing(AlertDialog dialog, View view) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void refreshCaptcha(ImageView imageView, AlertDialog dialog, View view) {
		loadCaptcha(imageView, dialog);
	}

	/**
	 * 验证码刷新
	 */
	public final void loadCaptcha(ImageView imageView, AlertDialog dialog) {
		if(!AndroidUtil.isNetworkAvailable(this)){
			showToast(getString(R.string.request_network_error));
			return;
		}
		// The captcha is fetched with no body converter; the image bytes are read in notifyFailure
		// below, and onSuccess does nothing.
		ApiClient.getInstance().getRequest(null, "/static/captcha.jpg", new LifecycleResultCallback((LifecycleOwner) this, (BodyConverter) null) {

			@Override
			public void onSuccess(int requestCode, Object tag) {

			}

			@Override
			public void notifyFailure(int requestCode, @Nullable ResponseCallback.Response response, @Nullable Throwable t) throws IOException {
				// A response that arrives after the dialog has closed is ignored, so a late image
				// never lands on a hidden view.
				if (dialog != null && dialog.isShowing()) {
					if (response != null && response.getBody() != null) {
						// decodeStream returns null for bytes that are not an image, and that case
						// shows the connection error toast instead.
						Bitmap bitmap = BitmapFactory.decodeStream(response.getBody());

						if (bitmap == null) {
							showToast(getString(R.string.request_connect_error));
						} else {
							// runOnUiThread puts the view update on the main thread, whatever
							// thread delivers this callback.
							runOnUiThread(() -> AccountLogoutVerifyActivity.setBitmap(imageView, bitmap));
						}
					} else {
						showToast(getString(R.string.request_connect_error));
					}
				}
			}
		});
	}

	/**
	 * Static accessors used from the anonymous callbacks; each sets the field and returns the
	 * value it stored.
	 */
	public static long setCountdownEndTime(AccountLogoutVerifyActivity activity, long value) {
		activity.countdownEndTime = value;
		return value;
	}

	public static Runnable getCountdownRunnable(AccountLogoutVerifyActivity activity) {
		return activity.countdownRunnable;
	}

	public static boolean setCodeSent(AccountLogoutVerifyActivity activity, boolean value) {
		activity.codeSent = value;
		return value;
	}

	private static void setBitmap(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	public final void verifyUnregisterCode(String imgCode, final AlertDialog dialog) {
		Map<String, Object> requestParams = new LinkedHashMap<>();
		// The typed captcha text goes as the code parameter of a GET request.
		requestParams.put("code", imgCode);
		ApiClient.getInstance().getRequest(requestParams, "/api/user/unrecode.do", new RequestCallback<Object>(getBaseContext()) {
			@Override
			public void onFailure(int code, int tag, String message, String status) {
				super.onFailure(code, tag, message, status);
				AccountLogoutVerifyActivity.setCodeSent(AccountLogoutVerifyActivity.this, false);
				showToast(message);
			}

			@Override
			public void onSuccess(Object data) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Sets the end 60,000 ms ahead and runs the runnable at once, so the button shows
				// 60s immediately and then counts down; codeSent is set after that.
				AccountLogoutVerifyActivity.setCountdownEndTime(AccountLogoutVerifyActivity.this, SystemClock.elapsedRealtime() + 60 * 1000L);
				AccountLogoutVerifyActivity.getCountdownRunnable(AccountLogoutVerifyActivity.this).run();
				AccountLogoutVerifyActivity.setCodeSent(AccountLogoutVerifyActivity.this, true);
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view == getBinding().getCodeButton) {
			showSendCodeDialog();
		} else if (view == getBinding().nextButton) {
			// Without a successful code request, the SMS code is never sent.
			if (!codeSent) {
				showToast("请先获取验证码");
				return;
			}

			String code = getBinding().etCode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				showToast("请输入短信验证码");
				return;
			}
			unregisterAccount(code);
		}
	}

	public final void unregisterAccount(String code) {
		if (!AndroidUtil.isNetworkAvailable(this)) {
			showToast("暂无网络连接,请连接网络后重试");
			return;
		}
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("code", code);
		// One loading view per attempt, dismissed on both success and failure.
		LoadingView loadingView = new LoadingView(this);
		loadingView.setMessage("注销中");
		ApiClient.getInstance().postRequest(params, "/api/user/unregister.do", new RequestCallback<Object>(getBaseContext()) {
			@Override
			public void onSuccess(Object data) {
				loadingView.dismiss();

				// The result screen is started first and local account state is wiped afterwards,
				// so that screen opens as this activity finishes.
				AccountLogoutVerifyActivity.this.startActivity(new Intent(AccountLogoutVerifyActivity.this, AccountUnRegisterResultActivity.class));

				// Clears the session store, compliance state and HTTP cookies, then the saved push
				// records and every notification currently shown.
				SessionManager.getInstance().deleteStore(getApplicationContext());
				ComplianceActivity.clear(getApplicationContext());
				ApiClient.getInstance().clearCookies(getApplicationContext());
				PushNotificationDao mNotificationDao = new PushNotificationDao(getApplicationContext());
				mNotificationDao.deleteAll();
				AccountLogoutVerifyActivity.clearNotifications(AccountLogoutVerifyActivity.this);
				// Receivers registered for the com.app.loginOut action learn that the account is
				// gone.
				sendBroadCast();
				AnalyticsHelper.clearUserAccount();
				// RESULT_OK makes AccountLogoutActivity finish too.
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onFailure(int code, int tag, String message, String status) {
				super.onFailure(code, tag, message, status);
				loadingView.dismiss();
				showToast(message);
			}
		});
	}

	public static void clearNotifications(AccountLogoutVerifyActivity activity) {
		activity.cancelNotifications();
	}

	public final void cancelNotifications() {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted.
		manager.cancelAll();
	}

	public void sendBroadCast() {
		// An implicit broadcast carrying only the action string and no extras.
		Intent intent = new Intent("com.app.loginOut");
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops a pending countdown tick so it cannot touch the binding after destroy.
		handler.removeCallbacks(countdownRunnable);
	}
}
