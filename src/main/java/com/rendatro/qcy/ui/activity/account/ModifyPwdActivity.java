/*
 * Lets the user get an SMS verification code and set a new password in one of two modes, chosen by
 * the "type" intent extra. Recover mode (1) uses the phone number from the intent and UserHelper
 * to both send and reset, while modify mode (0, also the default) uses ApiClient calls for the
 * logged-in user. onClick routes both buttons by mode. A successful send starts a countdown in
 * which CountdownHandler decrements remainingSeconds once a second and keeps the get-code button
 * disabled until the count reaches zero. onDestroy copies the remaining seconds and a clock
 * reading into static fields, so restoreCountdown, run from onCreate, can resume the countdown in
 * the next instance.
 */
package com.rendatro.qcy.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    public static final String PHONE = "phone";

    public static final String TYPE = "type";

    public static final int COUNTDOWN_SECONDS = 120;

    public static final int MSG_COUNTDOWN = 10;

    public static final int TYPE_MODIFYPWD = 0;

    public static final int TYPE_RECOVER = 1;

    /**
     * Set in initViews from the "type" extra; initViews and onClick treat any value other than
     * TYPE_RECOVER as modify mode.
     */
    public int type;

    /**
     * Only set in recover mode; modify mode shows the session's mobile number instead.
     */
    public String phone;

    /**
     * Each tick is one MSG_COUNTDOWN message, so removing pending messages of that kind stops the
     * countdown.
     */
    public final Handler countdownHandler = new CountdownHandler();

    public TextView getCodeButton;

    public EditText codeInput;

    public View modifyButton;

    public EditText passwordInput;

    /**
     * Seconds left on the current countdown, written by the handler on every tick and read by
     * onDestroy.
     */
    public int remainingSeconds;

    public final void startCountdown() {
        // The handler decrements before it displays anything, so the first label shown is 119s and
        // the button re-enables on the tick that reaches 0, about 119 seconds later.
        remainingSeconds = COUNTDOWN_SECONDS;
        // Sent with no delay so the button is disabled at once; the handler schedules every later
        // tick itself.
        countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    public final void resetGetCodeButton() {
        getCodeButton.setEnabled(true);
        getCodeButton.setText("重新获取");
        getCodeButton.setBackgroundResource(R.drawable.login_bg_btn_ok);
        // Drops any pending tick, so a countdown reset here (for example after a failed SMS send)
        // does not carry on.
        countdownHandler.removeMessages(MSG_COUNTDOWN);
    }

    /**
     * Modify-mode submit: the trimmed code and new password are posted. An empty code stops here,
     * with no request and no loading view.
     */
    public final void submitVerifyCode() {
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请输入验证码！");
            return;
        }
        KeyboardUtils.hideSoftInput(getApplicationContext(), codeInput);
        LoadingView m = new LoadingView(this);
        m.setMessage("修改中...");
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        data.put("password", passwordInput.getText().toString().trim());
        ApiClient.getInstance().postRequest(data, "/api/user/forgetPassword.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onFailure(int e, int statusCode, String message, String extra) {
                super.onFailure(e, statusCode, message, extra);
                m.dismiss();
                ModifyPwdActivity.this.showToast(message);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                m.dismiss();
                ModifyPwdActivity.this.showToast(getErrorMessage());
                // Zeroing this makes onDestroy save 0, so the next instance restores no countdown.
                remainingSeconds = 0;
                // The session store is cleared and the user is sent to log in again with the new
                // password.
                SessionManager.getInstance().deleteStore(ModifyPwdActivity.this);
                Intent intent = new Intent(ModifyPwdActivity.this.getApplicationContext(), LoginProxyActivity.class);
                ModifyPwdActivity.this.startActivity(intent);
                ModifyPwdActivity.this.finish();
            }
        });
    }

    @Override
    public void initViews() {
        getCodeButton = (TextView) findViewById(R.id.get_code);
        getCodeButton.setOnClickListener(this);
        modifyButton = findViewById(R.id.modify);
        modifyButton.setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.valicode);
        passwordInput = (EditText) findViewById(R.id.password);
        TextView t = (TextView) findViewById(R.id.phone);
        // The literal keys match the TYPE and PHONE constants; a missing extra yields 0, which is
        // modify mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_RECOVER) {
            initTopBarForLeft("重置密码");
            phone = getIntent().getStringExtra("phone");
            t.setText("验证码将发送至您的手机，请验证手机号码后设置\n手机号：" + phone);
        } else {
            initTopBarForLeft("修改密码");
            String phoneStr = SessionManager.getInstance().getUserValue(this, "mobile");
            if (TextUtils.isEmpty(phoneStr)) {
                t.setText("您的手机号码为：***********");
            } else {
                t.setText("您的手机号码为：" + phoneStr);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getCodeButton) {
            if (type == TYPE_RECOVER) {
                sendVerifyCodeToPhone(phone);
            } else {
                sendVerifyCodeToCurrentUser();
            }
        } else if (v == modifyButton) {
            if (type == TYPE_RECOVER) {
                submitPasswordChange();
            } else {
                submitVerifyCode();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_modify_pwd);
        restoreCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stored in statics shared by every instance, so a recreated activity can continue the
        // countdown; the clock reading lets restoreCountdown subtract the time that passed in
        // between.
        savedRemainingSeconds = remainingSeconds;
        savedPauseTime = SystemClock.elapsedRealtime();
        countdownHandler.removeMessages(MSG_COUNTDOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void submitPasswordChange() {
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // The checks run in order and stop at the first failure: empty code, empty password, a
        // length outside 6 to 16 counted after trimming (so "12345" fails), then
        // StringUtils.isValidPassword.
        if (code.isEmpty()) {
            showToast("请输入验证码！");
            return;
        }
        if (password.isEmpty()) {
            showToast("请设置登录密码！");
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            showToast("密码长度必须是6到16位");
            return;
        }
        if (!StringUtils.isValidPassword(password)) {
            showToast("密码格式错误");
            return;
        }
        KeyboardUtils.hideSoftInput(getApplicationContext(), codeInput);
        LoadingView m = new LoadingView(this);
        m.setMessage("修改中...");
        UserHelper.resetPassword(this, phone, password, code, new UserHelper.ResetPasswordCallback() {
            @Override
            public void onResult(boolean success, String message) {
                m.dismiss();
                // On success the activity only finishes and returns to whatever started it; the
                // loading view is dismissed in both branches.
                if (success) {
                    showToast(message);
                    finish();
                } else {
                    showToast(message);
                }
            }
        });
    }

    public static int savedRemainingSeconds = 0;

    public static long savedPauseTime = 0L;

    // Resumes a countdown that was still running when the activity was last destroyed.
    public final void restoreCountdown() {
        long now = SystemClock.elapsedRealtime();
        // Whole seconds since the last onDestroy of any instance; for example, 50 saved seconds
        // and recreation 20 s later give 20, so the countdown resumes at 30 and the first tick
        // shows 29s.
        long elapsed = (now - savedPauseTime) / 1000L;
        // Recreation within the same second gives 0 and restores the saved value. The initial
        // statics (0 and 0) give a negative remainder and restore nothing.
        if (elapsed < 0) return;
        long newRemaining = savedRemainingSeconds - elapsed;
        if (newRemaining <= 0) return;
        remainingSeconds = (int) newRemaining;
        countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    public final void sendVerifyCodeToCurrentUser() {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("发送中...");
        // Posts a null body to the current-user endpoint; the countdown starts only on success,
        // and a failure shows the message without touching the button.
        ApiClient.getInstance().postRequest(null, "/api/phone/sendCodeForCurrentUser.do",
                new RequestCallback<Object>((Context) this) {
            @Override
            public void onFailure(int code, int httpCode, String msg, String details) {
                super.onFailure(code, httpCode, msg, details);
                loadingView.dismiss();
                ModifyPwdActivity.this.showToast(msg);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                loadingView.dismiss();
                startCountdown();
            }
        });
    }

    public final void sendVerifyCodeToPhone(String phone) {
        LoadingView m = new LoadingView(this);
        m.setMessage("发送中...");
        UserHelper.sendSmsCode(this, phone, new UserHelper.SmsCodeCallback() {
            @Override
            public void onSent() {
                m.dismiss();
                startCountdown();
                showToast("发送验证码成功");
            }

            @Override
            public void onError(String msg) {
                m.dismiss();
                // Unlike the current-user path, a failure here also resets the button and cancels
                // any pending tick.
                resetGetCodeButton();
                showToast(msg);
            }
        });
    }

    public final class CountdownHandler extends Handler {

        private CountdownHandler() {}

        @Override
        public void handleMessage(Message m) {
            if (m.what != MSG_COUNTDOWN) return;
            remainingSeconds--;
            // At zero or below the button is restored and no next tick is scheduled, which ends
            // the loop.
            if (remainingSeconds <= 0) {
                resetGetCodeButton();
                return;
            }
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundResource(R.drawable.gray_bg);
            getCodeButton.setText(remainingSeconds + "s后获取");
            // Each tick schedules the next one a second later.
            sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
        }
    }
}
