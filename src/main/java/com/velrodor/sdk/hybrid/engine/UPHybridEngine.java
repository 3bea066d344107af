package com.velrodor.sdk.hybrid.engine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.velrodor.sdk.hybrid.UPHybridPlugin;
import com.velrodor.sdk.hybrid.UPHybridPluginManager;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * UP Hybrid 引擎
 */
public abstract class UPHybridEngine {
    /**
     * Prefix marking a prompt default value as a plugin request; onJsPrompt strips it and passes
     * the remainder to the plugin manager as the request name.
     */
    private static final String UP_HYBRID_SCHEME = "up://";

    public final Context mContext;
    public final UPHybridPluginManager mPluginManager;
    public final HttpClient mHttpClient;
    /**
     * Names and values are stored already URL-encoded as UTF-8 and are added to every GET sent by
     * shouldInterceptRequest, after the page's own headers.
     */
    public final Map<String, String> mHttpHeaders = new HashMap<>(4);

    /**
     * May stay null; callbacks guarded by a null check then do nothing or return false.
     */
    public Host mHost;

    /**
     * Set by onDownload; the next handleResume reloads the page and clears it, and onPageStarted
     * also clears it.
     */
    private boolean mOnDownloading = false;
    private boolean mIgnoreSSLError = false;
    private boolean mKeepRunning = true;
    /**
     * When true, shouldOverrideUrlLoading claims every URL whose scheme is outside its fixed list,
     * so the web view does not load it.
     */
    private boolean mIgnoreNonCommonProtocol = true;
    public final boolean mDebuggable;

    public UPHybridEngine(Context context, boolean isDebuggable) {
        mContext = context;
        mDebuggable = isDebuggable;
        mPluginManager = new UPHybridPluginManager(context, this);
        mHttpClient = HttpClient.defaultHttpClient();
        // Caching on and redirect following off for the requests made in shouldInterceptRequest.
        mHttpClient.setEnableCache(true);
        mHttpClient.setEnableRedirect(false);
        // Runs inside the constructor, so a subclass's initWebView executes before that subclass's
        // field initialisers; a field given an explicit initialiser would overwrite what
        // initWebView stored in it.
        init();
    }

    private void init() {
        initWebView();
    }

