/*
 * Hosts web content in an X5 WebView behind the UPHybridEngine interface, forwarding navigation,
 * script, loading and lifecycle calls to one view. initWebView builds that view with its clients,
 * settings and a configuration-change receiver, and must run before any other method, because
 * every other method dereferences mWebView. The view and chrome clients route page events back
 * into this engine, and onDownloadStart hands downloads to the base class. handlePause,
 * handleResume and handleDestroy follow the host's lifecycle, and handleDestroy releases the
 * receiver and destroys the view.
 */
package com.velrodor.sdk.hybrid.engine.x5;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.velrodor.sdk.hybrid.engine.UPHybridEngine;
import com.velrodor.taf.util.TAFRemoteLog;

/**
 * X5内核
 */
public final class X5Engine extends UPHybridEngine implements DownloadListener {

    private static final String TAG = "X5Engine";
    private X5WebView mWebView;
    private X5WebViewClient mWebViewClient;
    private X5WebChromeClient mWebChromeClient;
    /**
     * Created and registered in initWebView and unregistered in handleDestroy, so those two calls
     * must come in that order.
     */
    private BroadcastReceiver mReceiver;


    public X5Engine(Context context, boolean debuggable) {
        super(context, debuggable);
    }

    /**
     * Only called from initWebView on KitKat or later; an IllegalArgumentException from the call
     * is printed rather than propagated.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableRemoteDebugging() {
        try {
            WebView.setWebContentsDebuggingEnabled(true);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    @Override
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    @Override
    public void clearHistory() {
        mWebView.clearHistory();
    }

    /**
     * Null or empty js does nothing. Otherwise the script gets a "javascript:" prefix if it lacks
     * one, so "alert(1)" becomes "javascript:alert(1)". On KitKat and later it runs through
     * evaluateJavascript, whose result string reaches callback; below KitKat, or if
     * evaluateJavascript throws, the same string is loaded as a URL instead, and callback is then
     * never invoked. Failures are logged remotely, not thrown.
     */
    @Override
    public void executeJavascript(String js, final JavascriptCallback callback) {
        if (!TextUtils.isEmpty(js)) {
            if (!js.startsWith("javascript:")) {
                js = "javascript:" + js;
            }

            // Stays true unless evaluateJavascript returns normally, and so selects the loadUrl
            // fallback below.
            boolean error = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ValueCallback<String> valueCallback = null;
                if (callback != null) {
                    valueCallback = new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            callback.onJavascriptResult(s);
                        }
                    };
                }
                try {
                    mWebView.evaluateJavascript(js, valueCallback);
                    error = false;
                } catch (Exception e) {
                    TAFRemoteLog.error("[executeJavascript]: " + e);
                }
            }

            if (error) {
                try {
                    mWebView.loadUrl(js, null);
                } catch (Exception e) {
                    TAFRemoteLog.error("[executeJavascript]: " + e);
                }
            }
        }
    }

    /**
     * Reports "X5" with QbSdk's TBS version in parentheses when the view exposes an X5 extension,
     * and "System" when that extension is null.
     */
    @Override
    public String getName() {
        if (mWebView.getX5WebViewExtension() != null) {
            return "X5(" + QbSdk.getTbsVersion(mContext) + ")";
        }
        return "System";
    }

    @Override
    public String getTitle() {
        return mWebView.getTitle();
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @Override
    public View getWebView() {
        return mWebView;
    }

    /**
     * Returns whether a step back was taken, so a caller can let the host handle a back press when
     * this returns false; goForward below follows the same rule.
     */
    @Override
    public boolean goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean goForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
            return true;
        }
        return false;
    }

    /**
     * Unregisters the receiver, detaches the view from any parent and only then destroys it;
     * requires initWebView to have run first.
     */
    @Override
    public void handleDestroy() {
        super.handleDestroy();
        mContext.unregisterReceiver(mReceiver);
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * When keepRunning() returns true the view and its timers keep running in the background,
     * while handleResume resumes them unconditionally.
     */
    @Override
    public void handlePause() {
        super.handlePause();
        if (!keepRunning()) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    public void handleResume() {
        super.handleResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    /**
     * The view is created first because the clients, settings and receiver below all act on this
     * instance.
     */
    @Override
    public void initWebView() {
        mWebView = new X5WebView(mContext);

        mWebViewClient = new X5WebViewClient(this);
        mWebChromeClient = new X5WebChromeClient(this);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String newUserAgent = mWebView.getSettings().getUserAgentString();
            }
        };


        // Accepts third-party cookies for this view, only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setDownloadListener(this);

        // A scale of 0 leaves the initial zoom to the view's default.
        mWebView.setInitialScale(0);
        mWebView.setVerticalScrollBarEnabled(true);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // One private app directory named "database" serves as the database, geolocation and app
        // cache path.
        String databasePath = mContext.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(databasePath);

        ApplicationInfo mApplicationInfo = mContext.getApplicationContext().getApplicationInfo();
        // Remote debugging is enabled when the engine is debuggable or the application's flags
        // have bit value 2 set, and only on KitKat or later.
        if (mDebuggable || (0 != (mApplicationInfo.flags & 2))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                enableRemoteDebugging();
            }
        }

        webSettings.setGeolocationDatabasePath(databasePath);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        // Caps the app cache at 1024 * 1024 * 5 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        webSettings.setAppCachePath(databasePath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Registers the receiver for configuration-change broadcasts; handleDestroy releases this
        // registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        mContext.registerReceiver(mReceiver, intentFilter);

        // Removes JavaScript interfaces under these three names so page scripts cannot reach
        // objects by them; objects added later through addJavascriptInterface are not affected.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");



        // With the X5 extension present its vertical scrollbar and track drawables are cleared;
        // when the extension is null this step is skipped.
        IX5WebViewExtension viewExtension = mWebView.getX5WebViewExtension();
        if (viewExtension != null) {
            viewExtension.setVerticalScrollBarDrawable(null);
            viewExtension.setVerticalTrackDrawable(null);
        }
    }

    @Override
    public void loadHTMLString(String content) {
        mWebView.loadDataWithBaseURL("http://localhost", content, "text/html", "UTF-8", null);
    }

    /**
     * Sends the headers held by the base class in mHttpHeaders with every load made through this
     * method.
     */
    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url, mHttpHeaders);
    }

    /**
     * Registered as the view's download listener in initWebView and forwards every argument
     * unchanged to the base class's onDownload.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        onDownload(url, userAgent, contentDisposition, mimetype, contentLength);
    }

    @Override
    public void reload() {
        mWebView.reload();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        mWebView.setNestedScrollingEnabled(enable);
    }

    /**
     * Appends userAgent to the current string with one space, so current "Mozilla/5.0 X" plus
     * "App/1" gives "Mozilla/5.0 X App/1"; a null current string is replaced outright. Each call
     * appends to whatever the previous call left.
     */
    @Override
    public void setUserAgent(String userAgent) {
        String ua = mWebView.getSettings().getUserAgentString();
        String newUserAgent = (ua == null) ? userAgent : (ua + " " + userAgent);
        mWebView.getSettings().setUserAgentString(newUserAgent);
    }

    @Override
    public void setWebViewScrollListener(WebViewScrollListener listener) {
        mWebView.setScrollListener(listener);
    }

    @Override
    public void stopLoading() {
        mWebView.stopLoading();
    }
}
