/*
 * Runs phone-and-SMS-code login, with a one-tap WeChat button placed in a bottom area. The
 * get-code flow checks the number, passes a captcha dialog, then asks UserHelper to send the code;
 * on success it starts a 60-second resend countdown. The countdown is driven by a Handler
 * re-posting countdownRunnable each second against a static end time, so the button shows the
 * remaining seconds until it is clickable again. Login and WeChat both require the agreement
 * checkbox; a successful phone login sets RESULT_OK and finishes.
 */
package com.rendatro.qcy.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.AuthLoginHelper;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.RequestCaptureDialog;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import app.analytics.AnalyticsHelper;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onStart() {
        super.onStart();
        // Runs one tick at once so the button matches the saved end time. With no countdown
        // pending (end time 0) this takes the idle branch, which is where codeButton gets its
        // click listener, so the get-code button cannot be tapped until this has run.
        this.countdownRunnable.run();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the self-reposting tick while hidden; onStart resumes it, and the elapsed-realtime
        // end time keeps the count right across the gap.
        this.handler.removeCallbacks(this.countdownRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.countdownRunnable);
    }

    private void updateCountdown() {
        // Seconds left by integer division of the gap to countdownEndTime. Right after sending,
        // the gap is 60000 ms, so this gives 60 and the next check turns it into 59. A gap below
        // zero, including the idle case where countdownEndTime is 0, is clamped to 0.
        long remainingTime = (countdownEndTime - SystemClock.elapsedRealtime()) / 1000;
        if (remainingTime < 0) {
            remainingTime = 0;
        }
        /*刚开始计时时从59秒开始显示*/
        if(remainingTime == countdownSeconds){
            remainingTime = remainingTime - 1;
        }
        if (remainingTime > 0) {
            codeButton.setText("重新发送(" + remainingTime + "s)");
            codeButton.setTextColor(Color.parseColor("#727C8E"));
            // Removing the listener makes taps ignored while counting down; the idle branch
            // restores it.
            codeButton.setOnClickListener(null);
            // Each tick schedules the next one, so the chain ends only when time runs out or the
            // callbacks are removed.
            handler.postDelayed(countdownRunnable, 1000);
        } else {
            codeButton.setText("获取验证码");
            codeButton.setTextColor(Color.parseColor("#e93030"));
            codeButton.setOnClickListener(this);
            // Resets to the idle marker so later ticks and new instances see no countdown.
            countdownEndTime = 0;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Link span for the agreement text that opens WebActivity with this title and the span's URL,
     * in place of URLSpan's default handling.
     */
    public static class ClickSpan extends URLSpan {
        public final String title;

        public ClickSpan(String url, String title) {
            super(url);
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(widget.getContext(), WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", getURL());
            widget.getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the underline that URLSpan's draw state applies, so the links show only
            // through their colour span.
            ds.setUnderlineText(false);
        }
    }

    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public EditText phoneInput;
    public EditText codeInput;
    public CheckBox agreeCheckBox;
    public TextView codeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // A logged-in user leaves at once; the layout is still set because finish() does not end
        // onCreate.
        if(SessionManager.getInstance().isLogin(this)) finish();
    }

    @Override
    public void initViews() {
        this.initTopBarForLeft("登录/注册");
        TextView login = findViewById(R.id.btn_login);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#FC0002"));
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(this, 23));
        login.setBackground(gradientDrawable);

        this.phoneInput = findViewById(R.id.et_phone);
        this.codeInput = findViewById(R.id.et_code);
        agreeCheckBox = findViewById(R.id.ivCheckBox);

        TextView loginLink = findViewById(R.id.loginLink);

        String  text = "我已仔细阅读并接受《用户注册服务协议》与《隐私政策》";
        SpannableString spannableString = new SpannableString(text);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC0002"));
        // Offsets count characters in text: the nine-character lead-in fills 0..8, so 9..19 covers
        // 《用户注册服务协议》 with its brackets and 20..26 covers 《隐私政策》. Any change to the sentence needs
        // these ranges moved.
        spannableString.setSpan(colorSpan,9,19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickSpan clickSpan = new ClickSpan(AgreementUrls.userAgreementPath,"用户注册服务协议");
        spannableString.setSpan(clickSpan,9,19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FC0002"));
        spannableString.setSpan(colorSpan1,20,26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickSpan clickSpan1 = new ClickSpan(AgreementUrls.privacyPolicyPath,"隐私政策");
        spannableString.setSpan(clickSpan1,20,26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickSpans respond to taps; the transparent
        // highlight on the next line hides the press colour.
        loginLink.setMovementMethod(LinkMovementMethod.getInstance());
        loginLink.setHighlightColor(getResources().getColor(android.R.color.transparent));
        loginLink.setText(spannableString);

        this.codeButton = findViewById(R.id.get_code);
        login.setOnClickListener(this);

        View thirdPartLoginView = View.inflate(this, R.layout.act_fast_login, null);
        // Measured up front with no limits so its natural height can be read in the posted block
        // below.
        thirdPartLoginView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ImageView ivFastWx = thirdPartLoginView.findViewById(R.id.fast_login_wx);
        ivFastWx.setOnClickListener(this);


        int maxPadding = DensityUtil.dp2px(this, 50);
        LinearLayout bottomLayout = findViewById(R.id.bottomWxLayout);
        // Posted so that bottomLayout has been measured first. Bottom padding is half the space
        // left after the inflated view, capped at 50dp. For example, 300 px of space and a 100 px
        // view give 100 px, which is then cut to the 50dp value if that is smaller.
        bottomLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = (bottomLayout.getMeasuredHeight() - thirdPartLoginView.getMeasuredHeight()) / 2;
                height = height > maxPadding ? maxPadding : height;
                bottomLayout.setPadding(0, 0, 0, height);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                bottomLayout.addView(thirdPartLoginView, params);
            }
        });
    }



    public final Handler handler = new Handler();

    /**
     * Static, so a running countdown carries over to a new LoginActivity instance in the same
     * process and the resend limit still holds after leaving and reopening the screen.
     */
    public static long countdownEndTime = 0;

    public final int countdownSeconds = 60;
    public final Runnable countdownRunnable = () -> {
        updateCountdown();
    };


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_login) {
            // Phone login and WeChat login both stop here until the agreement box is ticked;
            // requesting a code does not.
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.showShortToast(this, "请同意并勾选相关协议");
                return;
            }
            login();
        }else if(viewId == R.id.fast_login_wx){
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.showShortToast(this, "请同意并勾选相关协议");
                return;
            }
            AuthLoginHelper authLoginHelper = new AuthLoginHelper(this, true);
            authLoginHelper.loginByWechat();
        }else if(viewId == R.id.get_code) {
            sendVerifyCode();
        }
    }



    public final void sendVerifyCode(){
        String phone = phoneInput.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if(!StringUtils.isMobile(phone)){
            showToast("请输入正确的手机号");
            return;
        }
        // The SMS request is only sent after the captcha dialog reports success. A captcha error
        // just shows its message and starts no countdown.
        RequestCaptureDialog.showSendCodeDialog(this, new RequestCaptureDialog.CaptchaCallback() {
            @Override
            public void onSuccess() {
                LoadingView loadingView = new LoadingView(LoginActivity.this);
                loadingView.setMessage("");
                // The number is read from the field again when the captcha succeeds, not taken
                // from the value checked above.
                UserHelper.sendSmsCode(LoginActivity.this, phoneInput.getText().toString().trim(), new UserHelper.SmsCodeCallback() {
                    @Override
                    public void onError(String message) {
                        loadingView.dismiss();
                        showToast(message);
                    }

                    @Override
                    public void onSent() {
                        loadingView.dismiss();
                        showToast("发送验证码成功");
                        // The countdown starts only after the server confirms the send, so a
                        // failed send leaves the button clickable.
                        countdownEndTime = SystemClock.elapsedRealtime() + (countdownSeconds * 1000);
                        countdownRunnable.run();
                    }
                });
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    public final void login() {
        String phone = this.phoneInput.getText().toString();
        if (com.rendatro.qcy.util.StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        String code = this.codeInput.getText().toString();
        if (com.rendatro.qcy.util.StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        // The keyboard is hidden before the loading view appears.
        KeyboardUtils.hideSoftInput(this, this.codeInput);
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("正在登录...");

        UserHelper.loginByMobile(this, phone, code, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject t) {
                loadingView.dismiss();

                // After a successful login, an analytics event is sent and the analytics account
                // is refreshed from stored preferences before the screen closes.
                AnalyticsHelper.sendCustomEvent("login", 0L, "LOGIN", null);

                AnalyticsHelper.updateAccountFromPrefs(getApplicationContext());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorPage, int errorCgiId, String message, String errorTag) {
                super.onFailure(errorPage, errorCgiId, message, errorTag);
                loadingView.dismiss();
                // The rejected code is cleared so the user types a new one; the phone number is
                // kept.
                codeInput.setText("");
                showToast(message);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, whichever field has focus.
        KeyboardUtils.hideSoftInput(getApplicationContext(), this.phoneInput);
    }
}
