/*
 * Plays one video URL in a window with a custom control panel laid over a VideoPlayer view. start
 * builds the intent and opens it with a shared-element transition from the caller's thumbnail or
 * with no animation; onCreate wires the panel, thumbnail and wake lock and starts playback. The
 * player calls back into onStateChange, onProgressChange and onPanelVisibilityChange, which keep
 * the play icon, seek bar, wake lock and thumbnail in step with its numeric status. The zoom
 * button and back key switch orientation through toggleFullscreen, and onConfigurationChanged
 * resizes the player after the rotation.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.rendatro.qcy.ui.widget.video.VideoPlayer;
import com.rendatro.qcy.util.DensityUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.briterel.router.Route;

import app.image.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Declares the scheme and host the router library maps to this screen; the intent must still carry
 * a non-empty url extra or onCreate closes the screen.
 */
@Route(scheme = "qcyzt", host = "videoPlayer")
public class VideoPlayerActivity extends AppCompatActivity implements LivePlayer2.PlayerStateListener,
        VideoPlayer.OnProgressChangeListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Intent extra key for the address passed to player.play.
     */
    public static final String URL = "url";
    /**
     * Extra key for the thumbnail, also used as the shared-element transition name on both sides.
     */
    public static final String THUMB = "thumb";

    public ImageView zoomButton;
    public ImageView playButton;
    public VideoPlayer player;
    public TextView totalTimeView;
    public TextView currentTimeView;
    public SeekBar seekBar;
    public View statusBar;
    public View progressLayout;
    /**
     * The player's own thumbnail view; it stays visible until status 3 and decides which view the
     * shared-element callback maps.
     */
    public ImageView thumbView;
    public PowerManager powerManager;
    /**
     * Created in onCreate and held only while the player reports status 2 or 3.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Right margin of the progress row before entering fullscreen, restored on leaving it.
     */
    public int savedRightMargin;

    /**
     * Flipped on every toggleFullscreen call; it decides whether back leaves fullscreen and
     * whether system bars follow the panel.
     */
    public boolean fullscreen = false;

    public String url;
    public String thumb;

    /**
     * With a thumbView, the caller's thumbnail becomes the shared element named THUMB, matching
     * the name set on the player's thumbnail in onCreate; without one, both transition animations
     * are turned off.
     */
    public static void start(Activity context, String url, String thumb, View thumbView) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.URL, url);
        intent.putExtra(VideoPlayerActivity.THUMB, thumb);

        if (thumbView == null) {
            context.startActivity(intent);
            context.overridePendingTransition(0,0);
        } else {
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                    thumbView, THUMB);
            ViewCompat.setTransitionName(thumbView, THUMB);
            context.startActivity(intent, activityOptions.toBundle());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        url = getIntent().getStringExtra(URL);
        thumb = getIntent().getStringExtra(THUMB);

        // Without a url there is nothing to play, so the screen closes before player is assigned,
        // which is why onDestroy and onStop test player for null.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        player = findViewById(R.id.player);
        player.setOnPlayerStateChangeListener(this);
        player.setOnProgressChangeListener(this);
        // Inflated without a parent and then added to the player's panel layout, so the controls
        // live inside the player's panel.
        View panelView = View.inflate(this, R.layout.include_video_player_panel, null);

        thumbView = player.getThumbView();
        thumbView.setVisibility(View.VISIBLE);
        // Gives the thumbnail the transition name the caller used, so the enter transition lands
        // on it.
        ViewCompat.setTransitionName(thumbView, THUMB);

        setupSharedElementCallback();
        ImageLoader.loadBase64Image(this, thumb, thumbView, 0);

        seekBar = panelView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        // Seeking stays off until onStateChange reports a status that allows it.
        seekBar.setEnabled(false);

        currentTimeView = panelView.findViewById(R.id.current);
        totalTimeView = panelView.findViewById(R.id.total);
        zoomButton = panelView.findViewById(R.id.zoom_btn);
        zoomButton.setOnClickListener(this);
        playButton = panelView.findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);

        progressLayout = panelView.findViewById(R.id.progress_layout);
        statusBar = panelView.findViewById(R.id.status_bar);

        player.getPanelLayout().addView(panelView);

        // The panel's status bar spacer is sized to the real status bar height, so controls clear
        // the translucent status bar used in landscape.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = DensityUtil.getStatusBarHeight(this);
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = statusBarHeight;
            statusBar.setLayoutParams(params);
        }

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright during playback; without
        // reference counting, one release drops the lock however many acquires came before.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":VideoPlayer player");
        wakeLock.setReferenceCounted(false);

        startPlayback();
    }

    public final void setupSharedElementCallback() {
        // Shared-element callbacks need API 21, so older versions skip them.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) return;
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                // Once the thumbnail has been hidden, the THUMB element is remapped to the
                // player's texture view so the transition uses the video surface instead of a
                // hidden image.
                if (thumbView.getVisibility() != View.VISIBLE) {
                    sharedElements.clear();
                    sharedElements.put(THUMB, player.getTextureView());
                }
            }

            @Override
            public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
            }
        });

    }

    /**
     * In fullscreen the back key only leaves fullscreen; a second press closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (fullscreen) {
            toggleFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Statuses 1, 2 and 3 pause; otherwise a network is required: status 4 resumes, 5 or 0
        // starts the url again, and any other status does nothing.
        if (v == playButton) {
            if (player.getPlayerStatus() == 2 || player.getPlayerStatus() == 3 ||
                    player.getPlayerStatus() == 1) {
                player.pausePlayback();
            } else if (AndroidUtil.isNetworkAvailable(this)) {
                if (player.getPlayerStatus() == 4) {
                    player.resumePlayback();
                } else if (player.getPlayerStatus() == 5 || player.getPlayerStatus() == 0) {
                    startPlayback();
                }
            } else {
                showToast("当前没有可用的网络");
            }
        } else if (v == zoomButton) {
            // zoom fullscreen
            toggleFullscreen();
        }
    }

    /**
     * Runs after the rotation requested by toggleFullscreen: landscape sizes the player to the
     * full screen size and lays out under a translucent status bar, portrait returns it to filling
     * its parent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Window window = this.getWindow();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Below API 23 the spacer is shown in landscape so the panel sits below the
            // translucent status bar.
            if (Build.VERSION.SDK_INT < 23) {
                statusBar.setVisibility(View.VISIBLE);
            }
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            int[] size = DensityUtil.getScreenSize(this);
            int width = size[0];
            int height = size[1];
            ViewGroup.LayoutParams params = player.getLayoutParams();
            params.width = width;
            params.height = height;
            player.setLayoutParams(params);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            statusBar.setVisibility(View.GONE);

            if (android.os.Build.VERSION.SDK_INT >= 19) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            ViewGroup.LayoutParams params = player.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            player.setLayoutParams(params);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player only when onCreate got far enough to create it.
        if (player != null) {
            player.release();
        }
    }

    /**
     * The progress row slides up from 20% of its height below into place when the panel appears,
     * and slides 30% of its height down when it hides, each over the player's panel animation
     * time; in fullscreen the system bars follow the panel.
     */
    @Override
    public void onPanelVisibilityChange(int visibility) {
        if (visibility == View.VISIBLE) {
            // Clearing first stops an unfinished slide so the new one begins from its own start
            // offset.
            progressLayout.clearAnimation();
            TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.20f, Animation.RELATIVE_TO_SELF, 0);
            translateAnim.setDuration(player.getPanelAnimationTime());
            translateAnim.startNow();
            progressLayout.setAnimation(translateAnim);
            progressLayout.invalidate();

        } else {
            progressLayout.clearAnimation();
            TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.30f);
            translateAnim.setDuration(player.getPanelAnimationTime());
            translateAnim.startNow();
            progressLayout.setAnimation(translateAnim);
            progressLayout.invalidate();
        }

        if (fullscreen) {
            if (visibility == View.VISIBLE) {
                setSystemUiVisible(true);
            } else {
                setSystemUiVisible(false);
            }
        }
    }

    @Override
    public void onProgressChange(int duration, int currentPosition) {
        // The bar's max is the duration itself, so progress and position share a unit and need no
        // scaling here.
        seekBar.setMax(duration);
        seekBar.setProgress(currentPosition);
        currentTimeView.setText(player.formatTime(currentPosition));
        totalTimeView.setText(player.formatTime(duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The bar position becomes a ratio of its max: max 200000 with
        // progress 50000 gives 0.25, and a duration of 200000 gives realTime 50000; playback then
        // resumes at once.
        if (fromUser) {
            float ratio = (float) progress / seekBar.getMax();
            int realTime = (int) (player.getDuration() * ratio);
            player.seekTo(realTime);
            player.resumePlayback();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStateChange(int newState) {
        // Statuses 2 and 3 hold the wake lock and every other status releases it; the isHeld check
        // skips re-acquiring a lock already held.
        if (newState == 3 || newState == 2) {
            //keep wake lock
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            //release wake lock
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        // The thumbnail is hidden on status 3 and never shown again by this method.
        if (newState == 3) {
            thumbView.setVisibility(View.GONE);

        }

        // Statuses 1 to 3 show the player_play icon and the rest player_pause, matching the
        // statuses that onClick treats as pausable.
        if (newState == 3 || newState == 2 || newState == 1) {
            playButton.setImageResource(R.drawable.player_play);
        } else {
            playButton.setImageResource(R.drawable.player_pause);
        }

        // Seeking is allowed for statuses 2, 3 and 4 only.
        if (newState == 3 || newState == 2 || newState == 4) {
            seekBar.setEnabled(true);
        } else {
            seekBar.setEnabled(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses when the screen leaves view; the user resumes with the play button.
        if (player != null) {
            player.pausePlayback();
        }
    }

    /**
     * Used at creation and by the play button for statuses 5 and 0.
     */
    public final void startPlayback() {
        player.setVisibility(View.VISIBLE);

        player.play(url);
    }

    /**
     * Visible restores stable layout and clears the window fullscreen flag; hidden asks for hidden
     * status and navigation bars in immersive mode with layout behind them. Below API 19 it does
     * nothing.
     */
    public final void setSystemUiVisible(boolean visible) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (visible) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * Entering only acts when the requested orientation is portrait: it asks for sensor landscape
     * and widens the progress row's right margin by the navigation bar height, for example 16 + 48
     * = 64 px. Leaving acts from either landscape setting and restores margin, window flag,
     * portrait orientation and system bars. The flag flips at the end whichever branch ran.
     */
    public final void toggleFullscreen() {
        if (!fullscreen) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // Below API 19 the window fullscreen flag hides the status bar, since the
                // translucent status flag used on later versions first appears in API 19.
                if (android.os.Build.VERSION.SDK_INT < 19) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(params);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                int virtualBarHeightPortrait = DensityUtil.getNavigationBarHeight(this);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) progressLayout.getLayoutParams();
                // Saved even when the margin stays unchanged, so leaving fullscreen restores
                // exactly the value seen here.
                savedRightMargin = params.rightMargin;
                if (virtualBarHeightPortrait > 0) {
                    params.rightMargin = params.rightMargin + virtualBarHeightPortrait;
                    progressLayout.setLayoutParams(params);
                }

                zoomButton.setImageResource(R.drawable.video_zoom_out);
            }
        } else {

            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) progressLayout.getLayoutParams();
                params.rightMargin = savedRightMargin;
                progressLayout.setLayoutParams(params);

                zoomButton.setImageResource(R.drawable.video_zoom_in);

                WindowManager.LayoutParams params2 = getWindow().getAttributes();
                params2.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(params2);

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setSystemUiVisible(true);
            }
        }
        fullscreen = !fullscreen;
    }

    private void makeToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the toast to the UI thread, so callers on any thread can use it.
     */
    public final void showToast(String message) {
        runOnUiThread(() -> makeToast(message));
    }

}
