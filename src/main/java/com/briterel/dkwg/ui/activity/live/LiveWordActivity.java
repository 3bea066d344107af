/*
 * Hosts a live room inside a Cordova web view and gates entry behind a ticket purchase or VIP
 * status. On each resume, loadRoomInfo posts the room id, stores the returned LiveEntity and calls
 * renderPage, which loads the room's HTML and then shows either a VIP dialog, a ticket dialog, or
 * neither. Pages talk back through custom-scheme URLs that LiveWebViewClient intercepts, either to
 * reload room info or to start compliance, gift and recharge flows. Payment runs through
 * ConfirmingHelp and then PayChooseWindow, with results routed back through onActivityResult by
 * request code. A network broadcast receiver registered in onCreate and unregistered in onDestroy
 * reloads room info when connectivity returns.
 */
package com.briterel.dkwg.ui.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import session.SessionManager;
import app.lib.core.http.HttpHelper;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.lib.core.ui.dialog.PayDialog;
import app.lib.core.util.ConfigUtil;
import app.lib.core.util.SpUtil;
import com.rendatro.qcy.util.ToastUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.LiveEntity;
import com.briterel.dkwg.entity.TicketEntity;
import com.briterel.dkwg.entity.WebMenu;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.PayChooseWindow;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.coupon.MonthCardCenterActivity;
import com.briterel.dkwg.ui.activity.payment.RechargeActivity;
import com.briterel.router.IRoute;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class LiveWordActivity extends WebActivity {



    private static final String TAG = "LiveWordActivity";

    /**
     * Extra key used both for the incoming room id and as the request parameter name sent to the
     * server.
     */
    public static final String ROOM_ID = "roomid";

    /**
     * Request codes are told apart in onActivityResult; only results with RESULT_OK are acted on.
     */
    private static final int REQUEST_COMPLIANCE = 101;
    private static final int REQUEST_PAY_CHOOSE = 102;
    private static final int REQUEST_PAY = 104;

    private String roomId;

    /**
     * The ticket dialog currently on screen, kept so it can be replaced on re-render, closed after
     * a paid result, and dismissed in onDestroy.
     */
    private PayDialog dialog;
    /**
     * Latest room data from the server; it stays null until the first successful loadRoomInfo.
     */
    private LiveEntity liveEntity;

    /**
     * User id and coin balance seen at the previous onResume, used to decide whether the next room
     * reload shows a loading message.
     */
    private String lastUserId;
    private String lastCoin;
    /**
     * Set when the page asks for recharge, so the next onResume can tell the page to refresh with
     * afterRecharge().
     */
    private boolean pendingRecharge = false;

    private NetWorkChangeReceiver networkReceiver;

    /**
     * The VIP dialog cannot be cancelled, so this button is the plain way out, and it closes the
     * whole room as well.
     */
    private void onCancelClick(ActionDialog dlg, View view) {
        dlg.dismiss();
        finish();
    }

    private void onContactClick(ActionDialog dlg, View view) {
        dlg.dismiss();
        // Users whose session value "hasVip" is "1" are sent to an external messaging app, and all
        // others to the dialer with the stored phone number; the room closes in both cases.
        if ("1".equals(SessionManager.getInstance().getUserValue(getApplication(),"hasVip"))) {
            /**跳转微信*/
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName comp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(comp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) { // 其他异常的处理
                e.printStackTrace();
            }
        }else{
            // 跳到拨号页面
            try {
                Uri uri = Uri.parse("tel:" + SpUtil.get(this, "phone"));
                Intent it = new Intent(Intent.ACTION_DIAL, uri);// 跳到拨号，这个不用权限
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace(); // 如果没找到该Activity
            }
        }
        finish();
    }

    /**
     * When showLoading is true the loading dialog gets a message, and it is dismissed on either
     * outcome; the other branches never touch it.
     */
    private void loadRoomInfo(boolean showLoading) {
        LoadingDialog loading = new LoadingDialog(LiveWordActivity.this);
        if (showLoading) {
            loading.setMessage(getString(R.string.loading));
        }

        Map<String, Object> params = new HashMap<>();
        params.put(ROOM_ID, roomId);
        HttpHelper.post(params, new RequestCallback<LiveEntity>(LiveWordActivity.this) {

            @Override
            public void onError(int httpStatus, int errorCode, String errorMsg, String errorBody) {
                super.onError(httpStatus, errorCode, errorMsg, errorBody);
                ToastUtil.showToast(LiveWordActivity.this, errorMsg);
                if (showLoading) {
                    loading.dismiss();
                }
                // On failure the not-found asset page replaces the room, and history is cleared so
                // that page is the only web entry left.
                loadUrl("file:///android_asset/web/word_live_notfind.html");
                appView.clearHistory();
            }

            @Override
            public void onSuccess(LiveEntity data) {
                super.onSuccess(data);
                if (showLoading) {
                    loading.dismiss();
                }
                liveEntity = data;
                // The callback can arrive after the user has left; rendering is skipped then so no
                // dialogs are opened on a finishing activity.
                if (!isFinishing()) {
                    renderPage();
                }
            }
        });
    }

    /**
     * With showCancel the yes button leads to the membership purchase page through the router and
     * closes this room, while no only closes the dialog; without showCancel there is a single
     * button that only dismisses.
     */
    private void showMessageDialog(String message, boolean showCancel) {
        ActionDialog.Builder dlg  = new ActionDialog.Builder(this);
        dlg.setMessage(message);
        if (showCancel) {
            dlg.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    /** 跳转购买会员的中间页 */
                    IRoute route = Router.getInstance().getRoutes(MonthCardCenterActivity.class,null)[0];
                    Router.getInstance().navigate(LiveWordActivity.this,route);
                    finish();
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            dlg.setYesListener(new ActionDialog.OnYesListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        dlg.create().show();
    }

    /**
     * A non-null result intent is taken as a completed payment and the ticket dialog is closed;
     * the room itself refreshes on the following onResume.
     */
    private void handlePayResult(Intent data) {
        // 支付结果处理
        if (data != null) {
            // 付费成功之后，直接关闭该窗口
            dialog.dismiss();
        }
    }

    /**
     * Nothing is shown when the room has no ticket info. Cancelling the dialog leaves the room,
     * because the content is paid.
     */
    private void showTicketDialog(final LiveEntity liveEntity) {
        final TicketEntity ticketInfo = liveEntity.ticketInfo;
        if (ticketInfo == null)
            return;

        PayDialog.Builder builder = new PayDialog.Builder(this);
        builder.setPriceText("入场券价格:" + ticketInfo.priceDesc)//
                .setValidityText("入场券有效期:" + ticketInfo.expireDesc)//
                .setDescription(liveEntity.ticketdescribe)//
                .setPayText(ticketInfo.payText)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        finish();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Not logged in opens LoginActivity and leaves the dialog open; after
                        // login, onResume reloads the room and renders a fresh dialog.
                        if (!isLoggedIn()) {
                            return;
                        }

                        final Activity activity = LiveWordActivity.this;
                        final Intent paymentMessage = new Intent();

                        // These extras travel through the compliance step and are read by
                        // PayChooseWindow; type 6 marks this purchase as a room ticket.
                        paymentMessage.putExtra("paychoosewindow_price", liveEntity.ticketInfo.price);
                        paymentMessage.putExtra("paychoosewindow_pay_last", liveEntity.enablePayModel);
                        paymentMessage.putExtra("paychoosewindow_cert_code", liveEntity.cert_code);

                        paymentMessage.putExtra("paychoosewindow_userid", liveEntity.userid);
                        paymentMessage.putExtra("paychoosewindow_product_id", roomId);
                        paymentMessage.putExtra("paychoosewindowType", 6);
                        paymentMessage.putExtra("paychoosewindow_pay_title", liveEntity.name);

                        // 判断是否达到权限购买条件
                        if (liveEntity.enablePayModel == null || liveEntity.enablePayModel.size() == 0) {
                            if (liveEntity.noPayModelCode == 502) {
                                showMessageDialog(liveEntity.noPayModelText, true);
                                return;
                            } else if (liveEntity.noPayModelCode == 503) {
                                showMessageDialog(liveEntity.noPayModelText, false);
                                return;
                            } else if (liveEntity.noPayModelCode == 100) {
                                showMessageDialog(getString(R.string.auth_user_tips), false);
                                return;
                            }
                        }

                        // Rooms of window type 2 are joined through the external app instead of
                        // being paid for here.
                        if (liveEntity.windowType == 2) {
                            launchWeChat();
                            return;
                        }

                        // 合规提示
                        ConfirmingHelp.requestConfirmation(activity, liveEntity.userid, liveEntity.cert_code,
                                paymentMessage, REQUEST_PAY_CHOOSE, new ConfirmingHelp.ConfirmCallback() {
                                    @Override
                                    public void onError(String message) {
                                        ToastUtil.showToast(LiveWordActivity.this, message);
                                    }

                                    @Override
                                    public void onResult(boolean cancail) {
                                        // When the confirmation is not cancelled, the same
                                        // prepared extras are sent to PayChooseWindow under
                                        // REQUEST_PAY, whose result reaches handlePayResult.
                                        if (!cancail) {
                                            paymentMessage.setClass(activity, PayChooseWindow.class);
                                            startActivityForResult(paymentMessage, REQUEST_PAY);
                                        }
                                    }
                                });

                    }
                });

        // Every render builds a new dialog, so an old one is dismissed first to keep two from
        // stacking when onResume reloads the room.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = builder.create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Returns the lowest set bit of i among bits 0 to 9, or 0 if none is set. For example 6 is
     * checked at pos 0 (6 & 1 = 0), then pos 1 (6 & 2 = 2), so it returns 2.
     */
    private int lowestSetBit(int i) {
        for (int pos = 0; pos < 10; pos++) {
            if ((i & (1 << pos)) != 0)
                return 1 << pos;
        }
        return 0;
    }

    /**
     * Covers the preview area with a grey view, then shows a non-cancellable dialog whose text is
     * built from the VIP bitmask and the price.
     */
    private void showVipDialog(int vipAuthorized, float price) {
        ViewGroup vg = findViewById(R.id.preview_layout);
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#666666"));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vg.removeAllViews();
        vg.addView(view);

        ActionDialog.Builder dlg = new ActionDialog.Builder(this);
        View customView = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        dlg.setCustomView(customView);
        TextView tvContent = customView.findViewById(R.id.content);

        StringBuilder sb = new StringBuilder("本直播室为VIP");

        // 只有一种VIP权限
        if ((vipAuthorized & ~lowestSetBit(vipAuthorized)) == 0) {
            if ((vipAuthorized & 1) != 0) {
                sb.append("短线擒牛");
            } else if ((vipAuthorized & 2) != 0) {
                sb.append("股市赢家");
            }
        }

        sb.append("客户");

        // A positive price picks the paid wording and later adds two extra fragments; zero or a
        // negative price picks the free wording.
        if (price > 0) {
            sb.append("尊享付费");
        } else {
            sb.append("专享免费");
        }

        sb.append("交流圈，请");

        if (price > 0) {
            sb.append("先");
        }

        sb.append("咨询您的顾问开通");

        if (price > 0) {
            sb.append("VIP");
        }

        tvContent.setText(sb.toString());
        ActionDialog helper = dlg.create();
        helper.setCancelable(false);
        helper.show();

        // Listeners are attached to the inflated view's buttons; each handler dismisses this
        // dialog itself.
        customView.findViewById(R.id.btn0).setOnClickListener(v -> onCancelClick(helper, v));
        customView.findViewById(R.id.btn1).setOnClickListener(v -> onContactClick(helper, v));
    }

    private void renderPage() {

        int liveStatus = liveEntity.status;

        // The room URL is written back as the "url" extra, replacing the "#" placeholder set in
        // onCreate.
        getIntent().putExtra("url", liveEntity.html);
        loadUrl(liveEntity.html);
        appView.clearHistory();

        // Window type 2 takes precedence over needPay. If neither applies, a ticket dialog left
        // over from an earlier render is closed, for example after a ticket has been bought.
        if (liveEntity.windowType == 2) {
            showVipDialog(liveEntity.needVip, liveEntity.ticketInfo.price);
        } else if (1 == liveEntity.needPay) {
            showTicketDialog(liveEntity);
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns false after starting the login screen, so callers simply stop.
     */
    private boolean isLoggedIn() {
        if (!SessionManager.getInstance().isLogin(LiveWordActivity.this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }

        return true;
    }

    private void launchWeChat() {
        /** 跳转微信*/
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) { // 其他异常的处理
            e.printStackTrace();
        }
    }

    @Override
    public void loadStartUrl() {
        String currUrl = getCurrentUrl();
        // Loading is skipped while the URL is empty or the "#" placeholder; the real page is
        // loaded by renderPage once room data arrives.
        if (!TextUtils.isEmpty(currUrl) && !"#".equals(currUrl)) {
            super.loadStartUrl();
        }
    }

    @Override
    public void onLocalMenuClicked(View view, int index) {
        // Any menu item, whatever its index, opens the reply list for this room, passing the id
        // under the key "roomId".
        Intent intent = new Intent(this,LiveReplyActivity.class);
        intent.putExtra("roomId",roomId);
        startActivity(intent);
    }

    /**
     * 返回键直接关闭页面
     *
     * @param event KeyEvent
     * @return true if the event was handled here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the press and release of back reach here; consuming them keeps the web view from
        // stepping back through its own history.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_COMPLIANCE:
                loadUrl("javascript:showGifts()");
                break;
            // The intent returned by the confirmation step is relaunched as the pay chooser,
            // continuing the purchase under REQUEST_PAY.
            case REQUEST_PAY_CHOOSE:
                if (data != null) {
                    data.setClass(this, PayChooseWindow.class);
                    startActivityForResult(data, REQUEST_PAY);
                }
                break;
            case REQUEST_PAY:
                handlePayResult(data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the start URL seen during setup is the "#" placeholder
        // that loadStartUrl ignores.
        getIntent().putExtra("url","#");

        super.onCreate(savedInstanceState);
        // Given the application window manager here and null in onDestroy.
        setConfigCallback((WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE));
        ((SystemWebView) appView.getView())
                .setWebViewClient(new LiveWebViewClient((SystemWebViewEngine) appView.getEngine()));


        // 注册网络监测广播
        networkReceiver = new NetWorkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        //添加接收广播的名称
        filter.addAction("com.network.enable");
        filter.addAction("com.network.disable");
        filter.addAction("com.network.wifi.enable");
        filter.addAction("com.network.mobile.enable");
        // Listens only to the app's own custom network action strings; the matching
        // unregisterReceiver is in onDestroy.
        registerReceiver(networkReceiver, filter);

        roomId = getIntent().getStringExtra("roomid");


        // Adds the menu button that onLocalMenuClicked answers.
        showMenuButton(null, new WebMenu(1000, "2131231312",null));

        // Opening a room clears its unread-message entry in the list screen's cache.
        if(!TextUtils.isEmpty(roomId)){
            LiveListActivity.UnreadMessageCache cache = new LiveListActivity.UnreadMessageCache(this);
            cache.removeRoom(roomId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dialog != null) {
            dialog.dismiss();
        }

        // Clears the window manager reference set in onCreate.
        setConfigCallback(null);

        // 解注册网络监测广播
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 充值后刷新个人信息
        if (pendingRecharge) {
            pendingRecharge = false;
            loadUrl("javascript:afterRecharge()");
        }

        // 刷新房间信息，用户信息有变化时显示加载框
        String userId = SessionManager.getInstance().getUserValue(this, "userid");
        String coin = SessionManager.getInstance().getUserValue(this, "coin");
        // The first resume always shows loading, since lastUserId is still null. Later resumes
        // show it only when the user id or coin balance has changed, for example after login or a
        // payment.
        if (userId.equals(lastUserId) && coin.equals(lastCoin)) {
            loadRoomInfo(false);
        } else {
            loadRoomInfo(true);
        }

        lastUserId = userId;
        lastCoin = coin;
    }

    /**
     * Follows private fields by reflection, from WebView through mWebViewCore and mBrowserFrame to
     * the static sConfigCallback, then sets that object's mWindowManager. If sConfigCallback is
     * null nothing is set, and any lookup failure is caught without effect.
     */
    public void setConfigCallback(WindowManager mWindowManager) {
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
            field.set(configCallback, mWindowManager);

        } catch (Exception e) {
        }
    }

    /**
     * Replaces the parent page client so the room can intercept custom-scheme URLs and show a
     * not-found page on load errors.
     */
    public class LiveWebViewClient extends WebActivity.PageWebViewClient {

        public LiveWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // about:blank loads are not passed on to the parent's finish handling.
            if (!"about:blank".equalsIgnoreCase(url)) {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadUrl("file:///android_asset/web/word_live_notfind.html");
            appView.clearHistory();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Start and stop events from the page trigger a silent room reload so that renderPage
            // can switch dialogs to match the new state.
            if (url.equalsIgnoreCase("qcyzt://liveStop")
                    || url.equalsIgnoreCase("qcyzt://liveStart")) {
                loadRoomInfo(false);
                return true;
            } else if (url.equalsIgnoreCase("qcyzt://liveticket")) {
                loadRoomInfo(false);
                return true;
            } else if (url.equalsIgnoreCase("qcyzt://compliance")) {
                // When the config value "open_reward_compliance" is "1", gifts are shown only
                // after the user confirms; otherwise gifts open at once.
                if ("1".equals(ConfigUtil.getValue(view.getContext().getApplicationContext(), "open_reward_compliance"))) {
                    ConfirmingHelp.confirmOrder(LiveWordActivity.this, liveEntity.userid,
                            liveEntity.cert_code, REQUEST_COMPLIANCE, new ConfirmingHelp.ConfirmCallback() {
                                @Override
                                public void onError(String message) {
                                    ToastUtil.showToast(LiveWordActivity.this, message);
                                }

                                @Override
                                public void onResult(boolean cancail) {
                                    if (!cancail) {
                                        loadUrl("javascript:showGifts()");
                                    }
                                }
                            });
                } else {
                    loadUrl("javascript:showGifts()");
                }

                return true;
            } else if (url.equalsIgnoreCase("qcyzt://recharge")) {
                // Recharge runs as an ordinary activity, not for a result, so its completion is
                // picked up by the flag in onResume.
                pendingRecharge = true;
                // 打开充值页面
                Intent rechargeIntent = new Intent(LiveWordActivity.this, RechargeActivity.class);
                rechargeIntent.putExtra("action_paramer", 0);
                startActivity(rechargeIntent);
                return true;
            }

            // 判断URL是否为特殊处理的URL
            if(Router.getInstance().navigateByPath(view.getContext(),url)){
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 网络监测广播
     *
     */
    public class NetWorkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Connectivity returning reloads the room without a loading message, and losing it
            // only shows a toast. Any other action registered in onCreate is ignored here.
            if ("com.network.enable".equals(intent.getAction())) {
                loadRoomInfo(false);
            }

            if ("com.network.disable".equals(intent.getAction())) {
                ToastUtil.showToast(LiveWordActivity.this, "网络连接断开,请检查网络");
            }
        }

    }
}
