/*
 * Adapts X5 WebChromeClient events to the UPHybridEngine that owns it, forwarding dialogs,
 * progress, full-screen custom views, video posters and file selection. X5 result and callback
 * objects are wrapped in small inner adapters that implement the engine's callback interfaces, so
 * the engine answers without touching X5 types. JavaScript dialogs fall back to the superclass's
 * default handling when the engine declines them, and geolocation prompts are denied here without
 * reaching the engine. Both the newer and the older file-chooser entry points end in the same
 * onUploadFile call.
 */
package com.velrodor.sdk.hybrid.engine.x5;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.velrodor.sdk.hybrid.engine.UPHybridEngine;

/**
 * X5内核的WebChromeClient
 */
final class X5WebChromeClient extends WebChromeClient {
    /**
     * Every forwarded event goes to this engine, fixed at construction.
     */
    private final UPHybridEngine mEngine;

    public X5WebChromeClient(UPHybridEngine engine) {
        mEngine = engine;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return mEngine.getDefaultVideoPoster();
    }

    /**
     * Denies location access to the origin and asks the view not to remember the decision, so the
     * page is prompted again on its next request.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        callback.invoke(origin, false, false);
    }

    @Override
    public void onHideCustomView() {
        mEngine.onHideCustomView();
    }

    /**
     * The engine gets the first chance; if it returns false, the superclass's default handling
     * runs and its result is returned. When the engine returns true, the page waits until the
     * wrapper's confirm or cancel is called; onJsConfirm and onJsPrompt below follow the same
     * pattern.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        boolean handled = mEngine.onJsAlert(url, message, new JsResultCallback(result));
        return handled || super.onJsAlert(webView, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        boolean handled = mEngine.onJsConfirm(url, message, new JsResultCallback(result));
        return handled || super.onJsConfirm(webView, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        boolean handled = mEngine.onJsPrompt(url, message, defaultValue, new JsPromptResultCallback(result));
        return handled || super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        mEngine.onProgressChanged(progress);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        mEngine.onShowCustomView(view, new X5CustomViewCallback(callback));
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String acceptType = "";
        boolean capture = false;
        if (fileChooserParams != null) {
            acceptType = (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) ? fileChooserParams.getAcceptTypes()[0] : "";
            capture = fileChooserParams.isCaptureEnabled();
        }
        mEngine.onUploadFile(new X5ShowFileChooserCallback(filePathCallback), acceptType, capture);
        return true;
    }

    /**
     * Older entry point with a single-Uri callback; capture becomes true for any non-empty string
     * such as "camera" and false for null or "".
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        mEngine.onUploadFile(new X5OpenFileChooserCallback(valueCallback), acceptType, !TextUtils.isEmpty(capture));
    }

    /**
     * Passes the engine's answer to a prompt dialog back to the page; with a null result both
     * calls do nothing.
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
        public void confirm(String text) {
            if (result != null) {
                result.confirm(text);
            }
        }
    }

    /**
     * Same role for alert and confirm dialogs, whose confirm carries no text.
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
     * Tells the view a full-screen custom view has been dismissed; a null callback makes this a
     * no-op.
     */
    public class X5CustomViewCallback implements UPHybridEngine.WebViewCustomViewCallback {
        public final IX5WebChromeClient.CustomViewCallback callback;

        public X5CustomViewCallback(IX5WebChromeClient.CustomViewCallback customViewCallback) {
            this.callback = customViewCallback;
        }

        @Override
        public void onWebViewCustomViewHidden() {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
        }
    }

    /**
     * Hands a single chosen Uri, or null, straight to the older chooser callback.
     */
    public class X5OpenFileChooserCallback implements UPHybridEngine.WebViewFileUploadCallback {
        public final ValueCallback<Uri> callback;

        public X5OpenFileChooserCallback(ValueCallback<Uri> callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Uri result) {
            if (callback != null) {
                callback.onReceiveValue(result);
            }
        }
    }

    /**
     * Wraps the engine's single Uri in a one-element array for the newer chooser callback, so at
     * most one file is returned per selection; null passes through as null to report that nothing
     * was chosen.
     */
    public class X5ShowFileChooserCallback implements UPHybridEngine.WebViewFileUploadCallback {
        public final ValueCallback<Uri[]> callback;

        public X5ShowFileChooserCallback(ValueCallback<Uri[]> callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Uri result) {
            if (callback != null) {
                if (result != null) {
                    callback.onReceiveValue(new Uri[]{result});
                } else {
                    callback.onReceiveValue(null);
                }
            }
        }
    }
}
