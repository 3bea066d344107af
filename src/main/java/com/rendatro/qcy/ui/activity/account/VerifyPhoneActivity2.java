/*
 * Runs a two-step phone flow: it verifies the account's current number with an SMS code, then
 * reopens itself in change mode to bind a new number. The CHANGE_PHONE intent extra picks the mode
 * in applyModeViews, and the CURRENT_MOBILE extra pre-fills and locks the phone field. A captcha
 * dialog must pass before any code is sent, and each send starts a 60-second resend countdown.
 * Countdown deadlines are static, so a countdown carries over when the screen is reopened, and
 * each mode has its own. A successful number change wipes local session data and forces a logout
 * through a confirmation dialog.
 */
package com.rendatro.qcy.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import session.PushNotificationDao;
import session.SessionManager;

import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.service.ProxyService;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.UserCenterActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.view.NoteReciterFloat;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.RequestCaptureDialog;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.PrefsHelper;

import app.binding.VerifyPhoneBinding;
import app.binding.ActivityVerifyPhone2Binding;

import app.analytics.AnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles clicks for two views: the submit button and the send-code button.
 */
public class VerifyPhoneActivity2 extends ViewBindingActivity<ActivityVerifyPhone2Binding> implements View.OnClickListener{

    public static final String CURRENT_MOBILE = "CURRENT_MOBILE";
    public static final String CHANGE_PHONE = "CHANGE_PHONE";
    /**
     * Deadlines use the SystemClock.elapsedRealtime base, so clock changes do not affect them;
     * zero or any past value means no countdown is running.
     */
    public static long codeDeadline;
    public static long changePhoneCodeDeadline;
    // 是否为更换手机号模式
    public boolean changePhone;

    /**
     * Set true after a code is sent; set false when sending fails or the confirm dialog opens.
     */
    public boolean codeSent = false;
    /**
     * Created during construction, so it posts to the main thread's looper.
     */
    public final Handler handler;

    public final Runnable countdownTask = () -> refreshCountdown();

    public final int countdownSeconds = 60;

    /**
     * Converts the remaining milliseconds to whole seconds by integer division, e.g. 45500 ms left
     * shows 45s; it reschedules itself every second until zero.
     */
    private void refreshCountdown(){
        long deadline = changePhone ? changePhoneCodeDeadline : codeDeadline;
        //计算秒 并取整
        long leftSec = (deadline - SystemClock.elapsedRealtime()) / 1000;
        if (leftSec < 0) {
            leftSec = 0;
        }
        // A tick run in the same millisecond a deadline is set gives exactly 60, which would show
        // "60s"; this caps the label at 59.
        if (leftSec == countdownSeconds) {
            leftSec--;
        }
        if (leftSec > 0) {
            getBinding().code.setText(String.format("重新发送(%ss)", leftSec));
            getBinding().code.setTextColor(Color.parseColor("#727C8E"));
            // Removing the listener stops the user from resending while the countdown runs; the
            // else branch puts it back.
            getBinding().code.setOnClickListener(null);
            handler.postDelayed(countdownTask, 1000);
        }else {
            getBinding().code.setText("获取验证码");
            getBinding().code.setTextColor(Color.parseColor("#e93030"));
            getBinding().code.setOnClickListener(this);
        }
    }

