/*
 * Implements the hybrid engine contract on the platform WebView. initWebView builds a
 * SystemWebView, attaches a view client and chrome client that report back into this engine, and
 * applies the web settings; most other overrides forward directly to that view. Page-load
 * callbacks keep mIsPageLoading current, and handleDestroy reads it to decide whether to destroy
 * the view at once or defer until onPageFinished or onReceivedError. A configuration-change
 * receiver is registered in initWebView and unregistered in handleDestroy, so initWebView must run
 * before any other call.
 */
package com.velrodor.sdk.hybrid.engine.system;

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
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velrodor.sdk.hybrid.engine.UPHybridEngine;
import com.velrodor.taf.util.TAFRemoteLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Also acts as the view's download listener; each download is passed unchanged to the base class's
 * onDownload.
 */
public final class SystemEngine extends UPHybridEngine implements DownloadListener {
    private static final String TAG = "SystemEngine";

    /**
     * Created only in initWebView; nearly every method here dereferences it without a check.
     */
    private SystemWebView mWebView;
    /**
     * Registered against mContext in initWebView and unregistered in handleDestroy; the two calls
     * are paired.
     */
    private BroadcastReceiver mReceiver;
    private SystemWebViewClient mWebViewClient;
    private SystemWebChromeClient mWebChromeClient;

    /**
     * 页面是否在加载中的标志
     * <p>目的是，如果页面在加载时，调用了{@link #handleDestroy()}接口，那么WebView的{@link WebView#destroy()}接口需要延后调用，避免在{@link android.webkit.WebViewClient#onPageFinished(WebView, String)}接口调用前，执行了destroy操作</p>
     */
    private boolean mIsPageLoading = false;
    /**
     * 标志在执行{@link #handleDestroy()}接口时，WebView是否正在加载。需要在{@link #onPageFinished(String)}、{@link #onReceivedError(int, String, String)}接口中调用WebView的destroy
     */
    private boolean mNeedDestroyAfterPageLoading = false;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public SystemEngine(Context context, boolean debuggable) {
        super(context, debuggable);
    }

    @Override
    public String getName() {
        return "System";
    }

