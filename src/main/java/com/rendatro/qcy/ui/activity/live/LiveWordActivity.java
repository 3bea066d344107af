/*
 * Runs an adviser live room screen identified by the "roomId" extra: it loads room details, shows
 * the title bar and trial-viewing panel, and opens a ticket or membership dialog when a paid trial
 * runs out. Loading goes through requestInfo, which first clears a room password if one is needed,
 * then stores the LiveEntity with the server time as currTime, and finally calls updateTicketView.
 * updateTicketView lays out the trial panel and ends in postTicketDialog, which may show the chat
 * fragment and guide and start the one-second countdown. The countdown, onResume and onStop share
 * resumed and pendingTicketDialog, so the expiry dialog can wait until the screen is visible.
 * Purchase and membership results reload the room or unlock it in place.
 */
package com.rendatro.qcy.ui.activity.live;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ActivityLiveWordBinding;

import tools.core.ActivityCallbackRegistry;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.TicketEntity;
import com.rendatro.qcy.helper.LiveRoomApi;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.ui.fragment.chat.LiveChatFragment;
import com.rendatro.qcy.ui.view.BigCastLiveTitleHelper;
import com.rendatro.qcy.ui.view.BigCastLiveTitleView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.AppRouteHelper;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.DialogCallbacks;
import com.rendatro.qcy.util.LivePassWordBlurDialog;
import com.rendatro.qcy.util.LiveRoomUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.qcy.util.ReserveDialogHelper;
import com.rendatro.qcy.util.StatusBarUtils;
import com.rendatro.qcy.util.TimerTask;
import com.rendatro.qcy.util.ToastUtil;

import com.rendatro.qcy.util.StatusBarUtils;

import session.SessionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 投顾直播间
 */
public class LiveWordActivity extends ViewBindingActivity<ActivityLiveWordBinding> implements LiveRoomListener {

