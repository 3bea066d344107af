/*
 * Shows one live room: a video player on top and a WebView below it that loads the room's HTML
 * page, both driven by room details fetched from LiveApi for the room id passed in the intent.
 * Each onResume refetches the details into liveEntity, and updateLiveState then plays the stream,
 * shows a cover with a ticket dialog, or shows the prepay dialog, before loading the page with the
 * API client's cookies. The page signals back through custom-scheme URLs caught in
 * shouldOverrideUrlLoading, and network and recharge broadcasts trigger refetches or prompts only
 * while the activity is started. Buying a ticket runs through confirmation, PayChooseWindow and
 * onActivityResult, which clears needPay and starts playback.
 */
package com.briterel.dkwg.ui.activity.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.shared.common.api.LiveApi;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import lib.shared.common.ui.dialog.MessageDialog;
import lib.shared.common.ui.dialog.TicketDialog;
import session.SessionManager;
import lib.shared.common.util.ActivityHelper;
import lib.shared.common.util.AppConfig;
import lib.shared.common.util.CacheUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.velrodor.taf.util.AndroidUtil;
import lib.shared.common.util.SwitchConfig;
import app.image.ImageLoader;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.LiveEntity;
import com.briterel.dkwg.entity.TicketEntity;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.PayChooseWindow;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.coupon.MonthCardCenterActivity;
import com.briterel.dkwg.ui.activity.payment.RechargeActivity;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.briterel.dkwg.util.GuideHelper;
import com.briterel.router.IRoute;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Callers must supply the room id under the roomid extra; without it onCreate shows a toast and
 * finishes at once.
 */