    @Override
    public void initWebView() {
        mWebView = new SystemWebView(mContext);
        // Both clients receive this engine; the chrome client forwards progress, dialogs, file
        // choosers and custom-view events to it.
        mWebViewClient = new SystemWebViewClient(this);
        mWebChromeClient = new SystemWebChromeClient(this);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WebSettings settings = mWebView.getSettings();
                String UA = settings.getUserAgentString();
            }
        };
        // The per-WebView third-party cookie setter exists only from Lollipop, so earlier releases
        // keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setDownloadListener(this);
        // A scale of 0 leaves the initial zoom to the WebView's own default.
        mWebView.setInitialScale(0);
        mWebView.setVerticalScrollBarEnabled(true);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The setter is looked up by reflection so this runs where WebSettings lacks it. It is
        // invoked only below Honeycomb on devices whose manufacturer string contains "HTC", and
        // every reflection failure is swallowed, leaving settings unchanged.
        try {
            Method m = WebSettings.class.getMethod("setNavDump",
                    new Class[]{Boolean.TYPE});
            String manufacturer = Build.MANUFACTURER;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < Build.VERSION_CODES.HONEYCOMB && manufacturer.contains("HTC")) {
                m.invoke(settings, true);
            }
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // Cached for the version gates below; each gated setter is missing on older API levels.
        int sdkVer = Build.VERSION.SDK_INT;
        if (sdkVer >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        if (sdkVer >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (sdkVer >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Enable database
        String databasePath = mContext.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);

        ApplicationInfo appInfo = mContext.getApplicationContext().getApplicationInfo();
        // Remote debugging turns on if either the constructor flag or the manifest's debuggable
        // flag is set, and only on KitKat or later where the static setter exists.
        if (mDebuggable || (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            if (sdkVer >= Build.VERSION_CODES.KITKAT) {
                enableRemoteDebugging();
            }
        }
        // Enable DOM storage
        settings.setGeolocationDatabasePath(databasePath);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // 5 * 1024 * 1024 = 5,242,880 bytes, a 5 MiB cap.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setAppCachePath(databasePath);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Only configuration-change broadcasts reach mReceiver; handleDestroy must unregister it
        // before the context goes away.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        mContext.registerReceiver(mReceiver, intentFilter);

        // Strips these three names from the view's JavaScript interfaces so pages cannot reach
        // objects under them; names added later through addJavascriptInterface are unaffected.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    public void loadUrl(String url) {
        // mHttpHeaders from the base class is sent as extra headers with this request.
        mWebView.loadUrl(url, mHttpHeaders);
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @Override
    public void loadHTMLString(String string) {
            mWebView.loadDataWithBaseURL("http://localhost", string, "text/html", "UTF-8", null);
    }

    @Override
    public void reload() {
        mWebView.reload();
    }

    @Override
    public void stopLoading() {
        mWebView.stopLoading();
    }

    @Override
    public void clearHistory() {
        mWebView.clearHistory();
    }

    @Override
    public View getWebView() {
        return mWebView;
    }

    @Override
    public String getTitle() {
        return mWebView.getTitle();
    }

    @Override
    public void setUserAgent(String userAgent) {
        // Appends rather than replaces: with a current agent "A" and argument "B" the result is "A
        // B", and calling again with "B" gives "A B B". Only when the current string is null is
        // the argument used alone.
        WebSettings settings = mWebView.getSettings();
        String webUserAgent = settings.getUserAgentString();
        if (webUserAgent != null) {
            userAgent = webUserAgent + " " + userAgent;
        }
        mWebView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * WebView的{@link DownloadListener}接口
     *
     * @param url                下载链接
     * @param userAgent          UA
     * @param contentDisposition 下载数据内容说明
     * @param mimetype           MIME类型
     * @param contentLength      数据大小
     */
    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        onDownload(url, userAgent, contentDisposition, mimetype,
                contentLength);
    }

    @Override
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    @Override
    public boolean goBack() {
        // Returns false without navigating when there is no back entry; true means navigation was
        // started.
        if (!mWebView.canGoBack()) {
            return false;
        }
        mWebView.goBack();
        return true;
    }

    @Override
    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    @Override
    public boolean goForward() {
        if (!mWebView.canGoForward()) {
            return false;
        }
        mWebView.goForward();
        return true;
    }

    @Override
    public void executeJavascript(String js, JavascriptCallback callback) {
        // Null or empty script is ignored and the callback is never called. Otherwise the prefix
        // is ensured, e.g. "alert(1)" becomes "javascript:alert(1)".
        if (!TextUtils.isEmpty(js)) {
            if (!js.startsWith("javascript:")) {
                js = "javascript:" + js;
            }
            boolean doFallback = true;
            // From KitKat the script runs through evaluateJavascript, whose result reaches the
            // caller's callback; a null callback discards the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ValueCallback<String> valueCallback = null;
                if (callback != null) {
                    valueCallback = new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            callback.onJavascriptResult(value);
                        }
                    };
                }
                try {
                    mWebView.evaluateJavascript(js, valueCallback);
                    doFallback = false;
                } catch (Exception e) {
                    TAFRemoteLog.error("[executeJavascript]: " + e);
                }
            }
            // Reached below KitKat or when evaluateJavascript threw; loading the script as a URL
            // returns no value, so the callback is not called on this path.
            if (doFallback) { // Fallback
                try {
                    mWebView.loadUrl(js, null);
                } catch (Exception e) {
                    TAFRemoteLog.error("[executeJavascript]: " + e);
                }
            }
        }
    }

    @Override
    public void addJavascriptInterface(Object javaInterface, String namespace) {
        mWebView.addJavascriptInterface(javaInterface, namespace);
    }

    /**
     * The static setter applies to every WebView in the process, not only mWebView.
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
    public void handleDestroy() {
        super.handleDestroy();

        // Unregistering first pairs with the registration in initWebView.
        mContext.unregisterReceiver(mReceiver);
        // Need to make sure mWebView removed from UPWebView before destroy
        ViewParent parent = mWebView.getParent();
        // Assumes any parent is a ViewGroup; a detached view skips this step.
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.removeAllViews();
        // While a page is loading, destruction is deferred: the flag makes onPageFinished or
        // onReceivedError call destroyWebView.
        if (!mIsPageLoading) {
            destroyWebView();
        } else {
            mNeedDestroyAfterPageLoading = true;
        }
    }

    @Override
    public void handlePause() {
        super.handlePause();

        // When the base class's keepRunning reports true, the view stays active in the background.
        // pauseTimers is process-wide and affects all WebViews, while handleResume resumes both
        // unconditionally.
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

    @Override
    public void setWebViewScrollListener(WebViewScrollListener listener) {
        mWebView.setScrollListener(listener);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        mWebView.setNestedScrollingEnabled(enable);
    }

    @Override
    public void onPageStarted(String url) {
        super.onPageStarted(url);

        // Set after the base hook so handleDestroy sees the load as in progress until a finish or
        // error callback clears it.
        mIsPageLoading = true;
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);

        mIsPageLoading = false;
        // Completes a destroy requested by handleDestroy during the load.
        if (mNeedDestroyAfterPageLoading) {
            destroyWebView();
        }
    }

    @Override
    public void onReceivedError(int code, String description, String failingUrl) {
        super.onReceivedError(code, description, failingUrl);

        mIsPageLoading = false;
        // A failed load ends loading just as a finished one does, so a pending destroy runs here
        // too.
        if (mNeedDestroyAfterPageLoading) {
            destroyWebView();
        }
    }

    /**
     * about:blank is loaded first so the current page is replaced before destroy releases the
     * view.
     */
    private void destroyWebView() {
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
        }
    }
}
