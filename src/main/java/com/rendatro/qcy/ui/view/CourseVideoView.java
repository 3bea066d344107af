/*
 * A custom FrameLayout that plays a course video and gates playback by the viewer's access rights.
 * setData decides whether the cover starts playback, offers a trial, or shows the pay overlay.
 * onProgressChange stops trial playback at the allowed second and shows the pay overlay again.
 * toggleFullscreen moves the view between its host and the activity content, switches orientation,
 * and then applies window flags through applyOrientation. Player state callbacks hold a screen
 * wake lock and register a connectivity receiver, and activity lifecycle events pause, release or
 * refresh the view.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseDetails;
import com.rendatro.qcy.entity.NoteAuthor;
import com.rendatro.qcy.entity.SeriesInfo;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.VideoHost;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.rendatro.qcy.ui.widget.video.VideoPlayer;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.qcy.util.StatusBarUtils;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.NoteVideoBinding;
import app.binding.VideoPlayerPanelBinding;

import app.image.ImageLoader;

import tools.core.ActivityCallbackRegistry;

/**
 * Serves as click, seek bar, player state, progress, completion and lifecycle listener at once, so
 * each callback below checks which view or state fired it.
 */
public class CourseVideoView extends FrameLayout implements View.OnClickListener, LivePlayer2.PlayerStateListener, SeekBar.OnSeekBarChangeListener, VideoPlayer.OnProgressChangeListener, MediaPlayer.OnCompletionListener, LifecycleEventObserver {

    /**
     * Width-to-height ratio that onMeasure uses to derive the height when only the width is fixed.
     */
    public static final float ASPECT_RATIO = 16f / 9f;
    public NoteVideoBinding binding;
    public VideoPlayerPanelBinding panelBinding;
    public CourseDetails courseDetails;
    /**
     * Moves this view into the activity content for fullscreen and back again, and exposes the
     * content view that is hidden meanwhile.
     */
    public final VideoHost videoHost;
    /**
     * Optional; null checks guard every call, so leaving it unset only skips the trial-expired and
     * playback-started notifications.
     */
    public TrialCallback trialCallback;
    /**
     * Flipped on every toggleFullscreen call, whether or not the orientation branch ran; the back
     * key is only intercepted while it is true.
     */
    public boolean fullscreen;
    /**
     * Created lazily on the first start-of-playback state and unregistered on ON_DESTROY; it stays
     * null if playback never started.
     */
    public DataChangedListener networkListener;
    public PowerManager powerManager;
    /**
     * Held only while the player reports state 2 or 3, released on other states and on destroy,
     * then set to null.
     */
    public PowerManager.WakeLock wakeLock;

