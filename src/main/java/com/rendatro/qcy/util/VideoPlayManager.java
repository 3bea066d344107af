/*
 * Runs a single floating overlay window that shows one shared VideoPlayer for a live room, reached
 * through getInstance. startPlayback resets and sizes the player and calls initView, which builds
 * the overlay view, its window parameters and its listeners once. show2 then moves the player into
 * the overlay, adds the window, registers a connectivity receiver, replays the URL for certain
 * player statuses, and schedules the controls auto-hide and a repeating room log request. Taps
 * toggle the controls, drags move the window, and the close, zoom and play buttons lead to close,
 * expand and togglePlay. hideOverlay undoes show2 by removing the window, cancelling both
 * runnables and unregistering the receiver; showing tracks whether the window is added, while
 * attached stays true until close resets it.
 */
package com.rendatro.qcy.util;

import com.velrodor.taf.util.AndroidUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.TicketEntity;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.service.ForegroundManager;
import com.rendatro.qcy.ui.activity.live.LiveVideoActivity;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.rendatro.qcy.ui.widget.video.VideoPlayer;

import app.binding.LayoutLiveVideoSmallPlayBinding;


import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮窗口管理器
 * 负责悬浮窗口的生命周期和交互行为
 */
public class VideoPlayManager implements LivePlayer2.PlayerStateListener {
    /**
     * Delay in milliseconds before the overlay controls hide again; hideDelayMs takes this value.
     */
    public static final int DELAY_MS = 5000;

    /**
     * 正在显示悬浮窗
     */
    public boolean showing = false;
    public boolean controlsVisible = false;
    /**
     * Bound to the looper of the thread that first creates the singleton, so hideRunnable and
     * logRunnable run on that thread.
     */
    public final Handler handler = new Handler();
    //隐藏控制按钮
    public final long hideDelayMs = DELAY_MS;
    /**
     * Hides the buttons and clears the flag together, so the next tap on the overlay shows the
     * buttons again instead of toggling them off.
     */
    public final Runnable hideRunnable = () -> {
        applyButtonsVisible(false);
        controlsVisible = false;
    };
    public final long logIntervalMs = 10 * 1000; // 10s
    /**
     * Reschedules itself only after a request is sent. Once liveEntity is null or the player
     * status is anything other than 3, the chain stops, and only another show2 posts it again.
     */
    public final Runnable logRunnable = new Runnable() {
        @Override
        public void run() {
            if (liveEntity == null) {
                return;
            }
            int playStatus = getPlayer().getPlayerStatus();
            if (playStatus != 3) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", roomId);
            ApiClient.getInstance().getRequest(map, "/api/v2/liveroom/log.do", new RequestCallback<Object>() {
            });
            // 10s 后再次执行
            handler.postDelayed(logRunnable, logIntervalMs);
        }
    };
    public LayoutLiveVideoSmallPlayBinding binding;
    /**
     * Set only in initView; a non-null value means the overlay view, binding and layoutParams are
     * already built.
     */
    public WindowManager windowManager;
    /**
     * Reused across every hide and show, so x and y changed by dragging keep the window where it
     * was left when show2 adds it again.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * Non-null exactly while registered: show2 registers it once, and hideOverlay unregisters it
     * and sets it back to null.
     */
    public NetWorkChangeReceiver networkReceiver;
    /**
     * 播放链接
     */
    public String currentUrl;
    /**
     * 当前直播间id
     */
    public String roomId;
    /**
     * Room shown in the overlay. close clears it, which also makes logRunnable stop at its next
     * run.
     */
    public LiveEntity liveEntity;
    /**
     * 悬浮播放是否处于打开状态
     */
    public boolean attached = false;
    /**
     * Created lazily by getPlayer on the application context, so it is not tied to any activity.
     * Code should go through getPlayer; removePlayerFromParent reads the field directly, so it
     * does nothing before the player exists.
     */
    public VideoPlayer player;
    /**
     * While the overlay is hidden, a focus loss saves player state instead of touching overlay
     * views; while the overlay is shown, either event only refreshes the play button icon to the
     * new status.
     */
    public final LivePlayer2.AudioFocusListener audioFocusListener = new LivePlayer2.AudioFocusListener() {
        @Override
        public void onFocusLost() {
            // 悬浮窗未显示时保存状态，否则刷新播放图标
            if (!isShowing()) {
                saveState();
                return;
            }
            updatePlayIcon();
        }

        @Override
        public void onFocusGained() {
            updatePlayIcon();
        }
    };

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first initialized. The JVM does this
     * once, under its class-init lock, on the first getInstance call.
     */
    public static final class SingletonHolder {
        public static final VideoPlayManager INSTANCE = new VideoPlayManager();

