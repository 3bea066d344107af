/*
 * Shows an image-captcha dialog and checks the typed code with the server. showCaptchaDialog
 * builds the dialog, loads the captcha image into it and wires its buttons. Tapping the image
 * fetches a fresh image. The send button passes the trimmed input to verifyCaptcha, which
 * dismisses the dialog and calls CaptchaCallback.onSuccess when the server accepts the code, or
 * forwards the server message to onError. Being offline, a failed image load or a bad image shows
 * a toast instead of reaching the callback.
 */
package com.briterel.dkwg.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.DensityUtil;
import app.lib.core.util.ClickUtils;
import com.velrodor.taf.util.AndroidUtil;
import app.lib.network.HttpResult;

import com.briterel.dkwg.R;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.request.LifecycleResultCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestCaptureDialog {
    /**
     * Delegates to loadCaptchaImage, so the image view's click handler and outside callers share
     * one loading path.
     */
    public static void refreshCaptcha(Activity activity, ImageView captcha, AlertDialog dialog) {
        loadCaptchaImage(activity,captcha,dialog);
    }

    public static void checkCaptcha(Activity activity,String code, AlertDialog dialog,CaptchaCallback callback) {
        verifyCaptcha(activity,code,dialog,callback);
    }

    public static void showError(Activity activity, String error) {
        showToast(activity,error);
    }

    /**
     * When offline it returns after a toast and the image keeps what it showed. The dialog
     * argument is used only to drop results that arrive after the dialog has closed.
     */
    private static void loadCaptchaImage(Activity activity,ImageView capture, AlertDialog dialog) {
        if (!AndroidUtil.isNetworkAvailable(activity)) {
            showToast(activity,activity.getString(R.string.request_network_error));
            return;
        }
        // Params are null because only a static image path is fetched. The body is read as a raw
        // byte stream, not as JSON.
        ApiClient.getInstance().request(null, "/static/captcha.jpg", new LifecycleResultCallback(activity) {
            @Override
            public void onResult(int status, @Nullable HttpResult.Body body, @Nullable Throwable error) throws IOException {
                // 对话框已关闭时不再处理结果
                if (dialog == null || !dialog.isShowing()) return;
                // A missing body, a missing stream and an undecodable image all end in the same
                // connect-error toast, and the old image stays in place.
                if (body == null|| body.byteStream()==null) {
                    showError(activity,activity.getString(R.string.request_connect_error));
                    return;
                }
                // decodeStream returns null rather than throwing when the bytes are not an image,
                // hence the separate check below.
                final Bitmap bm = BitmapFactory.decodeStream(body.byteStream());
                if (bm == null) {
                    showError(activity,activity.getString(R.string.request_connect_error));
                    return;
                }
                // The bitmap is applied through runOnUiThread, so the ImageView is touched only on
                // the main thread, whichever thread delivers onResult.
                activity.runOnUiThread(() -> capture.setImageBitmap(bm));
            }
        });
    }

    /**
     * When offline it only shows a toast; no dialog appears and callback is never invoked.
     */
    public static void showCaptchaDialog(Activity activity, CaptchaCallback callback) {
        if (!AndroidUtil.isNetworkAvailable(activity)) {
            showToast(activity,activity.getString(R.string.request_network_error));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogV = View.inflate(activity, R.layout.dialog_login_send_code, null);
        builder.setView(dialogV);
        AlertDialog dialog = builder.show();
        // With cancelable off, back presses and outside taps leave the dialog open. It closes only
        // through the cancel button or a successful verification.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 85% of the screen, truncated to an int: a 1080 px wide screen gives 918 px.
        params.width = (int) (DensityUtil.getScreenWidth(activity) * 0.85f);
        dialog.getWindow().setAttributes(params);
        ImageView capture = dialogV.findViewById(R.id.capture);
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCaptcha(activity, capture,dialog);
            }
        });
        // The first load starts after show(), so the isShowing check in onResult lets this result
        // through.
        loadCaptchaImage(activity,capture,dialog);
        final EditText text = dialogV.findViewById(R.id.etCode);
        // Cancel dismisses the dialog without calling the callback, so the caller hears neither
        // onSuccess nor onError.
        dialogV.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialogV.findViewById(R.id.sendCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks rejected by ClickUtils.isValidClick return before the input is read.
                if (!ClickUtils.isValidClick(view)) return;
                String propDes = text.getText().toString().trim();
                // The input is trimmed first, so "  " counts as empty. onError gets the fixed
                // prompt, no request is sent, and the dialog stays open for another try.
                if (TextUtils.isEmpty(propDes)) {
                    if (callback != null) {
                        callback.onError("请输入验证码");
                    }
                    return;
                }

                checkCaptcha(activity,propDes,dialog,callback);
            }
        });


    }
    /**
     * Nothing is shown when the activity is null or finishing. The toast is posted to the UI
     * thread, so this can be called from network callbacks.
     */
    private static void showToast(Activity activity,String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Sends the code as captchaCode. On success the dialog is dismissed before onSuccess runs. On
     * failure the dialog stays open with the typed text, and only the server message reaches
     * onError.
     */
    private static void verifyCaptcha(Activity activity, String capture, AlertDialog mDialog, CaptchaCallback callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("captchaCode", capture);
        ApiClient.getInstance().request(params, "/api/captcha/checkCaptchaCode", new RequestCallback<Object>(activity.getBaseContext()) {

            @Override
            public void onSuccess(Object json) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, int subCode, String message, String data) {
                super.onError(code, subCode, message, data);
                if (callback != null) {
                    callback.onError(message);
                }

            }
        });
    }

    /**
     * onSuccess fires once the server accepts a code. onError fires for empty input or a rejected
     * code, and its message may be null.
     */
    public interface CaptchaCallback {
        void onSuccess();
        void onError(@Nullable String msg);
    }
}