    /**
     * Filled only by requestInfo; every method that reads fields of it is reached after a
     * successful load.
     */
    public static final String TAG = "LiveWordActivity";
    public String roomId; // 直播间ID
    public LiveEntity liveEntity; // 直播间信息
    public BigCastLiveTitleView titleView;
    /**
     * Created while the activity is constructed on the main thread, so countdownRunnable and its
     * reposts run on that thread.
     */
    public final Handler handler = new Handler();
    // 是否需要密码
    public boolean needPassword = false;
    /**
     * The dialog from ReserveDialogHelper; its isShowing state is checked before any new one is
     * posted, so at most one stays open.
     */
    public AlertDialog ticketDialog;
    public boolean guideRefreshing = false;
    public NetWorkChangeReceiver netWorkChangeReceiver;
    public ActivityResultLauncher<Intent> payLauncher;
    /**
     * True between onResume and onStop, but onResume leaves it false while a password is still
     * needed.
     */
    public boolean resumed = false;
    /**
     * Set when the trial time is over; if the screen is not resumed at that moment, onResume shows
     * the ticket dialog later.
     */
    public boolean pendingTicketDialog = false;
    public LiveChatFragment chatFragment;
    // 上报观看记录（试看已结束的付费直播不上报）
    private void reportWatchLog() {

        if (this.liveEntity == null) {
            return;
        }
        // Server time is compared with tryEndTime, so a paid room whose trial is over sends no
        // log. For example, if tryEndTime is 10:00:00 and the server clock reads 10:00:05, the
        // method returns.
        if(this.liveEntity.ticketInfo.needPay == 1 && (this.liveEntity.tryEndTime <= ServerClock.serverNow())){
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // The callback overrides nothing; the request only sends the log and ignores the reply.
        ApiClient.getInstance().getRequest(params, "/api/v2/liveroom/log.do", new RequestCallback<Object>() {});
    }

    /**
     * Moves the cached currTime forward by one second on each run and stops after passing
     * tryEndTime. For example, starting 2500 ms before the end, the values go to -1500, -500 and
     * then +500, so the third tick, about three seconds in, marks the ticket as pending.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // currTime is a local clock that starts from ServerClock.serverNow() in requestInfo
            // and is advanced here instead of being read again.
            LiveWordActivity.this.liveEntity.currTime += 1000;
            if (LiveWordActivity.this.liveEntity.currTime > LiveWordActivity.this.liveEntity.tryEndTime) {
                LiveWordActivity.this.pendingTicketDialog = true;
                // When the activity is in the background, the dialog waits in pendingTicketDialog
                // and onResume shows it.
                if(LiveWordActivity.this.resumed){
                    showTicketDialog(); //试看结束，弹出门票
                }
                // The countdown stops for good here; only postTicketDialog(true) starts it again.
                handler.removeCallbacks(this);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back key event, press or release, closes the screen and is consumed, so the
        // superclass never handles back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onContentChanged() {
        // onContentChanged runs after the layout is set, so the title view can be found before any
        // data arrives.
        initTitleView();
        StatusBarUtils.makeStatusBarTransparent(this);
        StatusBarUtils.setStatusBarTextDark(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // With a transparent status bar, the title view is pushed down by the status bar height so
        // its content stays below it.
        titleView.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.roomId = getIntent().getStringExtra("roomId");
        // Without a room id nothing can be requested, so the screen closes right away and none of
        // the later setup (receiver, launcher, timer) is done.
        if (TextUtils.isEmpty(roomId)) {
            ToastUtil.showShortToast(this, "参数异常");
            finish();
            return;
        }
        // The watch log is sent through TimerTask tied to this activity; reportWatchLog itself
        // decides each time whether anything is sent.
        TimerTask.create(this, () -> reportWatchLog(),10 );
        this.netWorkChangeReceiver = new NetWorkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for connectivity changes so the room can be reloaded after the network comes
        // back; it is unregistered in onDestroy.
        registerReceiver(netWorkChangeReceiver, filter);
        // Used by openVipProduct. A RESULT_OK from the membership screen reloads the room with the
        // loader, so the new access rights are picked up.
        payLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        result.getData();
                        if (result.getResultCode() == RESULT_OK) {
                            requestInfo(true);
                        }
                    }
                });
        // When true, requestInfo shows the password dialog before loading anything, and onResume
        // skips its ticket handling.
        this.needPassword = getIntent().getBooleanExtra("NEED_PASSWORD", false);
        // The first load is posted to the decor view so it runs after the window is attached,
        // which gives the dialogs a window to show in.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                requestInfo(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null when onCreate returned early for a missing room id.
        if (netWorkChangeReceiver != null) {
            unregisterReceiver(netWorkChangeReceiver);
        }
        // Stops pending countdown ticks so none run on a destroyed activity.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needPassword) {
            return;
        }
        this.resumed = true;
        if (this.pendingTicketDialog) {
            showTicketDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once the screen is no longer visible, a countdown expiry only sets pendingTicketDialog.
        this.resumed = false;
    }

    /**
     * Holds "com.network.disable" once a disconnect is seen; nothing in this class sets it back,
     * so after the first drop every later broadcast with a live network reloads the room.
     */
    public String networkState = "";

    public class NetWorkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AndroidUtil.isNetworkAvailable(context)) {
                // The room is reloaded without a loader only if a disconnect was seen before; the
                // first broadcast after registering does not trigger a reload.
                if (TextUtils.equals(networkState, "com.network.disable")) {
                    requestInfo(false);
                }
            } else {
                networkState = "com.network.disable";
                ToastUtil.showShortToast(LiveWordActivity.this, "网络连接已断开");
            }
        }
    }


    /**
     * Loads the room detail. When a password is needed it stops at the password dialog, and a
     * correct password clears needPassword and calls this method again with the same showLoading
     * value.
     */
    public final void requestInfo(boolean showLoading) {

        if (needPassword) {
            LivePassWordBlurDialog.showPasswordDialog(LiveWordActivity.this, this.roomId,
                    new LivePassWordBlurDialog.PasswordDialogListener() {
                        @Override
                        public void onSuccess() {
                            needPassword = false;
                            requestInfo(showLoading);
                        }

                        @Override
                        public void onError(String message) {
                            // The listener passed here is the password listener, not the activity.
                            DialogCallbacks.onPasswordEntered(this, message);
                        }
                    });
            return;
        }


        // The loading dialog exists only when showLoading is true; both callbacks check the same
        // flag before dismissing it, so they never touch a null dialog.
        LoadingDialog dialog = null;
        if (showLoading) {
            dialog = new LoadingDialog(this);
            dialog.setMessage(getString(R.string.loading));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        LoadingDialog finalDialog = dialog;
        // The request callback is tied to this activity as a LifecycleOwner.
        LiveRoomApi.requestLiveRoomDetail(params, new RequestCallback<LiveEntity>((LifecycleOwner) this) {
            @Override
            public void onSuccess(LiveEntity liveEntity) {
                super.onSuccess(liveEntity);
                if (showLoading) {
                    finalDialog.dismiss();
                }
                LiveWordActivity.this.liveEntity = liveEntity;
                // The local countdown clock starts from server time, not device time, so trial
                // checks match the server's tryEndTime.
                liveEntity.currTime = ServerClock.serverNow();
                // Data is stored even when finishing, but views and dialogs are only updated while
                // the activity is still alive.
                if (!isFinishing()) {
                    initTitleView();
                    if (titleView != null) {
                        titleView.setData(liveEntity);
                    }
                    // updateTicketView always ends by posting the ticket dialog with the guide,
                    // unless a ticket dialog is already showing.
                    updateTicketView();
                }
            }

            @Override
            public void onFailure(int cmd, int resultCode, String errorMsg, String data) {
                super.onFailure(cmd, resultCode, errorMsg, data);
                ToastUtil.showToast(LiveWordActivity.this, errorMsg);
                if (showLoading) {
                    finalDialog.dismiss();
                }
            }
        });
    }


    /**
     * Looks up the title view only once. Close finishes the activity, and the result-ok callback
     * is passed to BigCastLiveTitleHelper.
     */
    public final void initTitleView() {
        if (this.titleView == null) {
            this.titleView = findViewById(R.id.bigCastLiveTitleView);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setListener(new BigCastLiveTitleView.BigCastLiveTitleListener() {
                @Override
                public void onClose() {
                    finish();
                }

                @Override
                public void onResultOk() {
                    BigCastLiveTitleHelper.handleTitle(this);
                }
            });
        }
    }

    @Override
    public void showBigCastInfo() {
        if (titleView != null) {
            titleView.openInfoDialog();
        }
    }

    /**
     * Updates that name a different room id are ignored, so only events for this room change the
     * title.
     */
    @Override
    public void updateLiveTitle(String roomId, String title) {
        if (titleView != null && TextUtils.equals(roomId, this.roomId)) {
            titleView.updateTitle(title);
        }
    }

    @Override
    public void updateOnLineNum(String roomId, int number) {
        // Online count changes are filtered by room id in the same way as titles.
        if (titleView != null && TextUtils.equals(roomId, this.roomId)) {
            titleView.updateOnlineNum(number);
        }
    }

    @Override
    public void liveStop(String message) {
        LiveEventHelper.dispatchEvent(this, message);
    }

    /**
     * Writes the trial window into tv, choosing a shorter or longer date form based on how the
     * start and end relate to each other and to the current year. The placeholder text is then
     * appended.
     */
    public final void showTrySeeTime(TextView tv, long startTime, long endTime, String placeholder) {
        tv.setVisibility(View.VISIBLE);
        Date start = new Date(startTime);
        Date end = new Date(endTime);
        boolean isThisYearSt = DateFormatUtil.isThisYear(start);
        boolean isThisYearEd = DateFormatUtil.isThisYear(end);
        boolean isSameDay = DateFormatUtil.isSameDay(start, end);
        boolean isSameYear = DateFormatUtil.isSameYear(start, end);
        // Start and end fall in the same year. In the current year, a same-day window shows only
        // times when it is today, and the date plus times otherwise. A multi-day window shows two
        // dates. Other years use the full yyyy/MM/dd form.
        if (isSameYear) {
            if (isThisYearSt) {
                if (isSameDay) {
                    if (DateFormatUtil.isToday(startTime)) {
                        tv.setText(String.format("%s-%s可试看", DateFormatUtil.formatTime(startTime), DateFormatUtil.formatTime(endTime)));
                    } else {
                        tv.setText(String.format("%s %s-%s可试看", DateFormatUtil
                                        .formatDate(startTime), DateFormatUtil.formatTime(startTime),
                                DateFormatUtil.formatTime(endTime)));
                    }
                } else {
                    tv.setText(String.format("%s-%s可试看", DateFormatUtil
                            .formatDate(startTime), DateFormatUtil.formatDate(endTime)));
                }
            } else {
                if (isSameDay) {
                    tv.setText(String.format("%s %s-%s可试看",
                            DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"),
                            DateFormatUtil.formatTime(startTime),
                            DateFormatUtil.formatTime(endTime)));
                } else {
                    tv.setText(String.format("%s-%s可试看",
                            DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"),
                            DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd")));
                }
            }
        } else {
            // The window crosses a year boundary, so the side outside the current year shows its
            // year. If neither side is in the current year, both show full dates.
            if (isThisYearSt) {
                tv.setText(String.format("%s-%s可试看",
                        DateUtils.formatWithSuffix(startTime, "MM/dd"),
                        DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd")));
            } else {
                if (isThisYearEd) {
                    tv.setText(String.format("%s-%s可试看",
                            DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"),
                            DateUtils.formatWithSuffix(endTime, "MM/dd")));
                } else {
                    tv.setText(String.format("%s-%s可试看",
                            DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"),
                            DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd")));
                }
            }
        }
        // The placeholder follows the trial window; it comes from updateTicketView and tells the
        // user what to do to watch the full stream.
        tv.append(placeholder);
    }

    /**
     * Used when the trial runs out; it never shows the guide or restarts the countdown.
     */
    public final void showTicketDialog() {
        postTicketDialog(false);
    }

    /**
     * The isShowing check is done twice, once now and once after the 200 ms delay, because several
     * calls can be queued within that time.
     */
    public final void postTicketDialog(boolean showGuide) {
        if (this.ticketDialog != null && this.ticketDialog.isShowing()) {
            return;
        }

        getBinding().getRoot().postDelayed((new Runnable() {
            @Override
            public void run() {
                if (ticketDialog != null && ticketDialog.isShowing()) {
                    return;
                }
                // The helper's return value replaces ticketDialog. Each of its buttons leads to
                // buyTicket, openVipProduct or the customer service contact.
                ticketDialog = ReserveDialogHelper.showReserveDialog(
                        LiveWordActivity.this, liveEntity, new ReserveDialogHelper.ReserveDialogListener() {
                            @Override
                            public void onBuyTicket() {
                                buyTicket();
                                AppRouteHelper.trackEvent("live_word_buy_tickets", LiveWordActivity.class.getSimpleName());
                            }

                            @Override
                            public void onOpenVip() {
                                openVipProduct();
                            }

                            @Override
                            public void onConsultService() {
                                LiveRoomUtil.contactService(LiveWordActivity.this);
                                AppRouteHelper.trackEvent("live_word_connect_customer", LiveWordActivity.class.getSimpleName());
                            }
                        });
                // If the activity closed during the delay, the guide and countdown are not
                // started.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // If the helper left a dialog showing, the chat, countdown and guide are not
                // started here. They follow a purchase in buyTicket instead.
                if (LiveWordActivity.this.ticketDialog != null && LiveWordActivity.this.ticketDialog.isShowing()) {
                    return;
                }
                if (showGuide) {
                    showLiveChatFragment();
                    // The countdown runs only when both trial bounds are set. It is removed before
                    // posting, so repeated loads never leave two ticks queued.
                    if (liveEntity.tryStartTime != 0 && liveEntity.tryEndTime != 0) {
                        guideRefreshing = true;
                        handler.removeCallbacks(countdownRunnable);
                        handler.postDelayed(countdownRunnable, 1000);
                    }
                    showLiveGuide();
                }
            }
        }), 200);
    }

    /**
     * Lays out the trial panel, the room type label and the watch-task timer from liveEntity, then
     * posts the ticket dialog with the guide.
     */
    public final void updateTicketView() {
        if (this.liveEntity == null) {
            return;
        }

        long currTime = this.liveEntity.currTime;
        boolean isTrySee = false;
        // A trial is active only when both trial bounds are set and the local clock is before the
        // end; a tryEndTime of 0 means there is no trial.
        if (this.liveEntity.tryStartTime != 0 && this.liveEntity.tryEndTime > 0 && currTime < this.liveEntity.tryEndTime) {
            isTrySee = true;
        }

        String btnText = "联系顾问开通";
        boolean showPrice = false;
        String placeholder = ",开通后看完整直播";
        // These defaults are for the paid-service branch. A non-membership room with a price of,
        // say, 50 switches the button to "购买门票" and shows the price; otherwise the button contacts
        // an adviser.
        if (liveEntity.ticketInfo.needVip > 0) {
            if (liveEntity.ticketInfo.price > 0) {
                placeholder = ",开通后付费看完整直播";
            } else {
                placeholder = ",开通后看完整直播";
            }
        } else {
            if (liveEntity.ticketInfo.price > 0) {
                showPrice = true;
                btnText = "购买门票";
                placeholder = ",购买后观看完整直播";
            }
        }
        // needPay == 1 marks a paid room; buyTicket sets it to 0 after a purchase.
        boolean isLiveService = this.liveEntity.ticketInfo.needPay == 1;
        // The daily watch-task timer is bound for membership rooms that do not require the new
        // membership, and for other rooms that need no payment.
        if (this.liveEntity.newVipType == 1) {
            if (this.liveEntity.ticketInfo.needNewVip != 1) {
                DailyTaskManager.getInstance().bindLiveWatchTimer(this, this.roomId);
            }
        } else {
            if (this.liveEntity.ticketInfo.needPay == 0) {
                DailyTaskManager.getInstance().bindLiveWatchTimer(this, this.roomId);
            }
        }

        // The membership tip is hidden by default and shown again only in the not-free membership
        // branch below.
        getBinding().tryPlayOpenVipTips.setVisibility(View.GONE);
        String payhint = "";
        // Kept for the room type label, which shows it when the trial panel ends up hidden.
        if(this.liveEntity.newVipType == 1){
            payhint = this.liveEntity.bignameDto.userName + "的投顾会员 专享直播";
        }
        // A membership room during its trial. The panel is shown only when needNewVip is 1;
        // otherwise it is hidden.
        if (isTrySee && this.liveEntity.newVipType == 1) {
            boolean asVipTrySes = false;
            int needhyPayInfo = this.liveEntity.ticketInfo.needNewVip;
            boolean needpayFreeInfo = this.liveEntity.ticketInfo.isFree;
            if (needhyPayInfo == 1) {
                getBinding().tryPlayLayout.setVisibility(View.VISIBLE);
                getBinding().tryPlayType.setText(this.liveEntity.bignameDto.userName + "的投顾会员 专享直播");
                View.OnClickListener listener1;
                String buttonLabel = "";
                // When isFree is set, the action opens the membership product. Otherwise the user
                // must buy a ticket, with a tip offering membership as a way to watch free.
                if (needpayFreeInfo ) {
                    asVipTrySes = true;
                    buttonLabel = "开通投顾服务";
                    placeholder = ",开通投顾服务看完整直播";
                } else {
                    getBinding().tryPlayOpenVipTips.setText(String.format("开通投顾会员免费观看%s直播", this.liveEntity.bignameDto.userName));
                    getBinding().tryPlayOpenVipTips.setVisibility(View.VISIBLE);
                    getBinding().tryPlayOpenVipTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openVipProduct();
                        }
                    });
                    placeholder = ",购买门票后观看完整直播";
                    buttonLabel = "购买门票";
                    showPrice = true;
                }
                showTrySeeTime(getBinding().tryPlayTime, this.liveEntity.tryStartTime, this.liveEntity.tryEndTime, placeholder);
                // Copied into an effectively final local so the click listener can read the choice
                // made above.
                boolean finalPayFreeInfo = asVipTrySes;
                listener1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalPayFreeInfo) {
                            openVipProduct();
                        } else {
                            buyTicket();
                        }
                    }
                };
                getBinding().actionText.setText(buttonLabel);
                getBinding().actionText.setOnClickListener(listener1);
                // The price label is made INVISIBLE, not GONE, when there is no price, which keeps
                // its space in the layout.
                if (showPrice){
                    getBinding().ticketPrice.setText(String.format("%s金币", liveEntity.ticketInfo.price));
                    getBinding().ticketPrice.setVisibility(View.VISIBLE);
                    getBinding().ticketPrice.setOnClickListener(listener1);
                }else {
                    getBinding().ticketPrice.setVisibility(View.INVISIBLE);
                }
            } else {
                getBinding().tryPlayLayout.setVisibility(View.GONE);
            }
        } else if (isTrySee && isLiveService) {

            getBinding().tryPlayLayout.setVisibility(View.VISIBLE);
            getBinding().tryPlayType.setText(this.liveEntity.ticketInfo.payText);
            showTrySeeTime(getBinding().tryPlayTime, this.liveEntity.tryStartTime, this.liveEntity.tryEndTime, placeholder);
            // Copied into a final local for the listener, just like finalPayFreeInfo above.
            boolean asTry = showPrice;
            View.OnClickListener listener;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (asTry) {
                        buyTicket();
                    } else {
                        LiveRoomUtil.contactService(LiveWordActivity.this);
                    }
                }
            };
            getBinding().actionText.setText(btnText);
            getBinding().actionText.setOnClickListener(listener);
            if (showPrice){
                getBinding().ticketPrice.setText(String.format("%s金币", liveEntity.ticketInfo.price));
                getBinding().ticketPrice.setVisibility(View.VISIBLE);
                getBinding().ticketPrice.setOnClickListener(listener);
            }else {
                getBinding().ticketPrice.setVisibility(View.INVISIBLE);
            }
        } else {
            getBinding().tryPlayLayout.setVisibility(View.GONE);
        }

        // With the trial panel hidden, a membership room shows its member-only hint. In every
        // other case, payText is shown unless it is empty or equals "免费直播".
        if (getBinding().tryPlayLayout.getVisibility() == View.GONE && !TextUtils.isEmpty(payhint)) {
            getBinding().liveRoomType.setText(payhint);
            getBinding().liveRoomType.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(this.liveEntity.ticketInfo.payText) && !TextUtils.equals(this.liveEntity.ticketInfo.payText, "免费直播")) {
                getBinding().liveRoomType.setText(this.liveEntity.ticketInfo.payText);
                getBinding().liveRoomType.setVisibility(View.VISIBLE);
            } else {
                getBinding().liveRoomType.setVisibility(View.GONE);
            }
        }

        // Skips reposting while the ticket dialog is open, so reloads after a network change or a
        // membership result do not stack dialogs.
        if (this.ticketDialog != null && this.ticketDialog.isShowing()) {
            return;
        }
        postTicketDialog(true);
    }

    /**
     * Starts a coin purchase for this room. A successful result unlocks the room in place, without
     * reloading it.
     */
    public final void buyTicket() {
        ArrayList<PayChoose> payList = new ArrayList<>();
        PayChoose pay = new PayChoose();
        pay.name = "金币";
        pay.type = 1;
        // The user's coin balance is read from the session as a string and parsed here; the single
        // coin entry is the only pay option offered.
        pay.num = Integer.parseInt(SessionManager.getInstance().getUserValue(this, "coin"));
        pay.freeType = this.liveEntity.freeType;
        pay.freeDesc = this.liveEntity.freeDesc;
        payList.add(pay);
        Intent intent = new Intent();
        intent.putExtra("price", this.liveEntity.ticketInfo.price);
        intent.putExtra("pay_list", payList);
        intent.putExtra("cert_code", this.liveEntity.certCode);
        intent.putExtra("userid", this.liveEntity.bignameDto.userid);
        intent.putExtra("product_id", this.liveEntity.id);
        // The pay type 6 and the extras are read by ProductPayActivity.
        intent.putExtra("pay_type", 6);
        intent.putExtra("pay_title", this.liveEntity.name);
        ProductPayActivity.pay(this, intent, this.liveEntity.bignameDto.userid, this.liveEntity.certCode, new ActivityCallbackRegistry.ActivityCallback() {
            @Override
            public void onCancelled(@Nullable Object userData) {
                super.onCancelled(userData);
            }

            @Override
            public void onResult(@Nullable Object userData) {
                // Only an Intent result counts as a purchase; any other result changes nothing.
                if (userData instanceof Intent) {
                    if (ticketDialog != null && ticketDialog.isShowing()) {
                        // The guide is shown only when the ticket dialog was open at purchase
                        // time.
                        ticketDialog.dismiss();
                        showLiveGuide();
                    }
                    getBinding().tryPlayLayout.setVisibility(View.GONE);
                    // Updates the cached entity so reportWatchLog and later checks treat the room
                    // as paid, and stops any pending expiry dialog and countdown.
                    liveEntity.ticketInfo.needPay = 0;
                    pendingTicketDialog = false;
                    handler.removeCallbacks(countdownRunnable);

                    if (liveEntity.newVipType == 1) {
                        getBinding().tryPlayLayout.setVisibility(View.GONE);
                        getBinding().liveRoomType.setText(liveEntity.bignameDto.userName + "的投顾会员 专享直播");
                        getBinding().liveRoomType.setVisibility(View.VISIBLE);
                    }
                    showLiveChatFragment();
                    // Binds the watch timer using liveEntity.id, while updateTicketView binds it
                    // with the roomId extra.
                    DailyTaskManager.getInstance().bindLiveWatchTimer(LiveWordActivity.this, liveEntity.id);
                }
            }
        });
    }

    /**
     * Opens the membership product of this room's adviser; the result comes back to payLauncher in
     * onCreate.
     */
    public final void openVipProduct() {
        Intent intent = new Intent(this, VipProductActivity.class);
        intent.putExtra("id", this.liveEntity.bignameDto.userid);
        payLauncher.launch(intent);
    }

    /**
     * Adds the chat fragment at most once per activity instance, and does nothing before the room
     * is loaded.
     */
    public void showLiveChatFragment() {
        if (liveEntity == null) {
            return;
        }
        if (chatFragment != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment restored by the fragment manager with the same tag is reused and shown
        // instead of adding a second one.
        chatFragment = (LiveChatFragment) fragmentManager.findFragmentByTag("liveChatFragment");
        if (chatFragment != null) {
            transaction.show(chatFragment);
        } else {
            chatFragment = new LiveChatFragment();
            Bundle arg = new Bundle();
            arg.putString("ROOM_ID", liveEntity.id);
            arg.putInt("LIVE_TYPE", liveEntity.type);
            arg.putString("BIG_NAME_ID", liveEntity.bignameDto.userid);
            arg.putString("FREE_TYPE", liveEntity.freeType);
            arg.putString("FREE_DESC", liveEntity.freeDesc);
            arg.putString("CERT_CODE", liveEntity.cert_code);
            chatFragment.setArguments(arg);
            transaction.add(R.id.live_container, chatFragment, "liveChatFragment");
        }
        // Commits synchronously so chatFragment is attached right away, and is allowed after state
        // saving because it can run from delayed callbacks.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * titleView must already be set; onContentChanged sets it before any data loads.
     */
    public void showLiveGuide() {
        titleView.showGuide();
    }
}
