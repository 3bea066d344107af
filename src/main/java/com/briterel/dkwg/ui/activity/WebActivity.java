/*
 * Hosts a Cordova web view for the URL passed in the launching intent, wrapped in a layout with a
 * header bar and a progress bar. onCreate reads the URL, fits the underlying SystemWebView with
 * custom page and chrome clients, and either starts LoginActivity (when the force flag is 1 and
 * the URL matches the allowed-host pattern) or copies HTTP-client cookies into the WebView and
 * loads the page. The page client serves a prefetched HTML stream for the start URL and local
 * injected resources, blocking on a shared lock until htmlReady is true. After every page
 * finishes, a script tag is added to pages whose host matches the pattern. The header is rebuilt
 * from plugin-supplied menus and page titles, and full-screen video swaps header, backgrounds,
 * status bar and orientation.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.UiThread;

import lib.common.api.activity.base.ReenterProvider;
import session.SessionManager;
import com.briterel.router.Router;
import app.image.ImageLoader;
import lib.common.core.util.resource.InjectedResource;
import lib.common.core.util.resource.InjectedResourceStore;
import lib.common.core.util.ui.ImmersiveHelper;
import lib.common.core.util.SizeFormatter;
import lib.common.core.util.StreamUtils;
import lib.common.core.util.ContentLayoutHelper;
import com.rendatro.qcy.util.StatusBarUtils;
import lib.common.core.util.HashUtils;
import lib.common.core.util.Base64Utils;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.WebMenu;
import com.briterel.dkwg.entity.WebMenu.TYPE;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.widget.HeaderLayout;
import com.rendatro.qcy.http.ApiClient;

import http.WebUrl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaResourceApi;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.ICordovaCookieManager;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Router entry for the qcyzt scheme under the web and specialWeb hosts, declaring force=0 as the
 * route parameter.
 */
@Route(scheme = "qcyzt", host = {"web","specialWeb"}, param = WebActivity.FORCE + "=0")
public class WebActivity extends CordovaActivity implements ReenterProvider {
    /**跳转的连接**/
    public static final String URL = "url";
    /**是否强制登录**/
    public static final String FORCE = "force";
    public static final String TITLE = "title";
    /**
     * log tag
     **/
    private static final String logTag = "WebActivity.Log";
    // Value of the force extra that makes onCreate require a logged-in session before loading
    // allowed-host URLs.
    private static final int FORCE_LOGIN = 1;
    // Request code for the LoginActivity started from onCreate; onActivityResult reloads the start
    // URL only when login succeeded.
    private static final int LOGIN_REQUEST = 65537;
    // Request code whose RESULT_OK reply makes onActivityResult load the start URL again; any
    // other result finishes the activity.
    private static final int RETRY_REQUEST = 65538;
    private static final boolean DEBUG = false;
    private static final boolean VERBOSE = false;
    // Compiled once by getVerifyPattern and shared by all instances.
    private static Pattern verifyPattern;
    // Start URL from the intent; shouldInterceptRequest compares requests against it (ignoring
    // case) to decide when to serve htmlStream.
    private String url;
    // contentView, headerLayout and progressBar are set in setContentView, when Cordova installs
    // its web view.
    private View contentView;
    private ProgressBar progressBar;
    private HeaderLayout headerLayout;

    // Created lazily by getHeaderHelper and reused for every header rebuild.
    private HeaderLayout.Builder headerHelper;
    // menus and callbackContext hold the last values given to buildTitleBar, so a later title
    // change can rebuild the header with the same buttons.
    private WebMenu[] menus;
    private CallbackContext callbackContext;
    // Last title shown; buildTitleBar falls back to it when called with a null title.
    private String title;
    // htmlStream, mimeType and htmlReady form the handoff between htmlLoader and
    // shouldInterceptRequest; htmlReady starts true, so requests block only while something has
    // set it false.
    private InputStream htmlStream;
    private String mimeType;
    private volatile boolean htmlReady = true;
    // Time recorded in onCreate after the URL check passes.
    private long startTime;
    // Monitor guarding htmlReady; htmlLoader notifies on it and shouldInterceptRequest waits on
    // it.
    private final Object lock = new Object();

