/*
 * Hosts a Cordova web view inside a layout with a header bar and a progress bar, and loads the URL
 * passed in the launching intent. onCreate reads that URL, configures the SystemWebView and
 * installs the nested WebClient and ChromeClient. It may first route through a login screen via
 * startActivityForResult, and otherwise calls loadPage, which copies cookies and then loads. The
 * header is rebuilt by setupTopBar whenever a page title arrives or a plugin supplies menus, and
 * the menus and their callback are kept in fields so a title change redraws them. The fields lock,
 * htmlReady, html5Stream and mimeType are shared between loadTask and shouldInterceptRequest,
 * which blocks until htmlReady is true before answering the main URL from a prefetched stream.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.UiThread;

import session.SessionManager;

import com.rendatro.cordova.plugin.general.ReenterProvider;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.WebMenu;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.util.AndroidKeyboardAdjuster;
import com.rendatro.qcy.util.FileUtil;
import android.util.Base64;
import com.rendatro.qcy.util.StatusBarUtils;
import com.rendatro.qcy.util.Md5Util;
import com.rendatro.qcy.util.FileSizeUtil;
import com.briterel.router.Route;
import com.briterel.router.Router;
import com.briterel.widget.actionbar.HeaderLayout;

import app.image.ImageLoader;

import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import com.rendatro.qcy.util.CachedResource;
import com.rendatro.qcy.util.ResourceManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaResourceApi;
import org.apache.cordova.ICordovaCookieManager;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;


/**
 * The route lists hosts web and specialWeb under scheme qcyzt, with the force parameter typed as
 * int; onCreate reads an int extra under the same FORCE key with a default of 0.
 */
@Route(host = {"web", "specialWeb"}, paramKey = WebActivity.FORCE, paramTyped = int.class, scheme = "qcyzt")
public class WebActivity extends CordovaActivity implements ReenterProvider {

    // Intent extra key for the page address; onCreate finishes at once if it is empty, and
    // onDownloadStart re-reads it to compare with a download URL.
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String FORCE = "force";
    public static final String LOG_TAG = "WebActivity.Log";
    // Only this force value triggers the login check in onCreate; the default 0 or any other value
    // loads the page directly.
    public static final int FORCE_LOGIN_VALUE = 1;
    // Request codes checked in onActivityResult; for either code, a result other than RESULT_OK
    // finishes the activity.
    public static final int REQUEST_LOGIN = 0x10001;
    public static final int REQUEST_REENTER = 0x10002;
    // Compile-time false, so every block guarded by it is skipped.
    public static final boolean DEBUG_MODE = false;
    public static final boolean VERBOSE_LOG = false;
    // Lazily compiled by getVerifyPattern under its lock; read it through that method, not
    // directly.
    public static Pattern verifyPattern;
    public View rootView;
    public HeaderLayout headerLayout;
    public ProgressBar progressBar;
    public String title;
    public String currentUrl;

    public boolean showCloseButton;
    // Starts true, so the wait loop in shouldInterceptRequest passes at once unless htmlReady is
    // set false before the request arrives.
    public volatile boolean htmlReady = true;
    public HeaderLayout.Builder headerHelper;
    // Remembered by setupTopBar so ChromeClient.showTitle can rebuild the header with the same
    // menus and callback when only the title changes.
    public WebMenu[] menus;
    public CallbackContext menuCallback;