@Route(host = "liveVideo", scheme = "qcyzt")
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, LivePlayer2.OnPlayerStateChangeListener {
	private static final String TAG = "LiveVideoActivity";

	/**
	 * Registered in onCreate; NetWorkChangeReceiver compares against the same literal to toast and
	 * call afterRecharge in the page.
	 */
	public static final String RECHAGE_ACTION = "com.recharge.complete";

	private WebView webView;
	private ImageView zoomButton;

	private NetWorkChangeReceiver networkReceiver;
	private ActivityHelper helper;

	private FrameLayout commentLayout, playerLayout;
	private ImageView playButton;
	private ImageView coverImage;
	private View backButton;
	private View tipLayout;
	private View watermark;

	private LivePlayer2 player;

	private static final int REQUEST_COMPLIANCE = 101;

	/**
	 * Evaluates to 102, so the three request codes (101, 102, 104) stay distinct for the switch in
	 * onActivityResult.
	 */
	private static final int REQUEST_CONFIRM_TICKET = REQUEST_COMPLIANCE + 1;

	private static final int REQUEST_PAY_CHOOSE = 104;

	private MessageDialog mobileDataDialog;

	private View rightPanel, goBackButton;
	/**
	 * Flipped only at the end of toggleFullscreen; finish and onBackPressed read it to leave
	 * fullscreen instead of closing.
	 */
	private boolean isFullscreen = false;
	/**
	 * The right panel's right margin from before entering fullscreen, restored when leaving it.
	 */
	private int savedRightMargin;

	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;

	private boolean mobileDataAllowed; // 停留在本页面，是否允许使用移动网络播放视频

	private boolean isPaused = true;

	/**
	 * Values seen on the previous onResume; when both match, the refetch runs without a loading
	 * message.
	 */
	private String lastUserId;
	private String lastCoin;

	private TicketDialog ticketDialog;

	/**
	 * Set once showTicketDialog has built a dialog, so the guide completion callback knows there
	 * is a held-back dialog to show.
	 */
	private boolean ticketShown = false;
	/**
	 * True until the first onResume and again after onStop; playUrl and the receiver do nothing
	 * that starts playback while it is set.
	 */
	private boolean isStopped = true;

	/** 直播间id */
	private String roomId;
	/** 直播间详情 */
	private LiveEntity liveEntity;

	private static final String ROOM_ID_KEY = "roomid";

	@Override
	public void finish() {
		if (isFullscreen) {
			toggleFullscreen();
		} else {
			super.finish();
		}
	}

	@Override
	public void initViews() {
		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		coverImage = findViewById(R.id.live_cover);
		player = findViewById(R.id.player);
		player.setOnPlayerStateChangeListener(this);
		playerLayout = findViewById(R.id.player_layout);
		watermark = findViewById(R.id.watermark);
		tipLayout = View.inflate(this, R.layout.live_tip_layout, null);
		playerLayout.addView(tipLayout);
		tipLayout.setVisibility(View.GONE);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is then forced to 16:9 of the
		// screen width, e.g. 1080 px wide gives 1080*9/16 = 607 px with integer truncation.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.height = DensityUtil.getScreenWidth(this) * 9 / 16;
		playerLayout.setLayoutParams(params);
		commentLayout = findViewById(R.id.comment_layout);
		// The WebView is built in code and added to the comment area; onDestroy removes it from
		// that parent before destroying it.
		webView = new WebView(this);
		commentLayout.addView(webView);

		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setBackgroundColor(Color.parseColor("#ffFFFFFF"));
		webView.setWebViewClient(new LiveWebViewClient());
		webView.setWebChromeClient(new AlertChromeClient());

		webView.setLayerType(View.LAYER_TYPE_NONE, null);

		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		// Keeps scripts in file: pages from reading other file URLs or any other origin; the
		// setters exist from API 16.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			settings.setAllowUniversalAccessFromFileURLs(false);
			settings.setAllowFileAccessFromFileURLs(false);
		}
		// Lets page media start without a tap, so embedded audio or video in the room page can
		// autoplay.
		if (Build.VERSION.SDK_INT >= 17) {
			settings.setMediaPlaybackRequiresUserGesture(false);
		}

		// Database, geolocation and app-cache storage all share one app-private directory; the app
		// cache is capped at 5*1024*1024 = 5,242,880 bytes.
		String dir = webView.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(dir);
		settings.setGeolocationDatabasePath(dir);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setAppCacheMaxSize(5 * 1024 * 1024);
		settings.setAppCachePath(dir);
		settings.setAppCacheEnabled(true);

		// The back, zoom and play controls are inflated separately and placed inside the player's
		// own panel layout rather than the activity layout.
		View panelView = View.inflate(this, R.layout.include_live_player_panel, null);
		rightPanel = panelView.findViewById(R.id.right_panel);
		goBackButton = panelView.findViewById(R.id.btn_goback);
		goBackButton.setOnClickListener(this);
		zoomButton = panelView.findViewById(R.id.btn_zoom);
		zoomButton.setOnClickListener(this);
		playButton = panelView.findViewById(R.id.btn_play);
		playButton.setOnClickListener(this);
		player.getPanelLayout().addView(panelView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is acted on; a cancelled compliance, confirmation or payment screen
		// leaves the page and player as they are.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_COMPLIANCE:
				loadUrlWithCookies("javascript:showGifts()");
				break;
			case REQUEST_CONFIRM_TICKET:
				if (data == null) {
					return;
				}
				// Only the target class changes, so whatever extras the returned intent holds are
				// handed on to PayChooseWindow, chaining confirmation into payment.
				data.setClass(this, PayChooseWindow.class);
				startActivityForResult(data, REQUEST_PAY_CHOOSE);
				break;
			case REQUEST_PAY_CHOOSE:
				onPayResult(data);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (isFullscreen) {
			toggleFullscreen();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == goBackButton) {
			finish();
		} else if (view == zoomButton) {
			toggleFullscreen();
		} else if (view == backButton) {
			finish();
		} else if (view == playButton) {
			// Statuses 1, 2 and 3 count as active, the same set that shows the pause icon in
			// onStateChange; any other status tries to start playback, and playUrl ignores a null
			// URL when details have not loaded yet.
			if (player.getPlayserStatus() == 2 || player.getPlayserStatus() == 3
					|| player.getPlayserStatus() == 1) {
				player.pause();
			} else {
				if (AndroidUtil.isNetworkAvailable(this)) { // 网络可用
					playUrl(liveEntity == null ? null : liveEntity.url);
				} else {
					showToast("当前没有可用的网络");
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = newConfig.orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
			commentLayout.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
			playerLayout.setLayoutParams(params);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
			commentLayout.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
			params.height = DensityUtil.getScreenWidth(this) * 9 / 16;
			playerLayout.setLayoutParams(params);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// Passes the application's WindowManager into the WebView internals through reflection;
		// onDestroy passes null to clear it again.
		setConfigCallback(windowManager);

		setContentView(R.layout.activity_live);

		Intent intent = getIntent();
		roomId = intent.getStringExtra(ROOM_ID_KEY);
		if (roomId == null) {
			showToast("参数异常");
			finish();
			return;
		}

		// When the first-run guide completes, shows a ticket dialog that showTicketDialog built
		// but held back while the guide was pending.
		GuideHelper.showGuide(this, new GuideHelper.GuideCallback() {

			@Override
			public void onComplete() {
				// 显示直播间入场券对话框
				if (ticketShown && ticketDialog != null && !ticketDialog.isShowing()) {
					ticketDialog.show();
				}
			}
		});
		helper = new ActivityHelper();
		helper.attach(this);

		// One receiver handles the four network actions and the recharge action; it is
		// unregistered in onDestroy.
		networkReceiver = new NetWorkChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.network.enable");
		filter.addAction("com.network.disable");
		filter.addAction("com.network.wifi.enable");
		filter.addAction("com.network.mobile.enable");
		filter.addAction(RECHAGE_ACTION);
		registerReceiver(networkReceiver, filter);

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Not reference counted, so a single release drops the lock however many times acquire
		// ran; onStateChange acquires and releases it.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":live details player");
		wakeLock.setReferenceCounted(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		setConfigCallback(null);

		if (helper != null) {
			helper.detach(this);
		}
		if (wakeLock != null) {
			wakeLock.release();
		}

		if (player != null) {
			player.release();
		}

		// The view is detached from its parent before destroy, and the field is nulled so the
		// asynchronous cookie callback in loadUrlWithCookies skips loading into it.
		if (webView != null) {
			webView.removeAllViews();
			commentLayout.removeView(webView);
			webView.clearHistory();
			webView.clearCache(true);
			webView.clearView();
            webView.destroy();
			webView = null;
		}

		if (ticketDialog != null && ticketDialog.isShowing()) {
			ticketDialog.dismiss();
		}

		if (mobileDataDialog != null && mobileDataDialog.isShowing()) {
			mobileDataDialog.dismiss();
		}
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		// Drops any delayed playback posted by onResume so it cannot run after teardown.
		handler.removeCallbacksAndMessages(null);
		wakeLock = null;
	}

	@Override
	public void onPanelVisibilityChange(int visibility) {
		// Only matters in fullscreen: a visible panel brings the system bars back with a stable
		// layout, a hidden panel hides them again in sticky immersive mode.
		if (isFullscreen) {
			if (visibility == View.VISIBLE) {
				setFullscreenUi(true);
			} else { // 隐藏
				setFullscreenUi(false);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
		isStopped = false;
		// 刷新充值状态
		webView.loadUrl("javascript:afterRecharge()");

		// Uses details cached from an earlier fetch, so it is skipped on the first resume while
		// liveEntity is null; the 500 ms delay is dropped by onStop or onDestroy if they come
		// first.
		if (liveEntity != null && liveEntity.status == 1 && liveEntity.needPay == 0) { // 不需要支付
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					playUrl(liveEntity.url);
				}
			}, 500);
		}

		SessionManager session = SessionManager.getInstance();
		String userId = session.getUserValue(this, "userid");
		String coin = session.getUserValue(this, "coin");
		// On the first resume lastUserId is null, so the comparison fails and the loading message
		// is shown; later it shows only after the user or coin value changes, e.g. after login or
		// a recharge.
		if (userId.equals(lastUserId) && coin.equals(lastCoin)) { // 用户信息没有变化时，不显示加载进度
			fetchLiveDetail(false);
		} else {
			fetchLiveDetail(true);
		}
		lastUserId = userId;
		lastCoin = coin;
	}

	@Override
	public void onStateChange(int playerState) {
		// States 2 and 3 keep the screen on; any other state releases the lock.
		if (playerState == 2 || playerState == 3) {
			if (wakeLock != null && !wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} else {
			if (wakeLock != null) {
				wakeLock.release();
			}
		}

		if (playerState == 2 || playerState == 3 || playerState == 1) {
			playButton.setImageResource(R.drawable.player_panel_pause);
		} else {
			playButton.setImageResource(R.drawable.player_panel_play);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Marks the activity as stopped before pausing, so a fetch that completes later can update
		// the UI but playUrl will not restart the stream.
		isStopped = true;
		if (player != null) {
			player.pause();
		}
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onTrimMemory(int level) {
		// Acts only at TRIM_MEMORY_RUNNING_LOW, choosing the CacheUtils variant by API 21 and
		// clearing the WebView's history and cache; other levels are ignored.
		if (level == TRIM_MEMORY_RUNNING_LOW) { // 释放内存
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				CacheUtils.trimMemory(this);
			} else {
				CacheUtils.trimMemoryCompat(this);
			}
			if (webView != null) {
				webView.clearHistory();
				webView.clearCache(true);
				webView.clearView();
			}
		}
	}

	/**
	 * Walks private fields WebView.mWebViewCore, then mBrowserFrame, then the static
	 * sConfigCallback, each looked up on the previous field's declared type, and sets its
	 * mWindowManager. If any field is absent the exception is printed and nothing changes; a null
	 * callback also returns without changes.
	 */
	public void setConfigCallback(WindowManager windowManager) {
		try {
			Field field = WebView.class.getDeclaredField("mWebViewCore");
			field = field.getType().getDeclaredField("mBrowserFrame");
			field = field.getType().getDeclaredField("sConfigCallback");
			field.setAccessible(true);
			Object configCallback = field.get(null);

			if (null == configCallback) {
				return;
			}

			field = field.getType().getDeclaredField("mWindowManager");
			field.setAccessible(true);
			field.set(configCallback, windowManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 原样返回 url
	 */
	private String decorateUrl(String url) {
		return url;
	}

	/**
	 * Used for both page URLs and javascript: calls. When ApiClient has a non-empty cookie header
	 * for the URL, session cookies are cleared, that cookie set and synced, and only then is the
	 * URL loaded; without a cookie the URL loads directly.
	 */
	private void loadUrlWithCookies(final String url) {
		CookieSyncManager.createInstance(getApplicationContext());
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		final ApiClient client = ApiClient.getInstance();
		final String cookie = client.getCookieHeader(getApplicationContext(), url);
		if (cookie != null && !"".equals(cookie)) {
			// 清除会话 cookie 是异步的，所以在 onReceiveValue 中设置 cookie 并加载 url
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// From API 21 the removal is asynchronous, so setting the cookie and loading
				// happen in the callback, which skips both once the activity is finishing or the
				// WebView is gone.
				cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
					@Override
					public void onReceiveValue(Boolean aBoolean) {
						if (!isFinishing()) {
							cookieManager.setCookie(url, cookie);
							CookieSyncManager.getInstance().sync();
							String decorateUrl = decorateUrl(url);
							if (decorateUrl != null && webView != null) {
								webView.loadUrl(decorateUrl);
							}
						}
					}
				});
			} else {
				cookieManager.removeSessionCookie();
				cookieManager.setCookie(url, cookie);
				CookieSyncManager.getInstance().sync();
				webView.loadUrl(decorateUrl(url));
			}
		} else {
			webView.loadUrl(url);
		}
	}

	public class AlertChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// Returning false leaves the alert to the WebView's default handling.
			return false;
		}
	}

	public class LiveWebViewClient extends WebViewClient {
		private LiveWebViewClient() {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error replaces the page with the bundled not-found page.
			webView.loadUrl("file:///android_asset/web/notfind.html");
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Copies the API client's cookie for each requested URL into the CookieManager, then
			// lets the WebView load the resource normally.
			String cookie = ApiClient.getInstance().getCookieHeader(view.getContext(), url);
			if (!"".equals(cookie) && cookie != null) {
				CookieManager manager = CookieManager.getInstance();
				manager.setAcceptCookie(true);
				manager.setCookie(url, cookie);
			}
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The page reports start, stop and ticket changes through these URLs; each one just
			// refetches the room details. Every handled custom URL returns true so the WebView
			// never tries to load it.
			if (url.equalsIgnoreCase("qcyzt://liveStop") || url.equalsIgnoreCase("qcyzt://liveStart")) {
				fetchLiveDetail(false);
			} else if (url.equalsIgnoreCase("qcyzt://liveticket")) {
				fetchLiveDetail(false);
			} else if (url.equalsIgnoreCase("qcyzt://compliance")) {
				// With the switch set to "1" the order goes through confirmation: onResult(false)
				// shows gifts at once, otherwise gifts are shown only from onActivityResult for
				// REQUEST_COMPLIANCE. Any other switch value shows gifts directly.
				String value = SwitchConfig.getValue(view.getContext().getApplicationContext(), "open_reward_compliance");
				if ("1".equals(value)) {
					ConfirmingHelp.confirmOrder(LiveVideoActivity.this, liveEntity.userid, liveEntity.cert_code, REQUEST_COMPLIANCE, new ConfirmingHelp.ConfirmCallback() {
						@Override
						public void onError(String msg) {
							showToast(msg);
						}

						@Override
						public void onResult(boolean isCompliance) {
							if (!isCompliance) {
								loadUrlWithCookies("javascript:showGifts()");
							}
						}
					});
				} else {
					loadUrlWithCookies("javascript:showGifts()");
				}
			} else if (url.equalsIgnoreCase("qcyzt://recharge")) {
				Intent intent = new Intent(LiveVideoActivity.this, RechargeActivity.class);
				intent.putExtra("action_paramer", 0);
				startActivity(intent);
			} else {
				// A non-null result means the router took the URL; null falls back to the
				// WebView's default handling.
				Boolean result = Router.getInstance().navigateByPath(view.getContext(), url);
				if (result != null) {
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}
	}

	public class NetWorkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isStopped) { // 如果不在前台，不往下处理
				return;
			}
			// Only the recharge, network enable, network disable and mobile enable actions are
			// acted on; the wifi action is registered but has no branch here.
			final String action = intent.getAction();
			if ("com.recharge.complete".equals(action)) {
				showToast("充值完成");
				// 刷新充值状态
				webView.loadUrl("javascript:afterRecharge()");
			} else if ("com.network.enable".equals(action)) {
				fetchLiveDetail(false);
			} else if ("com.network.disable".equals(action)) {
				showToast("网络连接已断开");
			} else if ("com.network.mobile.enable".equals(action)) {
				// Status 0 skips the prompt; any other player status asks about mobile data.
				if (player.getPlayserStatus() != 0) {
					showMobileDataDialog();
				}
			}
		}
	}

	/**
	 * Entering needs a requested orientation of portrait: it sets the fullscreen and no-limits
	 * window flags, requests sensor landscape and pushes the right panel in by the navigation bar
	 * height, e.g. margin 20 plus bar 126 gives 146. Leaving needs landscape or sensor landscape
	 * and reverses each step, then shows the system bars.
	 */
	private void toggleFullscreen() {
		if (!isFullscreen) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				getWindow().setAttributes(attrs);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				int navigationBarHeight = getNavigationBarHeight(this);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rightPanel.getLayoutParams();
				savedRightMargin = params.rightMargin;
				if (navigationBarHeight > 0) {
					params.rightMargin = savedRightMargin + navigationBarHeight;
					rightPanel.setLayoutParams(params);
				}
				zoomButton.setImageResource(R.drawable.player_panel_zoomout);
			}
		} else {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					|| getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rightPanel.getLayoutParams();
				params.rightMargin = savedRightMargin;
				rightPanel.setLayoutParams(params);
				zoomButton.setImageResource(R.drawable.player_panel_zoomin);
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setFullscreenUi(true);
			}
		}
		isFullscreen = !isFullscreen;
	}

	/**
	 * Returns 0 when no navigation bar is detected, otherwise the platform's navigation_bar_height
	 * dimension in pixels.
	 */
	private int getNavigationBarHeight(Context context) {
		int result = 0;
		if (checkDeviceHasNavigationBar(context)) {
			int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
			result = context.getResources().getDimensionPixelSize(id);
		}
		return result;
	}

	/**
	 * Starts from the platform's config_showNavigationBar boolean, then lets the system property
	 * qemu.hw.mainkeys override it: "1" forces false, "0" forces true, anything else keeps the
	 * first answer. Each lookup's failure is printed and ignored.
	 */
	public static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		try {
			Resources rs = context.getResources();
			int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
			if (id > 0) {
				hasNavigationBar = rs.getBoolean(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasNavigationBar;

	}

	@SuppressLint("InlinedApi")
	private void setFullscreenUi(boolean enable) {
		// Below API 16 nothing changes. Enabling keeps a stable layout with bars shown; disabling
		// hides the status and navigation bars and lays out behind them, with sticky immersive
		// mode so a swipe only reveals them briefly.
		if (Build.VERSION.SDK_INT >= 16) {
			if (enable) {
				getWindow().getDecorView()
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			} else {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
	}

	/**
	 * 根据直播间详情更新页面UI
	 */
	private void updateLiveState() {
		// Expects liveEntity to be set. Status 1 means live; in both branches windowType 2 takes
		// precedence over needPay. Not live releases the player and shows the page image as cover.
		// Every path ends by loading the room's HTML with cookies.
		if (1 == liveEntity.status) { // 开播
			if (liveEntity.windowType == 2) {
				// The ticket price is passed as the second argument, which showPrepayDialog treats
				// as paid when above zero.
				showPrepayDialog(liveEntity.needVip , liveEntity.ticketInfo.price);
			} else if (liveEntity.needPay == 1) { // 需要购买
				showTicketDialog();
				coverImage.setVisibility(View.VISIBLE);
				player.setVisibility(View.INVISIBLE);
				watermark.setVisibility(View.INVISIBLE);
				// A room that needs buying keeps the player hidden behind the no-permission cover
				// image.
				ImageLoader.loadUrlWithPlaceholder(LiveVideoActivity.this, liveEntity.noPermCoverImage, coverImage, R.drawable.no_live_bg);
			} else { // 不需要购买
				coverImage.setVisibility(View.GONE);
				player.setVisibility(View.VISIBLE);
				watermark.setVisibility(View.VISIBLE);
				if (ticketDialog != null && ticketDialog.isShowing()) {
					ticketDialog.dismiss();
				}
				playUrl(liveEntity.url); // 播放视频
			}
		} else {
			// 关播，释放播放器
			player.release();
			tipLayout.setVisibility(View.GONE);
			player.setVisibility(View.GONE);
			watermark.setVisibility(View.GONE);
			coverImage.setVisibility(View.VISIBLE);

			ImageLoader.loadUrlWithPlaceholder(this,liveEntity.page,coverImage,R.drawable.no_live_bg);

			if (liveEntity.windowType == 2) {
				showPrepayDialog(liveEntity.needVip , liveEntity.ticketInfo.price);
			} else if (1 == liveEntity.needPay) {
				showTicketDialog();
			} else {
				if (ticketDialog != null && ticketDialog.isShowing()) {
					ticketDialog.dismiss();
				}
			}
		}

		loadUrlWithCookies(liveEntity.html);
	}

	/**
	 * 弹出入场券对话框
	 */
	private void showTicketDialog() {
		// Nothing happens without ticket info. Cancelling the dialog closes the activity;
		// confirming requires login, checks pay models and then starts confirmation or payment.
		if (liveEntity == null || liveEntity.ticketInfo == null) {
			return;
		}

		final TicketEntity ticketInfo = liveEntity.ticketInfo;
		if (player != null) {
			player.pause();
		}

		final TicketDialog.Builder dialogBuilder = new TicketDialog.Builder(this);
		dialogBuilder.setPriceText("入场券价格:" + ticketInfo.priceDesc);
		dialogBuilder.setExpireText("入场券有效期:" + ticketInfo.expireDesc);
		dialogBuilder.setDescription(liveEntity.ticketdescribe);
		dialogBuilder.setPayText(ticketInfo.payText);
		dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// When not logged in, LoginActivity opens and the tap does nothing more; the user
				// has to confirm again afterwards.
				if (ensureLoggedIn()) {
					final Activity activity = LiveVideoActivity.this;
					final Intent intent = new Intent();
					intent.putExtra("paychoosewindow_price", liveEntity.ticketInfo.price);
					intent.putExtra("paychoosewindow_pay_last", liveEntity.enablePayModel);
					intent.putExtra("paychoosewindow_cert_code", liveEntity.cert_code);
					intent.putExtra("paychoosewindow_userid", liveEntity.userid);
					intent.putExtra("paychoosewindow_product_id", roomId);
					intent.putExtra("paychoosewindowType", 6);
					intent.putExtra("paychoosewindow_pay_title", liveEntity.name);
					// With no enabled pay models, codes 502, 503 and 100 show a message dialog and
					// stop; any other code carries on to the payment flow.
					if (liveEntity.enablePayModel == null || liveEntity.enablePayModel.size() == 0) {
						if (liveEntity.noPayModelCode == 502) {
							//显示月卡不支持提示
							showPurchaseDialog(liveEntity.noPayModelText, true);
							return;
						} else if (liveEntity.noPayModelCode == 503) {
							//显示优享卡不支持提示
							showPurchaseDialog(liveEntity.noPayModelText, false);
							return;
						}else if(liveEntity.noPayModelCode == 100){
							//认证参数异常，拒绝访问
							showPurchaseDialog(getString(R.string.auth_user_tips), false);
							return;
						}
					}
					//微信观看不需要确认充值直接调起微信
					if (liveEntity.windowType == 2) {
						openWeChat();
						return;
					}
					// onResult(false) goes straight to PayChooseWindow; a true result leaves the
					// confirmation screen to return through REQUEST_CONFIRM_TICKET.
					ConfirmingHelp.requestConfirmation(activity, liveEntity.userid, liveEntity.cert_code,  intent, REQUEST_CONFIRM_TICKET, new ConfirmingHelp.ConfirmCallback() {
						@Override
						public void onError(String msg) {
							showToast(msg);
						}

						@Override
						public void onResult(boolean isNeed2Confirm) {
							if (!isNeed2Confirm) {
								intent.setClass(activity, PayChooseWindow.class);
								startActivityForResult(intent, REQUEST_PAY_CHOOSE);
							}
						}
					});
				}
			}
		});
		// Only one ticket dialog is kept: a showing one is dismissed before the field is replaced.
		if (ticketDialog != null && ticketDialog.isShowing()) {
			ticketDialog.dismiss();
		}
		ticketDialog = dialogBuilder.create();
		// 如果未显示过直播间引导页，不在此处显示入场券对话框
		if (!ticketDialog.isShowing() && GuideHelper.getPreferences(this).getBoolean("showLiveRoomGuide", false)) {
			ticketDialog.show();
		}
		ticketShown = true;
	}


	/**
	 * VIP 弹窗
	 */
	private void showPrepayDialog(int vip , float isPaidUser) {
		// 将播放器布局替换为矩形块，点击事件拦截
		ViewGroup container = findViewById(R.id.preview_layout);
		View leftView = new View(this);
		leftView.setBackgroundColor(Color.parseColor("#666666"));
		ViewGroup.LayoutParams leftParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		leftView.setLayoutParams(leftParams);
		container.removeAllViews();

		container.addView(leftView);

		ActionDialog.Builder builder = new ActionDialog.Builder(this);
		View contentView = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
		builder.setCustomView(contentView);
		TextView contentTextView = contentView.findViewById(R.id.content);
		StringBuilder sb = new StringBuilder();
		sb.append("本直播室为VIP");
		// A name is added only when vip has exactly one set bit that is bit 0 or bit 1: vip 1
		// gives the first name, vip 2 the second, vip 3 has lowest 1 and leftover 2 so no name,
		// vip 4 has no leftover but neither bit, and vip 0 adds nothing.
		int lowestBit = lowestSetBit(vip);
		int clearBits0 = (~lowestBit) & vip;
		if (clearBits0 == 0) {
			if ((vip & 0x01) != 0) {
				sb.append("短线擒牛");
			} else if ((vip & 0x02) != 0) {
				sb.append("股市赢家");
			}
		}
		sb.append("客户");
		// A price above zero picks the paid wording and the extra words further down; zero or
		// below picks the free wording.
		if(isPaidUser > 0){
			sb.append("尊享付费");
		}else{
			sb.append("专享免费");
		}
		sb.append("直播，请");
		if(isPaidUser > 0){
			sb.append("先");
		}
		sb.append("咨询您的顾问开通");
		if(isPaidUser > 0){
			sb.append("VIP");
		}
		contentTextView.setText(sb.toString());
		ActionDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
		contentView.findViewById(R.id.btn0).setOnClickListener(v -> onExitClick(dialog, v));
		contentView.findViewById(R.id.btn1).setOnClickListener(v -> onContactClick(dialog, v));
	}

	/**
	 * Checks bits 0 to 9 only and returns the mask, not the index: 12 (binary 1100) gives 4, while
	 * 0 or 1024 gives 0.
	 */
	private int lowestSetBit(int a) {
		for (int i = 0; i < 10; i++) {
			if ((a & (0x1 << i)) != 0) {
				return (0x1 << i);
			}
		}
		return 0;
	}

	private void onExitClick(ActionDialog dialog, View v) {
		dialog.dismiss();
		finish();
	}

	private void onContactClick(ActionDialog dialog, View v) {
		dialog.dismiss();
		SessionManager session = SessionManager.getInstance();
		// A hasVip value of "1" opens the external app; anyone else gets the dialer prefilled with
		// the configured phone number, without placing the call. A missing target app is caught,
		// and the activity finishes either way.
		if ("1".equals(session.getUserValue(getApplication(), "hasVip"))) { // 当前用户有VIP
			try {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else { // 当前用户无VIP
			try {
				String phone = AppConfig.getValue(this, "phone");
				Uri uri = Uri.parse("tel:" + phone);
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		finish();
	}

	private void playUrl(String url) {
		// A null URL is ignored. The player view is shown even while stopped, but playback starts
		// only in the foreground, and on mobile data only after the user has allowed it.
		if (url == null) {
			return;
		}
		if (ticketDialog != null && ticketDialog.isShowing()) {
			ticketDialog.dismiss();
		}
		coverImage.setVisibility(View.GONE);
		player.setVisibility(View.VISIBLE);
		if (isStopped) { // 如果不在前台，直接返回
			return;
		}

		if (AndroidUtil.isMobile(this) && !mobileDataAllowed) { // 当前为移动数据，而且用户未允许使用移动网络
			showMobileDataDialog();
		} else {
			watermark.setVisibility(View.VISIBLE);
			player.play(url);
		}
	}

	/**
	 * 获取直播间详情
	 *
	 */
	private void fetchLiveDetail(boolean showProgress) {
		// The dialog is built on every call but only given a message and dismissed when
		// showProgress is true.
		final LoadingDialog loading = new LoadingDialog(this);
		if (showProgress) { // 显示进度条
			loading.setMessage(getString(R.string.loading));
		}
		Map<String, Object> params = new HashMap<>();
		params.put(ROOM_ID_KEY, roomId);
		LiveApi.getLiveDetail(params, new RequestCallback<LiveEntity>((Context) this) {
			@Override
			public void onError(int httpCode, int errorCode, String msg, String content) {
				super.onError(httpCode, errorCode, msg, content);
				showToast(msg);
				if (showProgress) {
					loading.dismiss();
				}

				webView.loadUrl("file:///android_asset/web/notfind.html");
			}

			@Override
			public void onSuccess(LiveEntity result) {
				super.onSuccess(result);
				liveEntity = result;
				if (showProgress) {
					loading.dismiss();
				}
				updateLiveState();
			}
		});
	}

	/**
	 * 显示流量提醒弹窗
	 */
	private void showMobileDataDialog() {
		// Once the user has allowed mobile data the prompt never shows again for this activity
		// instance. Cancel keeps it disallowed with playback paused; OK allows it and retries
		// playUrl.
		if (mobileDataAllowed) { //用户曾经选择过继续使用手机网络
			return;
		}
		player.pause();
		MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(this);
		dialogBuilder.setMessage("您正在使用手机网络,播放会消耗流量");
		dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mobileDataAllowed = false;
				dialog.dismiss();
			}
		});
		dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mobileDataAllowed = true;
				playUrl(liveEntity.url);
			}
		});

		// The dialog is created once and reused, so builders made on later calls are discarded;
		// their listeners are identical.
		if (mobileDataDialog == null) {
			mobileDataDialog = dialogBuilder.create();
		}
		if (!mobileDataDialog.isShowing()) {
			mobileDataDialog.show();
		}
	}

	private void showPurchaseDialog(String message, final boolean isMonthCard) {
		ActionDialog.Builder builder = new ActionDialog.Builder(this);
		builder.setMessage(message);

		// The month-card case offers yes and no, with yes opening the first route registered for
		// MonthCardCenterActivity and closing this screen; every other case only offers a dismiss
		// button.
		if (isMonthCard) {
			//月卡不支持时，跳转到月卡中心页
			builder.setActionListener(new ActionDialog.OnYesNoListener() {
				@Override
				public void onYes(Dialog dialog) {
					dialog.dismiss();
					// 跳转到月卡中心
					IRoute[] routes = Router.getInstance().getRoutes(MonthCardCenterActivity.class, null);
					Router.getInstance().navigate(LiveVideoActivity.this, routes[0]);
					finish();
				}

				@Override
				public void onNo(Dialog dialog) {
					dialog.dismiss();
				}
			});
		} else {
			builder.setYesListener(new ActionDialog.OnYesListener() {
				@Override
				public void onYes(Dialog dialog) {
					dialog.dismiss();
				}
			});
		}
		builder.create().show();
	}

	private void onPayResult(Intent intent) {
		// Returns early on a null intent. Otherwise it sets needPay to 0 locally, which lets
		// onResume replay the stream before the next fetch confirms the purchase.
		if (intent == null) { // 没有购买
			return;
		}
		liveEntity.needPay = 0;
		if (ticketDialog != null && ticketDialog.isShowing()) {
			ticketDialog.dismiss();
		}

		playUrl(liveEntity.url);
	}

	/**
	 * Opens LoginActivity and returns false when there is no session, so callers stop and wait for
	 * another tap.
	 */
	private boolean ensureLoggedIn() {
		SessionManager session = SessionManager.getInstance();
		boolean isLoggedIn = session.isLogin(this);
		if (!isLoggedIn) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			return false;
		}
		return true;
	}

	/**
	 * Starts the hard-coded launcher component in a new task; if that app is not installed the
	 * exception is printed and nothing else happens.
	 */
	private void openWeChat() {
        try {
        	Intent intent = new Intent(Intent.ACTION_MAIN);
        	ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        	intent.addCategory(Intent.CATEGORY_LAUNCHER);
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	intent.setComponent(cmp);
        	startActivity(intent);
        } catch (ActivityNotFoundException e) {
        	e.printStackTrace();
        }
   }
}
