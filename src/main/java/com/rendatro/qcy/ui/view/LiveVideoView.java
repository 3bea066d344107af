/*
 * Hosts the shared video player of a live room and decides, from the room's LiveEntity, whether it
 * plays freely, runs a timed trial, or stays behind a blurred pay overlay or ticket dialog.
 * setData is the entry point. It stores the entity, fills the header panel and routes to
 * refreshPlayState or showPaywall. Player callbacks then drive onProgressChange and onStateChange,
 * which end trials through checkTicketProgress and show error views. The player comes from the
 * VideoPlayManager singleton, so this view re-parents it and becomes its listener. Full screen
 * moves this view into the activity's content root and back.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.entity.eventbus.PushDialogEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveVideoActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.rendatro.qcy.ui.widget.video.VideoPlayer;
import com.rendatro.qcy.util.AppRouteHelper;
import com.rendatro.qcy.util.AppTaskUtils;
import com.rendatro.qcy.util.BitmapUtil;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.LiveReserveDialogs;
import com.rendatro.qcy.util.LiveRoomUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.VideoPlayManager;

import app.binding.LivePlayerPanelBinding;
import app.binding.LiveVideoBinding;

import app.image.ImageLoader;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tools.core.ActivityCallbackRegistry;

/**
 * Listens to its own panel buttons, the seek bar, and the player's state, progress and completion
 * callbacks, and takes lifecycle calls from its host. Most methods read liveEntity without a null
 * check, so setData must run first. Many methods cast the context to Activity, so the view must be
 * inflated with an activity context.
 */