    // Prefetches the start page on whatever thread runs it. A disk cache hit is published at once,
    // while the network copy is still fetched and rewritten into the cache for the next load.
    private final Runnable htmlLoader = new Runnable() {
        @Override
        public void run() {
            Uri remote = Uri.parse(url);
            // Classifies the URI by scheme; only HTTP and HTTPS reach the network branch below,
            // other types go straight to the ready signal.
            int uriType = CordovaResourceApi.getUriType(remote);
            //加载缓存
            InputStream inputStream = loadCachedStream(WebActivity.this, url);
            if (inputStream != null) {
                htmlStream = inputStream;
                mimeType = "text/html";
                synchronized (lock) {
                    htmlReady = true;
                    lock.notifyAll();
                }
            }

            if (uriType == CordovaResourceApi.URI_TYPE_HTTP ||
                    uriType == CordovaResourceApi.URI_TYPE_HTTPS) {
                try {
                    URL url = new URL(remote.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.addRequestProperty("Accept-Encoding", "gzip");
                    urlConnection.setDoInput(true);
                    String contentType = urlConnection.getHeaderField("Content-Type");
                    if (contentType != null) {
                        contentType = contentType.split(";")[0];
                    }
                    urlConnection.getContentLength();
                    if(mimeType == null){
                        mimeType = contentType;
                    }
                    //get data
                    int responseCode = urlConnection.getResponseCode();
                    InputStream is = null;
                    // Any status other than 200 leaves is null, so htmlStream keeps whatever the
                    // cache gave (possibly null) and the request falls through to the normal load.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String encoding = urlConnection.getContentEncoding();
                        is = urlConnection.getInputStream();
                        if (encoding != null && encoding.contains("gzip")) {
                            is = new GZIPInputStream(is);
                        }
                    }
                    // Only HTML from the one host prefix is rewritten; other content is passed
                    // through unchanged in the else branch.
                    if (is != null && "text/html".equalsIgnoreCase(contentType) && getUrl(WebActivity.this) != null && getUrl(WebActivity.this).toLowerCase().startsWith("https://web.site-f.example".toLowerCase())) {
                        String html = StreamUtils.readString(is, "UTF-8");
                        StringBuilder htmlContent = new StringBuilder(html);
                        int pos = htmlContent.indexOf("</html>");
                        // The script goes just inside the closing tag; if "</html>" is absent (or
                        // at index 0) the page is left without it and injectCordovaJs adds it
                        // after load instead.
                        if (pos > 0) {
                            htmlContent.insert(pos, "\n<script src=\"https://injection/www/cordova.js\" type=\"text/javascript\" id=\"myWtsCordova\"></script>\n");
                        }
                        // A cache hit from above wins for this load; the fresh rewritten page is
                        // still written to the cache for the next one.
                        if (htmlStream == null) {
                            htmlStream = new ByteArrayInputStream(htmlContent.toString().getBytes());
                        }
                        cacheHtml(WebActivity.this, getUrl(WebActivity.this), htmlContent.toString());
                    } else {
                        // Raw network stream (possibly gzip-decoded) becomes the response body
                        // unless the cache already supplied one.
                        if (htmlStream == null) {
                            htmlStream = is;
                        }

                    }
                } catch (Exception e) {
                }
            }
            // Reached after network failures too, because exceptions are caught above, so waiting
            // request threads are always released.
            synchronized (lock) {
                htmlReady = true;
                lock.notifyAll();
            }
        }
    };