    public void addHttpHeader(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Both parts are URL-encoded, so a value "a b" is stored as "a+b";
                    // shouldInterceptRequest later passes them to addEncodedHeader.
                    mHttpHeaders.put(URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // A null or empty value removes the header instead of storing it.
                removeHttpHeader(name);
            }
        }
    }

    public void addPlugin(UPHybridPlugin plugin) {
        mPluginManager.addPlugin(plugin);
    }

    public void doUpdateVisitedHistory(String url, boolean isReload) {
        if (mHost != null) {
            mHost.onHistoryChange();
        }
    }

    public Bitmap getDefaultVideoPoster() {
        // An icon id of 0 means no icon resource; in that case a 400x300 light grey bitmap is
        // returned instead.
        if (mContext.getApplicationInfo().icon > 0) {
            return BitmapFactory.decodeResource(mContext.getResources(), mContext.getApplicationInfo().icon);
        }
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.LTGRAY);
        return Bitmap.createBitmap(bitmap);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        mPluginManager.onActivityResult(requestCode, resultCode, data);
    }

    public void handleDestroy() {
        mPluginManager.onDestroy();
    }

    public void handlePause() {
        mPluginManager.onPause();
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPluginManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void handleResume() {
        mPluginManager.onResume();
        // After onDownload, only the first resume reloads the page; clearing the flag stops later
        // resumes from reloading again.
        if (mOnDownloading) {
            reload();
            mOnDownloading = false;
        }
    }

    public void handleStart() {
        mPluginManager.onStart();
    }

    public void handleStop() {
        mPluginManager.onStop();
    }

    public boolean ignoreSSLError() {
        return mIgnoreSSLError;
    }

    public boolean keepRunning() {
        return mKeepRunning;
    }

    public void onDownload(String url, String userAgent, String contentDisposition,
                           String mimetype, long contentLength) {
        mOnDownloading = true;
        if (mHost != null) {
            mHost.onDownloadUrl(url, contentDisposition, mimetype);
        }
    }

    public void onHideCustomView() {
        mHost.onHideCustomView();
    }

    public boolean onJsAlert(String url, String message, WebViewJsResultCallback callback) {
        return mHost != null
                && mHost.onJsAlert(url, message, callback);
    }

    public boolean onJsConfirm(String url, String message, WebViewJsResultCallback callback) {
        return mHost != null
                && mHost.onJsConfirm(url, message, callback);
    }

    public boolean onJsPrompt(String url, String message, String defaultValue, WebViewJsPromptResultCallback callback) {
        if (defaultValue != null && defaultValue.startsWith(UP_HYBRID_SCHEME)) {
            String name = defaultValue.substring(UP_HYBRID_SCHEME.length());
            if (!TextUtils.isEmpty(name)) {
                mPluginManager.onJsRequest(name);
                callback.confirm(null);
                return true;
            }
        } else {
            return mHost != null && mHost.onJsPrompt(url, message, defaultValue, callback);
        }
        return false;
    }

    public void onPageFinished(String url) {
        if (mHost != null) {
            mHost.onPageLoadFinished();
        }
    }

    public void onPageStarted(String url) {
        // A new page clears plugin manager state and cancels any reload pending from a download.
        mPluginManager.reset();
        mOnDownloading = false;
        if (mHost != null) {
            mHost.onPageLoadStarted();
        }
    }

    public void onProgressChanged(int progress) {
        if (mHost != null) {
            mHost.onPageLoadProgressChanged(progress);
        }
    }

    public void onReceivedError(int errorCode, String description, String url) {
        if (mHost != null) {
            mHost.onPageLoadError(errorCode);
        }
    }

    public void onShowCustomView(View view, WebViewCustomViewCallback callback) {
        mHost.onShowCustomView(view, callback);
    }

    public void onUploadFile(WebViewFileUploadCallback callback, String acceptType, boolean capture) {
        if (mHost != null) {
            mHost.onUploadFile(callback, acceptType, capture);
        }
    }

    public void removeHttpHeader(String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                mHttpHeaders.remove(URLEncoder.encode(name, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        if (mHost != null) {
            mHost.requestPermissions(permissions, requestCode);
        }
    }

    public void setHost(Host hybridHost) {
        mHost = hybridHost;
    }

    public void setIgnoreNonCommonProtocol(boolean ignoreNonCommonProtocol) {
        mIgnoreNonCommonProtocol = ignoreNonCommonProtocol;
    }

    public void setIgnoreSSLError(boolean ignoreSSLError) {
        mIgnoreSSLError = ignoreSSLError;
    }

    public void setKeepRunning(boolean keepRunning) {
        mKeepRunning = keepRunning;
    }

    public HttpResponse shouldInterceptRequest(String method, String url, Map<String, String> headers) {
        // Only GET is fetched here; any other method returns null.
        if (TextUtils.equals(method, "GET")) {
            HttpRequest request = HttpRequest.get(url);
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    request.addEncodedHeader(entry.getKey(), entry.getValue());
                }
            }
            if (!mHttpHeaders.isEmpty()) {
                for (Map.Entry<String, String> entry : mHttpHeaders.entrySet()) {
                    request.addEncodedHeader(entry.getKey(), entry.getValue());
                }
            }
            return mHttpClient.sendRequest(request);
        }
        return null;
    }

    public boolean shouldOverrideUrlLoading(String url) {
        boolean override = mHost != null && mHost.shouldOverrideUrl(url);
        if (!override && mIgnoreNonCommonProtocol) {
            String[] protocols = new String[] { "file://", "http://", "https://", "rtmp://", "rtsp://", "ws://", "wss://" };
            for (int i = 0; i < protocols.length; ++i) {
                if (StringUtil.startsWithIgnoreCase(url, protocols[i])) {
                    return false;
                }
            }
            override = true;
        }
        return override;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (mHost != null) {
            mHost.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Each concrete engine implements the methods below; UPHybridErrorEngine turns most of them
     * into no-ops.
     */
    public abstract void addJavascriptInterface(Object object, String name);

    public abstract boolean canGoBack();

    public abstract boolean canGoForward();

    public abstract void clearHistory();

    public abstract void executeJavascript(String script, JavascriptCallback callback);

    public abstract String getName();

    public abstract String getTitle();

    public abstract String getUrl();

    public abstract View getWebView();

    public abstract boolean goBack();

    public abstract boolean goForward();

    public abstract void initWebView();

    public abstract void loadHTMLString(String html);

    public abstract void loadUrl(String url);

    public abstract void reload();

    public abstract void setNestedScrollingEnabled(boolean enabled);

    public abstract void setUserAgent(String userAgent);

    public abstract void setWebViewScrollListener(WebViewScrollListener listener);

    public abstract void stopLoading();

    /**
     * Receives the events the engine forwards; a boolean it returns is passed straight back as the
     * engine callback's result.
     */
    public interface Host {

        void onDownloadUrl(String url, String contentDisposition, String mimetype);

        void onHideCustomView();

        void onHistoryChange();

        boolean onJsAlert(String url, String message, WebViewJsResultCallback callback);

        boolean onJsConfirm(String url, String message, WebViewJsResultCallback callback);

        boolean onJsPrompt(String url, String message, String defaultValue, WebViewJsPromptResultCallback callback);

        void onPageLoadError(int errorCode);

        void onPageLoadFinished();

        void onPageLoadProgressChanged(int percent);

        void onPageLoadStarted();

        void onShowCustomView(View view, WebViewCustomViewCallback callback);

        void onUploadFile(WebViewFileUploadCallback callback, String acceptType, boolean capture);

        void requestPermissions(String[] permissions, int requestCode);

        boolean shouldOverrideUrl(String url);

        void startActivity(Intent intent);

        void startActivityForResult(Intent intent, int requestCode);
    }

    public interface JavascriptCallback {

        void onJavascriptResult(String result);
    }

    public interface WebViewScrollListener {

        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    public interface WebViewJsPromptResultCallback {

        void cancel();

        /**
         * onJsPrompt calls this with null after routing a plugin request.
         */
        void confirm(String result);
    }

    public interface WebViewJsResultCallback {

        void cancel();

        void confirm();
    }

    public interface WebViewFileUploadCallback {

        void onReceiveValue(Uri uri);
    }

    public interface WebViewCustomViewCallback {

        void onWebViewCustomViewHidden();
    }
}
