/*
 * Screen for changing the current user's password or resetting a forgotten one, chosen by the
 * integer TYPE intent extra. In reset mode the phone number comes from the PHONE extra, and both
 * the code send and the submit go through UserHelper. In change mode the code is sent for the
 * logged-in user and the new password is posted with ApiClient, after which the session is cleared
 * and LoginActivity is opened. Each successful send starts a 120-second countdown driven by
 * CountdownHandler, which decrements second once per posted message and updates the get-code
 * button. On destroy the remaining seconds and the current time go into static fields so a
 * recreated instance in the same process can resume the countdown.
 */
package com.briterel.dkwg.ui.activity.account;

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
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.helper.UserHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码 / 重置密码
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    public static final int TYPE_MODIFYPWD = 0;//修改密码
    public static final int TYPE_RECOVER = 1;//重置密码
    public static final String TYPE = "type";
    public static final String PHONE = "phone";
    private final static int COUNTDOWN_TOTAL = 120;
    private final static int MSG_TICK = 10;
    /**
     * Static so they outlive a destroyed instance within the process; written in onDestroy and
     * read in calculateRemainingTime.
     */
    private static int staticSecond = 0;
    private static long staticTime = 0;
    private final Handler handler = new CountdownHandler();
    private EditText codeEdit, passEdit;
    private TextView getCodeButton;
    private View modifyButton;
    private int type;//修改密码；重置密码
    private String number;
    /**
     * Seconds left on the current countdown; 0 or below means idle. Copied into staticSecond on
     * destroy.
     */
    private int second;//倒计时（暂存）


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Restoring here keeps a recreated screen counting instead of re-enabling the button
        // early. The tick is posted rather than run, so it executes after the current lifecycle
        // callback returns.
        calculateRemainingTime();
    }

    @Override
    public void initViews() {
        getCodeButton =  findViewById(R.id.get_code);
        getCodeButton.setOnClickListener(this);
        modifyButton =findViewById(R.id.modify);
        modifyButton.setOnClickListener(this);

        codeEdit = (EditText) findViewById(R.id.valicode);
        passEdit = (EditText) findViewById(R.id.password);

        TextView phone_textView = (TextView) findViewById(R.id.phone);
        // A missing extra gives 0, which is TYPE_MODIFYPWD.
        type = getIntent().getIntExtra(TYPE, 0);//页面类型，默认是修改密码
        if (type == TYPE_RECOVER) {//重置密码
            initTopBarForLeft("重置密码");
            number = getIntent().getStringExtra(PHONE);
            phone_textView.setText("验证码将发送至您的手机，请验证手机号码后设置\n手机号："
                    + number);
        } else {
            initTopBarForLeft("修改密码");

            String phone = SessionManager.getInstance().getUserValue(this, "mobile");
            if (TextUtils.isEmpty(phone)) {
                phone_textView.setText("您的手机号码为：***********");
            } else {
                phone_textView.setText("您的手机号码为："
                        + phone);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Both buttons are matched by reference, and each branch dispatches on type, so a recover
        // screen uses the PHONE extra and the UserHelper calls for both actions.
        if (v == getCodeButton) {
            if (type == TYPE_RECOVER) {
                sendRecoverCode(number);
            } else {
                sendVerifyCode();
            }
        } else if (v == modifyButton) {
            if (type == TYPE_RECOVER) {
                submitNewPassword();
            } else {
                resetPasswordByCode();
            }
        }
    }

    /**
     * Reset-mode submit. Validation stops at the first failure: empty code, empty password, length
     * outside 6 to 16 inclusive (5 characters fails, 16 passes), then the StringUtils format
     * check. Values are trimmed first, so surrounding spaces do not count toward the length.
     */
    private void submitNewPassword() {
        final String code = codeEdit.getText().toString().trim();
        final String pass = passEdit.getText().toString().trim();

        if (code.isEmpty()) {
            showToast("请输入验证码！");
            return;
        }
        if (pass.isEmpty()) {
            showToast("请设置登录密码！");
            return;
        }
        if (pass.length() < 6 || pass.length() > 16) {
            showToast("密码长度必须是6到16位");
            return;
        }
        if (!StringUtils.isValidPassword(pass)) {
            showToast("密码格式错误");
            return;
        }

        KeyboardUtils.hideSoftInput(
                getApplicationContext(), codeEdit);
        final LoadingDialog progressDialog1 = new LoadingDialog(this);
        progressDialog1.setMessage("修改中...");

        UserHelper.resetPassword(this, number, pass, code, new UserHelper.ResetPasswordCallback() {
            @Override
            public void onResetResult(boolean success, String errorMsg) {
                progressDialog1.dismiss();
                // The callback's message is shown on both success and failure; only success closes
                // the screen.
                if (success) {
                    showToast(errorMsg);
                    finish();
                } else {
                    showToast(errorMsg);
                }

            }
        });

    }

    /**
     * 修改密码
     */
    private void resetPasswordByCode() {

        // The code is required; the code and the trimmed password are posted together in one
        // request.
        final String code = codeEdit.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请输入验证码！");
            return;
        }

        KeyboardUtils.hideSoftInput(
                getApplicationContext(), codeEdit);
        final LoadingDialog progressDialog1 = new LoadingDialog(this);
        progressDialog1.setMessage("修改中...");

        Map<String, Object> param = new HashMap<>();
        param.put("code", code);
        param.put("password", passEdit.getText().toString().trim());
        ApiClient.getInstance().postRequest(param,
                "/api/user/forgetPassword.do", new RequestCallback<Object>((Context) this) {

                    @Override
                    public void onError(int statusCode, int errorCode, String msg, String body) {
                        super.onError(statusCode, errorCode, msg, body);
                        progressDialog1.dismiss();
                        ModifyPwdActivity.this.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        progressDialog1.dismiss();
                        ModifyPwdActivity.this.showToast(getErrorMessage());
                        // Zeroing second before finishing makes onDestroy store 0, so a later
                        // instance does not restore the countdown.
                        ModifyPwdActivity.this.second = 0;
                        // The stored session is deleted and the user is sent to LoginActivity to
                        // sign in again.
                        SessionManager.getInstance().deleteStore(ModifyPwdActivity.this);
                        ModifyPwdActivity.this.startActivity(new Intent(ModifyPwdActivity.this.getApplicationContext(),
                                LoginActivity.class));
                        ModifyPwdActivity.this.finish();
                    }
                });
    }

    /**
     * 发送验证码（重置密码）
     */
    private void sendRecoverCode(String phone) {
        final LoadingDialog progressDialog1 = new LoadingDialog(this);
        progressDialog1.setMessage("发送中...");
        // On failure the button is put back in its idle state and any pending tick is removed, so
        // the user can retry at once.
        UserHelper.sendSmsCode(ModifyPwdActivity.this,phone, new UserHelper.SmsCodeCallback() {
            @Override
            public void onSmsSent() {
                progressDialog1.dismiss();
                startCountdown();
                showToast("发送验证码成功");
            }

            @Override
            public void onSmsError(String errorMsg) {
                progressDialog1.dismiss();
                resetCountdownButton();
                showToast(errorMsg);
            }
        });

    }

    /**
     * 发送验证码（修改密码）
     */
    private void sendVerifyCode() {

        final LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("发送中...");

        // No parameters are passed; the request carries no phone number.
        ApiClient.getInstance()
                .postRequest(null, "/api/phone/sendCodeForCurrentUser.do",
                        new RequestCallback<Object>((Context) this) {
                            @Override
                            public void onError(int statusCode, int errorCode, String msg, String body) {
                                super.onError(statusCode, errorCode, msg, body);
                                progressDialog.dismiss();
                                ModifyPwdActivity.this.showToast(msg);
                            }

                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                progressDialog.dismiss();
                                startCountdown();
                            }
                        });

    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The first tick is sent with no delay and shows 119s, because handleMessage decrements
        // before drawing.
        second = COUNTDOWN_TOTAL;
        handler.sendEmptyMessage(MSG_TICK);
    }

    /**
     * 恢复倒计时
     */
    private void calculateRemainingTime() {
        // Restores the countdown. If it was destroyed with second = 80 and recreated 30 s later,
        // second becomes 50 and the first tick shows 49. When staticTime is still 0, staticSecond
        // is 0 and nothing restarts. Less than one full elapsed second restores the stored value.
        long secondPast = (SystemClock.elapsedRealtime() - staticTime)
                / 1000;
        if (secondPast >= 0 && staticSecond - secondPast > 0) {
            second = (int) (staticSecond - secondPast);
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    /**
     * 重置发送验证码的按钮
     */
    private void resetCountdownButton() {
        // Also the final state of every countdown: handleMessage calls this when second reaches 0.
        getCodeButton.setEnabled(true);
        getCodeButton.setText("重新获取");
        getCodeButton
                .setBackgroundResource(R.drawable.login_bg_btn_ok);
        handler.removeMessages(MSG_TICK);//移除计时器
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Saves the live countdown and the moment it was saved, so calculateRemainingTime can
        // subtract the elapsed time in the next instance.
        staticSecond = second;
        staticTime = SystemClock.elapsedRealtime();

        handler.removeMessages(MSG_TICK);//移除计时器
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner handler bound to the thread that creates it; it reads and writes the outer second
     * field and the button directly.
     */
    public final class CountdownHandler extends Handler {

        private CountdownHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TICK) {
                // Decrements first: second 1 becomes 0 and resets the button, so the label never
                // shows 0s. Otherwise the next tick is queued one second later; the chain ends
                // only at zero or when MSG_TICK messages are removed.
                second--;
                if (second <= 0) {
                    resetCountdownButton();
                } else {
                    getCodeButton.setEnabled(false);
                    getCodeButton.setBackgroundResource(R.drawable.gray_bg);
                    getCodeButton.setText(second + "s后获取");
                    sendEmptyMessageDelayed(MSG_TICK, 1000);
                }
            }
        }

    }
}