public class LiveVideoView extends FrameLayout
        implements View.OnClickListener,
        LivePlayer2.PlayerStateListener,
        SeekBar.OnSeekBarChangeListener,
        VideoPlayer.OnProgressChangeListener,
        MediaPlayer.OnCompletionListener, LifecycleListener {

    public static final String LOG_TAG = "LiveVideoView";

    public LiveVideoBinding binding;
    public LivePlayerPanelBinding panelBinding;
    /**
     * Set by showTicketOverlay when a replay trial is offered again after it ran out. The try-play
     * button and onTicketPaid clear it. While it is true, refreshPlayState shows the trial bar in
     * portrait whatever isTryPlaying returns.
     */
    public boolean tryPlayEnded = false; // 试看结束
    public static int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Screen-bright wake lock created in initView; onStateChange holds it only while the player
     * reports state 2 or 3.
     */
    public PowerManager.WakeLock wakeLock;
    public PowerManager powerManager;

    /**
     * Speeds are listed fastest first, which is the top-to-bottom order of the speed list built in
     * initView; index 3 is 1.0x.
     */
    public final float[] playbackSpeeds = new float[]{2.0f, 1.5f, 1.25f, 1.0f, 0.75f};

    /**
     * Index into playbackSpeeds of the highlighted speed. It starts at 3 (1.0x), and initView
     * overwrites it when the player's current speed matches an entry exactly.
     */
    public int speedIndex = 3;

    /**
     * Last dialog returned by LiveReserveDialogs. While it is non-null, showPaywall skips the
     * overlay and setData skips the guide. While it is showing, resumeIfNeeded does not resume
     * playback.
     */
    public AlertDialog ticketDialog;


    /**
     * Live-only counter, raised once per progressRunnable run; checkTicketProgress treats it as
     * seconds watched.
     */
    public int elapsedSeconds = 0;

    public ActivityResultLauncher<Intent> vipLauncher;

    /**
     * The no-argument Handler posts to the Looper of the thread that builds the view;
     * onDetachedFromWindow removes any pending progressRunnable posts.
     */
    public final Handler handler = new Handler();

    /**
     * 直播时累加观看秒数并检查试看进度
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // onProgressChange posts one run per live progress callback, so this count advances
            // once per callback rather than on a timer of its own.
            elapsedSeconds++;

            int currentPosition = elapsedSeconds;
            checkTicketProgress(currentPosition);
        }
    };

    /**
     * 检查视频播放的进度，更新相关UI等
     *
     * @param position 播放秒数
     */
    public final void checkTicketProgress(int position) {
        // Live rooms only. While the server still reports trial time left, every position that is
        // a non-zero multiple of 60 (60, 120, 180...) asks the server for progress, and the reply
        // rewrites hasTryPlayTime.
        if (liveEntity != null) {
            if (liveEntity.status == 1) {
                if (liveEntity.ticketInfo.needPay != 0 && liveEntity.ticketInfo.hasTryPlayTime == 1 && liveEntity.tryPlayMinute > 0 && position != 0 && position % 60 == 0) //每分钟刷新收看进度 60
                {
                    requestTryPlayProgress();
                }
            }
        }

        // 如果是试看房间，当试看时间结束，推流还没有停止
        if (liveEntity != null && liveEntity.status == 1) {
            // A hasTryPlayTime of 0, written by requestTryPlayProgress's reply, means the live
            // trial is used up. Setting it to 1 straight after keeps this branch from running
            // again on the next tick.
            if (liveEntity.ticketInfo.needPay != 0 && liveEntity.ticketInfo.hasTryPlayTime == 0 && liveEntity.tryPlayMinute > 0) {
                getVideoPlayer().pausePlayback();
                liveEntity.ticketInfo.hasTryPlayTime = 1;
                showTicketOverlay(liveEntity);

                //试看结束，直接进度设置为最开始
                panelBinding.current.setText(getVideoPlayer().formatTime(0));

                //检查是否为横屏，是的话切换为竖屏
                restorePortraitLayout();
                return;
            }
        }

        if (liveEntity != null && liveEntity.status == 2) {
            // Replays that need no payment never reach the trial limit.
            if (liveEntity.ticketInfo.needPay == 0) {
                return;
            }
            // Replay positions are in seconds of media time, so the limit is tryPlayMinute times
            // 60: with tryPlayMinute 5 the trial ends at position 300. The 60L makes the product a
            // long before the comparison.
            if (position >= 60L * liveEntity.tryPlayMinute && liveEntity.tryPlayMinute > 0) {
                getVideoPlayer().pausePlayback();

                // Replays set the flag to 0, the opposite of the live branch, so isTryPlaying
                // turns false and a later showPaywall goes straight to the overlay.
                liveEntity.ticketInfo.hasTryPlayTime = 0;
                showTicketOverlay(liveEntity);

                //试看结束，播放进度变为最开始
                panelBinding.current.setText(getVideoPlayer().formatTime(0));

                //检查是否为横屏，是的话切换为竖屏
                restorePortraitLayout();
            }
        }
    }

    /**
     * 打开VIP产品购买页面
     */
    public final void openVipProduct() {
        // Needs vipLauncher, which only setLiveGuideView creates. The host's user id goes in the
        // id extra, and the launcher's callback handles the result.
        Intent intent = new Intent(getContext(), VipProductActivity.class);
        intent.putExtra("id", liveEntity.bignameDto.userid);
        vipLauncher.launch(intent);
    }

    /**
     * The current room. setData sets it, and trial, ticket, follow and online-count updates change
     * it in place. It is null until setData runs.
     */
    public LiveEntity liveEntity;

    public LiveVideoView(@NonNull Context context) {
        this(context, null);
    }

    public LiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * All three constructors end here, so initView sets up the layout, wake lock and shared player
     * once per instance.
     */
    public LiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Switches from the cover to the player and starts or resumes playback. Live rooms hide the
     * play button and show the live icon. Replays show the status strip and speed button only
     * outside full screen. The trial bar, tag and watch-task timer follow the room's payment
     * rules.
     */
    public final void refreshPlayState() {
        if (liveEntity.status == 1) {
            panelBinding.playBtn.setVisibility(GONE);//直播的隐藏播放暂停按钮
            binding.liveIcon.setVisibility(View.VISIBLE); //直播显示正在直播开始的小图标
        } else {
            binding.liveStatus.setVisibility(isFullScreen ? GONE : VISIBLE);
            // 显示倍速按钮
            updateCastButton(isFullScreen);
            binding.liveIcon.setVisibility(GONE);
        }
        // Hides the cover view, shows the player container and drops any blurred snapshot left by
        // the overlay or the end cover.
        binding.video.setVisibility(GONE);
        binding.playerContainer.setVisibility(VISIBLE);
        binding.blurLayout.setVisibility(GONE);
        binding.blurLayout.removeAllViews();
        boolean isTry = isTryPlaying();

        // The daily watch timer is bound only for rooms that need no membership or payment:
        // advisor rooms without needNewVip, or other rooms with needPay 0. It casts the context to
        // LifecycleOwner.
        if (liveEntity.newVipType == 1) {
            if (liveEntity.ticketInfo.needNewVip == 1) { //设置了需要会员才能看完直播

            } else {
                DailyTaskManager.getInstance().bindLiveWatchTimer((LifecycleOwner) getContext(), liveEntity.id);
            }
        } else {
            if (liveEntity.ticketInfo.needPay == 0) { // needPay 0：不需要付费
                DailyTaskManager.getInstance().bindLiveWatchTimer((LifecycleOwner) getContext(), liveEntity.id); // 任务类：做任务，看直播
            }
        }

        // Outside advisor rooms the trial bar appears only in portrait, either because the trial
        // already ended or because a trial is running. In landscape its visibility is left as it
        // was.
        if (liveEntity.newVipType == 1) {
            if (liveEntity.ticketInfo.needNewVip == 1) { //设置了需要会员才能看完直播

            } else {
                binding.trialLayout.setVisibility(GONE);
            }
        } else {

            if (tryPlayEnded) {
                if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    binding.trialLayout.setVisibility(VISIBLE);
                }
            } else {
                if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    binding.trialLayout.setVisibility(isTry ? VISIBLE : GONE);
                }
            }
        }

        // The corner tag competes only with the trial bar: it is re-evaluated when the bar is gone
        // and hidden otherwise.
        if (binding.trialLayout.getVisibility() == GONE) {
            updateTipVisibility(true);
        } else {
            binding.liveTag.setVisibility(GONE);
        }

        if (!isFullScreen) {
            panelBinding.zoomBtn.setVisibility(VISIBLE);
        }

        // Player status picks the action. States 2 and 3 only reset the button icon. State 4
        // resumes a live stream and reloads its URL, but stops a replay. States 5 and 0 load the
        // URL afresh, resuming first for live rooms. Other values do nothing.
        if (AndroidUtil.isNetworkAvailable(getContext())) {
            int status = getVideoPlayer().getPlayerStatus();
            if (status == 3 || status == 2) {
                panelBinding.playBtn.setImageResource(R.drawable.player_play);
            } else if (status == 4) {
                if (liveEntity.status == 1) {
                    // 如果是直播，open resume
                    VideoPlayManager.getInstance().getPlayer().resumePlayback();
                    VideoPlayManager.getInstance().playUrl(getUrl());
                } else {
                    VideoPlayManager.getInstance().stopPlayer();
                }
            } else if (status == 5 || status == 0) {
                if (liveEntity.status == 1) {
                    // 如果是直播，open resume
                    VideoPlayManager.getInstance().getPlayer().resumePlayback();

                }
                VideoPlayManager.getInstance().playUrl(getUrl());
            }
        } else {
            ToastUtil.showToast((Activity) getContext(), "当前没有可用的网络");
        }
    }

    /**
     * 清楚VideoPlayer所有的listener
     */
    public void clearPlayerListeners() {
        // Removes the three listeners initView installed. The player is a shared singleton, so
        // while they stay set its callbacks keep reaching this view.
        getVideoPlayer().setOnPlayerStateChangeListener(null);
        getVideoPlayer().setOnProgressChangeListener(null);
        getVideoPlayer().setOnCompletionListener(null);
    }

    // 关注
    public final void onFollowClicked() {
        // Blocks following oneself by comparing the host's id with the session's userid value;
        // equals is called on the host id, so that id must be non-null.
        String userId = SessionManager.getInstance().getUserValue(getContext(), "userid");
        if (liveEntity.bignameDto.userid.equals(userId)) {
            Toast.makeText(getContext(), "不能关注自己", Toast.LENGTH_SHORT).show();
            return;
        }
        sendFollowRequest();
    }

    /**
     * Walks ContextWrapper base contexts recursively until it finds an Activity. It returns null
     * for a null context or for a chain that ends in something that is not a wrapper.
     */
    public Activity getActivityFrom(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivityFrom(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 播放速度
     *
     * @param index
     */
    public final void setPlaybackSpeed(int index) {
        // Asks the player to apply playbackSpeeds[index]. Only when the player returns true does
        // the toast show the tapped label and the list recolour, with the chosen row in red. index
        // must be 0 to 4 and match the child order of videoSpeedList, which initView builds in the
        // same order.
        if (speedIndex == index) {
            return;
        }

        if (getVideoPlayer().setPlaybackSpeed(playbackSpeeds[index])) {
            ToastUtil.showToast((Activity) getContext(), ((TextView) panelBinding.videoSpeedList.getChildAt(index)).getText());
            int children = panelBinding.videoSpeedList.getChildCount();
            for (int i = 0; i < children; i++) {
                ((TextView) panelBinding.videoSpeedList.getChildAt(i))
                        .setTextColor(index == i ? Color.parseColor("#EF1706") : Color.WHITE);
            }
            speedIndex = index;
        }
    }

    /**
     * 隐藏状态栏和虚拟导航栏
     */
    public final void hideSystemUi() {
        // Sets all six immersive flags at once and replaces whatever flags the decor view had;
        // clearSystemUiFlags removes exactly these six again.
        Activity activity = ((Activity) getContext());
        View decorView = activity.getWindow().getDecorView();

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
    }

    /**
     * 进入横屏全屏
     */
    public void enterFullScreen() {
        // Order matters. The view first moves into the content root, so getActivityContentView
        // still returns the activity's own layout at index 0 to be hidden. Then the window is
        // forced to sensor landscape with translucent bars and immersive flags. Focus is requested
        // at the end so onKeyPreIme receives the back key.
        Window window = ((Activity) getContext()).getWindow();
        moveToContentView();
        getActivityContentView().setVisibility(GONE);
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        hideSystemUi();
        // The seek bar's right padding makes room for the speed button when it is shown, and
        // otherwise equals the status bar height.
        if (panelBinding.videoSpeed.getVisibility() == VISIBLE) {
            panelBinding.llSeekBar.setPadding(0, 0, DensityUtil.dp2px(15), 0);
        } else {
            panelBinding.llSeekBar.setPadding(0, 0, DensityUtil.getStatusBarHeight(getContext()), 0);
        }

        panelBinding.panelTitle.setVisibility(VISIBLE);
        updateTipVisibility(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

    }


    /**
     * True only while the server flag hasTryPlayTime is 1 and the room has trial minutes; replay
     * trials clear the flag when they run out.
     */
    public final boolean isTryPlaying() {
        if (liveEntity.ticketInfo.hasTryPlayTime == 1 && liveEntity.tryPlayMinute > 0) {
            return true;
        }
        return false;
    }

    /**
     * Reverses enterFullScreen. It puts this view back under originalParent, shows the activity
     * layout again, requests portrait and clears the translucent and immersive flags. ImmersionBar
     * restores a white status bar with dark text, and the seek bar's right padding goes back to
     * 10dp. It leaves isFullScreen alone; restorePortraitLayout clears it.
     */
    public void switchToPortrait() {
        Window window = ((Activity) getContext()).getWindow();
        restoreParent();
        getActivityContentView().setVisibility(VISIBLE);
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        panelBinding.panelTitle.setVisibility(GONE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        clearSystemUiFlags();
        ImmersionBar.with((Activity) getContext())
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(false)
                .init();
        panelBinding.llSeekBar.setPadding(0, 0, DensityUtil.dp2px(10), 0);
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * @return 直播时为直播地址，否则为回放地址
     */
    private String getUrl() {
        // Also caches the chosen URL in playUrl, which the try-play button and releasePlayerIfIdle
        // pass to clearPosition.
        if (liveEntity.status == 1) {
            playUrl = liveEntity.liveUrl;
        } else {
            playUrl = liveEntity.replayUrl;
        }
        return playUrl;
    }

    /**
     * 初始化播放器和控制面板
     */
    public final void initView() {

        // Runs once, from the constructor.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext().getApplicationContext());
        binding = LiveVideoBinding.inflate(layoutInflater, this);

        setBackgroundColor(Color.BLACK);

        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":live_video_player");
        // The shared player is detached from any previous parent first, because a view can have
        // only one parent. It is then stretched into playerContainer with this view as its state,
        // progress and completion listener, replacing whichever view listened before.
        VideoPlayManager.getInstance().removePlayerFromParent();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getVideoPlayer().setLayoutParams(layoutParams);
        binding.playerContainer.addView(getVideoPlayer());
        getVideoPlayer().setOnPlayerStateChangeListener(this);
        getVideoPlayer().setOnProgressChangeListener(this);
        getVideoPlayer().setOnCompletionListener(this);

        binding.payLayout.setOnClickListener(this);

        // The control panel is inflated separately and put into the player's panel layout after
        // whatever was there is cleared.
        panelBinding = LivePlayerPanelBinding.inflate(layoutInflater);

        panelBinding.seekBar.setOnSeekBarChangeListener(this);

        // The seek bar starts enabled only if the shared player is already in state 2, 3 or 4.
        setSeekBarEnable(getVideoPlayer().getPlayerStatus());

        panelBinding.zoomBtn.setOnClickListener(this);
        panelBinding.zoomBtnOut.setOnClickListener(this);
        panelBinding.playBtn.setOnClickListener(this);

        panelBinding.btnBack.setOnClickListener(this);
        binding.openVipTips.setOnClickListener(this);


        getVideoPlayer().getPlayerExtraLayout().setVisibility(VISIBLE);
        getVideoPlayer().getPanelLayout().removeAllViews();
        getVideoPlayer().getPanelLayout().addView(panelBinding.getRoot());


        // Dark-to-clear gradient behind the full-screen title bar, with the status bar height as
        // its top padding.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        Color.parseColor("#99000000"), Color.parseColor("#00000000")
                });
        panelBinding.panelTitle.setBackground(drawable);
        int paddingLeft = DensityUtil.dp2px(15);
        int paddingRight = DensityUtil.dp2px(20);
        int paddingTop = DensityUtil.getStatusBarHeight(getContext());
        panelBinding.panelTitle.setPadding(paddingLeft, DensityUtil.getStatusBarHeight(getContext()), paddingTop, paddingRight);


        // 直播中
        GradientDrawable drawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        Color.parseColor("#F3CB5C"), Color.parseColor("#FEDE87")
                });
        drawable1.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        binding.liveTag.setBackground(drawable1);


        // Matches the player's current speed by exact float equality. A speed such as 1.1 matches
        // nothing, so speedIndex keeps 3, the 1.0x row.
        float speed = getVideoPlayer().getCurrentSpeed();
        for (int i = 0; i < playbackSpeeds.length; i++) {
            if (speed - playbackSpeeds[i] == 0) {
                speedIndex = i;
                break;
            }
        }

        // Builds one tappable row per speed, labelled by %s formatting of the float, so 2.0f reads
        // 2.0x and 1.25f reads 1.25x. Every row after the first gets a 27dp top margin, and the
        // chosen row is red.
        for (int i = 0; i < playbackSpeeds.length; i++) {
            TextView tv = new TextView(getContext());
            // A copy of i for the click listener to capture, since an anonymous class needs an
            // effectively final variable.
            int index = i;
            tv.setTextSize(18);

            tv.setTextColor(speedIndex == i ? Color.parseColor("#EF1706") : Color.WHITE);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPlaybackSpeed(index);
                }
            });
            tv.setText(String.format("%sx", playbackSpeeds[index]));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams1.topMargin = DensityUtil.dp2px(27);
            }
            panelBinding.videoSpeedList.addView(tv, layoutParams1);
        }
        panelBinding.videoSpeed.setOnClickListener(this);

    }

    public boolean isInPictureInPicture() {
        return inPictureInPicture;
    }


    /**
     * pauseForLifecycle sets this, and onStateChange clears it on states 1 to 3. While it is true,
     * state 5 does not show the error view.
     */
    public boolean pausedByUser = false;  // 是否因页面暂停而暂停播放，进入播放状态时重置为false

    // 收到推送弹窗事件时置为true
    public boolean pushDialogShown = false;


    // 刷新主播信息、直播标题、人数和关注按钮
    public final void updateLiveInfo() {
        // Can be called repeatedly: it rewrites every header field from liveEntity and replaces
        // the follow button's listener each time.
        panelBinding.name.setText(liveEntity.bignameDto.userName);

        panelBinding.liveTitle.setText(liveEntity.name);

        ImageLoader.loadUrlWithPlaceholder(
                panelBinding.avatar.getContext(),
                liveEntity.bignameDto.userIco,
                panelBinding.avatar,
                R.drawable.default_person_avatar

        );
        int liveType = liveEntity.type;
        int isLive = liveEntity.status;
        String suffix = liveType == 1 ? "人加入" : "人观看";
        int num = liveEntity.limitType;
        int limitedNum = liveEntity.limitedNum;
        // Shows buyNum when both limitType and limitedNum are positive, otherwise accumulateNum
        // for replays (status 2) and onlineNum for live rooms. For example, a live room with no
        // limit and onlineNum 1234 shows 1234 formatted by LiveRoomUtil, with the suffix picked by
        // whether type is 1.
        int count = (num > 0 && limitedNum > 0) ? liveEntity.buyNum : (isLive == 2 ? liveEntity.accumulateNum : liveEntity.onlineNum);
        panelBinding.follower.setText(String.format("%s%s", LiveRoomUtil.formatCountOneDecimal(count), suffix));

        if (1 == liveEntity.myNotice) {
            panelBinding.btnFocus.setSelected(true);
            panelBinding.btnFocus.setText("已关注");
        } else {
            panelBinding.btnFocus.setSelected(false);
            panelBinding.btnFocus.setText("+ 关注");
        }

        // Following needs a session; ensureLoggedIn opens the login screen and returns false when
        // there is none.
        panelBinding.btnFocus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureLoggedIn()) {
                    onFollowClicked();
                }
            }
        });

    }

    /**
     * 关注事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocus(BigCastFocusEvent event) {
        // Only events for the current host update its counts and follow state; any before setData
        // are ignored.
        if (liveEntity == null || !TextUtils.equals(liveEntity.bignameDto.userid, event.userId)) {
            return;
        }
        // Copies the event's values into the entity. Events this view posts itself after a follow
        // request also arrive here while it is attached, and redraw the header.
        liveEntity.bignameDto.userNoticerNums = event.noticerNum;
        liveEntity.myNotice = event.mynoticed;
        updateLiveInfo();
    }

    /**
     * 推送弹窗事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushDialog(PushDialogEvent event) {
        // Leaves full screen whenever a push-dialog event arrives; EventBus delivers it on the
        // main thread.
        restorePortraitLayout();
        pushDialogShown = true;
    }

    /**
     * 显示试看内容
     */
    public final void showTryPlayNotice() {

        // Fills the trial bar with the trial length and, depending on the room type, a membership
        // or ticket prompt. It wires the button to one of three actions: the VIP page, a coin
        // purchase or contacting service. With tryPlayMinute 0 the bar is hidden and nothing else
        // changes; otherwise it is made visible only in portrait.
        if (liveEntity.tryPlayMinute == 0) {
            binding.trialLayout.setVisibility(View.GONE);
            return;
        }

        if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            binding.trialLayout.setVisibility(View.VISIBLE);
        }
        int needVip = liveEntity.ticketInfo.needVip;
        int price = liveEntity.ticketInfo.price;
        StringBuilder stringBuilder = new StringBuilder();
        String text = String.format("试看%s分钟", liveEntity.tryPlayMinute);

        stringBuilder.append(text);
        String vip = "";
        String pay = "联系顾问开通";
        boolean openVip = false;
        boolean payTag = false;
        boolean isFree = liveEntity.ticketInfo.isFree;
        int newVip = liveEntity.ticketInfo.needNewVip;
        // Advisor rooms that need membership prompt either for the advisor service (isFree true,
        // opens the VIP page) or for a ticket (coin purchase). Advisor rooms without that need get
        // an empty button label.
        if (liveEntity.newVipType == 1) {
            if (newVip == 1) {
                if (isFree) {
                    stringBuilder.append(",开通投顾服务看完整直播");
                    pay = "开通投顾服务";
                    openVip = true;
                } else {
                    stringBuilder.append(",购买门票看完整直播");
                    pay = "购买门票";
                    openVip = false;
                    payTag = true;
                }
            } else {
                pay = "";
            }
        } else {

            // Other rooms name a tier from needVip values 1 to 3 and mention payment when price is
            // positive. Only a positive price with no needVip switches the button to ticket
            // purchase; every other case keeps the contact-service action.
            if (needVip == 1) {
                vip = "短线擒牛";
            } else if (needVip == 2) {
                vip = "股市赢家";
            } else if (needVip == 3) {
                vip = "会员";
            }

            if (needVip > 0) {
                if (price > 0) {
                    stringBuilder.append(String.format(",开通%s付费看完整直播", vip));
                } else {
                    stringBuilder.append(String.format(",开通%s看完整直播", vip));
                }

            } else if (price > 0) {
                stringBuilder.append(",购买门票看完整直播");
                pay = "购买门票";
                payTag = true;
            }
        }


        // Final copies for the anonymous listener. It reads these at click time, so later changes
        // to the entity do not change a button already wired.
        boolean finalOpenVip = openVip;
        boolean finalPayTag = payTag;
        binding.trialPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalOpenVip) {

                    openVipProduct();

                } else if (finalPayTag) {
                    startCoinPurchase();
                } else {
                    LiveRoomUtil.contactService(getContext());
                }
            }
        });
        binding.trialPay.setText(pay);
        binding.trialTips.setText(stringBuilder);

        binding.trialPay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.trialPay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 显示支付模糊页
     */
    public final void showPaywall() {
        // The ticket dialog comes first: when showTicketDialog leaves ticketDialog non-null,
        // nothing else runs. Otherwise a running trial shows the trial bar and starts playback,
        // and any other case gets the blurred overlay.
        showTicketDialog();
        if (ticketDialog != null) {
            return;
        }
        if (isTryPlaying()) {
            showTryPlayNotice();
            binding.video.setOnClickListener(LiveVideoView.this);
            refreshPlayState();
        } else {
            showTicketOverlay(liveEntity);
        }
    }

    /**
     * 显示购买门票对话框
     */
    public final void showTicketDialog() {

        // Does nothing while a dialog is already showing. Otherwise it replaces ticketDialog with
        // whatever LiveReserveDialogs returns. Its three buttons map to coin purchase, the VIP
        // page and contacting service, and two of them also log an event.
        if (ticketDialog != null && ticketDialog.isShowing()) {

            return;
        }

        ticketDialog = LiveReserveDialogs.showReserveDialog((Activity) getContext(), liveEntity, new LiveReserveDialogs.ReserveDialogListener() {
            @Override
            public void onBuyTicket() {
                startCoinPurchase();
                AppRouteHelper.trackEvent("live_video_buy_tickets", LiveVideoActivity.class.getSimpleName());
            }

            @Override
            public void onOpenVip() {
                openVipProduct();
            }

            @Override
            public void onConfirm() {
                LiveRoomUtil.contactService(getContext());
                AppRouteHelper.trackEvent("live_video_connect_customer", LiveVideoActivity.class.getSimpleName());
            }
        });

    }

    /**
     * 结束封面
     */
    public void showReplayEndedCover() {
        // Marks the replay as ended, pauses, and hides the cover, trial, pay and error views
        // before showing the end view.
        isReplayEnded = true;
        getVideoPlayer().pausePlayback();
        binding.video.setVisibility(View.GONE);
        binding.trialLayout.setVisibility(View.GONE);
        binding.payLayout.setVisibility(View.GONE);
        binding.liveError.setVisibility(View.GONE);
        binding.liveEnd.setVisibility(VISIBLE);
        // The empty listener makes the end view clickable, so taps stop there instead of reaching
        // the views beneath it.
        binding.liveEnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // After 200 ms it snapshots the thumbnail, blurs it at radius 25 and darkens it with a
        // grey multiply filter. It then returns to portrait and forces status to 2, so
        // updateTipVisibility treats the room as a replay.
        binding.videoThumbnail.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.blur(BitmapUtil.getViewBitmap(binding.videoThumbnail), getContext(), 25);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(bitmap);
                imageView.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.MULTIPLY);
                binding.blurLayout.addView(imageView);
                binding.blurLayout.setVisibility(VISIBLE);
                restorePortraitLayout();
                liveEntity.status = 2;
                updateTipVisibility(true);
            }
        }, 200);


    }

    /**
     * The tag is hidden in picture-in-picture, when visible is false, or when its text is empty.
     * Otherwise a non-advisor paid room hides it while live or while a replay URL exists. So only
     * advisor rooms, rooms with needPay 0, or ended replays without a URL show it, and only in
     * portrait.
     */
    public final void updateTipVisibility(boolean visible) {
        if (isInPictureInPicture()) {
            binding.liveTag.setVisibility(GONE);
            return;
        }

        if (visible) {
            if (!TextUtils.isEmpty(binding.liveTag.getText())) {
                int needPay = liveEntity.ticketInfo.needPay; //不需要付费为0
                if (liveEntity.newVipType != 1 && needPay != 0
                        && (liveEntity.status != 2 || !TextUtils.isEmpty(liveEntity.replayUrl))) {
                    binding.liveTag.setVisibility(GONE);
                } else if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //横屏的时候不展示
                {
                    binding.liveTag.setVisibility(VISIBLE);
                } else {
                    binding.liveTag.setVisibility(GONE);
                }
            } else {
                binding.liveTag.setVisibility(GONE);
            }
        } else {
            binding.liveTag.setVisibility(GONE);
        }
    }

    /**
     * 显示付费墙
     *
     * @param entity
     */
    public final void showTicketOverlay(LiveEntity entity) {

        // The work is posted to the player and runs on a later main-thread pass. Once the pay
        // layout is visible, further calls do nothing.
        getVideoPlayer().post(new Runnable() {

            @Override
            public void run() {
                // 如果已经在显示，就不显示
                if (binding.payLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                int needVip = entity.ticketInfo.needVip;
                int price = entity.ticketInfo.price;
                String payText = entity.ticketInfo.payText;
                String action = "联系顾问开通";
                boolean openVip = false;
                boolean openTicket = false;
                CharSequence content = null;

                // price, needVip and payText come from the entity argument, while isFree,
                // needNewVip, the room type and status come from the liveEntity field.
                boolean isFree = liveEntity.ticketInfo.isFree;
                int newVip = liveEntity.ticketInfo.needNewVip;
                binding.openVipTips.setVisibility(View.GONE);
                if (liveEntity.newVipType == 1) {

                    String userName = entity.bignameDto.userName;
                    String key = "%s的投顾会员";
                    String prefix = String.format(key, userName);
                    // Both advisor messages put a four-character lead-in before prefix, so the
                    // span from 4 to 4 + prefix.length() colours exactly the prefix. A
                    // three-character userName gives a prefix of 8 characters and a span from 4 to
                    // 12.
                    if (newVip == 1) {
                        if (isFree) {
                            //顾问直播间，设置开通顾问服务
                            content = new SpannableString("该直播为" + prefix + "专享直播\n开通投顾服务可免费观看直播内容");
                            action = "开通投顾服务"; // 前往开通顾问服务
                            openVip = true;
                        } else {
                            content = new SpannableString("该直播为" + prefix + "专享直播\n购买门票后观看完整直播内容");
                            action = String.format("购买门票(%s金币)", price);
                            binding.openVipTips.setVisibility(View.VISIBLE);
                            binding.openVipTips.setText(String.format("开通投顾会员免费观看%s直播", entity.bignameDto.userName));
                            openTicket = true; //购买门票
                        }
                        ((SpannableString) content).setSpan(new ForegroundColorSpan(Color.parseColor("#FEDE87")), 4, 4 + prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        content = "";
                        action = "";
                    }

                } else {

                    // Regular rooms build a plain String around payText. Only a positive price
                    // with no needVip turns the button into a coin ticket purchase labelled with
                    // the price.
                    if (needVip > 0) {
                        if (price > 0) {
                            String key = "本直播为%s，请联系您\n的顾问开通后付费观看完整直播内容及回顾";
                            content = String.format(key, payText);
                        } else {
                            String key = "本直播为%s，请联系您的顾问\n开通后观看完整直播内容及回顾";
                            content = String.format(key, payText);
                        }
                    } else if (price > 0) {
                        String key = "本直播为%s，请购买门票后\n观看完整直播内容及回顾";
                        content = String.format(key, payText);
                        action = String.format("购买门票(%s金币)", price);
                        openTicket = true;
                    } else {
                        String key = "本直播为%s，请联系您的顾问开通后观看完整直播内容及回顾";
                        content = String.format(key, payText);
                    }
                }
                // 回放时去掉“内容及”
                if (liveEntity.status == 2) {
                    // Only plain Strings are trimmed; the instanceof check skips the
                    // SpannableString messages of advisor rooms, so they keep the phrase.
                    if (content instanceof String) {
                        content = ((String) content).replace("内容及", "");
                    }
                }

                binding.video.setOnClickListener(LiveVideoView.this);
                binding.payLayout.setVisibility(View.VISIBLE);
                binding.trialLayout.setVisibility(GONE);
                panelBinding.zoomBtn.setVisibility(GONE);
                binding.blurLayout.removeAllViews();
                // Blurs a bitmap of the cover thumbnail at radius 25 and adds it to blurLayout
                // after removing any older one; resumeIfNeeded will not play while blurLayout is
                // visible.
                Bitmap blurBitmap = BitmapUtil.blur(BitmapUtil.getViewBitmap(binding.videoThumbnail), getContext(), 25);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(blurBitmap);
                binding.blurLayout.addView(imageView);
                binding.blurLayout.setVisibility(View.VISIBLE);

                // Rooms that are not live but have trial minutes also get a try-again button and
                // the trial bar. tryPlayEnded is set so refreshPlayState keeps that bar visible.
                // Live rooms never show the button.
                if (liveEntity.tryPlayMinute > 0 && liveEntity.status != 1) {
                    binding.tryPlay.setVisibility(View.VISIBLE);
                    binding.tryPlay.setOnClickListener(LiveVideoView.this);

                    showTryPlayNotice();

                    panelBinding.zoomBtn.setVisibility(VISIBLE);
                    tryPlayEnded = true;
                } else {
                    binding.tryPlay.setVisibility(GONE);
                }
                binding.payBtn.setText(action);
                binding.tryPlayEndTips.setText("试看结束");

                binding.tryPlayEndTips.setVisibility(VISIBLE);

                binding.payText.setText(content);

                // 直播限购
                int limitType = entity.limitType;
                int limitedNum = entity.limitedNum;
                int buyNum = entity.buyNum;
                long limitedTime = entity.limitedTime;
                int saleEnd = entity.isSaleEnd;

                // The sale counts as ended when the stock is used up or the server clock has
                // passed limitedTime. For example, limitedNum 100 with buyNum 100 keeps the limit
                // line from showing even if isSaleEnd was 0.
                if ((limitedNum > 0 && buyNum >= limitedNum)) {
                    saleEnd = 1;
                }

                if (limitedTime > 0 && ServerClock.serverNow() >= limitedTime) {
                    saleEnd = 1;
                }

                // For a room with limitType set, the line shows the deadline, the quantity or
                // both. It is never hidden here; only setData hides it.
                if (limitType > 0 && saleEnd != 1) {
                    binding.saleLimitedTime.setVisibility(View.VISIBLE);
                    StringBuilder saleLimitTime = new StringBuilder();
                    if (limitedTime > 0) {
                        saleLimitTime.append("抢购将在").append(DateUtils.formatWithDefault(limitedTime)).append("截止");
                        if (limitedNum > 0) {
                            saleLimitTime.append("，限量").append(limitedNum).append("份");
                        }
                    } else if (limitedNum > 0) {
                        saleLimitTime.append("精华直播，限量").append(limitedNum).append("份");
                    }
                    binding.saleLimitedTime.setText(saleLimitTime.toString());
                }

                boolean finalOpenVip = openVip;
                boolean finalOpenTicket = openTicket;
                binding.payBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (finalOpenVip) {
                            // 投顾会员直播封面
                            openVipProduct();
                        } else if (finalOpenTicket) {   //购买门票
                            // The deadline is checked again at click time against server time,
                            // because the overlay can stay open past limitedTime. A late tap only
                            // shows a toast.
                            if (limitedTime > 0 && binding.saleLimitedTime.getVisibility() == View.VISIBLE) {
                                if (ServerClock.serverNow() >= limitedTime) {
                                    ToastUtil.showToast((Activity) getContext(), "活动时间已截止，下次早点来吧");
                                    return;
                                }
                            }
                            startCoinPurchase();
                        } else {
                            LiveRoomUtil.contactService(getContext());
                        }
                    }
                });

            }
        });

    }

    private String getRoomId() {
        return liveEntity.id;
    }


    /**
     * 判断登录状态，没有登录则先跳转到登录
     *
     * @return 是否已登录
     */
    public final boolean ensureLoggedIn() {
        // Returns true when the user is logged in. When not, it starts the login screen and
        // returns false. redirectIfNotLoggedIn returns the opposite sense.
        boolean isLogin = SessionManager.getInstance().isLogin(getContext());
        if (!isLogin) {
            getContext().startActivity(new Intent(getContext(), LoginProxyActivity.class));
        }
        return isLogin;
    }


    /**
     * 是否已显示直播结束封面
     */
    public boolean isReplayEnded = false;

    /**
     * Static helpers that each read, write or call the named member of the given view.
     */
    public static int getElapsedSeconds(LiveVideoView liveVideoView) {
        return liveVideoView.elapsedSeconds;
    }

    /**
     * Returns the count before the increment: at 7 it returns 7 and leaves 8.
     */
    public static int tickElapsed(LiveVideoView liveVideoView) {
        return liveVideoView.elapsedSeconds++;
    }

    public static void checkPlayback(LiveVideoView liveVideoView, int elapsedSeconds) {
        liveVideoView.checkTicketProgress(elapsedSeconds);
    }

    public static void handleFollow(LiveVideoView liveVideoView) {
        liveVideoView.onFollowClicked();
    }

    public static LivePlayerPanelBinding getPanelBinding(LiveVideoView liveVideoView) {
        return liveVideoView.panelBinding;
    }

    public static void showTryPlayTip(LiveVideoView liveVideoView) {
        liveVideoView.showTryPlayNotice();
    }

    /**
     * Returns the value it stored, unchanged.
     */
    public static boolean setTryPlayEnded(LiveVideoView liveVideoView, boolean ended) {
        liveVideoView.tryPlayEnded = ended;
        return ended;
    }

    public static void onTicketUnlocked(LiveVideoView liveVideoView) {
        liveVideoView.onTicketPaid();
    }

    public static BigCastLiveTitleView getLiveGuideView(LiveVideoView liveVideoView) {
        return liveVideoView.liveGuideView;
    }

    public static void selectSpeed(LiveVideoView liveVideoView, int position) {
        liveVideoView.setPlaybackSpeed(position);
    }

    public static LiveVideoBinding getBinding(LiveVideoView liveVideoView) {
        return liveVideoView.binding;
    }

    public static void resetLayoutAfterRotate(LiveVideoView liveVideoView) {
        liveVideoView.restorePortraitLayout();
    }

    public static LiveEntity getLiveEntity(LiveVideoView liveVideoView) {
        return liveVideoView.liveEntity;
    }

    public static void setTipVisible(LiveVideoView liveVideoView, boolean tip) {
        liveVideoView.updateTipVisibility(tip);
    }

    public static void purchaseWithCoins(LiveVideoView liveVideoView) {
        liveVideoView.startCoinPurchase();
    }

    public static void openVipEntry(LiveVideoView liveVideoView) {
        liveVideoView.openVipProduct();
    }

    public static boolean checkLogin(LiveVideoView liveVideoView) {
        return liveVideoView.ensureLoggedIn();
    }


    /**
     * 调整SeekBar的enable属性
     *
     * @param status
     */
    private void setSeekBarEnable(int status) {
        // Seeking is allowed only in player states 2, 3 and 4; any other value disables the bar.
        if (status == 3 || status == 2 || status == 4) {
            panelBinding.seekBar.setEnabled(true);
        } else {
            panelBinding.seekBar.setEnabled(false);
        }
    }

    /**
     * When the panel shows, the progress row slides in from 20% of its height below; when it
     * hides, it slides out to 30% below, each over the player's panel animation time.
     * clearAnimation first stops any slide still running. Showing the panel also closes the speed
     * list, and the exit button and title appear only in full screen.
     */
    @Override
    public void onPanelVisibilityChange(int visibility) {
        if (visibility == View.VISIBLE) {
            panelBinding.progressLayout.clearAnimation(); //例如当前动画为A，这个方法就是停止A动画，使之无法继续显示下一帧。
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.0f);
            mHiddenAction.setDuration(getVideoPlayer().getPanelAnimationTime());
            mHiddenAction.startNow();//执行动画
            panelBinding.progressLayout.setAnimation(mHiddenAction);
            panelBinding.progressLayout.invalidate();

            ((Activity) getContext()).getRequestedOrientation();
            panelBinding.videoSpeedList.setVisibility(GONE);

            panelBinding.progressLayout.setVisibility(VISIBLE);
            if (isFullScreen) {
                panelBinding.zoomBtnOut.setVisibility(VISIBLE);
                panelBinding.panelTitle.setVisibility(VISIBLE);
            } else {
                panelBinding.zoomBtnOut.setVisibility(GONE);
                panelBinding.panelTitle.setVisibility(GONE);
            }
        } else {
            panelBinding.progressLayout.clearAnimation();
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.3f);
            mHiddenAction.setDuration(getVideoPlayer().getPanelAnimationTime());
            mHiddenAction.startNow();//执行动画
            panelBinding.progressLayout.setAnimation(mHiddenAction);
            panelBinding.progressLayout.invalidate();
            ((Activity) getContext()).getRequestedOrientation();
        }
    }


    /**
     * @param duration 总时长，单位毫秒，如果是直播，=-1
     * @param position 当前进度，单位毫秒，如果是直播，=-1
     */
    @Override
    public void onProgressChange(int duration, int position) {
        // The bar and time labels update before any trial check.
        panelBinding.seekBar.setMax(duration);
        panelBinding.seekBar.setProgress(position);

        panelBinding.current.setText(getVideoPlayer().formatTime(position));
        panelBinding.total.setText(getVideoPlayer().formatTime(duration));


        // Replay positions become whole seconds, so 61500 ms gives 61.
        int currentPosition = position / 1000;
        if (liveEntity != null) {
            int newVipType = liveEntity.newVipType;
            int needNewVip = liveEntity.ticketInfo.needNewVip;

            // Advisor rooms that do not need membership skip all trial checks.
            if (newVipType == 1 && needNewVip != 1) //顾问直播间，是否需要付费看完整直播，如果不需要，则免费播放
            {
                return;
            }
        }


        // Live streams report -1 for both values, so they count watched seconds through
        // progressRunnable instead of using the position.
        if (duration == -1 && position == -1)   //直播的情况
        {

           handler.post(progressRunnable);
        } else {

            checkTicketProgress(currentPosition);

        }
    }

    /**
     * 视频播放完成
     *
     * @param mp
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end of a replay the saved position is reset to 0, so reopening it starts from the
        // beginning; live rooms are skipped.
        if (liveEntity != null && liveEntity.status == 2) {
            VideoPlayManager.getInstance().getPlayer().savePosition(getContext().getApplicationContext(), 0);
        }
    }

    /**
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //只处理用户手动拖动
        if (fromUser) {
            // Maps the bar's fraction of its max onto the player's duration: progress 30000 of max
            // 120000 seeks to a quarter of the duration. onProgressChange sets the max to the
            // duration, so the seek lands close to progress itself.
            float percent = (float) progress / seekBar.getMax();

            getVideoPlayer().seekTo((int) (getVideoPlayer().getDuration() * percent));

            getVideoPlayer().restartPanelTimer();

        }

    }

    /**
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Records that the trial bar was visible when full screen began, so restorePortraitLayout
     * shows it again in portrait.
     */
    public boolean restorePortrait = false;
    /**
     * toggleFullScreen sets this and restorePortraitLayout clears it; enterFullScreen and
     * switchToPortrait leave it alone.
     */
    public boolean isFullScreen;

    /**
     * 从内容根布局移回原来的父容器
     */
    public void restoreParent() {
        // Removes this view from the content root and appends it to originalParent after its
        // existing children. If originalParent was never set or is not a ViewGroup, the view is
        // left detached.
        getContentView().removeView(this);
        if (originalParent instanceof ViewGroup) {
            ((ViewGroup) originalParent).addView(this);
        }
    }

    /**
     * 设置直播数据并刷新界面
     *
     * @param data
     */
    public void setData(LiveEntity data) {
        // liveEntity must be assigned first, because every helper below reads it.
        liveEntity = data;

        updateLiveInfo();
        ImageLoader.loadUrlWithPlaceholder(
                getContext(),
                liveEntity.cover,
                binding.videoThumbnail,
                R.drawable.def_place_holder);

        binding.saleLimitedTime.setVisibility(GONE);


        // Live streams turn off the progress dialog and the saved-position cache; replays keep
        // positions and show the seek bar.
        if (liveEntity.status == 1) {
            getVideoPlayer().setShowProgressDialog(false);
            getVideoPlayer().setCachePositionEnable(false);
        } else {
            getVideoPlayer().setCachePositionEnable(true);
            panelBinding.llSeekBar.setVisibility(VISIBLE);
        }

        int needPay = data.ticketInfo.needPay; //0为不需要付费直接看，1为需要付费
        int needVip = data.ticketInfo.needVip; //0为不需要vip才能看，不为0需要vip才能看
        int price = data.ticketInfo.price;     //0为不需要金币才能看，不为0需要金币才能看
        String payText = liveEntity.ticketInfo.payText;

        // Advisor rooms always get their own tag text. Other rooms hide the tag when payText is
        // empty, keep the current text when payText equals the free-room label, and otherwise show
        // payText.
        if (liveEntity.newVipType == 1) {
            binding.liveTag.setText("投顾会员专享");
        } else {
            if (TextUtils.isEmpty(payText)) { // 内容为空时，传入false
                updateTipVisibility(false);
            } else {
                if (!TextUtils.equals("免费直播", payText)) {
                    binding.liveTag.setText(payText);
                }
            }
        }

        // An ended room without a replay URL gets only the end cover and stops here, so no paywall
        // or guide appears.
        if (liveEntity.status == 2 && TextUtils.isEmpty(liveEntity.replayUrl)) {
            showReplayEndedCover();
            updateTipVisibility(true);
            return;
        }

        int newVip = liveEntity.newVipType; //是否是投顾会员直播间

        boolean needNewVip = liveEntity.ticketInfo.needNewVip == 1;
        boolean isFree = liveEntity.ticketInfo.isFree;       //是否需开通投顾服务

        // Advisor rooms are gated only by needNewVip; the regular payment fields are not
        // consulted.
        if (newVip == 1) {
            if (needNewVip) {
                showPaywall();
            } else {
                binding.trialLayout.setVisibility(View.GONE);
                binding.payLayout.setVisibility(View.GONE);
                binding.video.setOnClickListener(LiveVideoView.this);
                refreshPlayState();
            }
        } else {

            // A regular room plays freely when needPay is 0, or when it needs neither VIP nor
            // coins even with needPay set: needPay 1, needVip 0 and price 0 still plays. Anything
            // else goes to showPaywall.
            if (needPay == 0 || (needVip == 0 && price == 0)) {
                binding.trialLayout.setVisibility(View.GONE);
                binding.payLayout.setVisibility(View.GONE);
                binding.video.setOnClickListener(LiveVideoView.this);
                refreshPlayState();
            } else {
                showPaywall();
            }
        }

        // The guide appears only while ticketDialog is still null, and only after setLiveGuideView
        // has supplied a guide view.
        if (ticketDialog == null && liveGuideView != null) {
            liveGuideView.showGuide();
        }
    }

    /**
     * 画中画回调
     *
     * @param isInPictureInPictureMode    true：进入画中画，false：画中画结束
     */
    public void setIsInPictureInPictureMode(boolean isInPictureInPictureMode) {
        // Entering hides every direct child that is not a VideoPlayer. Each child's visibility is
        // recorded only the first time, so repeated enter calls keep the original values. Leaving
        // restores them all and empties the map.
        inPictureInPicture = isInPictureInPictureMode;

        if (isInPictureInPictureMode) {
            for (int i = 0; i < getChildCount(); ++i) {
                View child = this.getChildAt(i);
                if(!(child instanceof VideoPlayer)){
                    if (!pipHiddenVisibility.containsKey(child)) {
                        pipHiddenVisibility.put(child, child.getVisibility());
                    }
                    child.setVisibility(GONE);
                }

            }
        } else {
            for (Map.Entry<View, Integer> entry : pipHiddenVisibility.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            pipHiddenVisibility.clear();
        }
    }

    /**
     * Maps each child view to the visibility it had before picture-in-picture hid it.
     */
    private final Map<View, Integer> pipHiddenVisibility = new HashMap<>();

    public BigCastLiveTitleView liveGuideView;

    public boolean inPictureInPicture = false;

    /**
     * AndroidX requires registerForActivityResult before the activity reaches STARTED, so this
     * must be called during early setup, and the context must be a LiveVideoActivity. On RESULT_OK
     * the membership requirement is dropped locally and the ticket-paid path reloads the room.
     */
    public void setLiveGuideView(BigCastLiveTitleView liveGuideView) {
        this.liveGuideView = liveGuideView;
        vipLauncher = ((LiveVideoActivity) getContext()).registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        result.getData();
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // 开通投顾会员成功
                            liveEntity.ticketInfo.needNewVip = 0;
                            onTicketUnlocked(LiveVideoView.this);
                        }
                    }
                });
    }

    public void setRequestedOrientation(Context context, int portrait) {
        if (getActivityFrom(context) != null) {
            getActivityFrom(context).setRequestedOrientation(portrait);
        } else {
            getActivityFrom(context).setRequestedOrientation(portrait);
        }
    }

    public Window getWindowFrom(Context context) {
        if (getActivityFrom(context) != null) {
            return (getActivityFrom(context)).getWindow();
        } else {
            return getActivityFrom(context).getWindow();
        }
    }


    /**
     * Returns the activity's own layout as long as moveToContentView appended this view after it.
     */
    public View getActivityContentView() {
        return getContentView().getChildAt(0);
    }

    /**
     * Parent recorded by moveToContentView so that restoreParent can put this view back.
     */
    public ViewParent originalParent = null;

    /**
     * Looks up android.R.id.content on the hosting activity; the context must be an Activity.
     */
    public ViewGroup getContentView() {
        return (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);
    }

    /**
     * Always returns the VideoPlayManager singleton's player, so every call through it acts on the
     * shared instance.
     */
    public VideoPlayer getVideoPlayer() {
        return VideoPlayManager.getInstance().getPlayer();
    }


    /**
     * Detaches this view from its current parent and appends it to the content root at full size.
     * It must not be called twice before restoreParent, or originalParent becomes the content root
     * itself.
     */
    public void moveToContentView() {
        originalParent = getParent();
        if (originalParent instanceof ViewGroup) {
            ((ViewGroup) originalParent).removeView(this);
        }
        //添加到window中
        getContentView().addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Empty until getUrl first runs; after that it holds the last URL chosen.
     */
    public String playUrl = "";

    /**
     * Does nothing unless the requested orientation is landscape or sensor landscape, so calling
     * it in portrait has no effect. Otherwise it switches back and shows the trial bar again if it
     * was visible before full screen, or else re-evaluates the tag. It then restores the replay
     * strip, resets the panel buttons and clears isFullScreen.
     */
    public final void restorePortraitLayout() {
        if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            switchToPortrait();
            if (restorePortrait) {
                if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    binding.trialLayout.setVisibility(VISIBLE);
                }
            } else {
                updateTipVisibility(true);
            }
            restorePortrait = false;
            if (liveEntity.status == 2) {
                binding.liveStatus.setVisibility(VISIBLE);
                updateCastButton(false);
            }
            panelBinding.panelTitle.setVisibility(GONE);
            panelBinding.videoSpeedList.setVisibility(GONE);
            panelBinding.zoomBtn.setVisibility(VISIBLE);
            panelBinding.zoomBtnOut.setVisibility(GONE);
            isFullScreen = false;
        }
    }

    @Override
    public void onPause() {


    }

    /**
     * Clears only the six bits hideSystemUi sets and keeps any other flags on the decor view.
     */
    public final void clearSystemUiFlags() {
        View decorView = ((Activity) getContext()).getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    // 恢复播放
    @Override
    public void resumeIfNeeded() {
        //门票 对话框在显示状态 不播放
        if (ticketDialog != null && ticketDialog.isShowing()) {
            return;
        }

        // Resumes only when the room is set, none of the blur, pay or end views is visible, the
        // network check passes and the app is in the foreground. State 4 resumes in place; states
        // 5 and 0 reload the URL.
        if (liveEntity != null && binding.blurLayout.getVisibility() != VISIBLE && binding.payLayout.getVisibility() != VISIBLE
                && binding.liveEnd.getVisibility() != VISIBLE) {
            if (AndroidUtil.isNetworkAvailable(getContext())) {
                if (AppTaskUtils.isAppInForeground(getContext())) {
                    if (getVideoPlayer().getPlayerStatus() == 4) {
                        getVideoPlayer().resumePlayback();
                    } else if (getVideoPlayer().getPlayerStatus() == 5 || getVideoPlayer().getPlayerStatus() == 0) {
                        VideoPlayManager.getInstance().playUrl(getUrl());
                    }

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    /**
     * Pauses the shared player on stop unless VideoPlayManager reports isShowing.
     */
    @Override
    public void onStop() {
        if (!VideoPlayManager.getInstance().isShowing()) {
            VideoPlayManager.getInstance().pause();
        }
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onResume() {
        resumeIfNeeded();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Subscribes to follow and push-dialog events while attached. The isRegistered guard is needed
     * because EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Also drops queued progressRunnable posts, so no trial check runs after detach.
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * 暂停视频播放
     */
    public void pauseForLifecycle() {
        //视频处于播放或准备状态
        if (getVideoPlayer().getPlayerStatus() == 2
                || getVideoPlayer().getPlayerStatus() == 3
                || getVideoPlayer().getPlayerStatus() == 1) {
            // Marks the pause as page-driven. A later state 5 then does not show the error view
            // until a state of 1 to 3 clears the flag.
            getVideoPlayer().pausePlayback();
            pausedByUser = true;
        }
    }

    /**
     * 退出页面释放播放器资源
     */
    public void releasePlayerIfIdle() {
        // When the pay overlay is up on a replay, the saved position is cleared and playback
        // rewound to 0. The shared player is destroyed only when VideoPlayManager does not report
        // isShowing.
        if (binding.payLayout.getVisibility() == VISIBLE) {
            if (liveEntity != null && liveEntity.status == 2) {
                getVideoPlayer().clearPosition(getContext(), playUrl);
                panelBinding.seekBar.setProgress(0);
                getVideoPlayer().seekTo(0);
            }
        }
        if (!VideoPlayManager.getInstance().isShowing()) {
            VideoPlayManager.getInstance().destroy();
        }
    }

    /**
     * Holds the wake lock only in states 2 and 3. The isHeld checks keep the reference-counted
     * lock to one acquire and one release. States 1 to 3 also clear pausedByUser and set the
     * button icon, and every state refreshes whether the seek bar is enabled.
     */
    @Override
    public void onStateChange(int status) {
        if (status == 2 || status == 3) {
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (status == 3
                || status == 2
                || status == 1) {
            pausedByUser = false;
            panelBinding.playBtn.setImageResource(R.drawable.player_play);
        } else {
            panelBinding.playBtn.setImageResource(R.drawable.player_pause);
        }
        setSeekBarEnable(status);

        // State 5 shows the error view with retry and phone buttons and leaves full screen, but
        // only when a room is loaded, the network check passes, the pause was not page-driven and
        // the replay has not ended. Every other case hides the view.
        if (liveEntity != null && status == 5
                && AndroidUtil.isNetworkAvailable(getContext()) && !pausedByUser && !isReplayEnded) {
            binding.liveError.setVisibility(View.VISIBLE);
            binding.liveTag.setVisibility(GONE);
            binding.liveError.setOnClickListener(LiveVideoView.this);
            binding.toKeFu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveRoomUtil.dialPhone(getContext());
                }
            });

            //切换竖屏
            restorePortraitLayout();
        } else {
            binding.liveError.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the follow state. The endpoint is chosen from myNotice, and roomId is sent only when
     * following.
     */
    public final void sendFollowRequest() {
        LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
        loadingDialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("userid", liveEntity.bignameDto.userid);
        if (1 != liveEntity.myNotice) {
            params.put("roomId", liveEntity.id);
        }
        String url = null;
        if (1 == liveEntity.myNotice) {
            url = "/api/bigname/cancel.do";
        } else {
            url = "/api/bigname/notice.do";
        }

        ApiClient.getInstance().postRequest(params, url, new RequestCallback<Object>(getContext()) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingDialog.dismiss();

                // On success the local state flips and the follower count moves by one; for
                // example 10 becomes 11 on follow.
                if (liveEntity.myNotice == 1) {
                    liveEntity.myNotice = 0;
                    liveEntity.bignameDto.userNoticerNums = liveEntity.bignameDto.userNoticerNums - 1;
                } else {
                    liveEntity.myNotice = 1;
                    liveEntity.bignameDto.userNoticerNums = liveEntity.bignameDto.userNoticerNums + 1;
                }
                // The new state goes out on EventBus, which this view also receives while
                // attached, and then as a broadcast that carries myNotice as a string.
                EventBus.getDefault().post(new BigCastFocusEvent(liveEntity.bignameDto.userid, liveEntity.myNotice, liveEntity.bignameDto.userNoticerNums));
                //关注成功广播
                Intent intent = new Intent();
                intent.setAction("com.bigcast.attention");
                intent.putExtra("attention_state", "" + liveEntity.myNotice);
                intent.putExtra("attention_id", liveEntity.bignameDto.userid);
                LiveVideoView.this.getContext().sendBroadcast(intent);
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg, String checkCode) {
                super.onFailure(statusCode, errorCode, errorMsg, checkCode);
                loadingDialog.dismiss();
                ToastUtil.showShortToast((Activity) LiveVideoView.this.getContext(), errorMsg);
            }
        });
    }

    /**
     * 未登录时跳转登录页
     *
     * @return 是否已跳转
     */
    public final boolean redirectIfNotLoggedIn() {
        // Returns true when it sent the user to login, so callers should stop.
        if (!SessionManager.getInstance().isLogin(getContext())) {
            Intent intent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 购买门票页面
     */
    public final void startCoinPurchase() {
        if (redirectIfNotLoggedIn()) {
            return;
        }
        ArrayList<PayChoose> payChooses = new ArrayList<>();
        PayChoose payChoose = new PayChoose();
        payChoose.name = "金币";
        payChoose.type = 1;
        // The coin balance is read from the session as a string and must parse as an int, or
        // parseInt throws NumberFormatException.
        payChoose.num = Integer.parseInt(SessionManager.getInstance().getUserValue(getContext(), "coin"));
        payChoose.freeType = liveEntity.freeType;
        payChoose.freeDesc = liveEntity.freeDesc;
        payChooses.add(payChoose);
        Intent data = new Intent();
        data.putExtra("price", liveEntity.ticketInfo.price);
        data.putExtra("pay_list", payChooses);
        data.putExtra("cert_code", liveEntity.certCode);
        data.putExtra("userid", liveEntity.bignameDto.userid);
        data.putExtra("product_id", liveEntity.id);
        data.putExtra("pay_type", 6);
        data.putExtra("pay_title", liveEntity.name);

        // The callback runs onTicketPaid through onTicketUnlocked with whatever result object it
        // receives.
        ProductPayActivity.pay((Activity) getContext(), data, liveEntity.bignameDto.userid, liveEntity.certCode, new ActivityCallbackRegistry.ActivityCallback() {
            @Override
            public void onResult(@Nullable Object result) {
                onTicketUnlocked(LiveVideoView.this);
            }
        });

    }

    /**
     * 请求试看进度
     */
    public final void requestTryPlayProgress() {
        // Sends the room id with min and type both set to 1 and stores the server's integer reply
        // as hasTryPlayTime, which checkTicketProgress reads. A failure leaves the flag unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", liveEntity.id);
        params.put("min", 1);
        params.put("type", 1);
        ApiClient.getInstance().getRequest(params, "/api/v2/liveroom/progress.do", new RequestCallback<Integer>(getContext()) {
            @Override
            public void onSuccess(Integer data) {
                super.onSuccess(data);
                liveEntity.ticketInfo.hasTryPlayTime = data;
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg, String checkCode) {
                super.onFailure(statusCode, errorCode, errorMsg, checkCode);
            }
        });
    }

    /**
     * Ignored until setData has run. Otherwise it stores the count and redraws the header, which
     * shows onlineNum only for live rooms without a purchase limit.
     */
    public void updateOnlineCount(int onlineCount) {
        if (liveEntity != null) {
            liveEntity.onlineNum = onlineCount;
            updateLiveInfo();
        }
    }

    /**
     * 切换全屏
     */
    public final void toggleFullScreen() {

        // Entering full screen records whether the trial bar was visible, hides the bar and the
        // tag, and for replays swaps the status strip for the speed button. It then goes full
        // screen and flips the zoom buttons. Leaving is handed to restorePortraitLayout, which
        // acts only on a landscape request.
        if (!isFullScreen) {
            if (binding.trialLayout.getVisibility() == VISIBLE) {
                restorePortrait = true;
            }
            binding.trialLayout.setVisibility(GONE);
            binding.liveTag.setVisibility(GONE);
            if (liveEntity.status == 2) {
                binding.liveStatus.setVisibility(GONE);
                updateCastButton(true);
            }
            enterFullScreen();
            panelBinding.panelTitle.setVisibility(VISIBLE);
            panelBinding.zoomBtn.setVisibility(GONE);
            panelBinding.zoomBtnOut.setVisibility(VISIBLE);
            isFullScreen = true;
        } else {
            restorePortraitLayout();
        }

    }

    /**
     * In full screen the back key is caught before the IME. ACTION_DOWN with no repeat starts
     * tracking and is consumed. The matching ACTION_UP, if still tracked and not canceled, leaves
     * full screen instead of closing the page. Outside full screen the key takes the default path.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                final KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.startTracking(event, this);
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                final KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.handleUpEvent(event);
                }
                if (event.isTracking() && !event.isCanceled()) {
                    toggleFullScreen();
                    return true;
                }
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * The speed button shows only in landscape and only on API 23 or later; on earlier versions it
     * stays hidden.
     */
    public final void updateCastButton(boolean isLandscape) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLandscape) {
            panelBinding.videoSpeed.setVisibility(VISIBLE);
        } else {
            panelBinding.videoSpeed.setVisibility(GONE);
        }
    }

    /**
     * Routes clicks from both bindings by view identity.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.payBtn || v == binding.trialPay) {
            startCoinPurchase();
        } else if (v == binding.video) {
            refreshPlayState();
        } else if (v == panelBinding.playBtn) {
            // The play button ignores taps in state 1, pauses in states 2 and 3, and otherwise
            // calls refreshPlayState to start or resume.
            if (getVideoPlayer().getPlayerStatus() == 1) {
                return;
            }
            if (getVideoPlayer().getPlayerStatus() == 2 || getVideoPlayer().getPlayerStatus() == 3 || getVideoPlayer().getPlayerStatus() == 1) {
                getVideoPlayer().pausePlayback();
            } else {
                refreshPlayState();
            }
        } else if (v == panelBinding.zoomBtn
                || v == panelBinding.zoomBtnOut
                || v == panelBinding.btnBack) {
            toggleFullScreen();
        } else if (v == binding.tryPlay) {
            // Try-again clears the saved position for playUrl, rewinds and hides the overlay.
            // refreshPlayState runs while tryPlayEnded is still true, so the trial bar shows in
            // portrait before the flag clears.
            getVideoPlayer().clearPosition(getContext(), playUrl);
            panelBinding.seekBar.setProgress(0);
            getVideoPlayer().seekTo(0);
            binding.payLayout.setVisibility(GONE);
            refreshPlayState();
            tryPlayEnded = false;
        } else if (v == binding.openVipTips) {
            openVipProduct();
        } else if (v == panelBinding.videoSpeed) {
            panelBinding.videoSpeedList.setVisibility(VISIBLE);
            panelBinding.progressLayout.setVisibility(GONE);
            panelBinding.zoomBtnOut.setVisibility(GONE);
            panelBinding.panelTitle.setVisibility(GONE);
        }
    }

    /**
     * Runs after a ticket or membership unlock. It closes the dialog, marks the room as needing no
     * payment locally, pauses, and asks LiveVideoActivity to reload with requestInfo(true); the
     * context must be that activity.
     */
    public final void onTicketPaid() {
        // 购票取消弹框
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        tryPlayEnded = false;
        liveEntity.ticketInfo.needPay = 0;
        // 购票成功，暂停播放
        getVideoPlayer().pausePlayback();
        ((LiveVideoActivity) getContext()).requestInfo(true); //购票成功，重新请求加载
        // 购票成功，显示引导
        if (liveGuideView != null) {
            // 100 ms later the guide shows and the watch-task timer is bound, since the room now
            // counts as paid.
            liveGuideView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveGuideView.showGuide();
                    DailyTaskManager.getInstance().bindLiveWatchTimer((LifecycleOwner) getContext(), liveEntity.id);
                }
            }, 100);

        }
    }

    /**
     * 重试播放
     */
    public void retryPlay() {
        // After the network check passes, it resumes and then reloads the current URL whatever
        // state the player is in.
        if (AndroidUtil.isNetworkAvailable(getContext())) {
            getVideoPlayer().getPlayerStatus();
            VideoPlayManager.getInstance().getPlayer().resumePlayback();
            VideoPlayManager.getInstance().playUrl(getUrl());
        } else {
            ToastUtil.showToast((Activity) getContext(), "当前没有可用的网络");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ((Activity) getContext()).getRequestedOrientation();
    }

}
