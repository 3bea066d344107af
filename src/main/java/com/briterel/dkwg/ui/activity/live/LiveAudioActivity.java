/*
 * Hosts a live audio room. It fetches room details by room id and shows an audio player above a
 * WebView that renders the room's HTML page, and when the room requires payment it puts a ticket
 * dialog in front of playback. Room data flows from loadLiveInfo into liveEntity and then into
 * refreshLiveView, which chooses between the no-live image, direct playback and the ticket dialog,
 * and then reloads the page. The page talks back through custom-scheme URLs caught in
 * LiveWebViewClient, which re-fetch the room, open gifts or recharge, or fall through to the
 * Router. The paused flag, true until onResume and set again in onStop, is shared by playUrl and
 * the network receiver. A screen wake lock follows the player state reported through
 * onStateChange.
 */
package com.briterel.dkwg.ui.activity.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import session.SessionManager;
import com.rendatro.qcy.helper.LiveRoomApi;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import android.app.AlertDialog;
import com.rendatro.qcy.ui.widget.LiveTicketDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.ProcessKiller;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.LiveEntity;
import com.briterel.dkwg.entity.TicketEntity;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.vip.VipCenterActivity;
import com.rendatro.qcy.ui.activity.payment.RechargeActivity;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.briterel.router.IRoute;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the click listener for both back controls and the player state listener, whose state
 * callbacks drive the wake lock; the panel visibility callback is left empty.
 */
public class LiveAudioActivity extends BaseActivity implements View.OnClickListener, LivePlayer2.PlayerStateListener {


    private static final String TAG_NAME = "LiveVideoActivity";

    /**
     * Used both as the intent extra read in onCreate and as the parameter name sent with room
     * detail and ticket payment requests.
     */
    private static final String ROOM_ID_KEY = "roomid";

    /**
     * Request code passed to ConfirmingHelp.confirmOrder before gifts are shown; a RESULT_OK for
     * it in onActivityResult opens the gift panel.
     */
    private static final int REQUEST_COMPLIANCE = 101;

    /**
     * Request code for ticket confirmation; onActivityResult pays with the pay type returned under
     * live_ticket_paytype and passes action 1.
     */
    private static final int REQUEST_TICKET_PAY = 102;

    /**
     * True while the player fills the screen in landscape; back and finish leave this mode first
     * instead of closing.
     */
    private boolean fullscreen = false;

    private int orientation = -1;

    private float savedBrightness = -1;

    private WebView webView;

    private FrameLayout commentLayout;

    private FrameLayout playerLayout;

    private ImageView backButton;

    private ImageView noLiveImage;

    private View tipView;

    private LivePlayer2 player;

    private PowerManager powerManager;

    private PowerManager.WakeLock wakeLock;

    private View goBackButton;

    private String roomId;

    private LiveEntity liveEntity;

    /**
     * Starts true so playUrl will not start the stream before the first onResume; it also makes
     * the network receiver ignore broadcasts after onStop.
     */
    private boolean paused = true;

    /**
     * Login state seen at onCreate or the last onResume; a change detected in onResume forces a
     * fresh room fetch for the new session.
     */
    private boolean loggedIn;

    /**
     * Kept so a new ticket dialog replaces the old one, so payTicket can dismiss it on success,
     * and so onResume can skip the replay while it is showing.
     */
    private LiveTicketDialog ticketDialog;

    /**
     * Created once and reused, so repeated mobile-network broadcasts show at most one copy.
     */
    private AlertDialog mobileDataDialog;

    private int maxVolume;

    private AudioManager audioManager;

