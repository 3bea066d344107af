/*
 * Screen that binds a mobile number to the current account using an SMS code. Tapping the code
 * button validates the number, asks the server to check it, shows a captcha dialog, then sends the
 * SMS and starts a countdown. The countdown is a chain of delayed Handler messages that updates
 * the button each second until it resets. Tapping the register button posts the number and code;
 * on success it saves the session, updates analytics, opens any follow-up screens the response
 * asks for, and finishes.
 */
package com.rendatro.qcy.ui.activity.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import app.analytics.AnalyticsHelper;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.QuestionnaireOpenActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.activity.compliance.RegisterUserInfoOpenActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.RequestCaptureDialog;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only as the Handler message code for a countdown tick, not as a number of seconds.
     */
    public static final int COUNT_TIME = 10;
    public static final int TOTAL_COUNTDOWN = 120;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText thirdInput;
    public Button codeButton;
    public View registerButton;
    // 剩余验证码时间
    public int countdown = TOTAL_COUNTDOWN;
    /**
     * Each tick decrements and reschedules itself one second later. Example: startCountdown sets
     * 120 and sends an immediate tick, which shows "119s后获取". At 118 seconds the button shows 1s,
     * and at 119 seconds the count reaches 0 and resetGetCodeButton ends the chain.
     */
    public final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == COUNT_TIME) {
                countdown = countdown - 1;
                if (countdown <= 0) {
                    resetGetCodeButton();
                } else {
                    codeButton.setEnabled(false);
                    Drawable background = codeButton.getBackground();
                    if (background instanceof GradientDrawable) {
                        ((GradientDrawable) background).setColor(getResources().getColor(R.color.divider));
                    }
                    codeButton.setText(countdown + "s后获取");
                    timerHandler.sendEmptyMessageDelayed(COUNT_TIME, 1000);
                }
            }
        }
    };

    /**
     * Both fields are checked only for being empty after trimming; the phone format is checked
     * only in the code button's path.
     */
    public final void bindMobile() {
        final String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (phone.equals("")) {
            showToast("请输入手机号");
            return;
        }
        if (code.equals("")) {
            showToast("请输入验证码");
            return;
        }
        final LoadingView loadingDialog = new LoadingView(this);
        loadingDialog.setMessage("绑定中...");
        KeyboardUtils.hideSoftInput(this, codeInput);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        ApiClient.getInstance().postRequest(params, "/api/user/bindMobileV2.do", new RequestCallback<JSONObject>((Context) this) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                                loadingDialog.dismiss();
                final Activity self = WXBindPhoneActivity.this;
                SessionManager.getInstance().saveUser(self, data.toString());
                                // A missing selfStockVersion is passed as "0".
                                SelfStockHelper.checkVersion(self, data.optString("selfStockVersion", "0"));
                UserHelper.fetchUserDetail(self.getApplicationContext(), null);
                NewUserRewardActivity.show(self);
                // The activity finishes before the analytics and follow-up screens run, so those
                // screens are started from a finishing activity.
                WXBindPhoneActivity.this.finish();
                                // 切换用户埋点SDK
                int isLogin = data.optInt("isLogin", 1);
                if (isLogin == 1) {
                    AnalyticsHelper.updateAccountFromPrefs(self);
                } else {
                    AnalyticsHelper.registerUserFromPrefs(self);
                }

                                // The value is a comma-separated list of codes; "A,B" removes both
                                // A and B, and an empty or missing value removes nothing.
                                String expired = data.optString("expiredCertCode", "");
                if (!TextUtils.isEmpty(expired)) {
                    String[] certs = expired.split(",");
                    for (String cert : certs) {
                        ComplianceActivity.remove(self, cert);
                    }
                }
                                // Only the exact string "-1" opens the registration info screen; a
                                // missing status defaults to "0" and opens nothing.
                                if (TextUtils.equals("-1", data.optString("registrationStatus", "0"))) {
                    String complianceMsg = data.optString("registrationComplianceMsg", "");
                    RegisterUserInfoOpenActivity.open(WXBindPhoneActivity.this, complianceMsg);
                }
                                // org.json's optInt returns 0 when the key is missing, so no
                                // questionnaire opens then; any nonzero status is passed through.
                                int riskAskStatus = data.optInt("riskAskStatus");
                if (riskAskStatus != 0) {
                    QuestionnaireOpenActivity.open(WXBindPhoneActivity.this, riskAskStatus);
                }
            }

            @Override
            public void onFailure(int flag, int errCode, String desc, String reason) {
                super.onFailure(flag, errCode, desc, reason);
                loadingDialog.dismiss();
                // Three known error codes get fixed messages; any other failure shows the server's
                // description.
                if (errCode == 1004) {
                    WXBindPhoneActivity.this.showToast("验证码错误");
                } else if (errCode == 1005) {
                    WXBindPhoneActivity.this.showToast("该微信号已绑定手机号");
                } else if (errCode == 1006) {
                    WXBindPhoneActivity.this.showToast("该手机号已被绑定");
                } else {
                    WXBindPhoneActivity.this.showToast(desc);
                }
            }
        });
    }

    /**
     * An SMS code is requested only after the server accepts this number; on failure the server's
     * description is shown and nothing else changes.
     */
    public final void checkMobile(final String mobile) {
        final LoadingView loadingDialog = new LoadingView(this);
        loadingDialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        ApiClient.getInstance().postRequest(params, "/api/user/checkMobile.do", new RequestCallback<Object>((LifecycleOwner) this) {
            @Override
            public void onFailure(int flag, int errCode, String desc, String reason) {
                super.onFailure(flag, errCode, desc, reason);
                loadingDialog.dismiss();
                WXBindPhoneActivity.this.showToast(desc);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                requestCaptchaAndSendCode();
            }
        });
    }

    /**
     * The number is read again from the input after the captcha passes, so it is whatever the
     * field holds then, not necessarily the value checked earlier.
     */
    public final void requestCaptchaAndSendCode() {
        RequestCaptureDialog.showSendCodeDialog(this, new RequestCaptureDialog.CaptchaCallback() {
            @Override
            public void onSuccess() {
                final LoadingView loadingDialog = new LoadingView(WXBindPhoneActivity.this);
                loadingDialog.setMessage("");
                KeyboardUtils.hideSoftInput(WXBindPhoneActivity.this, codeInput);
                // 开始发送验证码
                final String mobile = phoneInput.getText().toString().trim();
                UserHelper.sendSmsCodeAsync(mobile, new RequestCallback<Void>((Context) WXBindPhoneActivity.this) {
                    @Override
                    public void onSuccess(Void data) {
                        super.onSuccess(data);
                        // The countdown starts only once sending succeeds; a failed send
                        // re-enables the button at once.
                        startCountdown();
                        loadingDialog.dismiss();
                        WXBindPhoneActivity.this.showToast("发送验证码成功");
                    }

                    @Override
                    public void onFailure(int flag, int errCode, String desc, String reason) {
                        super.onFailure(flag, errCode, desc, reason);
                        loadingDialog.dismiss();
                        resetGetCodeButton();
                        WXBindPhoneActivity.this.showToast(desc);
                    }
                });
            }

            @Override
            public void onError(String message) {
                // A captcha error only shows the message; the button and countdown are left as
                // they are.
                WXBindPhoneActivity.this.showToast(message);
            }
        });
    }

    /**
     * The first tick is sent without delay, so the button shows the countdown at once.
     */
    public final void startCountdown() {
        countdown = TOTAL_COUNTDOWN;
        timerHandler.sendEmptyMessage(COUNT_TIME);
    }

    /**
     * Removing pending tick messages here ends the countdown chain, whether it ran out or a send
     * failed.
     */
    public final void resetGetCodeButton() {
        codeButton.setEnabled(true);
        Drawable background = codeButton.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(getResources().getColor(R.color.common_title));
        }
        codeButton.setText("重新获取");
        timerHandler.removeMessages(COUNT_TIME);
    }

    @Override
    public void finish() {
        // Cookies are cleared only when no user is logged in, for example when the screen is left
        // before a successful bind.
        if (!SessionManager.getInstance().isLogin(this)) {
            ApiClient.getInstance().clearCookies(this);
        }
        super.finish();
    }

    @Override
    public void initViews() {
        initTopBarForLeft("绑定手机号");
        phoneInput = (EditText) findViewById(R.id.input0);
        codeInput = (EditText) findViewById(R.id.input1);
        thirdInput = (EditText) findViewById(R.id.input2);
        codeButton = (Button) findViewById( R.id.get_code);
        codeButton.setOnClickListener( this);
        registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the fields assigned in initViews.
        if (v == codeButton) {
            final String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号码");
                return;
            }
            if (!StringUtils.isMobile(phone)) {
                showToast("请输入正确的手机号码");
                return;
            }
            checkMobile(phone);
        } else if (v == registerButton) {
            bindMobile();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bindphone);
    }

    @Override
    public void onDestroy() {
        // Dropping every pending message stops the countdown so no tick touches views after
        // destruction.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