    // Synchronizes on the LOG_TAG string constant as a shared monitor. The base pattern is
    // compiled once. When the qcy.server system property is set, a new pattern is compiled on
    // every call with that server as an extra alternative. Callers lowercase the text they match,
    // so the server value is lowercased as well.
    public static Pattern getVerifyPattern() {
        synchronized (LOG_TAG) {
            if (null == verifyPattern) {
                // Each alternative needs an http or https scheme and a host ending in a dot plus
                // one of the listed domains, so a bare domain with no subdomain does not match.
                // The host part excludes / ? # and @, and it may be followed by an optional :port
                // and an optional path, query or fragment.
                verifyPattern = Pattern.compile(
                        "(^((http|https)://)[^/?#@]*\\.portal-one\\.example(:\\d+)?([/?#].*)?)|" +
                                "(^((http|https)://)[^/?#@]*\\.portal-two\\.example(:\\d+)?([/?#].*)?)|" +
                                "(^((http|https)://)[^/?#@]*\\.portal-three\\.example(:\\d+)?([/?#].*)?)|" +
                                "(^((http|https)://)[^/?#@]*\\.portal-four\\.example(:\\d+)?([/?#].*)?)|" +
                                "(^((http|https)://)[^/?#@]*\\.portal-five\\.example(:\\d+)?([/?#].*)?)|" +
                                "(^((http|https)://)[^/?#@]*\\.portal-six\\.example(:\\d+)?([/?#].*)?)|" +
                                "(^((http|https)://)[^/?#@]*\\.portal-seven\\.example(:\\d+)?([/?#].*)?)");
            }
            // -Dqcy.server=http://127.0.0.1:PORT: that server's pages are the app's own too.
            String server = System.getProperty("qcy.server");
            if (server != null && !server.isEmpty()) {
                String[] hostPort = server.toLowerCase().split("(?<=//[^/:]{1,255})(?=:)", 2);
                String port = hostPort.length > 1 ? "(" + Pattern.quote(hostPort[1]) + ")?" : "";
                // Both pieces are quoted, so dots in the server address are literal, and the base
                // alternatives stay valid after the "|".
                return Pattern.compile(Pattern.quote(hostPort[0]) + port + "(/.*)?|" + verifyPattern.pattern());
            }
            return verifyPattern;
        }
    }

    // webview中标题栏左边按钮的点击事件
    private void onLeftActionClick(View v, int which) {
        // which is the icon index set up in initTopBarForLeft: 0 is the back icon, which behaves
        // like the normal back button, and 1 is the close icon, which leaves the page at once.
        if (which == 0) {
            backClickListener.onClick(v);
        } else if (which == 1) {
            finish();
        }
    }

    // 处理Activity中标题栏左侧按钮的点击事件
    private void onBackClick(View view) {
        // Walks back through the web view's history first and only closes the activity when there
        // is no earlier page.
        if (appView.canGoBack()) {
            appView.backHistory();
        } else {
            finish();
        }
    }

