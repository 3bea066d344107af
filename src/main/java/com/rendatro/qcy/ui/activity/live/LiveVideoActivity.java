package com.rendatro.qcy.ui.activity.live;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.eventbus.LiveEntityStatusChangeEvent;
import com.rendatro.qcy.helper.LiveRoomApi;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.fragment.chat.LiveChatFragment;
import com.rendatro.qcy.ui.fragment.home.HomeFragment;
import com.rendatro.qcy.ui.view.BigCastLiveTitleView;
import com.rendatro.qcy.ui.view.LiveVideoView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DialogCallbacks;
import com.rendatro.qcy.util.LivePassWordBlurDialog;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.qcy.util.ProcessKiller;
import com.rendatro.qcy.util.TimerTask;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.VideoPlayManager;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;
import com.briterel.router.Router;

import app.binding.ActivityLiveVideoBinding;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频直播入口
 */
@Route(scheme = "qcyzt", host = "liveVideo")
public class LiveVideoActivity extends ViewBindingActivity<ActivityLiveVideoBinding> implements LiveRoomListener {

    public static final String TAG = "LiveVideoActivity";

    public LiveVideoView videoView;
    public BigCastLiveTitleView titleView;
    /**
     * Starts true so the network receiver ignores broadcasts until the first onResume clears it;
     * onStop sets it again.
     */
    public boolean inBackground = true;
    public String roomId;
    /**
     * Empty until the first broadcast while visible, then holds one of three marker strings; the
     * receiver compares against it to detect reconnection and the switch to mobile data.
     */
    public String networkState = "";
    /**
     * Null until requestInfo succeeds; reportPlayLog, scheduleChatFragment, showLiveChatFragment
     * and onLiveStop all return early while it is null.
     */
    public LiveEntity liveEntity;
    public LiveChatFragment chatFragment;
    public NetWorkChangeReceiver netWorkChangeReceiver;
    /**
     * While true, requestInfo shows the password dialog instead of loading and onRestart does not
     * resume the player; a successful password clears it.
     */
    public boolean needPassword = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing roomId toasts, still calls super.onCreate as Android requires, then finishes;
        // the receiver is never created on this path, which is why onDestroy null-checks it.
        roomId = getIntent().getStringExtra("roomId");
        if (roomId == null) {
            ToastUtil.showShortToast(this, "参数异常");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        VideoPlayManager.getInstance().startPlayback(this, roomId);
        super.onCreate(savedInstanceState);
        // Must come before the ImmersionBar setup and videoView.onCreate, because initView is what
        // assigns titleView and videoView.
        initView();
        ImmersionBar.with(this)
                .titleBar(titleView)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(false)
                .init();
        // Hands reportPlayLog to TimerTask with the argument 10; each run is a no-op until details
        // are loaded and the player reports status 3.
        TimerTask.create(LiveVideoActivity.this, this::reportPlayLog, 10);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Connectivity broadcasts go to NetWorkChangeReceiver; it is unregistered in onDestroy.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkChangeReceiver, intentFilter);
        videoView.onCreate(savedInstanceState);
        needPassword = getIntent().getBooleanExtra("NEED_PASSWORD", false);
        // Posting to the decor view queues the first details request on the main thread, so it
        // runs only after onCreate has returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                requestInfo(true);
            }
        });
    }

    /**
     * Sends a GET to the log endpoint carrying only roomId; the empty callback means the response
     * is ignored.
     */
    private void reportPlayLog() {
        if (liveEntity == null) {
            return;
        }
        if (videoView.getVideoPlayer().getPlayerStatus() != 3) {
            return;
        }
        Map<String, Object> arg = new HashMap<>();
        arg.put("roomId", roomId);
        ApiClient.getInstance().getRequest(arg, "/api/v2/liveroom/log.do", new RequestCallback<Object>(){});
    }

    @Override
    public void onStart() {
        super.onStart();
        if (videoView != null) {
            videoView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the screen as not visible so connectivity changes while stopped are neither
        // toasted nor acted on.
        inBackground = true;
        if (videoView != null) {
            videoView.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.onResume();
        }
        inBackground = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // While the password is still pending, returning to the activity does not resume playback.
        if (needPassword) {
            return;
        }
        if (videoView != null) {
            videoView.resumeIfNeeded();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the same status-bar settings as onCreate, but only when the device returns to
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImmersionBar.with(this).titleBar(titleView).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(false).init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
        }
        // Null only when onCreate finished early for a missing roomId.
        if (netWorkChangeReceiver != null) {
            unregisterReceiver(netWorkChangeReceiver);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_LOW triggers ProcessKiller; API 21 and above use
        // killOtherServices, older versions use killOtherProcesses.
        if (level == TRIM_MEMORY_RUNNING_LOW) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ProcessKiller.killOtherServices(this);
            } else {
                ProcessKiller.killOtherProcesses(this);
            }
        }
    }

    /**
     * With a password required, this shows the dialog and returns; on success it clears the flag
     * and calls itself again with the same showLoading, which then takes the network path. The
     * receiver calls it with false to refetch silently.
     */
    public void requestInfo(boolean showLoading) {
        if (needPassword) {
            LivePassWordBlurDialog.showPasswordDialog(this, roomId, new LivePassWordBlurDialog.PasswordDialogListener() {
                @Override
                public void onSuccess() {
                    needPassword = false;
                    requestInfo(showLoading);
                }

                @Override
                public void onError(String msg) {
                    // Here "this" is the anonymous dialog listener, not the activity.
                    DialogCallbacks.onPasswordEntered(this, msg);
                }
            });
            return;
        }
        // The dialog exists only when showLoading is true; otherwise finalLoadingRef is null, and
        // both callbacks dismiss it only under the same showLoading check.
        LoadingDialog loadingRef = null;
        if (showLoading) {
            LoadingDialog loading = new LoadingDialog(this);
            loading.setMessage(getString(R.string.loading));
            loadingRef = loading;
        }
        Map<String, Object> arg = new HashMap<>();
        arg.put("roomId", roomId);
        // The "status" extra defaults to 1 when the intent does not carry it.
        arg.put("status", getIntent().getIntExtra("status", 1));
        LoadingDialog finalLoadingRef = loadingRef;
        LiveRoomApi.requestLiveRoomDetail(arg, new RequestCallback<LiveEntity>((Context) this) {
            @Override
            public void onSuccess(LiveEntity liveEntity) {
                super.onSuccess(liveEntity);
                if (showLoading) {
                    finalLoadingRef.dismiss();
                }
                // The entity is stored even when the activity is finishing, so finish() can still
                // pass it to the VideoPlayManager.
                LiveVideoActivity.this.liveEntity = liveEntity;
                if (!isFinishing()) {
                    if (titleView != null) {
                        titleView.setData(liveEntity);
                    }
                    scheduleChatFragment();
                }
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String body) {
                super.onFailure(code, subCode, msg, body);
                // On failure liveEntity stays null, so a later reconnect broadcast falls into
                // requestInfo(false) instead of retryPlay.
                ToastUtil.showShortToast(LiveVideoActivity.this, msg);
                if (showLoading) {
                    finalLoadingRef.dismiss();
                }
            }
        });
    }

    /**
     * Waits 150 ms on the videoView's queue before handing data to the video view and showing
     * chat; the runnable re-checks liveEntity when it runs.
     */
    public final void scheduleChatFragment() {
        final int delay = 150;
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveEntity == null) {
                    return;
                }
                videoView.setData(liveEntity);
                showLiveChatFragment();
            }
        }, delay);
    }

    public void showLiveChatFragment() {
        if (liveEntity == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking up the tag reuses an existing chat fragment, so a repeated load (for example
        // after reconnecting) shows the existing fragment instead of adding a second one.
        chatFragment = (LiveChatFragment) fragmentManager.findFragmentByTag("liveChatFragment");
        if (chatFragment != null) {
            transaction.show(chatFragment);
        } else {
            chatFragment = new LiveChatFragment();
            Bundle args = new Bundle();
            args.putString("ROOM_ID", liveEntity.id);
            args.putInt("LIVE_TYPE", liveEntity.type);
            // Dereferences liveEntity.bignameDto, so the room details must include it.
            args.putString("BIG_NAME_ID", liveEntity.bignameDto.userid);
            args.putString("FREE_TYPE", liveEntity.freeType);
            args.putString("FREE_DESC", liveEntity.freeDesc);
            args.putString("CERT_CODE", liveEntity.cert_code);
            args.putInt("LIKE_NUM", liveEntity.likeNum);
            chatFragment.setArguments(args);
            transaction.add(R.id.live_container, chatFragment, "liveChatFragment");
        }
        // Commits synchronously and tolerates a state that is already saved, since the delayed
        // runnable can fire after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 直播结束提示
     * @param liveID
     */
    @Override
    public void liveStop(String liveID) {
        // Stop events for other rooms are ignored; TextUtils.equals also treats two nulls as
        // equal.
        if (TextUtils.equals(liveID, roomId)) {
            onLiveStop();
        }
    }

    /**
     * 更新显示当前观播人数
     * @param liveID
     * @param num
     */
    @Override
    public void updateOnLineNum(String liveID, int num) {
        // The title view and the video view are each updated under their own null check, so either
        // can receive the count alone.
        if (titleView != null && TextUtils.equals(liveID, roomId)) {
            titleView.updateOnlineNum(num);
        }
        if (videoView != null && TextUtils.equals(liveID, roomId)) {
            videoView.updateOnlineCount(num);
        }
    }

    /**
     * 更新直播标题
     * @param liveID
     * @param liveTitle
     */
    @Override
    public void updateLiveTitle(String liveID, String liveTitle) {
        if (titleView != null && TextUtils.equals(liveID, roomId)) {
            titleView.updateTitle(liveTitle);
        }
    }

    @Override
    public void showBigCastInfo() {
        // Unlike the other callbacks, this one has no room ID to filter on.
        if (titleView != null) {
            titleView.openInfoDialog();
        }
    }

    /**
     * 直播结束
     */
    public void onLiveStop() {
        // Only acts when there is no replay URL: it marks the entity status 2 locally, refreshes
        // the title, shows the ended cover and posts the change on EventBus for other subscribers.
        // With a replay URL nothing changes.
        if (liveEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(liveEntity.replayUrl)) {
            liveEntity.status = 2;
            if (titleView != null) {
                titleView.setData(liveEntity);
            }
            videoView.showReplayEndedCover();
            EventBus.getDefault().post(new LiveEntityStatusChangeEvent(liveEntity));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 5000, once overlay permission is granted, both RESULT_OK and
        // RESULT_CANCELED continue into the floating player, because the settings screen may
        // return either code.
        if (requestCode == 5000) {
            if (VideoPlayManager.getInstance().canAddOverlay(this)) {
                if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                    onVideoSmallPlay();
                }
            }
        }
    }

    /**
     * Both parameters are unused; it only starts the overlay-permission request, whose answer
     * comes back through onActivityResult.
     */
    private void onFloatPermissionConfirm(DialogInterface dialog, int which) {
        VideoPlayManager.getInstance().requestOverlayPermission(LiveVideoActivity.this);
    }

    /**
     * With overlay permission, this detaches the page player's listeners, calls show2 with
     * liveEntity, releases the page player if idle and routes to the home page. Without permission
     * it asks first, and a confirm leads to onFloatPermissionConfirm.
     */
    public void onVideoSmallPlay() {
        if (VideoPlayManager.getInstance().canAddOverlay(this)) {
            if (videoView != null) {
                videoView.clearPlayerListeners();
            }
            VideoPlayManager.getInstance().show2(liveEntity);
            if (videoView != null) {
                videoView.releasePlayerIfIdle();
            }
            // Takes the first route registered for HomeFragment, so at least one such route must
            // exist.
            String path = Router.getInstance().getRoutes(HomeFragment.class, null)[0].getRawPath();
            Router.getInstance().navigateByPath(this, path);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("请在应用设置中开启悬浮权限才可以播放，是否前往开启权限？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> onFloatPermissionConfirm(dialog, which))
                    .create()
                    .show();
        }
    }

    public final void initView() {
        // The null guard makes repeated calls harmless; views are looked up and wired only once.
        if (titleView == null) {
            titleView = findViewById(R.id.bigCastLiveTitleView);
            titleView.setVisibility(View.VISIBLE);
            titleView.setListener(new BigCastLiveTitleView.BigCastLiveTitleListener() {
                @Override
                public void onResultOk() {
                    LiveVideoActivity.this.onVideoSmallPlay();
                }
                @Override
                public void onClose() {
                    LiveVideoActivity.this.finish();
                }
            });
            videoView = findViewById(R.id.videoView);
            // The video view receives the title view, linking the two views.
            videoView.setLiveGuideView(titleView);
        }
    }

    public class NetWorkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While the screen is hidden, broadcasts are dropped entirely and networkState keeps
            // its last value.
            if (inBackground) {
                return;
            }
            boolean connect = AndroidUtil.isNetworkAvailable(context);
            // Any network type at or above the 2G constant counts as mobile, and WiFi is checked
            // separately below.
            boolean mobileNetwork = AndroidUtil.getCurrentNetworkType(context) >= AndroidUtil.NETWORK_TYPE_2G;
            boolean wifiNetwork = AndroidUtil.isNetworkWiFi(context);
            if (connect) {
                // Recovery runs only when the previous state was disconnected: playback is retried
                // if details are loaded, otherwise the details are refetched without a loading
                // dialog.
                if (TextUtils.equals(networkState, "com.network.disable")) {
                    if (liveEntity != null) {
                        videoView.retryPlay();
                    } else {
                        requestInfo(false);
                    }
                }
                if (mobileNetwork && !wifiNetwork) {
                    // The data-usage toast appears only on entering the mobile state; for example,
                    // WiFi to mobile toasts once, and a second mobile broadcast stays silent.
                    if (!TextUtils.equals(networkState, "com.network.mobile.enable")) {
                        ToastUtil.showShortToast(LiveVideoActivity.this, "当前处于非WiFi环境，请注意流量消耗");
                    }
                    networkState = "com.network.mobile.enable";
                } else {
                    networkState = "com.network.wifi.enable";
                }
            } else {
                // Every disconnected broadcast toasts and pauses the shared player, and the marker
                // set here is what later triggers recovery.
                networkState = "com.network.disable";
                ToastUtil.showShortToast(LiveVideoActivity.this, "网络连接已断开");
                VideoPlayManager.getInstance().pause();
            }
        }
    }

    @Override
    public void finish() {
        // Attachment is read after super.finish but before the listeners are cleared. If attached
        // and canPlay accepts liveEntity (possibly null), show2 keeps playback going; otherwise
        // the player's panel layout is emptied.
        super.finish();
        boolean isShow = VideoPlayManager.getInstance().isAttached();
        if (videoView != null) {
            videoView.clearPlayerListeners();
        }
        if (isShow) {
            if (VideoPlayManager.getInstance().canPlay(liveEntity)) {
                VideoPlayManager.getInstance().show2(liveEntity);
            } else {
                VideoPlayManager.getInstance().getPlayer().getPanelLayout().removeAllViews();
            }
        } else {
            VideoPlayManager.getInstance().getPlayer().getPanelLayout().removeAllViews();
        }
        if (videoView != null) {
            videoView.releasePlayerIfIdle();
        }
    }
}