    public VerifyPhoneActivity2() {
        handler = new Handler();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run first, since the rest of the screen reads changePhone and the intent extras it
        // handles.
        applyModeViews();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FC0002"));
        bg.setCornerRadius(DensityUtil.dp2px(this,23f));
        getBinding().btnVerifyPhone.setBackground(bg);

        // 更改文字颜色
        String text = "手机号已遗失，请联系客服处理";
        SpannableString ss = new SpannableString(text);
        // The text has 14 characters, so the span covers indices 8 to 11: the four characters
        // 联系客服, leaving 处理 uncoloured.
        int startIndex = ss.length()-6;
        int endIndex = ss.length()-2;
        ss.setSpan(new ClickSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0077FF")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on ClickSpan would not reach its onClick.
        getBinding().link.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().link.setHighlightColor(getResources().getColor(android.R.color.transparent));
        getBinding().link.setText(ss);

        // The code button is not wired here; onStart's countdown run attaches its listener once no
        // countdown is active.
        getBinding().btnVerifyPhone.setOnClickListener(this);
    }

    /**
     * Link span that opens the dialer on the customer-service number stored in preferences, in
     * place of opening a URL.
     */
    public static class ClickSpan extends URLSpan {

        public ClickSpan() {
            super("");
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Errors such as there being no dialer app are swallowed, so the tap just does
            // nothing.
            try {
                Intent i = new Intent(Intent.ACTION_DIAL);
                String phone = PrefsHelper.getContactValue(widget.getContext(), "phone");
                Uri data = Uri.parse("tel:" + phone);
                i.setData(data);
                widget.getContext().startActivity(i);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint p) {
            super.updateDrawState(p);
            // Keeps the link colour but drops the default URLSpan underline.
            p.setUnderlineText(false);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().btnVerifyPhone) {
            //提交
            submit();
        } else if (v == getBinding().code ) {
            sendCode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the handler does not call into a destroyed activity.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this, getBinding().etPhone);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resyncs the button with the static deadline each time the screen returns, because ticks
        // are removed in onStop.
        countdownTask.run();
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Called from send callbacks to close the loading view and show the server message.
     */
    public void sendCodeFail(LoadingView dialog, String message) {
        dialog.dismiss();
        codeSent = false;
        showToast(message);
    }

    public void sendCodeSuccess(LoadingView dialog) {
        dialog.dismiss();
        showToast("发送验证码成功");
        if (changePhone) {
            // Stamps a deadline 60000 ms ahead; the run below starts the ticks at once, and later
            // instances pick it up from the static field.
            changePhoneCodeDeadline = SystemClock.elapsedRealtime() + countdownSeconds * 1000;
        } else {
            codeDeadline = SystemClock.elapsedRealtime() + countdownSeconds * 1000;
        }
        countdownTask.run();
        codeSent = true;

    }

    public final void sendCode() {
        // With a pre-filled number there is nothing typed to check, so validation runs only on
        // user input.
        if (!getIntent().hasExtra(CURRENT_MOBILE)) {
            String mobile = getBinding().etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                showToast("请输入手机号");
                return;
            }

            if (!StringUtils.isMobile(mobile)) {
                showToast("请输入正确的手机号");
                return;
            }
        }
        // The SMS request runs only from the captcha dialog's success callback.
        RequestCaptureDialog.showSendCodeDialog(this, new RequestCaptureDialog.CaptchaCallback() {
            @Override
            public void onError(String message) {
                VerifyPhoneActivity2.this.showToast(message);
            }

            @Override
            public void onSuccess() {
                LoadingView loadingView = new LoadingView(VerifyPhoneActivity2.this);
                loadingView.setMessage("");
                // Change mode sends to the typed new number; verify mode calls an endpoint with no
                // parameters that targets the logged-in user's bound number.
                if (VerifyPhoneActivity2.isChangePhone(VerifyPhoneActivity2.this)) {
                    VerifyPhoneActivity2 activity = VerifyPhoneActivity2.this;
                    UserHelper.sendSmsCode(activity, ((ActivityVerifyPhone2Binding) VerifyPhoneActivity2.getBinding(activity)).etPhone.getText().toString().trim(), new UserHelper.SmsCodeCallback() {
                        @Override
                        public void onError(String message) {
                            VerifyPhoneActivity2.this.sendCodeFail(loadingView, message);
                        }

                        @Override
                        public void onSent() {
                            VerifyPhoneActivity2.this.sendCodeSuccess(loadingView);
                        }
                    });
                } else {
                    ApiClient.getInstance().getRequest(null, "/api/phone/sendCodeForCurrentUser.do", new RequestCallback<Object>((Context) VerifyPhoneActivity2.this) {
                        @Override
                        public void onFailure(int source, int errorCode, String errorStr, String response) {
                            super.onFailure(source, errorCode, errorStr, response);
                            VerifyPhoneActivity2.this.sendCodeFail(loadingView, errorStr);
                        }

                        @Override
                        public void onSuccess(Object o2) {
                            super.onSuccess(o2);
                            VerifyPhoneActivity2.this.sendCodeSuccess(loadingView);
                        }
                    });
                }
            }
        });
    }



    /**
     * Static accessors used by the anonymous callbacks.
     */
    public static ViewBinding getBinding(VerifyPhoneActivity2 obj) {
        return obj.getBinding();
    }

    public static boolean isChangePhone(VerifyPhoneActivity2 obj) {
        return obj.changePhone;
    }

    /**
     * Checks the code for the current number; on success it replaces this screen with a
     * change-mode instance rather than switching mode in place.
     */
    public final void checkCurrentCode(String code) {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        ApiClient.getInstance().getRequest(params, "/api/phone/checkCodeForCurrentUser.do", new RequestCallback<Object>((Context) this) {

            @Override
            public void onFailure(int source, int errorCode, String errorStr, String response) {
                super.onFailure(source, errorCode, errorStr, response);
                loadingView.dismiss();
                VerifyPhoneActivity2.this.showToast(errorStr);
            }

            @Override
            public void onSuccess(Object o2) {
                super.onSuccess(o2);
                loadingView.dismiss();
                Intent intent = new Intent(VerifyPhoneActivity2.this, VerifyPhoneActivity2.class);
                // The literal equals the CHANGE_PHONE constant, so applyModeViews in the new
                // instance reads it.
                intent.putExtra("CHANGE_PHONE", true);
                VerifyPhoneActivity2.this.startActivity(intent);
                VerifyPhoneActivity2.this.finish();
            }
        });
    }

    public final void applyModeViews() {
        changePhone = getIntent().getBooleanExtra(CHANGE_PHONE, false);
        if (changePhone) {
            getBinding().descTitle.setText("更换手机号");
            getBinding().descContent.setText("请输入您希望绑定的新手机号，更换成功后，下次登录可采用新手机号");
            initTopBarForLeft("更换绑定手机号");
            getBinding().btnVerifyPhone.setText("提交");
        } else {
            getBinding().descTitle.setText("验证手机号");
            getBinding().descContent.setText("为保证您的账号安全，请验证手机号");
            initTopBarForLeft("安全验证");
            getBinding().btnVerifyPhone.setText("下一步");
        }
        // A pre-filled number cannot be edited, which matches sendCode skipping validation for it.
        if (getIntent().hasExtra(CURRENT_MOBILE)) {
            getBinding().etPhone.setText(getIntent().getStringExtra(CURRENT_MOBILE));
            getBinding().etPhone.setEnabled(false);
            getBinding().etPhone.setFocusable(false);
        }
    }

    /**
     * Returns the stored deadline.
     */
    public static long setChangePhoneCodeDeadline(long deadline) {
        changePhoneCodeDeadline = deadline;
        return deadline;
    }

    /**
     * The boolean is passed as showConfirmDialog's logout flag: true makes the dialog
     * non-cancelable and makes its confirm button log out.
     */
    public static void showDialog(VerifyPhoneActivity2 obj, String str, boolean cancelable) {
        obj.showConfirmDialog(str, cancelable);
    }

    /**
     * Sends the new number and its code; success ends the session locally, and failure maps two
     * error codes to dialogs.
     */
    public final void submitNewMobile(String mobile, String code) {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("正在验证...");
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        ApiClient.getInstance().getRequest(params, "/api/user/updateMobile.do", new RequestCallback<JSONObject>((Context) this) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                loadingView.dismiss();
                // Clears the change-mode countdown so a later change starts with the send button
                // enabled.
                setChangePhoneCodeDeadline(0L);
                // The dialog opens before local data is cleared; its confirm button then performs
                // the server logout and opens login.
                showDialog(VerifyPhoneActivity2.this, "手机号更换成功，需重新登录", true);
                // Stops the floating service, then deletes the stored session, cookies, compliance
                // state, saved push notifications, session cache and analytics account.
                ProxyService.stopService(VerifyPhoneActivity2.this, new Intent(VerifyPhoneActivity2.this, NoteReciterFloat.class));
                SessionManager.getInstance().deleteStore(VerifyPhoneActivity2.this.getApplicationContext());
                ApiClient.getInstance().clearCookies(VerifyPhoneActivity2.this.getApplicationContext());
                ComplianceActivity.clear(VerifyPhoneActivity2.this.getApplicationContext());
                new PushNotificationDao(VerifyPhoneActivity2.this.getApplicationContext()).deleteAll();
                SessionManager.getInstance().clearCache();
                AnalyticsHelper.clearUserAccount();
            }

            @Override
            public void onFailure(int source, int errorCode, String errorStr, String response) {
                super.onFailure(source, errorCode, errorStr, response);
                loadingView.dismiss();
                // 104001 gets the already-registered message, which contains 客服 and so offers a
                // contact button; 104002 gets the same-number message; any other code shows the
                // raw server error as a toast.
                if (errorCode == 104001) {
                    showDialog(VerifyPhoneActivity2.this, "该手机号已注册账号\n请联系客服处理", false);
                } else if (errorCode == 104002) {
                    showDialog(VerifyPhoneActivity2.this, "该手机号与当前绑定手机号相同", false);
                } else {
                    VerifyPhoneActivity2.this.showToast(errorStr);
                }
            }
        });
    }