    /**
     * Posted with a 500 ms delay from onResume to restart the stream; it reads liveEntity when the
     * message runs, and onDestroy removes pending messages.
     */
    private Handler urlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            playUrl(liveEntity.url);
        }
    };

    /**
     * Broadcast action that, while not paused, makes the receiver show a toast and call the page's
     * afterRecharge function.
     */
    public static final String RECHAGE_ACTION = "com.recharge.complet";

    /**
     * Created in onCreate only after a room id is found, so it stays null when onCreate returns
     * early and onDestroy then skips unregistering.
     */
    private NetWorkChangeReceiver receiver;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        noLiveImage = findViewById(R.id.no_live_imge);
        player = findViewById(R.id.player);
        player.setOnPlayerStateChangeListener(this);
        playerLayout = findViewById(R.id.player_layout);
        // Added to the player layout but kept hidden; refreshLiveView hides it again when the room
        // is offline.
        tipView = View.inflate(this, R.layout.live_tip_layout, null);
        playerLayout.addView(tipView);
        tipView.setVisibility(View.GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Gives the player a 16:9 box across the screen width; for a 1080 px wide screen the
        // height is 1080 * 9 / 16 = 607 px after integer division.
        layoutParams.height = DensityUtil.getScreenWidth(this) * 9 / 16;
        playerLayout.setLayoutParams(layoutParams);
        commentLayout = findViewById(R.id.comment_layout);
        // The WebView is created in code and added to the comment container so onDestroy can
        // detach it from that container and destroy it.
        webView = new WebView(this);
        commentLayout.addView(webView);

        LiveWebViewClient liveWebViewClient = new LiveWebViewClient();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        webView.setBackgroundColor(Color.parseColor("#ffFFFFFF"));
        webView.setWebViewClient(liveWebViewClient);

        webView.setWebChromeClient(new LiveChromeClient());
        webView.setLayerType(View.LAYER_TYPE_NONE, null);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on because the activity drives the page through javascript: URLs such
        // as showGifts() and afterRecharge().
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // One private directory under the application context backs the web database, the
        // geolocation database and the app cache.
        String databaseDirPath = webView.getContext().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(databaseDirPath);
        webSettings.setGeolocationDatabasePath(databaseDirPath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // App cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        webSettings.setAppCachePath(databaseDirPath);
        webSettings.setAppCacheEnabled(true);

        // The overlay panel with the go-back button sits inside the player's own panel layout, and
        // its zoom button is hidden.
        View panelView = View.inflate(this, R.layout.include_live_player_panel, null);
        goBackButton = panelView.findViewById(R.id.btn_goback);
        goBackButton.setOnClickListener(this);
        panelView.findViewById(R.id.btn_zoom).setVisibility(View.GONE);
        player.getPanelLayout().addView(panelView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the application-level window manager to the WebView's static config callback
        // through reflection; onDestroy clears it again with null.
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        setConfigCallback(wm);//设置全局的Callback接口
        setContentView(R.layout.activity_live_audio);
        // A missing room id ends onCreate before the receiver, wake lock and audio manager are set
        // up, which is why onDestroy checks receiver and wakeLock for null.
        roomId = getIntent().getStringExtra(ROOM_ID_KEY);
        if (roomId == null) {
            ToastUtil.showShortToast(this, "参数异常");
            finish();
            return;
        }

        // Listens for the app's own network broadcasts; the handlers in NetWorkChangeReceiver act
        // only while paused is false.
        receiver = new NetWorkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.network.enable");
        intentFilter.addAction("com.network.disable");
        intentFilter.addAction("com.network.wifi.enable");
        intentFilter.addAction("com.network.mobile.enable");
        registerReceiver(receiver, intentFilter);
        loggedIn = SessionManager.getInstance().isLogin(this);
        // Fetches the room with a loading message; the result reaches refreshLiveView, but playUrl
        // does not start the stream until onResume clears paused.
        loadLiveInfo(true);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is not reference counted, so one release cancels any number of acquire calls
        // made by repeated player state changes.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":live details player");
        wakeLock.setReferenceCounted(false);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the window manager reference held by the WebView's static callback.
        setConfigCallback(null);
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (player != null) {
            player.stopPlayback();
        }

        if (webView != null) {
            // The WebView is emptied, detached from its container and cleared before destroy, and
            // the field is set to null afterwards.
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

        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        // Removes any queued replay so playUrl is not called after the activity is destroyed.
        urlHandler.removeCallbacksAndMessages(null);
        wakeLock = null;
    }

    /**
     * Switches between landscape fullscreen and the portrait 16:9 layout and flips fullscreen at
     * the end; window flags and orientation change only when the requested orientation is not
     * already the target.
     */
    private void toggleFullscreen() {

        if (!fullscreen) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(params);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // In fullscreen the player takes the screen width measured at this moment and the full
            // parent height, and the page and back button are hidden.
            LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(this),
                    LayoutParams.MATCH_PARENT);
            playerLayout.setLayoutParams(layoutParams);
            commentLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        } else {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(params);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // The height is recomputed from the display width after the rotation request, with the
            // same 9/16 ratio as initViews.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            layoutParams.height = dm.widthPixels * 9 / 16;
            playerLayout.setLayoutParams(layoutParams);
            commentLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        }
        fullscreen = !fullscreen;
    }

    @Override
    public void onClick(View v) {
        // Both the overlay go-back button and the top back button go through finish, which leaves
        // fullscreen first when it is active.
        if (v == goBackButton) {
            finish();
        } else if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * Loads a page or javascript: URL with the API session cookie copied into the WebView cookie
     * store; with a null or empty cookie the URL is loaded as is.
     */
    private void loadHtml(final String url) {

        CookieSyncManager.createInstance(getApplicationContext());
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        final String cookie = ApiClient.getInstance()
                .getCookieHeader(getApplicationContext(), url);
        // On Lollipop and later, removing session cookies is asynchronous, so setting the cookie
        // and loading happen inside the callback, after the removal has finished.
        if (cookie != null && !"".equals(cookie)) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        cookieManager.setCookie(url, cookie);
                        CookieSyncManager.getInstance().sync();
                        webView.loadUrl(resolveUrl(url));
                    }
                });
            } else {
                // Older versions remove session cookies synchronously, so the same steps run
                // inline.
                cookieManager.removeSessionCookie();
                cookieManager.setCookie(url, cookie);
                CookieSyncManager.getInstance().sync();
                webView.loadUrl(resolveUrl(url));
            }

        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Turns custom-scheme links from the page into native actions and replaces failed loads with a
     * bundled not-found page.
     */
    public class LiveWebViewClient extends WebViewClient {
        private LiveWebViewClient() {}

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error replaces the page with the local not-found asset.
            webView.loadUrl("file:///android_asset/web/notfind.html");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Start, stop and ticket signals all re-fetch the room without a progress message, and
            // refreshLiveView then chooses between playback, the no-live image and the ticket
            // dialog.
            if (url.equalsIgnoreCase("qcyzt://liveStop") || url.equalsIgnoreCase("qcyzt://liveStart")) {//开始结束直播
                loadLiveInfo(false);
                return true;
            }

            if (url.equalsIgnoreCase("qcyzt://liveticket")) {
                loadLiveInfo(false);
                return true;
            }

            if (url.equalsIgnoreCase("qcyzt://compliance")) {//打赏
                // When the config value open_reward_compliance is exactly "1", gifts open only
                // when ConfirmingHelp reports false in onResult, or later from onActivityResult;
                // any other value opens them directly.
                String value = CacheUtil.getConfigString(view.getContext()
                        .getApplicationContext(), "open_reward_compliance");
                if ("1".equals(value)) {
                    ConfirmingHelp.confirmOrder(LiveAudioActivity.this, liveEntity.userid, liveEntity.cert_code,
                            REQUEST_COMPLIANCE, new ConfirmingHelp.ConfirmCallback() {
                                @Override
                                public void onError(String msg) {
                                    showToast(msg);
                                }

                                @Override
                                public void onResult(boolean isConfirm) {
                                    if (!isConfirm) {
                                        loadHtml("javascript:showGifts()");
                                    }
                                }
                            });
                } else {
                    loadHtml("javascript:showGifts()");
                }
                return true;

            }

            if (url.equalsIgnoreCase("qcyzt://recharge")) {//充值
                // Opens the recharge screen with action_paramer 0; onResume calls the page's
                // afterRecharge each time the activity comes back.
                Intent intent = new Intent(LiveAudioActivity.this, RechargeActivity.class);
                intent.putExtra("action_paramer", 0);
                startActivity(intent);
                return true;
            }

            // A non-null result from the Router means it handled the URL and loading stops; any
            // other URL gets the default WebView handling.
            Boolean handle = Router.getInstance().navigateByPath(view.getContext(), url);
            if (handle != null) return true;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * onJsAlert returns false, so the WebView applies its default handling to page alerts.
     */
    public class LiveChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return false;
        }
    }

    /**
     * Walks private WebView fields by reflection, from mWebViewCore to mBrowserFrame to the static
     * sConfigCallback, and stores the given window manager in its mWindowManager field. Each step
     * looks up a field on the previous field's declared type, so if any field is absent the lookup
     * throws, the stack trace is printed and nothing changes; a null callback returns early.
     */
    @SuppressLint("PrivateApi")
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
     * Requests room details for roomId. On success the result replaces liveEntity and
     * refreshLiveView redraws; on failure a toast shows and the page becomes the not-found asset.
     * The dialog gets a message and is dismissed only when progress is true.
     */
    private void loadLiveInfo(boolean progress) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        if (progress) {
            loadingDialog.setMessage(getString(R.string.loading));
        }
        Map<String, Object> params = new HashMap<>();
        params.put(ROOM_ID_KEY, roomId);
        LiveRoomApi.requestLiveRoomDetail(params, new RequestCallback<LiveEntity>((Context) this) {
            @Override
            public void onFailure(int type, int errorCode, String msg, String url) {
                super.onFailure(type, errorCode, msg, url);
                ToastUtil.showShortToast(LiveAudioActivity.this, msg);
                if (progress) {
                    loadingDialog.dismiss();
                }

                webView.loadUrl("file:///android_asset/web/notfind.html");
            }

            @Override
            public void onSuccess(LiveEntity data) {
                super.onSuccess(data);
                if (progress) {
                    loadingDialog.dismiss();
                }
                liveEntity = data;
                refreshLiveView();
            }
        });
    }

    /**
     * With isRecharge the dialog offers yes and no, and yes navigates to the first VIP center
     * route; otherwise a single yes button just dismisses it.
     */
    private void showErrorDialog(String msg, boolean isRecharge) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setMessage(msg);
        if (isRecharge) {
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    // Takes the first route found, so at least one route for
                    // VipCenterActivity must exist.
                    IRoute coupon = Router.getInstance().getRoutes(VipCenterActivity.class, null)[0];
                    Router.getInstance().navigate(LiveAudioActivity.this, coupon);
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

    /**
     * Pays the room ticket with the given pay type. Success dismisses the passed dialog, plays
     * liveEntity.url and, for action 1 (the onActivityResult path), calls the protocol save
     * endpoint; action 0 comes from the direct confirmation callback.
     */
    private void payTicket(String payType, final DialogInterface dialogInterface, final int action) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.paying));
        HashMap<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put(ROOM_ID_KEY, roomId);
        LiveRoomApi.requestLiveRoomTicket(params, new RequestCallback<Object>((Context) this) {
            @Override
            public void onFailure(int type, int errorCode, String msg, String url) {
                super.onFailure(type, errorCode, msg, url);
                loadingDialog.dismiss();
                // type 2 counts as an already paid ticket and closes the dialog; otherwise codes
                // 501, 502, 503 and 100 each open a specific message dialog, only 502 offers the
                // VIP center, and any other code shows the server message as a toast.
                if (type == 2) {
                    showToast("已支付过门票");
                    dialogInterface.dismiss();
                } else if (errorCode == 501) {
                    showErrorDialog(getString(R.string.balances_lack_tips), false);
                } else if (errorCode == 502) {
                    showErrorDialog(getErrorMessage(), true);
                } else if (errorCode == 503) {
                    showErrorDialog(getString(R.string.no_coupon_tips), false);
                } else if (errorCode == 100) {
                    showErrorDialog(getString(R.string.auth_user_tips), false);
                } else {
                    showToast(msg);
                }

            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                showToast("支付成功");
                dialogInterface.dismiss();
                playUrl(liveEntity.url);
                if (action == 1) {
                    //保存授权协议
                    ApiClient.getInstance().getRequest(null, "/api/protocol/save.do", null);
                }
            }
        });
    }

    /**
     * Builds the ticket purchase dialog from liveEntity.ticketInfo and returns without a dialog
     * when the room or its ticket info is null.
     */
    private void showTicketDialog(final LiveEntity liveEntity) {
        if (liveEntity == null) return;
        final TicketEntity ticketEntity = liveEntity.ticketInfo;
        if (ticketEntity == null) return;
        LiveTicketDialog.LiveTicketDialogBuilder builder = new LiveTicketDialog.LiveTicketDialogBuilder(this);
        builder.setPrice("入场券:" + ticketEntity.priceDesc);
        builder.setExpiryDate("入场券有效期:" + ticketEntity.expireDesc);
        builder.setDescriber(liveEntity.ticketdescribe);
        builder.setUnselectedPayText(ticketEntity.payText);
        TicketEntity.OtherPay otherPay = ticketEntity.other;
        // The second pay option is shown only when ticketInfo.other exists, and on pay it is used
        // only when it is also selected.
        if (otherPay != null) {
            builder.setSelectedPayText(otherPay.payText);
        }
        // Cancelling the dialog calls finish, which in fullscreen only leaves fullscreen.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.setPayButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A user who is not logged in is sent to the login screen and no payment starts;
                // onResume notices the login change and re-fetches the room.
                if (!checkLogin()) return;
                String payType = ticketEntity.payType;
                if (ticketEntity.other != null && builder.isSelected()) {
                    payType = ticketEntity.other.payType;
                }
                Intent intent = new Intent();
                intent.putExtra("live_ticket_paytype", payType);
                final String finalPayType = payType;
                // The chosen pay type travels in the intent, which onActivityResult reads for
                // REQUEST_TICKET_PAY, and in finalPayType for the direct onResult path.
                ConfirmingHelp.requestConfirmation(LiveAudioActivity.this, liveEntity.userid, liveEntity.cert_code,
                        intent, REQUEST_TICKET_PAY, new ConfirmingHelp.ConfirmCallback() {
                            @Override
                            public void onError(String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onResult(boolean isConfirm) {
                                if (!isConfirm) {
                                    // Passes the field ticketDialog, which by click time holds the
                                    // dialog assigned below.
                                    payTicket(finalPayType, ticketDialog, 0);
                                }

                            }
                        });
            }
        });

        // A showing ticket dialog is dismissed first, so repeated refreshes leave only the newest
        // one on screen.
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        ticketDialog = builder.create();
        if (!ticketDialog.isShowing()) {
            ticketDialog.show();
        }
    }

    /**
     * Asks before playing on mobile data: cancel stops playback, and OK plays liveEntity.url
     * again, still subject to the paused check in playUrl.
     */
    private void showMobileDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您正在使用手机网络,播放会消耗流量");
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                player.stopPlayback();
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                playUrl(liveEntity.url);
            }
        });
        if (mobileDataDialog == null) {
            mobileDataDialog = builder.create();
        }
        if (!mobileDataDialog.isShowing()) {
            mobileDataDialog.show();
        }
    }

    /**
     * Makes the player visible on every call but starts the stream only while not paused; calls
     * before the first onResume or after onStop only reveal the player.
     */
    private void playUrl(String url) {
        if(player.getVisibility()==View.GONE){
            player.setVisibility(View.VISIBLE);
        }
        if (!paused) {
            player.play(url);
        }
    }

    /**
     * Acquires the wake lock for the two listed states and releases it for any other state; since
     * the lock is not reference counted, one release undoes every earlier acquire, and the null
     * checks cover callbacks after onDestroy cleared it.
     */
    @Override
    public void onStateChange(int newState) {

        // 2 and 3 are the player states that keep the screen awake
        if (newState == 2 || newState == 3) {
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        } else {
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }

    /**
     * Applies liveEntity to the screen and needs liveEntity to be set, as it is on loadLiveInfo's
     * success path. For example, status 1 with needPay 0 plays through the else branch, needPay 1
     * opens the ticket dialog whatever the status, and status 0 with needPay 0 stops the player
     * without playing.
     */
    private void refreshLiveView() {
        int status = liveEntity.status;
        int needPay = liveEntity.needPay;

        // Status 0 stops and hides the player and loads liveEntity.page into the image view, with
        // no_live_bg as placeholder.
        if (0 == status) {
            player.stopPlayback();
            tipView.setVisibility(View.GONE);
            player.setVisibility(View.GONE);
            noLiveImage.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithPlaceholder(this, liveEntity.page, noLiveImage, R.drawable.no_live_bg);
        }
        if (1 == status) {
            if ("0".equals(needPay)) {
                playUrl(liveEntity.url);
            }
            // Status 1 loads startpage into the same image view, with the audio background as
            // placeholder.
            ImageLoader.loadUrlWithPlaceholder(this, liveEntity.startpage, noLiveImage, R.drawable.live_audio_background);
        }

        // Any needPay other than 1 dismisses a showing ticket dialog and plays unless status is 0.
        if (1 == needPay) {
            showTicketDialog(liveEntity);
        } else {
            if (ticketDialog != null && ticketDialog.isShowing()) {
                ticketDialog.dismiss();
            }
            if (0 != status) {
                playUrl(liveEntity.url);
            }
        }

        // The room page is reloaded on every refresh through loadHtml, so the session cookie is
        // set before loading.
        loadHtml(liveEntity.html);
    }

    /**
     * Returns false and opens the login screen when no session exists.
     */
    private boolean checkLogin() {
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }


    /**
     * Setting paused here stops playUrl and the receiver from acting until onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        paused = true;
        if (player != null) {
            player.pausePlayback();
        }
    }

    /**
     * Calls the page's afterRecharge on every resume. It then either re-fetches the room when the
     * login state changed, or queues a replay 500 ms later through urlHandler. The early return
     * skips the loggedIn update, which does no harm because that branch runs only when the state
     * did not change.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        webView.loadUrl("javascript:afterRecharge()");
        boolean loggedInNow = SessionManager.getInstance().isLogin(this);
        if (loggedIn != loggedInNow) {
            loadLiveInfo(true);
        } else {
            if (liveEntity != null && !StringUtils.isEmpty(liveEntity.url)) {
                // A replay is queued unless a ticket dialog is still open or the room is not
                // live.
                if ((ticketDialog != null && ticketDialog.isShowing()) || 0 == liveEntity.status) {
                    return;
                }
                urlHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
        loggedIn = loggedInNow;
    }

    /**
     * Only RESULT_OK is handled: the compliance result opens gifts, and the ticket result pays
     * with action 1 using the pay type carried back in the data; null data skips the payment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMPLIANCE:
                    loadHtml("javascript:showGifts()");
                    break;
                case REQUEST_TICKET_PAY:
                    if (data != null) {
                        String payType = data.getStringExtra("live_ticket_paytype");
                        payTicket(payType, ticketDialog, 1);
                    }
                    break;
            }
        }
    }

    /**
     * Only TRIM_MEMORY_RUNNING_LOW triggers work: ProcessKiller is called (other services on
     * Lollipop and later, other processes before), then the WebView's history, cache and view are
     * cleared if it still exists.
     */
    @Override
    public void onTrimMemory(int level) {

        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ProcessKiller.killOtherServices(this);

            } else {
                ProcessKiller.killOtherProcesses(this);
            }

            if (webView != null) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.clearView();
            }
        }
    }

    /**
     * The branches compare against distinct actions, so each broadcast matches at most one of
     * them, and all are ignored while paused.
     */
    public class NetWorkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (paused) return;
            if (RECHAGE_ACTION.equals(intent.getAction())) {
                showToast("充值完成");
                webView.loadUrl("javascript:afterRecharge()");
            }
            if ("com.network.enable".equals(intent.getAction())) {//网络正常
                // When the network comes back, the room is re-fetched without a progress message,
                // and playback resumes through refreshLiveView.
                loadLiveInfo(false);
            }
            if ("com.network.disable".equals(intent.getAction())) {//断网
                player.pausePlayback();
                showToast("网络连接断开,请检查网络");
            }
            if ("com.network.mobile.enable".equals(intent.getAction())) {
                // A switch to mobile data pauses playback and asks before resuming, but only for a
                // room with status 1.
                player.pausePlayback();
                if (liveEntity != null && 1 == liveEntity.status) {
                    showMobileDataDialog();
                }
            }
        }
    }

    /**
     * With the screen in fullscreen, back leaves fullscreen and the next press closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (fullscreen) {
            toggleFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * finish is intercepted the same way, so the back buttons and the ticket dialog's cancel only
     * leave fullscreen while it is active.
     */
    @Override
    public void finish() {
        if (fullscreen) {
            toggleFullscreen();
        } else {
            super.finish();
        }
    }

    @Override
    public void onPanelVisibilityChange(int visibility) {

    }

    /**
     * Returns the URL unchanged; loadHtml passes URLs through it only on the cookie path.
     */
    private String resolveUrl(String url) {
        return url;
    }
}
