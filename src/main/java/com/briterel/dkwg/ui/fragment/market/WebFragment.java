/*
 * Shows a web page in a Cordova web view wrapped in a pull-to-refresh layout. It loads the URL
 * from the fragment arguments the first time the fragment becomes visible, and again on each swipe
 * refresh. Before each top-level load, loadUrl copies the ApiClient cookie for that URL into the
 * WebView cookie store, and the web client copies it again for every resource request. Links to
 * http and https pages open in WebActivity instead of this view. The chrome client's progress
 * callbacks drive the progress bar, stop the refresh spinner and hide the loading dialog when a
 * page finishes.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.WebActivity;

import org.apache.cordova.CordovaFragment;
import org.apache.cordova.ICordovaCookieManager;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebFragment extends CordovaFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * loadUrl returns early for this exact string, so navigating to it loads nothing.
     */
    public static final String STOP_URL = "qcyzt://stop";
    private ViewGroup contentContainer;
    /**
     * Stays empty unless onViewCreated finds a "url" argument.
     */
    private String url = "";

    /**
     * Set on the first onUserVisible so later visibility changes do not reload; onRefresh loads
     * regardless of this flag.
     */
    private boolean urlLoaded;

    private SwipeRefreshLayout swipeLayout;

    /**
     * Created lazily by the first loadContent call; onReceivedError and onProgressChanged use it
     * afterwards.
     */
    private LoadingDialog loadingHelper;

    /**
     * Returns its argument unchanged; both cookie-aware load paths route the URL through it.
     */
    private String passThrough(String url){
        return url;
    }

    /**
     * Stores the URL under "url", the key onViewCreated reads back.
     */
    public static WebFragment newInstance(String url) {
        WebFragment showWebFragment = new WebFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        showWebFragment.setArguments(arguments);
        return showWebFragment;
    }

    private void bindViews(View view) {
        swipeLayout = view.findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // This container is handed to the loading dialog when it is first created in loadContent.
        contentContainer = view.findViewById(R.id.content);
    }

    @ActionKey(identity = "load")
    private void loadContent(String url) {
        // The message is formatted only once, with the first URL loaded, and later loads reuse the
        // same dialog.
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialog(getActivity(), contentContainer, this);
            loadingHelper.setMessage(getString(R.string.loading));
            loadingHelper.setMessageFormatted("load", url);
        }
        loadUrl(url);
    }

    private void initViews(View view) {
        // Reads appView, so this must run after init() in onViewCreated.
        SystemWebView webView = (SystemWebView) appView.getView();
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        webView.setWebChromeClient(new CordovaChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebViewClient(new CordovaWebClient((SystemWebViewEngine) appView.getEngine()));
        // setOnScrollChangeListener needs API 23; below that, pull-to-refresh stays disabled for
        // good.
        if (Build.VERSION.SDK_INT >= 23) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Refresh is allowed only at the top of the page, so pulling down on a
                    // scrolled page scrolls it instead of reloading.
                    if (v.getScrollY() == 0) {
                        WebFragment.this.swipeLayout.setEnabled(true);
                    } else {
                        WebFragment.this.swipeLayout.setEnabled(false);//禁止刷新
                    }
                }
            });
        } else {
            swipeLayout.setEnabled(false);//禁止刷新
        }
    }

    @Override
    public void loadUrl(final String targetUrl) {
        // A null target or STOP_URL is ignored without touching cookies.
        if (targetUrl == null || targetUrl.equals(STOP_URL)) return;
        // Creates the sync manager that the getInstance().sync() calls below depend on.
        CookieSyncManager.createInstance(getContext().getApplicationContext());
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        final String cookie = ApiClient.getInstance().getCookieHeader(getContext().getApplicationContext(), targetUrl);
        // Without an ApiClient cookie, the page loads at once and existing session cookies are
        // kept.
        if (cookie == null || "".equals(cookie)) {
            super.loadUrl(targetUrl);
            return;
        }
        // On API 21+, removeSessionCookies is asynchronous. Setting the cookie and loading inside
        // its callback keeps the removal from wiping the new cookie after it is set.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    cookieManager.setCookie(targetUrl, cookie);
                    CookieSyncManager.getInstance().sync();
                    WebFragment.super.loadUrl(passThrough(targetUrl));
                }
            });
        } else {
            // The older API removes synchronously; the 200 ms delay on handler then gives the sync
            // time to land before the load starts.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(targetUrl, cookie);
            CookieSyncManager.getInstance().sync();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebFragment.super.loadUrl(passThrough(targetUrl));
                }
            }, 200);
        }


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product, container, false);
        bindViews(rootView);
        // Placing the Cordova view inside the swipe layout lets the pull gesture act on the web
        // content.
        swipeLayout.addView(createCordovaFragment(inflater));
        return rootView;
    }


    @Override
    public void onRefresh() {
        loadContent(url);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // For example, the first visibility sets the flag and loads url; a second visibility does
        // nothing until the fragment is recreated.
        if (!urlLoaded) {
            urlLoaded = true;
            loadContent(url);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initViews(view);
        //参数列表
        Bundle arguments = getArguments();
        // If no "url" argument was passed, url stays "".
        if (arguments.containsKey("url")) {
            url = arguments.getString("url");
        }
    }

    public class CordovaWebClient extends SystemWebViewClient {

        public CordovaWebClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The dialog title switches to a load-failure message; the dialog stays as it is
            // because progress never reaches 100 for this load.
            loadingHelper.setTitle("加载失败");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // This runs for every resource request and copies the ApiClient cookie for that URL
            // into Cordova's cookie store before the request continues.
            String cookie = ApiClient.getInstance().getCookieHeader(view.getContext(), url);
            // Only non-empty cookies are copied, and they go through Cordova's cookie manager
            // rather than the platform CookieManager used in loadUrl.
            if (!"".equals(cookie) && cookie != null) {
                ICordovaCookieManager cookieManager = WebFragment.this.appView.getCookieManager();
                cookieManager.setCookiesEnabled(true);
                cookieManager.setCookie(url, cookie);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The check trims the URL, so leading spaces still match. Returning true stops this
            // view from loading http and https links, while other schemes fall through to
            // Cordova's default handling.
            if (url != null && (url.trim().startsWith("http:") || url.trim().startsWith("https:"))) {
                Intent intent = new Intent(view.getContext(), WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    public class CordovaChromeClient extends SystemWebChromeClient {

        public CordovaChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Clears the background to transparent when leaving the custom (full-screen) view.
            WebFragment.this.appView.getView().setBackgroundColor(0);
            WebFragment.this.appView.getView().setVisibility(View.VISIBLE);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            WebFragment.this.mBar.setProgress(newProgress);
            // Below 100 the bar stays visible. At 100 the refresh spinner, bar and loading dialog
            // are all dismissed, which also ends a refresh started by onRefresh.
            if (newProgress < 100) {
                WebFragment.this.mBar.setVisibility(View.VISIBLE);
            } else {
                WebFragment.this.swipeLayout.setRefreshing(false);
                WebFragment.this.mBar.setVisibility(View.GONE);
                WebFragment.this.loadingHelper.hide();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            WebFragment.this.appView.getView().setVisibility(View.VISIBLE);
            // Opaque black behind the custom view while it is shown; onHideCustomView resets this
            // to transparent.
            WebFragment.this.appView.getView().setBackgroundColor(0xff000000);

        }

    }
}