    /**
     * Both fields must be non-blank in both modes, although only change mode sends the phone
     * number.
     */
    public final void submit() {
        String mobile = getBinding().etPhone.getText().toString().trim();
        if (StringUtils.isBlank(mobile)) {
            showToast("手机号不能为空");
            return;
        }
        // The code is not trimmed, unlike the phone number, so surrounding spaces reach the
        // server.
        String code = getBinding().etCode.getText().toString();
        if (StringUtils.isBlank(code)) {
            showToast("请输入验证码");
            return;
        }

        KeyboardUtils.hideSoftInput(this, getBinding().etCode);

        if (!changePhone) {
            checkCurrentCode(code);
        }else {
            submitNewMobile(mobile, code);
        }
    }

    /**
     * Shows a custom-layout alert; logout selects between a forced logout flow and a plain notice.
     */
    public final void showConfirmDialog(String message, boolean logout){
        // Zeroing the deadline makes the next pending countdown tick clamp to 0 and re-enable the
        // send button within about a second; this applies even if the screen is in verify mode.
        changePhoneCodeDeadline = 0L;
        codeSent = false;
        getBinding().etCode.setText("");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        VerifyPhoneBinding binding = VerifyPhoneBinding.inflate(getLayoutInflater());
        builder.setView(binding.getRoot());

        // A logout dialog cannot be dismissed with back or an outside tap, so it can only close
        // through confirm.
        if (logout) {
            builder.setCancelable(false);
        }

        binding.messageView.setText(message);

        final AlertDialog dlg = builder.show();
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        // Scales a 280-wide design to the screen, e.g. a 1080 px screen gives 1080 × 280 / 375 =
        // 806 px.
        params.width = (int) (DensityUtil.getScreenWidth(this) * 280f / 375f);
        dlg.getWindow().setAttributes(params);
        // A transparent window background lets the inflated layout supply the visible shape.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AlertDialog.Builder alert = new AlertDialog.Builder(this);


        binding.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logout) {
                    final LoadingView loadingView = new LoadingView(VerifyPhoneActivity2.this);
                    loadingView.setMessage("正在退出...");
                    // The dialog, loading view and activity close only in the logout callback,
                    // whatever result it reports.
                    UserHelper.logout(VerifyPhoneActivity2.this, new UserHelper.LogoutCallback() {
                        @Override
                        public void onResult(String messageunused, boolean logout) {
                            loadingView.dismiss();
                            dlg.dismiss();
                            ToastUtil.showToast(VerifyPhoneActivity2.this, "退出成功");
                            // UserCenterActivity is started first so the login screen sits above
                            // it and is what the user sees.
                            startActivity(new Intent(VerifyPhoneActivity2.this, UserCenterActivity.class));
                            startActivity(new Intent(VerifyPhoneActivity2.this, LoginProxyActivity.class));
                            finish();
                        }
                    });
                }else {
                    dlg.dismiss();
                    // Any message containing 客服 makes confirm open the dialer, so that word alone
                    // ties the text to the dial action.
                    if (message.contains("客服")) {
                        try {
                            Intent i = new Intent(Intent.ACTION_DIAL);
                            String phone = PrefsHelper.getContactValue(VerifyPhoneActivity2.this, "phone");
                            Uri data = Uri.parse("tel:" + phone);
                            i.setData(data);
                            startActivity(i);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });

        // The same word check relabels confirm as a contact button and shows a separate close
        // button, because confirm no longer simply dismisses.
        if (message.contains("客服")) {
            binding.confirmView.setText("联系客服");
            binding.closeView.setVisibility(View.VISIBLE);
            binding.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dlg.isShowing()) {
                        dlg.dismiss();
                    }
                }
            });
        }
    }
}
