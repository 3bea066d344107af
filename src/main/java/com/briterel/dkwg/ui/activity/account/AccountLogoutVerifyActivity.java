/*
 * Verifies the user and deletes the account through two server calls. The resend button opens a
 * dialog that shows a captcha image fetched from the server; the typed answer goes to the code
 * endpoint, and on success a 60-second countdown starts and codeSent is set. Submit posts the SMS
 * code to the unregister endpoint, but only after a code has been sent. On success it opens the
 * result screen, clears stored session, flags, cookies, database, notifications and user data,
 * broadcasts the logout action and returns RESULT_OK. A single Handler re-posts countdownTask
 * every second until the deadline passes.
 */
package com.briterel.dkwg.ui.activity.account;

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

import shared.app.main.data.DatabaseHelper;
import session.SessionManager;
import shared.app.main.databinding.AccountLogoutVerifyBinding;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import shared.app.net.Response;
import shared.app.main.util.AppUtils;
import shared.app.main.util.ClickUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.velrodor.taf.util.AndroidUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.ViewBindingActivity;
import com.briterel.request.LifecycleResultCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountLogoutVerifyActivity extends ViewBindingActivity<AccountLogoutVerifyBinding> implements View.OnClickListener {

    /**
     * Runs countdownTask; onDestroy removes the task from it.
     */
    private final Handler handler = new Handler();
    private final int resendIntervalSeconds = 60; // 重发间隔60秒
    /**
     * Deadline on the elapsedRealtime clock, so changing the device's wall-clock time does not
     * shorten or extend the countdown.
     */
    private long countdownEndTime; // 倒计时结束时间
    /**
     * Gate for submit: set true only by a successful send and reset to false by a failed one.
     */
    private boolean codeSent = false; // 发送验证码标识
    private String lastCode = "";


    /**
     * 清除所有通知信息
     */
    private void clearNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    // 更新倒计时显示
    private void updateCountdown() {
        long millisLeft = countdownEndTime - SystemClock.elapsedRealtime();
        // Integer division truncates: 59,500 ms left shows 59, and anything under 1,000 ms counts
        // as 0 and ends the countdown.
        long secondsLeft = millisLeft / 1000;

        if (secondsLeft < 0) {
            secondsLeft = 0;
        }

        if (secondsLeft > 0) {
            getBinding().resendButton.setText(String.format("重新发送(%ss)", secondsLeft));
            getBinding().resendButton.setTextColor(Color.parseColor("#727C8E"));
            // Detaching the listener during the countdown blocks reopening the captcha dialog
            // until time runs out; the else branch attaches this activity again.
            getBinding().resendButton.setOnClickListener(null);
            // Re-posts itself each second, and each run recomputes from the deadline instead of
            // decrementing, so late posts do not make the shown value drift.
            handler.postDelayed(countdownTask, 1000);
        } else {
            getBinding().resendButton.setText("获取验证码");
            getBinding().resendButton.setTextColor(Color.parseColor("#e93030"));
            getBinding().resendButton.setOnClickListener(this);
        }
    }

    /**
     * Kept as one instance so removeCallbacks in onDestroy cancels exactly what updateCountdown
     * posted.
     */
    private final Runnable countdownTask = () -> updateCountdown();

    private void refreshCaptcha(ImageView imageView, AlertDialog dialog, View ignoredView) {
        loadCaptcha(imageView, dialog);
    }

    private void loadCaptcha(ImageView imageView, AlertDialog dialog) {
        if (!AndroidUtil.isNetworkAvailable(this)) {
            showToast(getString(R.string.request_network_error));
            return;
        }
        ApiClient.getInstance().getRequest(null, "/static/captcha.jpg", new LifecycleResultCallback(this) {
            @Override
            public void onResult(int responseCode,
                          @Nullable Response.Body body,
                          @Nullable Throwable error) throws IOException {
                // The image is dropped if the dialog was dismissed before the response arrived.
                if (dialog != null && dialog.isShowing()) {
                    if (body == null || body.byteStream() == null) {
                        showToast(getString(R.string.request_connect_error));
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    if (bitmap == null) {
                        showToast(getString(R.string.request_connect_error));
                        return;
                    }
                    // The bitmap is decoded before this point, and only the ImageView update is
                    // posted to the UI thread.
                    runOnUiThread(() -> {
                        imageView.setImageBitmap(bitmap);
                    });
                }
            }
        });
    }

    private void showSendCodeDialog() {
        if (!AndroidUtil.isNetworkAvailable(this)) {
            showToast(getString(R.string.request_network_error));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_login_send_code, null);
        builder.setView(inflate);
        AlertDialog show = builder.show();
        show.setCancelable(false);
        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = show.getWindow().getAttributes();
        attributes.width = (int) (DensityUtil.getScreenWidth(this) * 0.85f);
        show.getWindow().setAttributes(attributes);
        ImageView capture = inflate.findViewById(R.id.capture);
        // Tapping the image fetches a new captcha into the same view; the first load follows right
        // after.
        capture.setOnClickListener(v -> refreshCaptcha(capture, show, v));
        loadCaptcha(capture, show);
        EditText editText = inflate.findViewById(R.id.etCode);
        inflate.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (show.isShowing()) {
                show.dismiss();
            }
        });
        inflate.findViewById(R.id.sendCode).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(v)) {
                    return;
                }
                String code = editText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // The dialog closes before the request, so after a failed send the user only sees
                // a toast and must reopen the dialog from the resend button.
                if (show.isShowing()) {
                    show.dismiss();
                }
                sendVerificationCode(code, show);
            }
        });
    }

    /**
     * 注销
     */
    private void unregisterAccount(String code) {
        if (!AndroidUtil.isNetworkAvailable(this)) {
            showToast("暂无网络连接,请连接网络后重试");
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("code", code);
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("注销中");

        ApiClient.getInstance().postRequest(params, "/api/user/unregister.do",
                new RequestCallback<Object>(getBaseContext()) {
                    @Override
                    public void onError(int responseCode, int err,
                                        String msg, String backMessage) {
                        super.onError(responseCode, err, msg, backMessage);
                        dialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        dialog.dismiss();
                        // The result screen is started first; the following steps remove the
                        // stored session, flags, cookies, local database and notifications of the
                        // deleted account.
                        startActivity(new Intent(AccountLogoutVerifyActivity.this, AccountUnRegisterResultActivity.class));
                        SessionManager.getInstance().deleteStore(getApplicationContext());
                        ConfirmingHelp.clearFlags(getApplicationContext());
                        ApiClient.getInstance().clearCookies(getApplicationContext());
                        new DatabaseHelper(getApplicationContext()).clearDatabase(); // 清空数据库
                        clearNotifications();//清空通知信息栏通知
                        sendBroadCast();
                        AppUtils.clearUserData();
                        // RESULT_OK reaches AccountLogoutActivity, which then finishes too,
                        // leaving the result screen on top.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }


    /**
     * 发送验证码
     */
    private void sendVerificationCode(String code, AlertDialog dialog) {
        Map<String, Object> params = new LinkedHashMap<>();
        // This is the captcha answer typed in the dialog; the SMS code is sent later by
        // unregisterAccount.
        params.put("code", code);

        ApiClient.getInstance().getRequest(params, "/api/user/unrecode.do",
                new RequestCallback<Object>(getBaseContext()) {
                    @Override
                    public void onError(int responseCode, int err, String msg, String backMessage) {
                        super.onError(responseCode, err, msg, backMessage);
                        codeSent = false;
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Example: resendIntervalSeconds of 60 puts the deadline 60,000 ms ahead,
                        // and the 1000L literal keeps the multiplication in long arithmetic.
                        countdownEndTime = SystemClock.elapsedRealtime() + resendIntervalSeconds * 1000L;
                        // Running the task directly shows the first value at once; after that it
                        // re-posts itself through the handler.
                        countdownTask.run(); // 开始倒计时显示
                        codeSent = true;
                    }
                });
    }

    @Override
    public void initViews() {
        super.initViews();
        initTopBarForLeft("验证身份");

        // 获取当前用户手机号
        String currentPhone = SessionManager.getInstance().getUserValue(this, "mobile");
        getBinding().phoneText.setText(String.format("验证本人手机号：%s", currentPhone));

        // 设置提交按钮
        GradientDrawable submitDrawable = new GradientDrawable();
        submitDrawable.setColor(Color.parseColor("#D70007"));
        submitDrawable.setCornerRadius(DensityUtil.dp2px(this, 23f)); // 设置圆角半径
        getBinding().submitButton.setBackground(submitDrawable);

        // 设置监听器
        getBinding().resendButton.setOnClickListener(this);
        getBinding().submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, and each view is matched by identity against the
        // binding.
        if (view == getBinding().resendButton) {
            showSendCodeDialog();
        } else if (view == getBinding().submitButton) {
            // Submit is refused until a send has succeeded in this activity instance, because
            // codeSent starts false.
            if (!codeSent) {
                showToast("请先获取验证码");
                return;
            }
            String code = getBinding().codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入短信验证码");
                return;
            }
            unregisterAccount(code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending countdown post so updateCountdown does not touch the views after the
        // activity is destroyed.
        handler.removeCallbacks(countdownTask); // 移除倒计时任务
    }

    /**
     * 退出登录广播
     */
    public void sendBroadCast() {
        // Broadcasts the logout action string to any receiver registered for it.
        Intent intent = new Intent("com.app.loginOut");
        sendBroadcast(intent);
    }
}