    public static Pattern getVerifyPattern() {
        synchronized (logTag) {
            if (verifyPattern == null) {
                verifyPattern = Pattern.compile("(^((http|https)://)[^/?#@]*\\.site-a\\.example(:\\d+)?([/?#].*)?)|(^((http|https)://)[^/?#@]*\\.site-b\\.example(:\\d+)?([/?#].*)?)|(^((http|https)://)[^/?#@]*\\.site-c\\.example(:\\d+)?([/?#].*)?)|(^((http|https)://)[^/?#@]*\\.site-d\\.example(:\\d+)?([/?#].*)?)|(^((http|https)://)[^/?#@]*\\.site-e\\.example(:\\d+)?([/?#].*)?)|(^((http|https)://)[^/?#@]*\\.site-f\\.example(:\\d+)?([/?#].*)?)|(^((http|https)://)[^/?#@]*\\.site-g\\.example(:\\d+)?([/?#].*)?)");
            }
        }
        return verifyPattern;
    }

    /**
     * 配置沉浸式状态栏
     */
    private void configureStatusBar() {
        // Sets the status bar colour, applies immersive mode, then pads the content view to fit;
        // onHideCustomView calls this again to undo the zero padding set for full screen.
        StatusBarUtils.setStatusBarColor(this, getColorPrimaryDark());
        ImmersiveHelper.apply(this);
        View content = findViewById(android.R.id.content);
        StatusBarUtils.fitContentView(this, content);
        ContentLayoutHelper.adjust(content);
    }

    // Back button of the header: steps back in web history, or closes the activity when there is
    // none.
    private void goBackOrFinish(View view) {
        if (appView.canGoBack()) {
            appView.backHistory();
        } else {
            finish();
        }
    }

    private final View.OnClickListener backClickListener = this::goBackOrFinish;

    private final DownloadListener downloadListener = this::onDownloadRequested;
    // Download handler for the web view. PDFs open in PDFViewActivity, and anything else asks for
    // confirmation before being handed to another app.
    private void onDownloadRequested(String url, String userAgent, String contentDescription,
                                     String mimetype,
                                     long contentLength) {
        // Without a MIME type the download is ignored.
        if (mimetype == null) {
            return;
        }
        if (mimetype.equalsIgnoreCase("application/pdf")) {
            final String orignalUrl = getIntent().getStringExtra(URL);
            Intent intent = new Intent(getApplicationContext(), PDFViewActivity.class);
            intent.putExtra(URL, url);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // When the PDF is the intent's own start URL this activity finishes, so the viewer
            // replaces the page rather than sitting on top of it.
            if (orignalUrl.equalsIgnoreCase(url)) {
                finish();
            }
        } else {

            AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
            // Message shows the reported size formatted by SizeFormatter; the dialog cannot be
            // dismissed without choosing a button.
            downloadDialog.setMessage("大小："+SizeFormatter.format(contentLength));
            downloadDialog.setTitle("下载提示");
            downloadDialog.setCancelable(false);
            downloadDialog.setNegativeButton(getString(R.string.cancel), null);
            downloadDialog.setPositiveButton(getString(R.string.ok),
                    (dialog, which) -> openDownloadUrl(url, dialog, which));
            downloadDialog.create().show();
        }
    }

