/*
 * Phone-number and SMS-code login screen, with a WeChat login button as an alternative. A get-code
 * tap validates the number and passes a captcha dialog, then asks UserHelper to send the SMS. On
 * success it sets a countdown end time and marks a code as sent, which login() requires before it
 * submits phone and code. The countdown is a self-reposting Runnable on a Handler that computes
 * the remaining seconds from SystemClock.elapsedRealtime(), so onStop can remove it and onStart
 * can run it again without losing time. After a successful login the activity stores the login
 * state, returns RESULT_OK and finishes.
 */
package com.briterel.dkwg.ui.activity.account;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.briterel.router.Route;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.KeyboardUtils;
import platform.support.base.utils.LoginStore;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.helper.AuthLoginHelper;
import com.briterel.dkwg.helper.UserHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.util.RequestCaptureDialog;

import org.json.JSONObject;

@Route(host = {
		"login", "register"
}, scheme = "qcyzt")
public class LoginActivity extends BaseActivity  implements View.OnClickListener {

	private EditText phoneInput,codeInput;
	private TextView getCodeButton;

    // 短信验证码发送倒计时
    //依赖当前系统时间，界面旋转时，系统时间不会停止
    //Activity销毁以后，系统时间仍然流动。
    //使用常规的成员变量来存储状态
    private final Handler handler = new Handler();
    // Zero until the first successful send; the difference is then negative, so updateCountdown
    // treats it as no countdown.
    private long countdownEndTime;//倒计时结束时间（保存在系统时间中），依赖当前系统时间

    //倒计时任务，每次开始倒计时，必须重新设置倒计时结束时间。
    private final Runnable countdownTask = this::updateCountdown;

    // Integer division truncates. With 1,500 ms left it shows 1s and reposts; a second later 500
    // ms gives 0 and the button returns to its idle text. While counting, the click listener is
    // removed so a code cannot be requested again.
    private void updateCountdown() {
        //系统时间在活动销毁以后仍然流动，仍然可以利用系统时间记录倒计时
        long remaining = (countdownEndTime - SystemClock.elapsedRealtime()) / 1000;
        if (remaining < 0) {
            remaining = 0;
        }
        if (remaining > 0) {
            getCodeButton.setText(String.format("重新发送(%ss)", remaining));
            getCodeButton.setTextColor(Color.parseColor("#727C8E"));
            getCodeButton.setOnClickListener(null);
            handler.postDelayed(countdownTask, 1000);
        }else{
            getCodeButton.setText("获取验证码");
            getCodeButton.setTextColor(Color.parseColor("#e93030"));
            getCodeButton.setOnClickListener(this);
        }
    }

    // Multiplied by 1000 where a send succeeds, so 60 seconds becomes an end time 60,000 ms past
    // now.
    private final int countdownSeconds = 60;//倒计时时间
    //获取验证码请求是否成功的标记
    private boolean codeSent = false;

	@Override
	public void initViews() {
		initTopBarForLeft("登录/注册");
        TextView tv_login = findViewById(R.id.btn_login);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#D70007"));
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(this, 23.0F));
        tv_login.setBackground(gradientDrawable);

        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        ImageView fastLoginWx = findViewById(R.id.fast_login_wx);

		// No click listener is set here; the first updateCountdown pass in onStart attaches it
		// through its idle branch.
		getCodeButton =  findViewById(R.id.get_code);
        tv_login.setOnClickListener(this);
        fastLoginWx.setOnClickListener(this);

	}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {//登录
            login();
        } else if (id == R.id.fast_login_wx) {
            new AuthLoginHelper(this, true).startWeChatLogin();
        } else if (id == R.id.get_code) {//获取验证码
            requestCode();
        }
    }

    // Checks run in order: non-empty phone, then a successful send in this activity instance, then
    // a non-empty code. The first failure shows its toast and stops.
    private void login() {
        String phone = phoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!codeSent) {
            showToast("请先获取验证码");
            return;
        }
        String code = codeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        KeyboardUtils.hideSoftInput(this, codeInput);
        LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("正在登录...");
        UserHelper.loginByMobile(this, phone, code,
                new RequestCallback<JSONObject>() {
                    @Override
                    public void onError(int code, int status, String message, String detail) {
                        super.onError(code, status, message, detail);
                        progressDialog.dismiss();
                        // A failed login clears the code field so the user must type it again;
                        // codeSent stays true, so another attempt needs no new send.
                        LoginActivity.this.codeInput.setText("");
                        LoginActivity.this.showToast(message);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        progressDialog.dismiss();
                        // The login state is stored first; RESULT_OK then tells a caller that
                        // started this screen for a result that login succeeded.
                        LoginStore.saveLogin(LoginActivity.this.getApplicationContext());
                        LoginActivity.this.setResult(RESULT_OK);
                        LoginActivity.this.finish();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the task once right away. With time left it resumes the label and reposts itself;
        // with none, including before any send, it only sets the idle button state.
        countdownTask.run();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops reposting while the screen is hidden. The end time is kept, so onStart picks up at
        // wherever real time has moved to.
        handler.removeCallbacks(countdownTask);
    }

    // The number is checked for emptiness and mobile format before any captcha is shown. Only
    // after the captcha passes is the SMS request made, reading the field again at that moment.
    private void requestCode() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if(!StringUtils.isMobile(phone)){
            showToast("请输入正确的手机号");
            return;
        }
        RequestCaptureDialog.showCaptchaDialog(
                LoginActivity.this, new RequestCaptureDialog.CaptchaCallback() {
                    @Override
                    public void onError(String message) {
                        LoginActivity.this.showToast(message,17);
                    }
                    @Override
                    public void onSuccess() {
                        LoadingDialog progressDialog = new LoadingDialog(LoginActivity.this);
                        progressDialog.setMessage("");
                        UserHelper.sendSmsCode(LoginActivity.this,phoneInput.getText().toString().trim(),new UserHelper.SmsCodeCallback() {

                            @Override
                            public void onSmsSent() {
                                progressDialog.dismiss();
                                LoginActivity.this.showToast("发送验证码成功", 17);
                                // The end time is set before the task runs so that its first pass
                                // sees a full 60 seconds and starts reposting.
                                countdownEndTime = SystemClock.elapsedRealtime() + countdownSeconds * 1000;
                                countdownTask.run();
                                codeSent = true;
                            }

                            @Override
                            public void onSmsError(String errorMsg) {
                                progressDialog.dismiss();
                                // A failed send clears the flag, so login stays blocked until a
                                // later send succeeds.
                                codeSent = false;
                                LoginActivity.this.showToast(errorMsg, 17);
                            }

                        });
                    }
                });
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the Runnable, which touches this activity's button, does not
        // run after destruction.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(getApplicationContext(), phoneInput);
    }

}
