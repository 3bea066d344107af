/*
 * Hosts a Cordova web view inside a pull-to-refresh layout and loads the url from its arguments
 * the first time the fragment becomes visible. loadUrl copies the cookie header that ApiClient
 * gives for the url into the WebView's CookieManager before handing the url to Cordova, and it
 * ignores null and STOP_URL. The first load and each refresh go through loadUrlWithDialog. When
 * progress reaches 100, the chrome client hides the progress bar, stops the spinner and dismisses
 * the dialog. Pull-to-refresh is enabled only while the page is at the top, and http or https
 * links the page navigates to open in WebActivity instead.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import org.apache.cordova.CordovaFragment;
import org.apache.cordova.ICordovaCookieManager;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

import com.rendatro.qcy.ui.widget.ActionKey;

public class WebFragment extends CordovaFragment implements SwipeRefreshLayout.OnRefreshListener{

	/**
	 * loadUrl does nothing for a url equal to this.
	 */
	public static final String STOP_URL = "qcyzt://stop";
	/**
	 * The url travels in the arguments bundle, which Android keeps across fragment recreation;
	 * onViewCreated copies it into url.
	 */
	public static WebFragment newInstance(String url){
		final WebFragment fragment = new WebFragment();
		final Bundle bundle = new Bundle();
		bundle.putString("url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Set on first visibility so that later visibility changes do not reload the page.
	 */
	public boolean hasLoaded = false;
	public SwipeRefreshLayout refreshLayout;
	public ViewGroup container;
	public LoadingDialog loadingDialog;
	public String url = "";

	/**
	 * Must run before the Cordova view is added to refreshLayout and before initViews uses it.
	 * container is the view the loading dialog is attached to.
	 */
	public final void initRefresh(View view) {
		refreshLayout = view.findViewById(R.id.swipeLayout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
			android.R.color.holo_red_light,
			android.R.color.holo_orange_light,
			android.R.color.holo_green_light);
		container = view.findViewById(R.id.content);
	}

	@ActionKey(identity = "load")
	public final void loadUrlWithDialog(String url) {
		// The dialog is built only on the first call and reused afterwards, so its message stays
		// as first set.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity(), container, this);
			loadingDialog.setMessage(getString(R.string.loading));
			loadingDialog.setMessageFormatted("load", url);
		}
		loadUrl(url);
	}

	public final void initViews(final View view) {
		SystemWebView systemWebView = (SystemWebView) appView.getView();
		// The wide viewport lets the page's viewport meta tag decide the layout width.
		systemWebView.getSettings().setUseWideViewPort(true);
		systemWebView.setWebChromeClient(new WebChromeClientImpl((SystemWebViewEngine) appView.getEngine()));
		systemWebView.setWebViewClient(new WebViewClientImpl((SystemWebViewEngine) appView.getEngine()));
		// setOnScrollChangeListener exists from API 23. Below that, pull-to-refresh stays off
		// because the scroll position is not tracked.
		if (Build.VERSION.SDK_INT >= 23) {
			systemWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// Refresh is allowed only at scrollY 0, so a downward swipe inside a scrolled
					// page scrolls it instead of reloading.
					if (v.getScrollY() == 0) {
						refreshLayout.setEnabled(true);
					} else {
						refreshLayout.setEnabled(false);
					}
				}
			});
		} else {
			refreshLayout.setEnabled(false);
		}
	}

	/**
	 * Both cookie-setting paths pass the url through here just before loading; it returns the url
	 * unchanged.
	 */
	public final String resolveUrl(String url) {
		return url;
	}

	@Override
	public void loadUrl(final String url) {
		if (url != null && !url.equals(STOP_URL)) {
			// When the app's HTTP client has a cookie for this url, session cookies are cleared
			// and that cookie is set before loading. An empty or null cookie loads the url with no
			// cookie changes.
			CookieSyncManager.createInstance(getContext().getApplicationContext());
			final CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			final String cookie = ApiClient.getInstance().getCookieHeader(getContext().getApplicationContext(), url);
			if (cookie != null && !"".equals(cookie)) {
				// From API 21 the new cookie is set only after session cookie removal finishes,
				// inside the callback. Older versions remove the cookies synchronously and wait
				// 200 ms before loading.
				if (Build.VERSION.SDK_INT >= 21) {
					cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
						@Override
						public void onReceiveValue(Boolean value) {
							cookieManager.setCookie(url, cookie);
							CookieSyncManager.getInstance().sync();
							// WebFragment.super reaches Cordova's loadUrl from inside the
							// anonymous class. Plain loadUrl would re-enter this override and
							// repeat the cookie work.
							WebFragment.super.loadUrl(resolveUrl(url));
						}
					});
				} else {
					cookieManager.removeSessionCookie();
					cookieManager.setCookie(url, cookie);
					CookieSyncManager.getInstance().sync();
					// handler is inherited from the superclass.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							WebFragment.super.loadUrl(resolveUrl(url));
						}
					}, 200);
				}

			} else {
				super.loadUrl(url);
			}
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The Cordova view is placed inside the swipe layout so that the pull gesture covers the
		// page.
		final View root = inflater.inflate(R.layout.fragment_product, container, false);
		initRefresh(root);
		refreshLayout.addView(createCordovaFragment(inflater));
		return root;
	}

	@Override
	public void onRefresh() {
		// Reloads the argument url, not whichever page is showing at the moment.
		loadUrlWithDialog(url);
	}

	@Override
	public void onUserVisible() {
		super.onUserVisible();
		if (!hasLoaded) {
			hasLoaded = true;
			loadUrlWithDialog(url);
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init();
		initViews(view);

		// getArguments is non-null when the fragment was made with newInstance. The url is read
		// after the web view is set up.
		final Bundle bundle = getArguments();
		if (bundle.containsKey("url")) {
			this.url = bundle.getString("url");
		}

	}

	/**
	 * Keeps Cordova's handling of custom (full-screen) views and adds progress and background
	 * handling.
	 */
	public class WebChromeClientImpl extends SystemWebChromeClient {
		public WebChromeClientImpl(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
			// The web view's background is transparent after a custom view closes and black while
			// one is shown.
			appView.getView().setBackgroundColor(Color.TRANSPARENT);
			appView.getView().setVisibility(View.VISIBLE);
		}

		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			appView.getView().setVisibility(View.VISIBLE);
			appView.getView().setBackgroundColor(Color.BLACK);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			mBar.setProgress(newProgress);
			// Below 100 the inherited progress bar is shown. At 100 the refresh spinner, bar and
			// dialog are all cleared.
			if (newProgress < 100) {
				mBar.setVisibility(View.VISIBLE);
			} else {
				refreshLayout.setRefreshing(false);
				mBar.setVisibility(View.GONE);
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * Adds a cookie for each request and sends outside http(s) links to WebActivity.
	 */
	public class WebViewClientImpl extends SystemWebViewClient{

		public WebViewClientImpl(SystemWebViewEngine parentEngine) {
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
			// Only the dialog title changes on error.
			loadingDialog.setTitle("加载失败");
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Before each resource request, the app's cookie for that url is written through
			// Cordova's cookie manager so that sub-resources carry it as well.
			String cookie = ApiClient.getInstance().getCookieHeader(view.getContext(), url);
			if(!"".equals(cookie) && cookie != null){
				final ICordovaCookieManager iCordovaCookieManager = appView.getCookieManager();
				iCordovaCookieManager.setCookiesEnabled(true);
				iCordovaCookieManager.setCookie(url, cookie);
			}
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Leading and trailing spaces are ignored when matching the scheme. Returning true
			// stops this web view from loading the link itself, and other schemes fall through to
			// Cordova's handling.
			if (url != null && (url.trim().startsWith("http:") || url.trim().startsWith("https:"))) {
				final Intent webIntent = new Intent(view.getContext(), WebActivity.class);
				webIntent.putExtra("url", url);
				startActivity(webIntent);
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
