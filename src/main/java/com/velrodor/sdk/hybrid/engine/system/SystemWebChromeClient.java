/*
 * Adapts platform WebChromeClient callbacks to the UPHybridEngine passed in. Each callback is
 * forwarded to the engine, and any platform callback or result object is wrapped in a small inner
 * class implementing the engine's own interface, so the engine answers without android.webkit
 * types. Dialog hooks fall back to default handling when the engine returns false. File chooser
 * requests from both the Lollipop API and the older openFileChooser signatures reach the single
 * onUploadFile method. Geolocation prompts are always denied.
 */
package com.velrodor.sdk.hybrid.engine.system;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velrodor.sdk.hybrid.engine.UPHybridEngine;

final class SystemWebChromeClient extends WebChromeClient {
    /**
     * Wraps the platform callback; a null callback makes hiding a no-op.
     */
    public class SystemCustomViewCallback implements UPHybridEngine.WebViewCustomViewCallback {
        public final CustomViewCallback callback;

        public SystemCustomViewCallback(CustomViewCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onWebViewCustomViewHidden() {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
        }

    }

    /**
     * Adapts the engine's single-Uri answer to the Lollipop array form: a Uri becomes a
     * one-element array, while null is passed as null, which the WebView takes as a cancelled
     * choice.
     */
    public class ShowFileChooserCallback implements UPHybridEngine.WebViewFileUploadCallback {
        public final ValueCallback<Uri[]> callback;

        public ShowFileChooserCallback(ValueCallback<Uri[]> callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Uri uri) {
            if (callback != null) {
                if (uri != null) {
                    callback.onReceiveValue(new Uri[]{uri});
                } else {
                    callback.onReceiveValue(null);
                }
            }
        }

    }

    /**
     * The older chooser API takes a single Uri, so the value is passed through unchanged, null
     * included.
     */
    public class OpenFileChooserCallback implements UPHybridEngine.WebViewFileUploadCallback {
        public final ValueCallback<Uri> callback;

        public OpenFileChooserCallback(ValueCallback<Uri> callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Uri uri) {
            if (callback != null) {
                callback.onReceiveValue(uri);
            }
        }

    }

    /**
     * Lets the engine settle an alert or confirm dialog; until cancel or confirm is called the
     * page's dialog stays pending.
     */
    public class JsResultCallback implements UPHybridEngine.WebViewJsResultCallback {
        public final JsResult result;

        public JsResultCallback(JsResult result) {
            this.result = result;
        }

        @Override
        public void cancel() {
            if (result != null) {
                result.cancel();
            }
        }

        @Override
        public void confirm() {
            if (result != null) {
                result.confirm();
            }
        }

    }

    /**
     * As JsResultCallback, but confirm carries the text entered for a prompt.
     */
    public class JsPromptResultCallback implements UPHybridEngine.WebViewJsPromptResultCallback {
        public final JsPromptResult result;

        public JsPromptResultCallback(JsPromptResult result) {
            this.result = result;
        }

        @Override
        public void cancel() {
            if (result != null) {
                result.cancel();
            }
        }

        @Override
        public void confirm(String value) {
            if (result != null) {
                result.confirm(value);
            }
        }

    }

    private final UPHybridEngine mEngine;

    public SystemWebChromeClient(UPHybridEngine engine) {
        mEngine = engine;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress is the WebView's 0 to 100 value, forwarded unchanged.
        mEngine.onProgressChanged(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mEngine.onShowCustomView(view, new SystemCustomViewCallback(callback));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String acceptType = "";
        boolean capture = false;
        if (fileChooserParams != null) {
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                acceptType = fileChooserParams.getAcceptTypes()[0];
            }
            capture = fileChooserParams.isCaptureEnabled();
        }
        mEngine.onUploadFile(new ShowFileChooserCallback(filePathCallback), acceptType, capture);
        // Returning true claims the request, so the engine must eventually answer through the
        // wrapper, even with null.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        mEngine.onUploadFile(new OpenFileChooserCallback(filePathCallback), null, false);
    }

    /**
     * Takes a raw ValueCallback, which is wrapped as a Uri callback.
     */
    public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
        mEngine.onUploadFile(new OpenFileChooserCallback(filePathCallback), acceptType, false);
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        // Any non-empty capture string counts as capture: "camera" gives true, while null or ""
        // gives false.
        mEngine.onUploadFile(new OpenFileChooserCallback(filePathCallback), acceptType, !TextUtils.isEmpty(capture));
    }

    @Override
    public void onHideCustomView() {
        mEngine.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // A true result means the engine will settle the dialog through the wrapper; otherwise the
        // platform's default dialog handles it.
        if (mEngine.onJsAlert(url, message, new JsResultCallback(result))) {
            return true;
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (mEngine.onJsConfirm(url, message, new JsResultCallback(result))) {
            return true;
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (mEngine.onJsPrompt(url, message, defaultValue, new JsPromptResultCallback(result))) {
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Denies access and does not retain the decision, so the same origin is asked again on its
        // next request.
        callback.invoke(origin, false, false);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return mEngine.getDefaultVideoPoster();
    }
}