    public CourseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, VideoHost videoHost) {
        super(context, attrs);
        this.videoHost = videoHost;
        initViews();
    }

    /**
     * Requires the context to be a LifecycleOwner and an Activity; both casts throw otherwise.
     * Registering as a lifecycle observer here ties pause and release to the activity without
     * extra calls from outside.
     */
    public final void initViews() {
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = NoteVideoBinding.inflate(inflater, this);
        setBackgroundColor(Color.BLACK);
        // 初始化屏幕锁定工具
        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // Screen-bright wake locks keep the display on while held; acquire and release happen in
        // onStateChange.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":note_player");

        // 启动停止播放监听
        binding.player.setOnPlayerStateChangeListener(this);
        // 播放进度监听
        binding.player.setOnProgressChangeListener(this);
        binding.player.setOnCompletionListener(this);

        binding.loginBtn.setOnClickListener(this);
        // payLayout gets this listener, but onClick has no branch for it, so taps on the pay
        // overlay stop there instead of reaching the views beneath.
        binding.payLayout.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        // Pushes the back button down by the status bar height so it stays clear of the bar when
        // the layout extends under it in landscape.
        MarginLayoutParams layoutParams = (MarginLayoutParams) binding.btnBack.getLayoutParams();
        layoutParams.topMargin += StatusBarUtils.getStatusBarHeight(getContext());
        binding.btnBack.setLayoutParams(layoutParams);
        // Keeps the back button in step with the player's control panel, but only outside
        // portrait.
        binding.player.setPanelVisibilityChangeListener((visibility) -> setToolbarVisibility(visibility));
        // 播放器控制器
        panelBinding = VideoPlayerPanelBinding.inflate(inflater, binding.player.getPanelLayout(), false);
        // 进度条
        panelBinding.seekBar.setOnSeekBarChangeListener(this);
        // Disabled until onStateChange reports a state where seeking is allowed.
        panelBinding.seekBar.setEnabled(false);
        // 全屏切换
        panelBinding.zoomBtn.setOnClickListener(this);
        panelBinding.playBtn.setOnClickListener(this);
        // The panel is inflated without attaching and then added here, so its root keeps the
        // layout params from its own XML.
        binding.player.getPanelLayout().addView(panelBinding.getRoot());
    }

    /**
     * In portrait the back button stays as applyOrientation left it; elsewhere it shows and hides
     * with the control panel.
     */
    private void setToolbarVisibility(int visibility) {
        if (((Activity) getContext()).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            binding.btnBack.setVisibility(visibility);
        }
    }

    /**
     * Must be called before any playback or purchase path, since those read courseDetails without
     * a null check.
     */
    public void setData(CourseDetails courseDetails) {
        this.courseDetails = courseDetails;
        ImageLoader.loadUrlWithPlaceholder(getContext(), courseDetails.courseImg, binding.videoThumbnail, R.drawable.def_place_holder);
        binding.videoDuration.setVisibility(GONE);
        // Full access is either authority 1, or a series with payType 1 that has been shared
        // (hasShared 1); the trial and pay overlays are then hidden.
        if (courseDetails.authority == 1 || (courseDetails.courseSeriesApiDto != null && courseDetails.courseSeriesApiDto.payType == 1 && courseDetails.courseSeriesApiDto.hasShared == 1)) {
            //用户有权限
            binding.trialLayout.setVisibility(GONE);
            binding.payLayout.setVisibility(GONE);
            binding.video.setOnClickListener(this);
        } else {
            // Without a series, a trial exists when tryPlaySecond is above zero; with a series, it
            // depends on isTryPlay being 1. With neither, only the pay overlay is shown.
            if (courseDetails.courseSeriesApiDto == null) {
                if (courseDetails.tryPlaySecond > 0) {
                    showTrialState();
                    binding.video.setOnClickListener(this);
                } else { //无权限
                    updatePayState();
                }
            } else {
                if (courseDetails.isTryPlay == 1) {
                    showTrialState();
                    binding.video.setOnClickListener(this);
                } else {
                    updatePayState();
                }
            }
        }
    }

    public final void showTrialState() {

    }

    /**
     * Replaces any earlier callback; pass null to stop notifications.
     */
    public void setOnPlayerTrialCallback(TrialCallback trialCallback) {
        this.trialCallback = trialCallback;
    }

    public View getCoverView() {
        return binding.video;
    }

    public View getPayView() {
        return binding.payLayout;
    }

    public VideoPlayer getVideoPlayer() {
        return binding.player;
    }

    @Override
    public void onClick(View v) {
        // Both pay buttons lead to the same purchase flow, which first redirects to login if
        // needed.
        if (v == binding.payBtn || v == binding.trialPay) {
            startPurchase();
        } else if (v == binding.video) {
            startPlayback();
        } else if (v == panelBinding.playBtn) {
            // Player statuses 1, 2 and 3 make this button pause. Otherwise it needs a network:
            // status 4 resumes, while 5 and 0 restart from the course video URL. Any other status
            // does nothing.
            if (binding.player.getPlayerStatus() == 2 || binding.player.getPlayerStatus() == 3 || binding.player.getPlayerStatus() == 1) {
                binding.player.pausePlayback();
            } else {
                if (AndroidUtil.isNetworkAvailable(getContext())) {
                    if (binding.player.getPlayerStatus() == 4) {
                        binding.trialLayout.setVisibility(GONE);
                        binding.player.resumePlayback();
                    } else if (binding.player.getPlayerStatus() == 5 || binding.player.getPlayerStatus() == 0) {
                        startPlayback();
                    }
                } else {
                    ToastUtil.showToast((Activity) getContext(), "当前没有可用的网络");
                }
            }
        } else if (v == panelBinding.zoomBtn || v == binding.btnBack) {
            toggleFullscreen();
        } else if (v == binding.tryPlay) {
            // Restarts the trial from the beginning and hides the pay overlay that the trial
            // cutoff showed.
            binding.player.seekTo(0);
            binding.payLayout.setVisibility(View.GONE);
            startPlayback();
        } else if (v == binding.loginBtn) {
            Intent intent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Swaps the cover image for the player and hides the trial overlay before loading the course
     * video URL.
     */
    public final void startPlayback() {
        binding.video.setVisibility(GONE);
        binding.player.setVisibility(View.VISIBLE);
        binding.trialLayout.setVisibility(GONE);
        binding.player.play(courseDetails.courseVideo);
    }

    /**
     * Intercepting before the IME lets the back key leave fullscreen instead of closing the
     * activity. The down press is only tracked and consumed.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fullscreen) {
            // Only the first down event is tracked, so holding the key does not restart tracking
            // on repeats.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.startTracking(event, this);
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.handleUpEvent(event);
                }
                // The toggle fires only on an up event whose matching down was tracked and not
                // cancelled, so a stray up from an earlier press is passed on.
                if (event.isTracking() && !event.isCanceled()) {
                    toggleFullscreen();
                    return true;
                }
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Fixes the height from the width when the parent gives an exact width but leaves height
        // open. Example: width 1080 with no padding gives 1080 / (16/9) + 0.5 = 608 px tall; other
        // spec combinations fall back to FrameLayout.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int childWidthMeasureSize = width - getPaddingLeft() - getPaddingRight();
            int childHeightMeasureSize = (int) (childWidthMeasureSize / ASPECT_RATIO + 0.5F);
            int height = childHeightMeasureSize + getPaddingBottom() + getPaddingTop();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthMeasureSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightMeasureSize, MeasureSpec.EXACTLY);
            // Children are measured against the content box, so padding stays outside the 16:9
            // area.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Entering fullscreen only happens from a portrait request, and leaving only from a landscape
     * or sensor-landscape request.
     */
    public final void toggleFullscreen() {
        if (!fullscreen) {
            if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                videoHost.moveToContent();
                videoHost.getActivityContentView().setVisibility(GONE);
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                // The 300 ms delay makes applyOrientation read the configuration after the
                // landscape request instead of immediately.
                postDelayed(this::applyConfigDelayed, 300);
            }
        } else {
            // Leaving restores the view to its host and shows the activity content before asking
            // for portrait again.
            if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                videoHost.restoreToHost();
                videoHost.getActivityContentView().setVisibility(View.VISIBLE);
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                post(this::applyConfigPosted);
            }
        }

        fullscreen = !fullscreen;
    }

    /**
     * Both runnables read the current configuration at run time, not when they were scheduled.
     */
    private void applyConfigDelayed() {
        final Configuration config = getResources().getConfiguration();
        applyOrientation(config);
    }

    private void applyConfigPosted() {
        final Configuration config = getResources().getConfiguration();
        applyOrientation(config);
    }

    /**
     * Chooses window flags from the actual configuration orientation rather than from the
     * fullscreen field.
     */
    public final void applyOrientation(Configuration config) {
        final Window window = ((Activity) getContext()).getWindow();
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            clearFullscreenFlags();
            binding.btnBack.setVisibility(View.GONE);

            MarginLayoutParams lp = (MarginLayoutParams) panelBinding.progressLayout.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            panelBinding.progressLayout.setLayoutParams(lp);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            setImmersiveUi();
            binding.btnBack.setVisibility(View.VISIBLE);
            MarginLayoutParams lp = (MarginLayoutParams) panelBinding.progressLayout.getLayoutParams();
            lp.leftMargin = 0;
            // In landscape the progress row is shifted left by the navigation bar height so its
            // right end stays clear of the bar.
            lp.rightMargin = DensityUtil.getNavigationBarHeight(getContext());
            panelBinding.progressLayout.setLayoutParams(lp);
            // Taking focus here lets this view receive the back key in onKeyPreIme while
            // fullscreen.
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    /**
     * Removes exactly the six bits that setImmersiveUi sets and keeps any other system UI bits the
     * window already had.
     */
    public final void clearFullscreenFlags() {
        final View decorView = ((Activity) getContext()).getWindow().getDecorView();
        final int systemUiFlags = decorView.getSystemUiVisibility();
        int newSystemUiFlags = systemUiFlags & ~(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_FULLSCREEN
                | SYSTEM_UI_FLAG_LAYOUT_STABLE
                | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        decorView.setSystemUiVisibility(newSystemUiFlags);
    }

    // 仅清除隐藏状态栏和导航栏的标志
    public final void showSystemBars() {
        // Unlike clearFullscreenFlags, this leaves the layout flags in place, so content keeps its
        // fullscreen layout while the bars show again.
        final View decorView = ((Activity) getContext()).getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }

    /**
     * Slides the progress row up from 20% of its own height when the panel appears, and down by
     * 30% when it hides.
     */
    @Override
    public void onPanelVisibilityChange(int visibility) {
        if (visibility == View.VISIBLE) {
            panelBinding.progressLayout.clearAnimation();
            final TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0);
            mHiddenAction.setDuration(binding.player.getPanelAnimationTime());
            mHiddenAction.startNow();
            panelBinding.progressLayout.setAnimation(mHiddenAction);
            panelBinding.progressLayout.invalidate();

            int requestedOrientation = ((Activity) getContext()).getRequestedOrientation();
        } else {
            panelBinding.progressLayout.clearAnimation();
            final TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.3f);
            mHiddenAction.setDuration(binding.player.getPanelAnimationTime());
            mHiddenAction.startNow();
            panelBinding.progressLayout.setAnimation(mHiddenAction);
            panelBinding.progressLayout.invalidate();

            int requestedOrientation = ((Activity) getContext()).getRequestedOrientation();
            // Hiding the panel outside portrait reapplies immersive mode, so bars revealed by a
            // swipe are hidden again.
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setImmersiveUi();
            }
        }
    }

    /**
     * Overwrites the whole system UI visibility with these flags rather than OR-ing them into the
     * current value.
     */
    public final void setImmersiveUi() {
        final View decorView = ((Activity) getContext()).getWindow().getDecorView();
        int flags = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_FULLSCREEN
                | SYSTEM_UI_FLAG_LAYOUT_STABLE
                | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Updates the seek bar and time labels first, then applies the trial cutoff only when none of
     * the exemptions below match.
     */
    @Override
    public void onProgressChange(int total, int progress) {
        panelBinding.seekBar.setMax(total);
        panelBinding.seekBar.setProgress(progress);
        panelBinding.current.setText(binding.player.formatTime(progress));
        panelBinding.total.setText(binding.player.formatTime(total));
        // Progress is divided by 1000 to compare it with tryPlaySecond. Example: progress 30500
        // gives 30, which reaches a tryPlaySecond of 30 and stops playback.
        int progressSecond = progress / 1000;
        // Series courses that allow a trial, and series with payType 1, are exempt from the
        // cutoff.
        if ((courseDetails != null && courseDetails.courseSeriesApiDto != null && courseDetails.isTryPlay == 1)) {
            return;
        }
        if (courseDetails != null && courseDetails.courseSeriesApiDto != null && courseDetails.courseSeriesApiDto.payType == 1){
            return;
        }
        // The cutoff pauses playback, shows the pay overlay, rewinds to 0 and notifies the
        // callback. With tryPlaySecond 0 and no authority, it triggers on the first progress
        // report.
        if (courseDetails != null && courseDetails.authority != 1 && progressSecond >= courseDetails.tryPlaySecond) {
            binding.player.pausePlayback();
            updatePayState();
            panelBinding.seekBar.setProgress(0);
            binding.player.seekTo(0);
            if (trialCallback != null) {
                trialCallback.onTrialExpired();
            }
        }
    }

    /**
     * Only user drags seek; the programmatic setProgress calls in onProgressChange arrive with
     * fromUser false and are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Maps the bar position to a player position by ratio. Example: progress 30000 of max
            // 120000 is 0.25, so a 200000 duration seeks to 50000. Playback then resumes even if
            // it was paused.
            float ratio = ((float) progress) / seekBar.getMax();
            int currentPosition = (int) (binding.player.getDuration() * ratio);
            binding.player.seekTo(currentPosition);
            binding.player.resumePlayback();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStateChange(int state) {
        // The wake lock is held for states 2 and 3 and released for every other state, with isHeld
        // checks so it is never acquired twice or released unheld.
        if (state == 2 || state == 3) {
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        // States 1, 2 and 3 show the player_play icon, report playback started, and register the
        // network receiver the first time.
        if (state == 3 || state == 2 || state == 1) {
            panelBinding.playBtn.setImageResource(R.drawable.player_play);
            if (trialCallback != null) {
                trialCallback.onPlaybackStarted();
            }
            if (networkListener == null) {
                networkListener = DataChangedListener.registerReceiver(getContext());
            }
        } else {
            panelBinding.playBtn.setImageResource(R.drawable.player_pause);
        }

        // Seeking is enabled for states 2, 3 and 4 and disabled otherwise, matching the disabled
        // start set in initViews.
        if (state == 3 || state == 2 || state == 4) {
            panelBinding.seekBar.setEnabled(true);
        } else {
            panelBinding.seekBar.setEnabled(false);
        }
    }

    /**
     * Activity lifecycle events arrive here because initViews registered this view as an observer.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Stopping the activity only pauses playback, so resuming keeps the player's position.
        if (event == Lifecycle.Event.ON_STOP) {
            binding.player.pausePlayback();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            binding.player.stopPlayback();
            binding.player.release();
            wakeLock = null;
            DataChangedListener.unregisterReceiver(getContext(), networkListener);
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // Login is checked again on every resume, so returning from the login screen hides the
            // login button and re-centres the trial button.
            if (!SessionManager.getInstance().isLogin(getContext())) {
                binding.loginBtn.setVisibility(View.VISIBLE);
                LayoutParams layoutParams = (LayoutParams) binding.tryPlay.getLayoutParams();
                layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
                binding.tryPlay.setLayoutParams(layoutParams);
            } else {
                binding.loginBtn.setVisibility(View.GONE);
                LayoutParams layoutParams = (LayoutParams) binding.tryPlay.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                layoutParams.leftMargin = 0;
                binding.tryPlay.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows the pay overlay and fills its button and two text lines from series data when a series
     * exists, otherwise from course data.
     */
    public final void updatePayState() {
        binding.video.setOnClickListener(this);
        String payBtnText, payText;
        float payPrice;
        boolean supportTrial;
        binding.payLayout.setVisibility(VISIBLE);
        // Trial support follows the same rule as setData: isTryPlay 1 for series, tryPlaySecond
        // above zero for single courses.
        if (this.courseDetails.courseSeriesApiDto != null) {
            supportTrial = this.courseDetails.isTryPlay == 1;
            payBtnText = this.courseDetails.courseSeriesApiDto.payText;
            payPrice = this.courseDetails.courseSeriesApiDto.price;
        } else {
            supportTrial = this.courseDetails.tryPlaySecond > 0;
            payBtnText = this.courseDetails.payText;
            payPrice = this.courseDetails.coursePrice;
        }
        // 是否有试看按钮
        if (supportTrial) {
            binding.tryPlay.setVisibility(View.VISIBLE);
            binding.tryPlay.setOnClickListener(this);
        } else {
            binding.tryPlay.setVisibility(View.GONE);
        }
        binding.payBtn.setText(payBtnText);
        binding.payBtn.setOnClickListener(this);

        // Authority 0 gets a short paid-product line and hides the second line; every other
        // non-full authority gets the VIP wording below.
        if (this.courseDetails.authority == 0) {
            // 无该系列/视频权限
            if (this.courseDetails.courseSeriesApiDto == null) {
                binding.payText.setText("本课程为付费产品");
            } else {
                binding.payText.setText("本系列为付费产品");
            }
            binding.payText2.setVisibility(GONE);
        } else {
            // For series, the words 先 and VIP are only added when the price is above zero, giving
            // either 请先咨询您的顾问开通VIP or 请咨询您的顾问开通.
            if (this.courseDetails.courseSeriesApiDto != null) {
                StringBuilder payBuilder = new StringBuilder();
                payBuilder.append("请");
                if (payPrice > 0)
                    payBuilder.append("先");
                payBuilder.append("咨询您的顾问开通");
                if (payPrice > 0)
                    payBuilder.append("VIP");
                binding.payText.setText(payBuilder.toString());
            } else if (payPrice > 0) {
                binding.payText.setText("请先咨询您的顾问开通VIP");
            } else {
                binding.payText.setText("开通VIP可观看完整课程");
            }

            binding.payText2.setVisibility(VISIBLE);
            StringBuilder payText2Builder = new StringBuilder();
            payText2Builder.append("本");
            if (courseDetails.courseSeriesApiDto == null) {
                payText2Builder.append("视频");
            } else {
                payText2Builder.append("系列");
            }
            // After 为VIP, a tier label is inserted for authority 2 or 3; other values get no
            // label. Example: a priced series with authority 2 reads 本系列为VIP, then the label, then
            // 客户尊享付费课程.
            payText2Builder.append("为VIP");

            // 权限补充标题
            if (this.courseDetails.authority == 2) {
                payText2Builder.append("短线擒牛");
            } else if (this.courseDetails.authority == 3) {
                payText2Builder.append("股市赢家");
            }
            payText2Builder.append("客户");
            // 是否付费
            if (payPrice > 0) {
                payText2Builder.append("尊享付费");
            } else {
                payText2Builder.append("专享免费");
            }
            payText2Builder.append("课程");
            binding.payText2.setText(payText2Builder.toString());
        }
    }

    public final float parseFloatOrZero(String price) {
        try {
            return Float.parseFloat(price);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public final void onUnlockRequested(int tryPlay, float price) {
        openContact();
    }

    public final boolean redirectToLoginIfNeeded() {
        if (!SessionManager.getInstance().isLogin(getContext())) {
            Intent intent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Stops at the login redirect if the user is not signed in; otherwise builds pay extras for
     * either the single course or its series before opening the pay screen.
     */
    public final void startPurchase() {
        if (redirectToLoginIfNeeded()) {
            return;
        }

        Intent intent;
        if (this.courseDetails.courseSeriesApiDto == null) {
            intent = new Intent();
            intent.putExtra("price", this.courseDetails.coursePrice);
            intent.putExtra("pay_list", this.courseDetails.enablePayModel);
            // Assumes bignameDto is present on the course; the pay call below also reads it in the
            // series case.
            intent.putExtra("cert_code", this.courseDetails.bignameDto.certCode);
            intent.putExtra("userid", this.courseDetails.bignameDto.userid);
            intent.putExtra("product_id", this.courseDetails.id);
            intent.putExtra("pay_type", 4); // 购买课程
            intent.putExtra("pay_title", this.courseDetails.courseTitle);
            intent.putExtra("no_pay_text", this.courseDetails.noPayModelText);
            // With no enabled pay models, codes 502, 503 and 100 end in a dialog instead of
            // payment; any other code continues to the authority check.
            if (this.courseDetails.enablePayModel.size() == 0) {
                if (courseDetails.noPayModelCode == 502) {
                    showDialog(courseDetails.noPayModelText, true);
                    return;
                } else if (courseDetails.noPayModelCode == 503) {
                    showDialog(courseDetails.noPayModelText, false);
                    return;
                } else if (courseDetails.noPayModelCode == 100) {
                    showDialog(getResources().getString(R.string.auth_user_tips), false);
                    return;
                }
            }
            // Authority 2, 3 or 4 sends the user to the contact flow instead of paying.
            if (this.courseDetails.authority == 2 || this.courseDetails.authority == 3 || this.courseDetails.authority == 4) {
                openContact();
                return;
            }
        } else {
            if (this.courseDetails.courseSeriesApiDto == null) {
                ToastUtil.showToast((Activity) getContext(), "无法获取系列");
                return;
            }
            intent = new Intent();
            // The series price is cast to int, which truncates; a price of 99.9 is sent as 99.
            intent.putExtra("price", (int) this.courseDetails.courseSeriesApiDto.price);
            intent.putExtra("pay_list", this.courseDetails.enablePayModel);
            intent.putExtra("cert_code", this.courseDetails.courseSeriesApiDto.bignameDto.certCode);
            intent.putExtra("userid", this.courseDetails.courseSeriesApiDto.bignameDto.userid);
            intent.putExtra("product_id", this.courseDetails.courseSeriesApiDto.id);
            intent.putExtra("pay_type", 5); // 购买系列
            intent.putExtra("pay_title", this.courseDetails.courseSeriesApiDto.title);
            intent.putExtra("no_pay_text", "系列课程");

            // For series, the series' own authority decides the contact redirect, not the course
            // authority.
            if (this.courseDetails.courseSeriesApiDto.authority == 2 || this.courseDetails.courseSeriesApiDto.authority == 3 || this.courseDetails.courseSeriesApiDto.authority == 4) {
                openContact();
                return;
            }
        }

        Activity activity = (Activity) getContext();
        // The seller ids passed here always come from the course's bignameDto, even when a series
        // is being bought.
        ProductPayActivity.pay(activity, intent, courseDetails.bignameDto.userid, courseDetails.bignameDto.certCode, new ActivityCallbackRegistry.ActivityCallback() {
            @Override
            public void onResult(@Nullable Object result) {
                // A successful result carries the playable URL under note_video. Authority is set
                // to 1 and setData runs again, which hides the pay overlay and makes the cover
                // start playback.
                if (result instanceof Intent) {
                    courseDetails.courseVideo = ((Intent) result).getStringExtra("note_video");
                    courseDetails.authority = 1;
                    setData(courseDetails); // 直接更新视图
                }
            }
        });
    }

    // 打开客服
    public final void openContact() {
        // The user value vip equal to "1" launches another app's main launcher activity in a new
        // task; any other value opens the dialer with the stored contact phone number.
        if ("1".equals(SessionManager.getInstance().getUserValue(getContext().getApplicationContext(), "vip"))) {
            // VIP用户
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // If no phone is stored, the dialer opens with just the tel: prefix; resolution
                // failures are caught and only printed.
                Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(getContext().getApplicationContext(), "phone"));
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    // 显示提示对话框
    public final void showDialog(String msg, boolean status) {
        // Both variants only dismiss the dialog; status chooses between yes/no buttons (true) and
        // a single confirm button (false).
        ActionDialog.Builder builder = new ActionDialog.Builder(getContext());
        builder.setMessage(msg);
        if (status) {
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();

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

    public static void dismissDialog(ActionDialog dialog, View view) {
        dialog.dismiss();
    }

    private void dismissAndOpenContact(ActionDialog dialog, View view) {
        dialog.dismiss();
        openContact();
    }

    /**
     * Receives onTrialExpired from the progress cutoff and onPlaybackStarted on every
     * start-of-playback state, which can fire repeatedly.
     */
    public interface TrialCallback {
        void onTrialExpired();

        void onPlaybackStarted();
    }

    /**
     * Connectivity receiver that warns about mobile data use; its context must be an Activity
     * because registerReceiver casts it.
     */
    public static class DataChangedListener extends BroadcastReceiver {

        /**
         * Time of the last warning in epoch milliseconds; it starts at 0, so the first qualifying
         * broadcast always warns.
         */
        public long lastWarnTime;
        public final Activity activity;

        public DataChangedListener(Activity activity) {
            this.activity = activity;
        }

        /**
         * Registers on the given context, so the same context must be passed to
         * unregisterReceiver.
         */
        public static DataChangedListener registerReceiver(Context context) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 网络连接变化的广播
            final DataChangedListener listener = new DataChangedListener((Activity) context);
            context.registerReceiver(listener, filter);
            return listener;
        }

        public static void unregisterReceiver(Context context, DataChangedListener listener) {
            if (listener != null) {
                context.unregisterReceiver(listener);
            }
        }

        /**
         * Any failure, including missing NetworkInfo for a network type, is caught and printed, so
         * one bad broadcast only skips its warning.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
                NetworkInfo mobileNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
                // Warns only when Wi-Fi is disconnected and mobile data is connected; the active
                // network info is read but does not affect the result.
                if (!wifiNetInfo.isConnected() && mobileNetInfo.isConnected()) {
                    long current = System.currentTimeMillis();
                    // Limits warnings to one per 2000 ms; the absolute difference also lets a
                    // warning through if the clock moves backward.
                    if (Math.abs(current - lastWarnTime) >= 2000) {
                        ToastUtil.showToast(activity, "当前为非WIFI环境，注意流量消耗");
                        lastWarnTime = current;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