    // Hands the URL to whatever app handles ACTION_VIEW. A parse failure or a missing handler is
    // caught and shown as a short toast.
    private void downloadFile(String url, DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "无法下载", Toast.LENGTH_SHORT).show();
        }
    }

    // A null mimetype returns without any feedback. PDFs open in PDFViewActivity with no
    // transition. When the PDF URL equals the launch URL, compared case-insensitively, this
    // activity finishes so the viewer takes its place. Any other type asks for confirmation,
    // showing the size formatted from contentLength.
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (null == mimetype) {
            return;
        }
        if (mimetype.equalsIgnoreCase("application/pdf")) {
            // This local is read from the intent, so it is the launch URL even after the user has
            // navigated; onCreate has already finished the activity if it was empty.
            String currentUrl = getIntent().getStringExtra(URL);
            Intent intent = new Intent(getApplicationContext(), PDFViewActivity.class);
            intent.putExtra(URL, url);
            startActivity(intent);
            overridePendingTransition(0, 0);
            if (currentUrl.equalsIgnoreCase(url)) {
                finish();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("大小：" + FileSizeUtil.formatSize(contentLength));
            builder.setTitle("下载提示");
            //点击对话框以外的区域是否让对话框消失
            builder.setCancelable(false);
            // A null listener means cancel only dismisses the dialog.
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                WebActivity.this.downloadFile(url, dialog, which);
            });
            //创建对话框
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * 修改标题栏中左侧按钮的属性
     *
     * @param visible 是否显示关闭按钮
     */
    private void setCloseButtonVisible(final boolean visible) {
        // Rebuilds only the left side with the current title. The rebuilt header has no right-hand
        // menus until setupTopBar runs again.
        showCloseButton = visible;
        initTopBarForLeft(title);
    }

    private void showMenus(CallbackContext callbackContext, WebMenu... menus) {
        // A null title tells setupTopBar to keep the current title.
        setupTopBar(callbackContext, null, menus);
    }

    // LOCAL_RESOURCE menus go to the overridable onLocalMenuClick hook. Other menus send their
    // action string back to the page, which needs a callback; with a null callback the click does
    // nothing.
    private void onMenuClick(WebMenu[] menus, CallbackContext callbackContext, View v, int index) {
        if (menus[index].getType() == WebMenu.TYPE.LOCAL_RESOURCE) {
            // 本地资源
            onLocalMenuClick(v, index);
        } else if (null != callbackContext) {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, menus[index].getAction());
            // Keeping the callback lets the same plugin callback report every later menu click,
            // not just the first.
            pluginResult.setKeepCallback(true);
            callbackContext.sendPluginResult(pluginResult);
        }
    }


    // Monitor that guards htmlReady and wakes threads waiting in shouldInterceptRequest.
    public final Object lock = new Object();
    // Prefetched body of the main page and its type, filled by loadTask and returned by
    // shouldInterceptRequest when the request URL equals currentUrl.
    public InputStream html5Stream;
    public String mimeType;
    // Set in onCreate; used only to time the debug logs.
    public long startTime;
    // Prefetches the main page. A cache file, if present, is exposed at once as text/html and
    // waiters are woken. The network fetch still runs, but because html5Stream is already set it
    // then only refreshes the cache. Every exception is swallowed, and htmlReady is set and
    // signalled at the end on every path, so waiters cannot hang.
    public final Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            Uri uri = Uri.parse(currentUrl);
            // Only http and https URIs are fetched; for other schemes only the cache can supply
            // the stream.
            int uriType = CordovaResourceApi.getUriType(uri);

            InputStream inputStream = readCache(currentUrl);
            if (null != inputStream) {
                html5Stream = inputStream;
                mimeType = "text/html";
                synchronized (lock) {
                    htmlReady = true;
                    lock.notifyAll();
                }
            }
            if (uriType == CordovaResourceApi.URI_TYPE_HTTP || uriType == CordovaResourceApi.URI_TYPE_HTTPS) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    conn.setRequestMethod("GET");
                    // gzip is requested by hand, so the body is decompressed by hand below when
                    // Content-Encoding mentions gzip.
                    conn.addRequestProperty("Accept-Encoding", "gzip");
                    conn.setDoInput(true);
                    String type = conn.getHeaderField("Content-Type");
                    if (type != null) {
                        // Drops parameters, so "text/html; charset=utf-8" becomes "text/html".
                        type = type.split(";")[0];
                    }
                    int contentLength = conn.getContentLength();
                    if (DEBUG_MODE) {
                        Log.d(LOG_TAG, "Content-Length: " + contentLength);
                    }
                    InputStream stream = null;
                    // A cache hit has already set text/html, so the server's type is used only
                    // when there was no cache.
                    if (mimeType == null)
                        mimeType = type;
                    // A non-200 response leaves stream null; without a cache hit html5Stream stays
                    // null and the request falls through to normal loading.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String encoding = conn.getContentEncoding();
                        stream = conn.getInputStream();
                        if (encoding != null && encoding.contains("gzip")) {
                            stream = new GZIPInputStream(stream);
                        }
                    }
                    // Only HTML from this fixed host prefix is rewritten and cached; other
                    // responses pass through unchanged and are not cached.
                    if (stream != null && "text/html".equalsIgnoreCase(type) &&
                            currentUrl != null && currentUrl.toLowerCase().startsWith("https://web.portal-six.example".toLowerCase())) {
                        String s = FileUtil.readString(stream, "UTF-8");
                        StringBuilder injection = new StringBuilder(s);
                        // indexOf returns -1 when the closing tag is missing, so nothing is
                        // inserted, yet the page is still cached below.
                        int start = injection.indexOf("</html>");
                        if (start > 0) {
                            // The src uses the injection prefix that WebClient serves from
                            // ResourceManager. The id is what the injection script checks to avoid
                            // loading it twice.
                            injection.insert(start, "\n<script src=\"https://injection/www/cordova.js\" type=\"text/javascript\" id=\"myWtsCordova\"></script>\n");
                        }
                        if (html5Stream == null) {
                            html5Stream = new ByteArrayInputStream(injection.toString().getBytes());
                        }
                        // Writing after building the response means the next run's readCache
                        // returns this injected copy.
                        writeCache(currentUrl, injection.toString());
                    } else {
                        if (html5Stream == null) {
                            html5Stream = stream;
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Runs whether or not the fetch succeeded, so any thread blocked in
            // shouldInterceptRequest resumes.
            synchronized (lock) {
                htmlReady = true;
                lock.notifyAll();
            }
            if (DEBUG_MODE) {
                Log.i(LOG_TAG, "Request html time:" + (System.currentTimeMillis() - startTime));
            }
        }
    };

    // 写缓存
    public final void writeCache(String url, String content) {
        // The file name is the MD5 hex of the URL bytes inside getCacheDir, and an existing entry
        // is overwritten. A write failure is printed, and the stream is still flushed and closed
        // in finally.
        String key = Md5Util.md5Hex(url.getBytes());
        File file = new File(getCacheDir(), key);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            fos.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fos) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
            }
        }
    }

    // 读缓存
    public final InputStream readCache(String url) {
        // Uses the same MD5 key as writeCache. A missing file throws inside the try and yields
        // null; on success the caller owns the open stream and must close it.
        String key = Md5Util.md5Hex(url.getBytes());
        File file = new File(getCacheDir(), key);
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            return fis;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 获取标题栏管理助手
     *
     * @return 获取标题栏管理助手
     */
    @UiThread
    public final HeaderLayout.Builder getHeaderHelper() {
        // Created on first use and reused, so every initTopBar variant configures the same
        // builder.
        if (null == headerHelper) {
            headerHelper = HeaderLayout.Builder.create(this);
        }
        return headerHelper;
    }

    /**
     * 获取头部
     *
     * @return header
     */
    public HeaderLayout getHeader() {
        return headerLayout;
    }

    public final String getAppUrl() {
        // Reports the web view's current address, which can differ from currentUrl after in-page
        // navigation.
        return appView.getUrl();
    }

    /**
     * Load the url into the webview.
     */
    public void loadPage() {
        // Cookies are set before loadUrl so the first request for the page already carries them.
        initCookies(currentUrl);
        loadUrl(currentUrl);
    }

    public final void injectCordovaScriptIfAllowed(final WebView webView, String url) {
        String host;
        try {
            URL url1 = new URL(url);
            host = url1.getHost();
            if (url.startsWith("https")) {
                host = "https://" + host;
            } else if (url.startsWith("http")) {
                host = "http://" + host;
            } else if (url.startsWith("file") || url.startsWith("jar")) {

            } else if (url.startsWith("ftp")) {

            }

        } catch (Exception e) {
            e.printStackTrace();
            host = url;
        }
        Pattern pattern = getVerifyPattern();
        if (url == null || !pattern.matcher(host.toLowerCase()).matches()) {
            return;
        }
        StringBuilder script = new StringBuilder();

        // document.scripts.myWtsCordova looks the element up by id, so a page that already has the
        // tag, or a second onPageFinished, adds nothing.
        script.append("if(document.scripts.myWtsCordova != null)return;");
        script.append("var script = document.createElement(\"script\");");
        script.append("script.src=\"https://injection/www/cordova.js\";");
        script.append("script.type=\"text/javascript\";");
        script.append("script.id=\"myWtsCordova\";");
        script.append("document.head.appendChild(script);");

        // A javascript: URL runs the wrapped function in the currently loaded page; the function
        // wrapper is what lets the early return work.
        webView.loadUrl("javascript:(function() {" + script.toString() + "})()");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * 将assets中的getMate.js以Base64方式注入页面
     */
    public final void injectGetMateScript(WebView webView) {
        // The asset is Base64-encoded so its quotes and newlines can sit inside a JavaScript
        // string literal, and the page decodes it with atob. If the asset cannot be read, an empty
        // script is injected.
        String content;
        try {
            content = FileUtil.readString(getAssets().open("web/js/getMate.js"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }
        String script = "if(document.scripts.wtsGetMate != null)return;var script = document.createElement(\"script\");script.appendChild(document.createTextNode(window.atob('"
                + Base64.encodeToString(content.getBytes(), Base64.NO_WRAP)
                + "')));script.type=\"text/javascript\";script.id=\"wtsGetMate\";document.head.appendChild(script);";
        webView.loadUrl("javascript:(function() {" + script + "})()");
        // Clears any onbeforeunload handler so leaving the page raises no prompt.
        webView.evaluateJavascript("window.onbeforeunload=null", null);
    }

    // Uses the same identity string that onReceivedError passes to LoadingDialog with the failing
    // URL. It makes visible again the web view that onReceivedError hid.
    @ActionKey(identity = "reloadUrl")
    public final void reloadUrl(String url) {
        appView.getView().setVisibility(View.VISIBLE);
        loadUrl(url);
    }

    public class WebClient extends SystemWebViewClient {
        /**
         * Request URLs containing this prefix are answered from ResourceManager instead of the
         * network.
         */
        public static final String INJECTION_PREFIX = "https://injection/";

        public WebClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after Cordova's own handling, on every finished page, including pages reached
            // by links.
            injectCordovaScriptIfAllowed(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Overlays the error dialog on web_container. INVISIBLE hides the web view but keeps
            // its layout space until reloadUrl restores it.
            LoadingDialog dialog = new LoadingDialog(WebActivity.this, (ViewGroup) WebActivity.this.findViewById(R.id.web_container), WebActivity.this);
            dialog.setMessageFormatted("reloadUrl", failingUrl);
            dialog.setTitle(description);
            appView.getView().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (DEBUG_MODE) {
                Log.d(LOG_TAG, "url:" + url + " Request interval: " + (System.currentTimeMillis() - startTime));
            }
            synchronized (lock) {
                while (!htmlReady) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (html5Stream != null && url.equalsIgnoreCase(currentUrl)) {
                if (DEBUG_MODE) {
                    Log.i(LOG_TAG, "wait html time:" + (System.currentTimeMillis() - startTime));
                }
                return new WebResourceResponse(mimeType, "UTF-8", html5Stream);
            }
            if (DEBUG_MODE) {
                if (url.equalsIgnoreCase(currentUrl)) {
                    Log.d(LOG_TAG, "We assume that the \"main\" html file request was made with this UA since we" +
                            " need to ensure we form our responses around this URL.");
                }
            }

            if (url.contains(INJECTION_PREFIX)) {
                String name = url.substring(url.indexOf(INJECTION_PREFIX) + INJECTION_PREFIX.length());
                CachedResource resource = ResourceManager.getInstance().get(name);
                if (resource != null) {
                    return new WebResourceResponse(resource.getMimeType(), "UTF8", resource.getStream());
                }
            }

            return super.shouldInterceptRequest(view, url);
        }
    }

    public class ChromeClient extends SystemWebChromeClient {

        public ChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        /**
         * With multiple windows enabled, a new-window request gets a fresh WebView whose first
         * navigation is handed to Router.navigateByPath and cancelled by returning true. That
         * WebView is not added to any layout here.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Router.getInstance().navigateByPath(WebActivity.this, url);

                    return true;
                }
            });
            // The transport in resultMsg must receive the new WebView and the message must be
            // sent, or the page's window request is not completed.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            rootView.setBackgroundColor(Color.TRANSPARENT);
            appView.getView().setBackgroundColor(Color.TRANSPARENT);
            appView.getView().setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            immersive();

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // Progress runs 0 to 100; the bar is shown below 100 and removed (GONE) at 100.
            progressBar.setProgress(progress);

            if (progress < 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Posted to the UI thread because setupTopBar is marked @UiThread.
            WebActivity.this.runOnUiThread(() -> {
                showTitle(title);
            });
        }

        private void showTitle(String title) {
            // A title containing this host address is blanked, so the header does not show the URL
            // text. The stored menus and callback are passed on so the right-hand buttons survive
            // the title change.
            if (null != title && title.contains("https://web.portal-six.example")) {
                title = "";
            }
            setupTopBar(menuCallback, title, menus);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            appView.getView().setVisibility(View.VISIBLE);

            appView.getView().setBackgroundColor(Color.BLACK);
            headerLayout.setVisibility(View.INVISIBLE);
            rootView.setBackgroundColor(Color.BLACK);
            StatusBarUtils.setStatusBarColor(WebActivity.this, WebActivity.this.getResources().getColor(R.color.transparent));
            StatusBarUtils.setFitsSystemWindows(WebActivity.this, false);
            findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * The final call you receive before your activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void setContentView(View view) {
        // When the view being set is the engine's web view, it is wrapped in the layout from
        // getLayoutResId. rootView, headerLayout and progressBar are assigned only here, and
        // ChromeClient's progress and fullscreen handlers need them. Other views are set directly.
        if (view == appView.getView()) {
            // Inflating with a null parent works because the result becomes the window content in
            // the call below.
            rootView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
            headerLayout = (HeaderLayout) rootView.findViewById(R.id.common_actionbar);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            FrameLayout container = rootView.findViewById(R.id.web_container);
            ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, p);
            super.setContentView(rootView);
        } else {
            super.setContentView(view);
        }
        // The empty title and no menus reach initTopBarForLeft, giving a header with only the back
        // button.
        setupTopBar(null, "");
    }

    /**
     * 子类返回自己的界面
     *
     * @return 界面布局资源id
     */
    @LayoutRes
    public int getLayoutResId() {

        // An override must still provide the common_actionbar, progressBar and web_container ids
        // that setContentView and onReceivedError look up.
        return R.layout.activity_web;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Reapplies the status bar color and content fitting each time the content view changes.
        immersive();
    }

    // Holds at most one entry, because onActivityReenter clears the array before putting the new
    // one.
    public final SparseArray<Intent> reenterIntents = new SparseArray<>(3);

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Only the latest reenter result is kept, keyed by its resultCode.
        reenterIntents.clear();
        reenterIntents.put(resultCode, data);
    }

    @Override
    public Intent getReenter(int key) {
        // Looks up by resultCode without removing, so repeated calls return the same Intent, or
        // null if the key is absent.
        return reenterIntents.get(key);
    }

    @Override
    public Intent getReenter() {
        // Takes the single stored Intent and clears the array, so a second call returns null.
        if (reenterIntents.size() == 0) {
            return null;
        }
        Intent intent = reenterIntents.get(reenterIntents.keyAt(0));
        reenterIntents.clear();
        return intent;
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     * The <b>resultCode</b> will be RESULT_CANCELED if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param intent      An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A login that is cancelled, or that returns OK while the session still reports no login,
        // finishes the activity; only a real login loads the page. These early returns skip super,
        // so Cordova plugins do not receive those results.
        if (REQUEST_LOGIN == requestCode) {
            if (Activity.RESULT_OK != resultCode) {
                finish();
                return;
            }
            SessionManager manager = SessionManager.getInstance();
            if (!manager.isLogin(this)) {
                finish();
                return;
            }
            loadPage();
        } else if (REQUEST_REENTER == requestCode) {
            if (Activity.RESULT_OK != resultCode) {
                finish();
                return;
            }
            loadPage();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // An empty URL finishes before super.init, so no web view or clients are created for it.
        super.onCreate(bundle);
        Intent intent = getIntent();
        currentUrl = intent.getStringExtra(URL);
        if (TextUtils.isEmpty(currentUrl)) {
            this.finish();
            return;
        }
        ApiClient.getInstance();
        startTime = System.currentTimeMillis();
        // init creates appView; every later use of appView in this method depends on it.
        super.init();
        if (appView.getView() instanceof SystemWebView) {
            SystemWebView systemWebView = (SystemWebView) appView.getView();
            // Below Android M (API 23) the web view renders in a software layer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                systemWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            systemWebView.setVerticalScrollBarEnabled(true);
            systemWebView.setDownloadListener(downloadListener);
            WebSettings webSettings = systemWebView.getSettings();
            // Appends the app package, version and an app token to the default user agent, so
            // servers can tell requests from this app.
            String magInfo = " " + "com.rendatro.qcyzt" + "/" + "3.3.0" + " " + "aaApp";
            webSettings.setUserAgentString(new StringBuilder(webSettings.getUserAgentString()).append(magInfo).toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and newer, mixed http content on https pages is allowed in
                // compatibility mode.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);  //自适应屏幕
            webSettings.setTextZoom(100);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);

            // Required for ChromeClient.onCreateWindow to be called for new-window requests.
            webSettings.setSupportMultipleWindows(true);
            // Both clients extend Cordova's system clients and call super, so Cordova's own
            // handling still runs.
            systemWebView.setWebChromeClient(new ChromeClient((SystemWebViewEngine) appView.getEngine()));
            systemWebView.setWebViewClient(new WebClient((SystemWebViewEngine) appView.getEngine()));
        }

        int force = getIntent().getIntExtra(FORCE, 0);
        Pattern pattern = getVerifyPattern();
        // The login screen is shown only when force is 1, the lowercased URL matches the verify
        // pattern and no session exists. In that case loadPage waits for onActivityResult.
        if (FORCE_LOGIN_VALUE == force && null != currentUrl && pattern.matcher(currentUrl.toLowerCase()).matches()) {
            SessionManager manager = SessionManager.getInstance();
            if (!manager.isLogin(this)) {
                Intent jumpIntent = new Intent(this, LoginProxyActivity.class);
                startActivityForResult(jumpIntent, REQUEST_LOGIN);
                return;
            }
        }
        loadPage();
    }

    public final void syncCookie(String url) {
        // Clears every cookie in Cordova's cookie manager before copying the ApiClient cookie
        // header. A null header returns right after the clear and leaves no cookies. Each
        // non-empty part split on ";" is set on its own, e.g. "a=1; b=2" gives "a=1" and "b=2".
        // Only whether cookies exist is printed.
        CookieSyncManager.createInstance(this);
        ICordovaCookieManager cookieManager = appView.getCookieManager();
        cookieManager.setCookiesEnabled(true);
        String oldCookie = cookieManager.getCookie(url);
        System.out.println(" oldCookie present = " + (oldCookie != null) + "    oldCookie");
        cookieManager.clearCookies();
        String cookie = ApiClient.getInstance().getCookieHeader(getApplicationContext(), url);
        if (cookie == null) {
            return;
        }
        for (String part : cookie.split(";")) {
            if (!part.trim().isEmpty()) {
                cookieManager.setCookie(url, part.trim());
            }
        }
        String newCookie = cookieManager.getCookie(url);
        System.out.println(" newCookie present = " + (newCookie != null) + "    newCookie");
    }

    /**
     * 获取主题样式中的colorPrimaryDark值
     *
     * @return colorPrimaryDark
     */
    public final int getColorPrimaryDark() {

        // resolveRefs is true, so data holds the resolved color; if the theme lacks the attribute,
        // data keeps its initial 0.
        TypedValue typedValue = new TypedValue();

        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);

        return typedValue.data;

    }

    /**
     * 设置沉浸式状态栏
     */
    public final void immersive() {
        //获取状态栏颜色
        int statusColor = getColorPrimaryDark();
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, statusColor);
        //得到根布局
        View content = findViewById(android.R.id.content);
        //设置页面适配(状态栏沉浸)
        StatusBarUtils.fitContentView(this, content);
        AndroidKeyboardAdjuster.assistView(content);
    }

    /**
     * @param title              页面标题
     * @param titleFuncImages    标题栏右侧功能按钮
     * @param onFuncIconClickLis 标题栏右侧点击事件监听器
     * @param menuTextStrings    标题栏操作菜单资源
     * @param onMenuIconClickLis 标题栏操作菜单点击事件
     */
    public void initTopBarForBoth(String title, final int titleFuncImages[],
                                  HeaderLayout.OnIconClickListener onFuncIconClickLis,
                                  final int[] menuTextStrings,
                                  HeaderLayout.OnIconClickListener onMenuIconClickLis) {
        // Records the title so later header rebuilds, such as setCloseButtonVisible, reuse it.
        this.title = title;
        View rootView = getWindow().getDecorView();
        getHeaderHelper().applyWithIconsAndMenus(rootView,
                backClickListener, title, null, true,
                titleFuncImages, onFuncIconClickLis,
                null, menuTextStrings, onMenuIconClickLis);
    }


    public void initTopBarForLeft(String title) {
        this.title = title;
        View rootView = getWindow().getDecorView();
        // With the close button on, the normal back listener is replaced by two left icons. Their
        // click index (0 back, 1 close) is routed through onLeftActionClick.
        if (showCloseButton) {
            int[] titleFuncImages = new int[]{
                    R.drawable.base_action_bar_back_bg_selector,
                    R.mipmap.close
            };
            getHeaderHelper().applyWithIconsAndMenus(rootView,
                    null, title, null, true,
                    titleFuncImages, this::onLeftActionClick,
                    null, null, null);
        } else {
            getHeaderHelper().apply(rootView, backClickListener, title, null, true);
        }
    }

    /**
     * @param title       页面标题
     * @param menuStrings 标题栏操作菜单展示的文本内容
     * @param onIconClick 标题栏操作菜单点击事件
     */
    public void initTopBarForBoth(String title, String[] menuStrings,
                                  HeaderLayout.OnIconClickListener onIconClick) {
        this.title = title;
        View rootView = getWindow().getDecorView();
        getHeaderHelper().applyWithTextMenu(rootView, backClickListener, title, null, true,
                menuStrings, onIconClick);
    }

    // setupTopBar uses this overload to put the menu views on the right; the click index matches
    // the menus array position.
    public void initTopBarForBoth(String title, View[] customViews,
                                  HeaderLayout.OnIconClickListener onIconClick) {
        this.title = title;
        View rootView = getWindow().getDecorView();
        getHeaderHelper().applyWithTabs(rootView, backClickListener, title, null, true,
                customViews, onIconClick);
    }

    /**
     * 默认标题栏左侧按钮的点击事件
     */
    public final View.OnClickListener backClickListener = this::onBackClick;
    // Installed on the web view in onCreate.
    public final DownloadListener downloadListener = this::onDownloadStart;


    /**
     * 初始化Cookies
     *
     * @param url 页面地址
     */
    public final void initCookies(String url) {
        // Unlike syncCookie, this uses the platform CookieManager and adds cookies without
        // clearing existing ones. The split on ";" is the same. Cookies are then persisted with
        // sync before Lollipop and flush after. Any failure is printed and the page still loads.
        try {
            //接受Cookie
            String cookieStr = null;
            CookieSyncManager.createInstance(this);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            cookieStr = ApiClient.getInstance().getCookieHeader(getApplicationContext(), url);
            if (cookieStr == null) {
                return;
            }
            for (String part : cookieStr.split(";")) {
                if (!part.trim().isEmpty()) {
                    cookieManager.setCookie(url, part.trim());
                }
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Entry point for callers off the UI thread; the header change is posted to the UI thread.
    public void showCloseBtnActionBar(final boolean visible) {
        this.runOnUiThread(() -> {
            setCloseButtonVisible(visible);
        });
    }

    // Posts to the UI thread; the callback later receives each menu's action on click.
    public void showMenuButton(CallbackContext callbackContext, WebMenu... menus) {
        this.runOnUiThread(() -> {
            showMenus(callbackContext, menus);
        });
    }

    @UiThread
    public final void setupTopBar(CallbackContext callbackContext, String titleText, WebMenu... menus) {
        // A null title keeps the current title, while an empty string clears it.
        if (null == titleText) {
            titleText = title;
        }
        // Stored so showTitle can rebuild the same menus when a new page title arrives.
        this.menus = menus;
        this.menuCallback = callbackContext;
        // 设置标题栏
        if (null == menus || 0 == menus.length) {
            // 当没有菜单定义时，只处理左侧
            initTopBarForLeft(titleText);
        } else {
            // Builds one view per menu with the same right padding. TEXT shows white text, IMAGE
            // loads content as an image URL over a transparent placeholder, and LOCAL_RESOURCE
            // parses content as a drawable id. A parse failure or an id of 0 or less leaves the
            // image empty. A menu of any other type leaves its array slot null.
            int rightPadding = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);
            View buttons[] = new View[menus.length];
            for (int i = 0; i < menus.length; i++) {
                WebMenu menu = menus[i];
                if (menu.getType() == WebMenu.TYPE.TEXT) {
                    View view = getLayoutInflater().inflate(R.layout.web_title_textbutton, null);
                    buttons[i] = view;
                    TextView tv = (TextView) view.findViewById(R.id.button);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    view.setPadding(0, 0, rightPadding, 0);
                    tv.setText(menu.getContent());
                } else if (menu.getType() == WebMenu.TYPE.IMAGE) {
                    View view = getLayoutInflater().inflate(R.layout.web_title_imagebutton, null);
                    buttons[i] = view;
                    ImageView imageView = (ImageView) view.findViewById(R.id.button);
                    view.setPadding(0, 0, rightPadding, 0);
                    ImageLoader.loadUrlWithPlaceholder(this, menu.getContent(), imageView, R.color.transparent);
                } else if (menu.getType() == WebMenu.TYPE.LOCAL_RESOURCE) {
                    View view = getLayoutInflater().inflate(R.layout.web_title_imagebutton, null);
                    buttons[i] = view;
                    ImageView imageView = (ImageView) view.findViewById(R.id.button);
                    view.setPadding(0, 0, rightPadding, 0);
                    int resourceBg = 0;
                    try {
                        resourceBg = Integer.parseInt(menu.getContent());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (resourceBg > 0) {
                        imageView.setImageResource(resourceBg);
                    }
                }
            }
            // The click index is the menu's position, so onMenuClick reads menus[which] from this
            // same array.
            initTopBarForBoth(titleText, buttons, (v, which) -> {
                WebActivity.this.onMenuClick(menus, callbackContext, v, which);
            });
        }
    }

    /**
     * 本地资源菜单的点击处理，子类可覆盖
     *
     * @param v     被点击的菜单视图
     * @param which 菜单序号
     */
    public void onLocalMenuClick(View v, int which) {

    }
}