        public static VideoPlayManager getInstance() {
            return INSTANCE;
        }
    }

    public static VideoPlayManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Below M it returns true, and from O_MR1 it relies on canDrawOverlays alone. In between, when
     * canDrawOverlays reports false, it adds a zero-size, non-focusable, non-touchable probe view
     * and removes it at once; success means true and any exception means false.
     */
    public boolean canAddOverlay(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return Settings.canDrawOverlays(context);
            }
            if (Settings.canDrawOverlays(context)) {
                return true;
            }
            //看下WindowManager是否因为permission而无法添加视图
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager == null) {
                    return false;
                }
                View view = new View(context);
                WindowManager.LayoutParams params = null;
                // From O, app overlays must use TYPE_APPLICATION_OVERLAY; earlier versions use
                // TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams(
                            0, 0,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            , PixelFormat.TRANSPARENT);
                } else {
                    params = new WindowManager.LayoutParams(
                            0, 0,
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSPARENT);
                }
                view.setLayoutParams(params);
                windowManager.addView(view, params);
                windowManager.removeView(view);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Pauses and saves state before the player is detached and the window removed. The player
        // object itself is kept, so a later getPlayer returns the same one.
        getInstance().pause();
        getInstance().saveState();
        removePlayerFromParent();
        hideOverlay();
    }

    /**
     * Last connectivity state seen by NetWorkChangeReceiver, held as one of three string tags. It
     * starts empty, so the first broadcast on mobile data shows the warning toast.
     */
    public String networkState = "";

    /**
     * Returns at once after the first call, so the listeners keep the context from that call;
     * startPlayback passes the application context. touchSlop is read here for handleTouch.
     */
    public final void initView(final Context context) {
        if (windowManager != null) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        binding = LayoutLiveVideoSmallPlayBinding.inflate(LayoutInflater.from(context));
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Window type by API level: TYPE_APPLICATION_OVERLAY from O, TYPE_PHONE on N and N_MR1,
        // and TYPE_TOAST below N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Not focusable, so key input stays with the window behind while touches on the overlay
        // still reach it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With END and BOTTOM gravity, x and y are offsets from the right and bottom edges, which
        // is why handleTouch subtracts finger movement.
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        // Integer math gives about 64% of the display width; a 1080-pixel display gives 1080 * 240
        // / 375 = 691 pixels. The height wraps the content.
        layoutParams.width = windowManager.getDefaultDisplay().getWidth() * 240 / 375;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // After a drag the listener returns true on the up event, which consumes it so the click
        // listener below does not also toggle the controls.
        binding.getRoot().setOnTouchListener(new TouchListener());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlsVisible = !controlsVisible;
                applyButtonsVisible(controlsVisible);
                // 每次变更都重置 5 秒隐藏
                handler.removeCallbacks(hideRunnable);
                // Removing and reposting restarts the 5-second countdown from the latest tap.
                handler.postDelayed(hideRunnable, hideDelayMs);
            }
        });
        binding.toKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRoomUtil.dialPhone(context);
            }
        });

        binding.close.setOnClickListener(this::close);
        binding.zoom.setOnClickListener(v -> expand(context, v));
        binding.playBtn.setOnClickListener(this::togglePlay);

    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Picks one check by ROM: the first RomUtils branch reads an app op through checkOpPermission,
     * and the second queries a permission content provider. Other ROMs that need the check use
     * canDrawOverlays from M, and any remaining case counts as granted.
     */
    public final boolean hasOverlayPermission(Context context) {
        // 通过 AppOps 单独检查权限
        if (RomUtils.isMiui()) {
            return checkOpPermission(context);
        }
        // vivo 手机单独处理 权限
        if (RomUtils.isVivo()) {
            return checkVivoBgPermission(context);
        }
        if (RomUtils.needsOverlayCheck() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Worked cases: newVipType 1 with needNewVip 0 and status 1 gives true. expireVip 0 and
     * needPay 0 with status 2 and an empty replayUrl gives false. expireVip 1 with newVipType 0
     * gives false whatever the status.
     */
    public boolean canPlay(LiveEntity liveEntity) {
        if (liveEntity == null) {
            return false;
        }
        // 需付费但未付费、需开通vip但未开通，或 status 为 2 且无录播地址时不能播放
        TicketEntity ticketEntity = liveEntity.ticketInfo;
        int payType = ticketEntity.needPay;
        int expireVip = liveEntity.expireVip;
        int newVipType = liveEntity.newVipType;
        int needNewVip = ticketEntity.needNewVip;
        boolean isOk = (newVipType == 1 && needNewVip == 0) || (expireVip == 0 && payType == 0);
        if (isOk) {
            if (liveEntity.status == 2 && TextUtils.isEmpty(liveEntity.replayUrl)) {
                return false;
            }
        }
        return isOk;
    }

    /**
     * True only when the provider returns a row for this package with currentstate 0. No provider,
     * no row or a query error leaves the default 1 and gives false.
     */
    public final boolean checkVivoBgPermission(Context context) {
        String BG_STARTACTIVITY_URI = "content://com.vivo.permissionmanager.provider.permission/start_bg_activity";

        Uri uri = Uri.parse(BG_STARTACTIVITY_URI);
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{context.getPackageName()};
        String currentstate = "currentstate";
        Cursor cursor = null;
        int currentState = 1;

        try {
            cursor = context.getContentResolver().query(uri, null, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                currentState = cursor.getInt(cursor.getColumnIndex(currentstate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentState == 0 ? true : false;
    }

    /**
     * Calls the int-op overload of checkOpNoThrow by reflection with op code 10021, this process
     * uid and this package. Only MODE_ALLOWED yields true; any reflection or invocation error
     * yields false.
     */
    @SuppressLint("WrongConstant")
    public final boolean checkOpPermission(Context context) {
        boolean result = false;
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class clazz = manager.getClass();
            Class[] argsClass = new Class[]{int.class, int.class, String.class};
            Method method;
            method = clazz.getMethod("checkOpNoThrow", argsClass);
            int currentMode = (int) method.invoke(manager, 10021, Process.myUid(), context.getPackageName());
            if (currentMode == AppOpsManager.MODE_ALLOWED) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Opens the overlay-permission settings screen with request code 5000, so the calling activity
     * gets the outcome in onActivityResult under that code. From M to N_MR1 the intent also names
     * this package.
     */
    public void requestOverlayPermission(Activity context) {
        int code = 5000;

        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }

        context.startActivityForResult(intent, code);
    }

    /**
     * The player gets MATCH_PARENT parameters and the audio focus listener once, on creation;
     * startPlayback later replaces the layout parameters.
     */
    public VideoPlayer getPlayer() {
        if (player == null) {
            player = new VideoPlayer(QcyApp.getInstance().getApplication());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            player.setLayoutParams(layoutParams);
            player.setOnAudioFocusChangeListener(audioFocusListener);
        }
        return player;
    }

    public void pause() {
        getPlayer().pausePlayback();
    }

    /**
     * currentUrl is stored first so togglePlay and show2 can replay the same address later.
     */
    public void playUrl(String url) {
        currentUrl = url;
        getPlayer().play(url);
    }

    /**
     * A view can have only one parent, so the player is detached from its current container before
     * show2 or another screen adds it elsewhere.
     */
    public void removePlayerFromParent() {
        if (player == null) {
            return;
        }
        ViewParent parent = player.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(player);
        }
    }

    public void saveState() {
        getPlayer().saveState();
    }

    /**
     * Only a switch between two different rooms saves state and resets the speed. roomId is still
     * the room last shown by show2, since it is updated there and not here. The player is sized to
     * full screen width at 16:9, so 1080 wide gives 1080 * 9 / 16 = 607 high. The overlay is then
     * built if needed, and any shown overlay is hidden.
     */
    @SuppressLint("WrongConstant")
    public void startPlayback(Context context, String roomId) {
        VideoPlayer player = getPlayer();
        player.onReset();
        Context applicationContext = context.getApplicationContext();
        if (!TextUtils.isEmpty(this.roomId) && !TextUtils.equals(this.roomId, roomId)) {
            saveState();
            //切换直播间,重置播放速度
            player.setPlaybackSpeed(player.getDefaultSpeed());
        }
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        //16:9
        int height = width * 9 / 16;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        this.player.setLayoutParams(layoutParams);
        initView(applicationContext);
        hideOverlay();
    }

    public void stopPlayer() {
        getPlayer().stopPlayback();
    }

    /**
     * Does nothing while already showing. Status 1 plays liveUrl and any other status plays
     * replayUrl; the player's panel is emptied and its extra layout hidden for the compact window.
     */
    public void show2(LiveEntity liveEntity3) {
        if (showing) {
            return;
        }
        if (networkReceiver == null) {
            networkReceiver = new NetWorkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            QcyApp.getInstance().getApplication().registerReceiver(networkReceiver, intentFilter);
        }
        this.liveEntity = liveEntity3;
        if (liveEntity3.status == 1) {
            currentUrl = liveEntity3.liveUrl;
        } else {
            currentUrl = liveEntity3.replayUrl;
        }
        roomId = liveEntity3.id;
        getPlayer().getPanelLayout().removeAllViews();
        getPlayer().getPlayerExtraLayout().setVisibility(View.GONE);

        //先移除旧的
        removePlayerFromParent();
        // The player goes into the container before the root is added to the window manager, so
        // the window appears with the player inside.
        binding.videoContainer.addView(getPlayer());
        windowManager.addView(binding.getRoot(), layoutParams);
        showing = true;
        attached = true;
        // 播放器处于状态 0、5、1，或显示了异常视图时，重新加载播放地址
        int playerStatus = getPlayer().getPlayerStatus();
        // For statuses 0, 5 and 1, or while the error layout is visible, state is saved and the
        // URL replayed. In any other status the running playback is kept as it is.
        if (playerStatus == 0
                || playerStatus == 5
                || playerStatus == 1
                || binding.liveErrorLayout.getVisibility() == View.VISIBLE) {
            saveState(); //先保存状态
            playUrl(currentUrl);
        }
        updatePlayIcon();
        // 初始显示控制按钮，并启动 5s 自动隐藏
        controlsVisible = true;
        applyButtonsVisible(controlsVisible);
        // hideOverlay cancels this on every hide, so each new show2 starts a fresh 5-second
        // countdown.
        handler.postDelayed(hideRunnable, hideDelayMs);
        getPlayer().setOnPlayerStateChangeListener(this);
        // Posted without delay, so the first log check runs on the next loop pass and then every
        // 10 seconds.
        handler.post(logRunnable);
    }

    /**
     * Unlike expand, it also clears attached and liveEntity, so the overlay counts as closed and
     * the log chain cannot resume.
     */
    private void close(View view) {
        getPlayer().getPlayerStatus();
        saveState();
        hideOverlay();
        attached = false;
        liveEntity = null;
    }

    /**
     * Without network, only a toast appears. Status 1 returns without restarting the hide timer,
     * and statuses 2 and 3 pause. Otherwise a room with status 1 replays its URL and any other
     * room stops playback. Each handled case restarts the 5-second hide and refreshes the icon.
     */
    private void togglePlay(View view) {
        if (!AndroidUtil.isNetworkAvailable(getPlayer().getContext())) {
            showToast("当前没有可用的网络");
            return;
        }
        int playerStatus = getPlayer().getPlayerStatus();
        if (playerStatus == 1) {
            return;
        }
        if (playerStatus == 2 || playerStatus == 3) {
            getPlayer().pausePlayback();
        } else {
            if (liveEntity.status == 1) {
                saveState(); //先保存状态
                playUrl(currentUrl);
            } else {
                stopPlayer();
            }
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, hideDelayMs);
        updatePlayIcon();
    }

    /**
     * Statuses 1, 2 and 3 show the pause icon and every other status shows the play icon, matching
     * the statuses togglePlay pauses or ignores.
     */
    public final void updatePlayIcon() {
        int playerStatus = getPlayer().getPlayerStatus();
        if (playerStatus != 3 && playerStatus != 2 && playerStatus != 1) {
            binding.playBtn.setImageResource(R.drawable.live_small_player_play);
        } else {
            binding.playBtn.setImageResource(R.drawable.live_small_player_pause);
        }
    }

    /**
     * With no activity counted in the foreground and no overlay permission, it saves state and
     * hides without opening the screen. In every other case it opens LiveVideoActivity for
     * liveEntity's room and hides; attached is left unchanged in all cases.
     */
    private void expand(final Context context, View view) {
        if (ForegroundManager.getInstance().getActivityCount() <= 0) {
            //后台运行
            if (hasOverlayPermission(context) == false) {
                saveState();
                hideOverlay();
            } else {
                openLiveVideoActivity();
                hideOverlay();
            }
        } else {
            openLiveVideoActivity();
            hideOverlay();
        }
    }

    @Override
    public void onPanelVisibilityChange(int visibility) {
    }

    /**
     * Raw screen coordinates are forwarded because the window itself moves, so view-local
     * coordinates would shift under the finger. Other actions, such as extra pointers, return
     * false.
     */
    public class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int what = motionEvent.getActionMasked();

            switch (what) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    return handleTouch((int) what, (int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            }

            return false;
        }

    }

    /**
     * downX and downY mark where the touch began and feed the slop test; lastX and lastY mark the
     * last position already applied to the window.
     */
    public int downX;
    public int downY;
    public int lastX;
    public int lastY;
    public boolean dragged = false;
    public int touchSlop;

    public final boolean handleTouch(int what, int rawX, int rawY) {
        switch (what) {
            case MotionEvent.ACTION_MOVE: {
                // The slop test is against the down point, so a drag that comes back within
                // touchSlop of its start on both axes stops moving the window.
                if (touchSlop > Math.abs(rawX - downX) && touchSlop > Math.abs(rawY - downY)) {
                    return false;
                }

                float dx = rawX - lastX;
                float dy = rawY - lastY;
                // Subtracting because gravity is END and BOTTOM: a finger moving 30 pixels right
                // gives dx = 30, x drops by 30, and the window moves 30 pixels closer to the right
                // edge.
                layoutParams.x -= dx;
                layoutParams.y -= dy;

                lastX = rawX;
                lastY = rawY;
                windowManager.updateViewLayout(binding.getRoot(), layoutParams);
                dragged = true;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                downX = rawX;
                downY = rawY;
                lastX = rawX;
                lastY = rawY;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // After a drag, the up or cancel event is consumed and the flag reset. Without a drag
            // it falls out of the switch and returns false, so a tap still reaches the click
            // listener.
            case MotionEvent.ACTION_UP: {
                if (dragged) {
                    // pass up event at dragged
                    dragged = false;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * removeView runs only while showing, so a repeat call skips it, while the runnables and
     * receiver are cleaned up on every call. Hiding the error layout lets the next show2 start
     * without it.
     */
    public void hideOverlay() {
        if (windowManager != null && binding != null) {
            if (isShowing()) {
                windowManager.removeView(binding.getRoot());
                binding.liveErrorLayout.setVisibility(View.GONE);
                showing = false;
            }
        }
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(logRunnable);
        if (networkReceiver != null) {
            QcyApp.getInstance().getApplication().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }


    /**
     * Uses the application context so toasts work from the receiver and listeners when no activity
     * is at hand.
     */
    public final void showToast(CharSequence text) {
        Toast toast = Toast.makeText(QcyApp.getInstance().getApplication().getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public final void openLiveVideoActivity() {
        Intent intent = new Intent(QcyApp.getInstance().getApplication().getApplicationContext(), LiveVideoActivity.class);
        intent.putExtra("roomId", liveEntity.id);
        // NEW_TASK is required when starting an activity from a non-activity context such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        QcyApp.getInstance().getApplication().getApplicationContext().startActivity(intent);
    }

    /**
     * Coming back online after the disabled state clicks the play button, which runs togglePlay
     * even when that button is hidden. The data warning shows only on entering the mobile state,
     * not on every broadcast while in it. Losing the network pauses playback and records the
     * disabled state.
     */
    public class NetWorkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isAvailable = AndroidUtil.isNetworkAvailable(context);
            // Any network type code at or above NETWORK_TYPE_2G counts as mobile, but a WiFi
            // connection takes the WiFi branch.
            boolean isMobile = AndroidUtil.getCurrentNetworkType(context) >= AndroidUtil.NETWORK_TYPE_2G;
            boolean isWifi = AndroidUtil.isNetworkWiFi(context);
            if (isAvailable == true) {
                //有网络
                if (TextUtils.equals(networkState, "com.network.disable")) {
                    //需要重新初始化
                    binding.playBtn.performClick();
                }
                if (isMobile && !isWifi) {
                    // 移动网络状态
                    if (TextUtils.equals(networkState, "com.network.mobile.enable") == false) {
                        showToast("当前处于非WiFi环境，请注意流量消耗");
                    }
                    networkState = "com.network.mobile.enable";
                } else {
                    networkState = "com.network.wifi.enable";
                }
                updatePlayIcon();
            } else {
                showToast("网络连接已断开");
                pause();
                networkState = "com.network.disable";
                updatePlayIcon();
            }
        }
    }

    /**
     * Status 5 shows the error layout and hides the play button. Any other status hides the error
     * layout but leaves the play button as it is until applyButtonsVisible runs.
     */
    @Override
    public void onStateChange(int status) {
        if (status == 5) {
            binding.liveErrorLayout.setVisibility(View.VISIBLE);
            binding.playBtn.setVisibility(View.GONE);
        } else {
            binding.liveErrorLayout.setVisibility(View.GONE);
        }
    }

    public final void applyButtonsVisible(boolean visible) {
        if (visible) {
            binding.close.setVisibility(View.VISIBLE);
            binding.zoom.setVisibility(View.VISIBLE);
            // The play button stays hidden whenever the error layout is visible, even when the
            // other controls are shown.
            if (binding.liveErrorLayout.getVisibility() == View.VISIBLE) {
                binding.playBtn.setVisibility(View.GONE);
            } else {
                binding.playBtn.setVisibility(View.VISIBLE);
            }
        } else {
            binding.close.setVisibility(View.GONE);
            binding.zoom.setVisibility(View.GONE);
            binding.playBtn.setVisibility(View.GONE);
        }
    }
}
