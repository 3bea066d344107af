/*
 * Shows a captcha dialog, loads the captcha image from the server into it, and checks the typed
 * code before reporting back through CaptchaCallback. showSendCodeDialog builds the dialog, calls
 * loadCaptcha straight away and again on each tap of the image. The send button calls
 * verifyCaptcha, which dismisses the dialog and reports onSuccess, or passes the server's issue
 * text to onError. Toasts go through showToast, which posts to the UI thread so request callbacks
 * can use it.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;

import com.rendatro.qcy.R;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import me.elvonor.request.ResponseCallback;
import me.elvonor.request.LifecycleResultCallback;

public class RequestCaptureDialog {

    //    验证成功回深层
    public interface CaptchaCallback {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Same as loadCaptcha; used as the image's click handler to fetch a new captcha.
     */
    public static void refreshCaptcha(final Activity activity, final ImageView image, AlertDialog dialog)
    {
        loadCaptcha(activity,image,dialog);
    }

    /**
     * Delegates to verifyCaptcha with the same arguments.
     */
    public static void checkCaptcha(final Activity activity, String captchaCode,AlertDialog dialog, CaptchaCallback callback)
    {
        verifyCaptcha(activity,captchaCode,dialog,callback);
    }

    public static void showError(final Activity activity, String error)
    {
        showToast(activity,error);
    }

    /**
     * The view argument is not used; the dialog is dismissed only if it is still showing.
     */
    public static void dismissDialog(AlertDialog dialog, View view)
    {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With no network, shows the network error toast and sends no request.
     */
    public static void loadCaptcha(final Activity activity, final ImageView imageView,final AlertDialog dialog)
    {
        if(!AndroidUtil.isNetworkAvailable(activity)){
            showError(activity,activity.getString(R.string.request_network_error));
            return;
        }
        // onSuccess does nothing; the captcha image is decoded from the response body passed to
        // notifyFailure.
        ApiClient.getInstance().getRequest(null,"/static/captcha.jpg",new LifecycleResultCallback<Object>(activity,null) {
            @Override
            public void onSuccess(int statusCode, Object responseString) {

            }

            @Override
            public void notifyFailure(int i, @Nullable ResponseCallback.Response response, @Nullable Throwable throwable) throws IOException {
                // A response that arrives after the dialog has closed is dropped without any
                // toast.
                if (dialog != null && dialog.isShowing()) {

                    if(response != null && response.getBody() != null){
                        final Bitmap bitmap = BitmapFactory.decodeStream(response.getBody());
                        // A body that BitmapFactory cannot decode shows the connection error
                        // instead of a blank image.
                        if(bitmap == null){
                            showError(activity,activity.getString(R.string.request_connect_error));
                            return;
                        }
                        // The ImageView is updated through runOnUiThread because views may only be
                        // changed on the UI thread.
                        activity.runOnUiThread(() -> setImage(imageView,bitmap));

                    }else{
                        showError(activity,activity.getString(R.string.request_connect_error));
                    }
                }
            }
            private void setImage(ImageView imageView,Bitmap bitmap)
            {
                imageView.setImageBitmap(bitmap);
            }
        });
    }
    public static void verifyCaptcha(final Activity activity, String captchaCode, final AlertDialog dialog, final CaptchaCallback callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("captchaCode", captchaCode);
        // On success the dialog is dismissed before callback.onSuccess runs. On failure the dialog
        // stays open and onError gets the issue argument, not message.
        ApiClient.getInstance().getRequest(params, "/api/captcha/checkCaptchaCode", new RequestCallback<Void>(activity.getBaseContext()) {
            @Override
            public void onSuccess(Void data) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
            @Override
            public void onFailure(int status, int error, String issue, String message) {
                super.onFailure(status, error, issue, message);
                if(callback!= null){
                    callback.onError(issue);
                }
            }
        });
    }


    /**
     * Returns without a dialog when there is no network. The dialog is not cancelable, so it
     * closes through the cancel button or after a successful check.
     */
    public static void showSendCodeDialog(final Activity activity,CaptchaCallback callback){

        if(!AndroidUtil.isNetworkAvailable(activity)){
            showError(activity,activity.getString(R.string.request_network_error));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.dialog_login_send_code,null);
        TextView textView = view.findViewById(R.id.sendCode);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The window is 85% of the screen width, widened to 90% for font sizes above NORMAL; on a
        // 1080 px screen that gives 918 px or 972 px.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(activity) * 0.85f);
        if ( FontSizeHelper.getInstance().getFontSize(activity).ordinal() > FontSizeHelper.FontSize.NORMAL.ordinal()) {
            layoutParams.width = (int) (DensityUtil.getScreenWidth(activity) * 0.9f);
            // At larger font sizes the send button's text also shrinks uniformly to fit.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        // The changed attributes take effect only once they are set back on the window.
        dialog.getWindow().setAttributes(layoutParams);
        ImageView capture = view.findViewById(R.id.capture);
        capture.setOnClickListener(view1 -> refreshCaptcha(activity,capture,dialog));
        loadCaptcha(activity,capture,dialog);
        EditText etCode = view.findViewById(R.id.etCode);
        view.findViewById(R.id.cancel).setOnClickListener(view1 -> dismissDialog(dialog, view1));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that RepeatClickGuard.isAllowed rejects do nothing.
                if (!RepeatClickGuard.isAllowed(v)) {
                    return;
                }
                String captcha = etCode.getText().toString().trim();
                // An empty code reports onError with a prompt text and leaves the dialog open; no
                // request is sent.
                if (TextUtils.isEmpty(captcha)) {
                    if (callback != null) {
                        callback.onError("请输入验证码");
                    }
                } else {
                    checkCaptcha(activity,captcha,dialog,callback);
                }
            }
        });

    }

    public static void showToast(Activity activity, String error )
    {
        // Skipped for a null or finishing activity; otherwise posted to the UI thread so it can be
        // called from request callbacks.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
