/*
 * Runs the phone-binding screen in one of two modes chosen by the TYPE extra. In bind mode the
 * user enters a number and an SMS code, which go to the bind endpoint; on success the screen
 * returns RESULT_OK with BIND_STATUS. In the other mode the user first verifies the old number,
 * then this activity starts a new copy of itself in bind mode and closes once that copy reports
 * STATUS_OK. loadBindInfo may put the server's number into inputMobile's tag, and the tag then
 * takes precedence over the typed text. timerHandler drives a resend countdown on the code button.
 */
package com.rendatro.qcy.ui.activity.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the mode. onCreate closes the screen for any value other than TYPE_BIND
	 * or TYPE_CANCEL_BIND.
	 */
	public static final String TYPE = "type";

	public static final int TYPE_BIND = 0;
	public static final int TYPE_CANCEL_BIND = 1;

	/**
	 * Result extra set to STATUS_OK after a successful bind. onActivityResult reads it with a
	 * default of 0, so a missing extra never counts as success.
	 */
	public static final String BIND_STATUS = "bind_status";
	public static final int STATUS_OK = 1;

	/**
	 * Request code used when the verify-old-phone mode launches the bind mode.
	 */
	public static final int REQ_BIND_STATUS = 203;

	public LinearLayout mainLayout;

	public TextView topTips;
	public TextView mobileTips;
	public EditText inputMobile;
	public EditText inputCode;
	public Button getCodeButton;
	public Button registerButton;
	public TextView bottomTips;

	public int type = TYPE_BIND;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An absent extra falls back to bind mode.
		type = getIntent().getIntExtra(TYPE, TYPE_BIND);

		if (type != TYPE_BIND && type != TYPE_CANCEL_BIND) {
			finish();
			// Returning here skips setContentView, so no layout is inflated for an invalid mode.
			return;
		}

		setContentView(R.layout.activity_verify_phone);

	}

	@Override
	public void initViews() {
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);

		topTips = (TextView) findViewById(R.id.top_tips);
		mobileTips = (TextView) findViewById(R.id.input1_tips);
		inputMobile = (EditText) findViewById(R.id.input1);
		inputCode = (EditText) findViewById(R.id.input0);
		getCodeButton = (Button) findViewById(R.id.get_code);
		getCodeButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);
		bottomTips = (TextView) findViewById(R.id.bottom_tips);

		// The request starts before the mode labels are set. bottomTips is hidden below and only
		// becomes visible when the success callback fills it with the server's "explain" text.
		loadBindInfo();

		if (type == TYPE_BIND) {
			initTopBarForLeft("绑定手机号");
			topTips.setVisibility(View.VISIBLE);
			topTips.setText("为保障您的账户安全，请绑定手机号");
			topTips.setVisibility(View.VISIBLE);

			mobileTips.setVisibility(View.GONE);
			inputMobile.setHint("请输入新的手机号");
			inputMobile.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			inputCode.setHint("请输入手机验证码");

			bottomTips.setVisibility(View.GONE);

			// These later calls replace the hints set a few lines above, so this hint is the one
			// shown.
			inputMobile.setHint("请输入要绑定的手机号");
			inputCode.setHint("请输入手机验证码");
			registerButton.setText("去绑定");

		} else {
			initTopBarForLeft("绑定手机号");

			topTips.setVisibility(View.VISIBLE);
			mobileTips.setVisibility(View.VISIBLE);

			topTips.setText("为保障账户安全，请先验证原手机号");
			mobileTips.setText("原手机号");

			inputMobile.setHint("请输入原手机号");
			// Right alignment puts the number beside the "原手机号" label, which is shown only in this
			// mode.
			inputMobile.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			inputCode.setHint("请输入手机验证码");

			bottomTips.setVisibility(View.GONE);

			registerButton.setText("下一步");

		}

	}

	@Override
	public void onClick(View v) {
		if (v == getCodeButton) {

			String mobile = "";
			// The tag holds the server-supplied number, set by loadBindInfo in cancel mode.
			// Concatenating with "" turns the Object tag into a String.
			if (inputMobile.getTag() != null && !"".equals(inputMobile.getTag())) {
				mobile = mobile + inputMobile.getTag();
			} else {
				mobile = inputMobile.getText().toString().trim();
			}
			if (mobile.equals("")) {
				showToast("请输入手机号码");
				return;
			}

			sendVerifyCode(mobile);
		} else if (v == registerButton) {
			// In bind mode the button submits the binding; in cancel mode it verifies the old
			// number.
			if (type == TYPE_BIND) {
				bindPhone();
			} else {
				verifyOldPhone();
			}
		}
	}

	/**
	 * Reads the typed text, not the tag, and checks the number before the code, so only the first
	 * empty field is reported. On success it records "bindMobile" as "1" in the session and
	 * returns the result to the caller, which may be the cancel-mode instance waiting in
	 * onActivityResult.
	 */
	public final void bindPhone() {
		String mobile = inputMobile.getText().toString().trim();
		String code = inputCode.getText().toString().trim();
		if (mobile.equals("")) {
			showToast("请输入手机号");
			return;
		} else if (code.equals("")) {
			showToast("请输入验证码");
			return;
		}

		// Each request gets its own loading dialog, and both callbacks dismiss it.
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("");

		KeyboardUtils.hideSoftInput(this, inputMobile);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("code", code);

		ApiClient.getInstance().postRequest(params, "/api/phone/bindMobile.do", new RequestCallback<Object>(this) {
			@Override
			public void onFailure(int status, int errCode, String message, String detail) {
				super.onFailure(status, errCode, message, detail);
				loadingDialog.dismiss();

				showErrorDialog(message);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				loadingDialog.dismiss();

				VerifyPhoneActivity.this.showToast(getErrorMessage());

				SessionManager.getInstance().putValue(VerifyPhoneActivity.this, "bindMobile", "1");

				Intent intent = new Intent();
				intent.putExtra(BIND_STATUS, STATUS_OK);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * Uses the same tag-first rule as the code button, so the number sent matches the one the SMS
	 * code was requested for.
	 */
	public final void verifyOldPhone() {
		String mobile = "";

		String code = inputCode.getText().toString().trim();
		if (inputMobile.getTag() != null && !"".equals(inputMobile.getTag())) {
			mobile = mobile + inputMobile.getTag();
		} else {
			mobile = inputMobile.getText().toString().trim();
		}

		if (mobile.equals("")) {
			showToast("请输入手机号");
			return;
		} else if (code.equals("")) {
			showToast("请输入验证码");
			return;
		}

		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("");

		KeyboardUtils.hideSoftInput(this, inputMobile);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("code", code);

		ApiClient.getInstance().postRequest(params, "/api/phone/checkOldMobile.do", new RequestCallback<Object>(this) {
			@Override
			public void onFailure(int status, int errCode, String message, String detail) {
				super.onFailure(status, errCode, message, detail);
				loadingDialog.dismiss();

				showErrorDialog(message);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				loadingDialog.dismiss();

				// This instance stays open beneath the new bind-mode screen until that screen
				// reports back.
				Intent intent = new Intent(VerifyPhoneActivity.this, VerifyPhoneActivity.class);
				intent.putExtra(TYPE, TYPE_BIND);
				startActivityForResult(intent, REQ_BIND_STATUS);

			}
		});
	}

	public final void loadBindInfo() {
		// Unlike the other requests, failure here does not dismiss this dialog. Instead it shows
		// the server message as its title over mainLayout.
		final LoadingDialog loadingDialog = new LoadingDialog(this, mainLayout, this);
		loadingDialog.setMessage("");
		// Sends null parameters; only the session context identifies the account.
		ApiClient.getInstance().postRequest(null, "/api/phone/bindInfo.do", new RequestCallback<JSONObject>(VerifyPhoneActivity.this) {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				super.onSuccess(jsonObject);
				loadingDialog.dismiss();

				if (VerifyPhoneActivity.this.type == TYPE_CANCEL_BIND) {
					// optString returns "" for a missing key, so without a "phone" value the field
					// stays editable and nothing is prefilled. When "phone" is present, the field
					// displays the "mobile" value, while "phone" goes into the tag that requests
					// actually send.
					String phone = jsonObject.optString("phone");
					if (!"".equals(phone)) {
						inputMobile.setText(jsonObject.optString("mobile"));
						inputMobile.setTag(phone);
						inputMobile.setEnabled(false);
					}
				}

				bottomTips.setVisibility(View.VISIBLE);
				bottomTips.setText(jsonObject.optString("explain"));
			}

			@Override
			public void onFailure(int errorCode, int subCode, String message, String data) {
				super.onFailure(errorCode, subCode, message, data);
				loadingDialog.setTitle(message);
			}
		});

	}

	/**
	 * A single-button notice; the button only closes the dialog.
	 */
	public final void showErrorDialog(String msg) {
		new ConfirmDialog.Builder(VerifyPhoneActivity.this)
				.setTitle("提示")
				.setNegativeButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setMessage(msg)
				.create()
				.show();
	}

	/**
	 * DEFAULT_COUNTDOWN is in seconds. COUNT_TIME is the Message what code for a tick, not a
	 * duration.
	 */
	public static final int DEFAULT_COUNTDOWN = 120;
	public static final int COUNT_TIME = 10;
	public int countdown = DEFAULT_COUNTDOWN;

	/**
	 * The first tick is sent at once and decrements before drawing. Example: 120 becomes 119 and
	 * shows "119s后获取"; after 119 more one-second ticks, the count reaches 0 and the button is
	 * re-enabled.
	 */
	public final void startCountdown() {
		countdown = DEFAULT_COUNTDOWN;
		timerHandler.sendEmptyMessage(COUNT_TIME);
	}

	public final void resetCodeButton() {
		getCodeButton.setEnabled(true);
		getCodeButton.setText("重新获取");
		// Removing queued ticks ends the loop, including when a send fails mid-countdown.
		timerHandler.removeMessages(COUNT_TIME);
	}

	// Ticks once per second, disabling the code button until the countdown ends
	public final Handler timerHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == COUNT_TIME) {

				countdown--;

				if (countdown <= 0) {
					resetCodeButton();
				} else {
					getCodeButton.setEnabled(false);
					getCodeButton.setText(countdown + "s后获取");
					// Each tick schedules only the next one, so at most one tick is queued at a
					// time.
					timerHandler.sendEmptyMessageDelayed(COUNT_TIME, 1000);
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		// Clearing queued ticks stops the handler from touching views after the activity is gone.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public final void sendVerifyCode(String mobile) {
		// The countdown starts before the request. The failure callback resets the button so the
		// user can retry immediately.
		startCountdown();

		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("");

		KeyboardUtils.hideSoftInput(this, inputMobile);

		UserHelper.sendSmsCodeAsync(mobile, new RequestCallback<Void>(this){
			@Override
			public void onSuccess(Void v) {
				super.onSuccess(v);
				loadingDialog.dismiss();

				VerifyPhoneActivity.this.showToast("发送验证码成功");
			}

			@Override
			public void onFailure(int status, int errCode, String message, String detail) {
				super.onFailure(status, errCode, message, detail);
				loadingDialog.dismiss();

				resetCodeButton();

				VerifyPhoneActivity.this.showToast(message);
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a child that finished with RESULT_OK and STATUS_OK closes this screen. Backing out
		// of the child yields RESULT_CANCELED and leaves this screen open.
		if (resultCode == Activity.RESULT_OK && requestCode == REQ_BIND_STATUS) {
			if (data != null) {
				int success = data.getIntExtra(BIND_STATUS, 0);
				if (success == STATUS_OK) {

					finish();
				}
			}
		}
	}
}