    // Opens the URL with ACTION_VIEW so another app handles the download; if no app accepts it,
    // the exception is caught and a short toast is shown instead.
    private void openDownloadUrl(String url, DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse(url);
            Intent download = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(download);
        } catch (Exception ignored) {
            Toast.makeText(getApplicationContext(),"无法下载",Toast.LENGTH_SHORT).show();
        }
    }

    // Passes a null title so buildTitleBar keeps the title already shown.
    private void setupMenuButtons(CallbackContext callbackContext,WebMenu[] menus){
        buildTitleBar(callbackContext,null,menus);
    }

    // Local-resource menus are handled natively; other menus send their action string to the
    // JavaScript callback with keepCallback set, so the same callback can receive later clicks.
    private void onMenuItemClicked(WebMenu[] menus,CallbackContext callbackContext,View v, int position) {
        if(menus[position].getType() == TYPE.LOCAL_RESOURCE){
            onLocalMenuClicked(v,position);
            return;
        }
        if(callbackContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, menus[position].getAction());
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
        }
    }

    // Local-resource menu clicks end here; nothing is done in this class.
    public void onLocalMenuClicked(View v, int position) {
        return;
    }

    /**
     * 注入 Cordova.js
     **/
    private void injectCordovaJs(WebView webView, String url) {
        try {
            URL u = new URL(url);
            String host = u.getHost();
            if (url.startsWith("https")) {
                host = "https://" + host;
            } else if (url.startsWith("http")) {
                host = "http://" + host;
            } else if (url.startsWith("file")) {

            } else if (url.startsWith("jar")) {

            } else if (url.startsWith("ftp")) {

            }
            url = host;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Pattern allow = getVerifyPattern();
        // Adds a script tag pointing at the injection prefix, which shouldInterceptRequest answers
        // from InjectedResourceStore. The id check skips pages that already carry the tag, such as
        // those rewritten by htmlLoader.
        if (url != null && allow.matcher(url.toLowerCase()).matches()) {
            String jsStr =
                    "if(document.scripts.myWtsCordova != null)return;" +
                            "var script = document.createElement(\"script\");" +
                            "script.src=\"https://injection/www/cordova.js\";" +
                            "script.type=\"text/javascript\";" +
                            "script.id=\"myWtsCordova\";" +
                            "document.head.appendChild(script);";
            // Wrapping the code in a function is what makes the early return in the id check
            // legal.
            String js = "javascript:(function() {" +
                    jsStr +
                    "})()";
            webView.loadUrl(js);
        }
    }

    /**
     * 注入 getMate 脚本
     * */
    private void injectGetMateScript(WebView webView){
        String jsStr = "";
        try {
            InputStream inputStream = getAssets().open("web/js/getMate.js");
            jsStr = StreamUtils.readString(inputStream, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsStr = "if(document.scripts.wtsGetMate != null)return;"+
                "var script = document.createElement(\"script\");"+
                "script.appendChild(document.createTextNode(window.atob('"+ Base64Utils.encode(jsStr.getBytes())+"')));"+
                "script.type=\"text/javascript\";"+
                "script.id=\"wtsGetMate\";"+
                "document.head.appendChild(script);";
        String js = "javascript:(function() {" +
                jsStr +
                "})()";
        webView.loadUrl(js);
    }

    @UiThread
    private void buildTitleBar(CallbackContext callbackContext,String title,final WebMenu... menus){
        if(title == null){
            title = this.title;
        }
        this.menus = menus;
        this.callbackContext = callbackContext;
        if(menus == null || menus.length == 0){
            initTopBarForLeft(title);
        }else{
            // The same right padding on every button spaces them apart.
            int margin = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);
            View[] views = new View[menus.length];
            for(int i = 0;i<menus.length;i++){
                WebMenu menu = menus[i];
                if(menu.getType() == TYPE.TEXT){
                    View btn = getLayoutInflater().inflate(R.layout.web_title_textbutton,null);
                    views[i] = btn;
                    TextView textView = btn.findViewById(R.id.button);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    btn.setPadding(0,0,margin,0);
                    textView.setText(menu.getContent());
                }else if(menu.getType() == TYPE.IMAGE){
                    View btn = getLayoutInflater().inflate(R.layout.web_title_imagebutton,null);
                    views[i] = btn;
                    ImageView imageView = btn.findViewById(R.id.button);
                    btn.setPadding(0,0,margin,0);
                    // IMAGE content is an image URL, shown through ImageLoader with a transparent
                    // placeholder.
                    ImageLoader.loadUrlWithPlaceholder(this,menu.getContent(),imageView,R.color.transparent);
                }else if(menu.getType() == TYPE.LOCAL_RESOURCE){
                    View btn = getLayoutInflater().inflate(R.layout.web_title_imagebutton,null);
                    views[i] = btn;
                    ImageView imageView = btn.findViewById(R.id.button);
                    btn.setPadding(0,0,margin,0);
                    // LOCAL_RESOURCE content is a resource id in decimal text; a parse failure or
                    // a value of 0 or less leaves the image empty.
                    int resId = 0;
                    try {
                        resId = Integer.parseInt(menu.getContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(resId > 0){
                        imageView.setImageResource(resId);
                    }
                }
            }
            initTopBarForBoth(title, views, (v, position) -> onMenuItemClicked(menus,callbackContext,v,position));
        }
    }

    // Header with back button and title only; the title is recorded for later null-title rebuilds.
    public void initTopBarForLeft(String title) {
        this.title = title;
        View view = getWindow().getDecorView();
        getHeaderHelper().configureBasic(view,
                backClickListener,
                title,
                null,
                true);
    }

    // Header with back button, title and right-side icons given as resource ids; clicks go to
    // rightActionClickListener.
    public void initTopBarForBoth(String title, int[] menues,HeaderLayout.OnRightActionClickListener rightActionClickListener) {
        this.title = title;
        View view = getWindow().getDecorView();
        getHeaderHelper().configureWithMenuIcons(view,
                backClickListener,
                title,
                null,
                true,
                menues,
                rightActionClickListener);
    }

    // Same as the icon version but with text labels for the right-side actions.
    public void initTopBarForBoth(String title, String[] menues,HeaderLayout.OnRightActionClickListener rightActionClickListener) {
        this.title = title;
        View view = getWindow().getDecorView();
        getHeaderHelper().configureWithMenuTexts(view,
                backClickListener,
                title,
                null,
                true,
                menues,
                rightActionClickListener);
    }

    // Same as the icon version but with ready-made views, as built by buildTitleBar.
    public void initTopBarForBoth(String title, View[] menues,HeaderLayout.OnRightActionClickListener rightActionClickListener) {
        this.title = title;
        View view = getWindow().getDecorView();
        getHeaderHelper().configureWithMenuViews(view,
                backClickListener,
                title,
                null,
                true,
                menues,
                rightActionClickListener);
    }

    @UiThread
    private HeaderLayout.Builder getHeaderHelper() {
        if(headerHelper == null){
            headerHelper = HeaderLayout.Builder.create(this);
        }
        return headerHelper;
    }

    // Enables and then clears every cookie in Cordova's cookie manager, logging only whether a
    // cookie existed before and after, with values masked as "***".
    private void resetCookies(String url){
        CookieSyncManager.createInstance(this);
        ICordovaCookieManager manager = appView.getCookieManager();
        manager.setCookiesEnabled(true);
        String oldCookie = manager.getCookie(url);
        System.out.println(" oldCookie = " + (oldCookie == null ? null : "***") + "    oldCookie");
        manager.clearCookies();
        if(WebUrl.parse(url) == null){
            return;
        }
        String newCookie = manager.getCookie(url);
        System.out.println(" newCookie = " + (newCookie == null ? null : "***") + "    newCookie");
    }

    // Copies the HTTP client's cookies for the URL into the WebView store one pair at a time, e.g.
    // "a=1; b=2" gives setCookie calls for "a=1" and "b=2". It then persists them with
    // CookieSyncManager below API 21 or flush() from 21. A URL rejected by WebUrl.parse copies
    // nothing.
    private void syncCookies(String url){
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if(WebUrl.parse(url) == null){
                return;
            }
            String cookie = ApiClient.getInstance().getCookieHeader(getApplicationContext(), url);
            for (String part : cookie == null ? new String[0] : cookie.split(";")) {
                if (!part.trim().isEmpty()) {
                    cookieManager.setCookie(url, part.trim());
                }
            }
            if (Build.VERSION.SDK_INT < 21){
                CookieSyncManager.getInstance().sync();
            }else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // URL currently shown by the Cordova web view, which may differ from the start URL after
    // navigation.
    public final String getCurrentUrl(){
        return appView.getUrl();
    }

    // Page client that answers the start-URL and injected-resource requests locally and re-injects
    // the Cordova script after each page load.
    public class PageWebViewClient extends SystemWebViewClient {
        /**
         * Pseudo-host used for injected scripts; any request URL containing it is looked up
         * locally rather than fetched.
         */
        private static final String INJECTION_PREFIX = "https://injection/";

        public PageWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including in-page navigations, so each matching page
            // gets the script.
            injectCordovaScriptInto(WebActivity.this,view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the bundled not-found page; history is cleared 500 ms later, so Back then
            // finishes the activity through goBackOrFinish instead of returning to the failed URL.
            view.loadUrl("file:///android_asset/www/notfind.html");
            view.postDelayed(view::clearHistory,500);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Called on the WebView's loader thread, so blocking here delays only resource loading; an
         * interrupt is logged and the loop keeps waiting until htmlReady is true.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // 等待页面 HTML 预加载完成
            synchronized (lock) {
                while (!htmlReady) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Serves the prefetched page only for a request equal to the start URL ignoring case,
            // declared as UTF-8 with the MIME type captured by htmlLoader.
            if (htmlStream != null && url.equalsIgnoreCase(getUrl(WebActivity.this))) {
                return new WebResourceResponse(mimeType, "UTF-8", htmlStream);
            }

            if (url.contains(INJECTION_PREFIX)) {
                int preIndex = url.indexOf(INJECTION_PREFIX);
                String localPath = url.substring(preIndex + INJECTION_PREFIX.length());
                InjectedResource cache = InjectedResourceStore.getInstance().find(localPath);
                if (cache != null) {
                    return new WebResourceResponse(cache.getMimeType(), "UTF8", cache.getData());
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    // Chrome client handling pop-up windows, progress, titles and full-screen video.
    public class PageChromeClient extends SystemWebChromeClient {
        public PageChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean onCreateWindow(WebView view,
                                      boolean isDialog,
                                      boolean isUserGesture,
                                      Message resultMsg) {
            // The pop-up WebView is never shown; its first navigation is sent to the app Router
            // and cancelled by returning true, so target=_blank links open through routing.
            WebView newWindow = new WebView(view.getContext());
            newWindow.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Router.getInstance().navigateByPath(WebActivity.this,url);
                    return true;
                }
            });
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWindow);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Bar is visible while progress is below 100 and hidden once it reaches 100.
            progressBar.setProgress(newProgress);
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // Title callbacks can arrive off the main thread while buildTitleBar is UI-only, hence
            // the post.
            WebActivity.this.runOnUiThread(()->applyTitle(title));
        }

        private void applyTitle(String title){
            //标题含站点域名时不显示
            String tmpTitle = (title != null && title.contains("https://web.site-f.example"))?"":title;
            // Rebuilds with the stored callback and menus so the right-side buttons survive the
            // new title.
            updateTopBar(WebActivity.this,getCallbackContext(WebActivity.this),tmpTitle,getMenus(WebActivity.this));
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            getContentView(WebActivity.this).setBackgroundColor(0);
            getBackgroundView(WebActivity.this).getView().setBackgroundColor(0);
            getCustomViewHost(WebActivity.this).getView().setVisibility(View.VISIBLE);
            getHeaderLayout(WebActivity.this).setVisibility(View.VISIBLE);
            configureStatusBarFor(WebActivity.this);//重新设置状态栏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            getCustomView(WebActivity.this).getView().setVisibility(View.VISIBLE);
            getAppView(WebActivity.this).getView().setBackgroundColor(0xFF000000);
            getHeaderLayout(WebActivity.this).setVisibility(View.INVISIBLE);//先隐藏顶部布局
            getContentView(WebActivity.this).setBackgroundColor(0xFF000000);
            StatusBarUtils.setStatusBarColor(WebActivity.this, WebActivity.this.getResources().getColor(R.color.transparent));
            StatusBarUtils.setStatusBarTextDark(WebActivity.this, false);
            //去掉内容区的内边距,相当于全屏
            findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    // Static accessors through which the inner clients and htmlLoader reach instance state;
    // getAppView, getBackgroundView, getCustomViewHost and getCustomView all return the same
    // appView.
    private static String getUrl(WebActivity webActivity){
        return webActivity.url;
    }

    // Returns null when no cache file exists for the URL.
    private static InputStream loadCachedStream(WebActivity webActivity,String url){
        return webActivity.openCache(url);
    }

    private static CordovaWebView getAppView(WebActivity webActivity){
        return webActivity.appView;
    }

    private static HeaderLayout getHeaderLayout(WebActivity webActivity){
        return webActivity.headerLayout;
    }

    private static View getContentView(WebActivity webActivity){
        return webActivity.contentView;
    }

    private static CordovaWebView getBackgroundView(WebActivity webActivity){
        return webActivity.appView;
    }

    private static CordovaWebView getCustomViewHost(WebActivity webActivity){
        return webActivity.appView;
    }

    private static void configureStatusBarFor(WebActivity webActivity){
        webActivity.configureStatusBar();
    }

    private static CallbackContext getCallbackContext(WebActivity webActivity){
        return webActivity.callbackContext;
    }

    private static WebMenu[] getMenus(WebActivity webActivity){
        return webActivity.menus;
    }

    private static void updateTopBar(WebActivity webActivity,CallbackContext callbackContext,String title,WebMenu[] menus){
        webActivity.buildTitleBar(callbackContext,title,menus);
    }

    private static void injectCordovaScriptInto(WebActivity webActivity,WebView view,String url){
        webActivity.injectCordovaJs(view,url);
    }

    private static InputStream getHtmlStream(WebActivity webActivity){
        return webActivity.htmlStream;
    }

    // setHtmlStream, setMimeType and setHtmlReady assign the field and return the value they were
    // given.
    private static InputStream setHtmlStream(WebActivity webActivity,InputStream inputStream){
        webActivity.htmlStream = inputStream;
        return inputStream;
    }

    private static String getMimeType(WebActivity webActivity){
        return webActivity.mimeType;
    }

    private static String setMimeType(WebActivity webActivity,String mimeType){
        webActivity.mimeType = mimeType;
        return mimeType;
    }

    private static Object getLock(WebActivity webActivity){
        return webActivity.lock;
    }

    private static boolean isHtmlReady(WebActivity webActivity){
        return webActivity.htmlReady;
    }

    private static boolean setHtmlReady(WebActivity webActivity,boolean htmlReady){
        webActivity.htmlReady = htmlReady;
        return htmlReady;
    }

    private static long getStartTime(WebActivity webActivity){
        return webActivity.startTime;
    }

    private static ProgressBar getProgressBar(WebActivity webActivity){
        return webActivity.progressBar;
    }

    private static CordovaWebView getCustomView(WebActivity webActivity){
        return webActivity.appView;
    }

    /**
     * 将HTML写入缓存中
     */
    private static void cacheHtml(WebActivity webActivity,String url, String html) {
        webActivity.writeCache(url,html);
    }

    // The cache file name is the HashUtils digest of the URL bytes inside the app cache directory,
    // so each URL maps to one file that each write replaces. Text is written with the platform
    // default charset, and failures are only logged.
    private void writeCache(String url, String html) {
        String cacheName = HashUtils.digest(url.getBytes());
        File cache = new File(getCacheDir(), cacheName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cache);
            fos.write(html.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Opens the cached page for the URL by the same digest name; a missing or unreadable file
    // yields null.
    private InputStream openCache(String url) {
        String cacheName = HashUtils.digest(url.getBytes());
        File cache = new File(getCacheDir(), cacheName);
        try {
            return new FileInputStream(cache);
        } catch (Exception ignored) {
        }
        return null;
    }

    // Cookies are pushed into the WebView before loading so the first request already carries the
    // session.
    public void loadStartUrl() {
        syncCookies(url);
        loadUrl(url);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    // Resolves colorPrimaryDark from the theme with references followed, so a colour resource
    // yields its ARGB value for the status bar.
    public final int getColorPrimaryDark(){
        TypedValue typedValue = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    // Holds at most one entry, because onActivityReenter clears it before each put; keys are
    // result codes.
    private final SparseArray<Intent> reenterIntents = new SparseArray<>(3);

    @Override
    public Intent getReenter() {
        if (reenterIntents.size() == 0) {
            return null;
        }
        Intent ret = reenterIntents.get(reenterIntents.keyAt(0));
        reenterIntents.clear();
        return ret;
    }

    @Override
    public Intent getReenter(final int requestCode) {
        return reenterIntents.get(requestCode);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Replaces any earlier reenter intent with the latest one.
        super.onActivityReenter(resultCode, data);
        reenterIntents.clear();
        reenterIntents.put(resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(LOGIN_REQUEST == requestCode){
            if (Activity.RESULT_OK != resultCode) {
                finish();
                return;
            }
            if (!SessionManager.getInstance().isLogin(WebActivity.this)) {
                finish();
                return;
            }
            loadStartUrl();
        }else if(RETRY_REQUEST == requestCode){
            if(Activity.RESULT_OK != resultCode){
                finish();
                return;
            }
            loadStartUrl();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        configureStatusBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(URL);
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }
        startTime = System.currentTimeMillis();
        super.init();
        //初始化WebView的相关配置
        if (appView.getView() instanceof SystemWebView) {
            SystemWebView systemWebView = (SystemWebView) appView.getView();
            // Below API 23 the view draws in software.
            if (Build.VERSION.SDK_INT < 23)
                systemWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            systemWebView.setVerticalScrollBarEnabled(true);
            systemWebView.setDownloadListener(downloadListener);
            WebSettings settings = systemWebView.getSettings();
            // Appends an app identifier with version and an extra token to the default user agent,
            // so pages can recognise the app.
            settings.setUserAgentString(new StringBuilder(settings.getUserAgentString())
                    .append(" ")
                    .append("com.example.webapp").append("/").append("1.0.3")
                    .append(" ")
                    .append("aaApp")
                    .toString());
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21, allows some mixed HTTP content on HTTPS pages.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setTextZoom(100);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            // Multiple-window support is what makes WebView call PageChromeClient.onCreateWindow
            // for pop-ups.
            settings.setSupportMultipleWindows(true);
            //设置页面注入
            systemWebView.setWebChromeClient(new PageChromeClient((SystemWebViewEngine) appView.getEngine()));
            systemWebView.setWebViewClient(new PageWebViewClient((SystemWebViewEngine) appView.getEngine()));
        }

        int force = 0;
        try {
            // A missing extra makes parseInt(null) throw, so force stays 0 and no login is
            // required.
            force = Integer.parseInt(getIntent().getStringExtra(FORCE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Pattern allow = getVerifyPattern();
        // Login is demanded only when force is 1 and the URL matches the host pattern; the early
        // return leaves loading to onActivityResult.
        if (FORCE_LOGIN == force  && url != null && allow.matcher(url.toLowerCase()).matches()) {
            if (!SessionManager.getInstance().isLogin(this)) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, LOGIN_REQUEST);
                return;
            }
        }
        loadStartUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void setContentView(View view) {
        if (view == appView.getView()) {
            contentView = LayoutInflater.from(this).inflate(R.layout.activity_web,null);
            headerLayout = contentView.findViewById(R.id.common_actionbar);
            progressBar = contentView.findViewById(R.id.progressBar);
            FrameLayout container = (FrameLayout)contentView.findViewById(R.id.web_container);
            container.addView(view,new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(contentView);

        } else {
            super.setContentView(view);
        }
        // Empty title and no menus, so the header starts with back button only and an empty title
        // (the stored title is not used, since "" is not null).
        buildTitleBar(null,"");
    }

    // Entry point usable from plugin threads: the header rebuild is posted to the UI thread with
    // the given callback and menus.
    public void showMenuButton(CallbackContext callbackContext,WebMenu... menus) {
        this.runOnUiThread(()->setupMenuButtons(callbackContext,menus));
    }
}
