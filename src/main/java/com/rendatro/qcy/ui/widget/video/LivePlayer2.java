/*
 * Video player view built on MediaPlayer and a TextureView, stacking a video layer, a loading
 * layer and a touch and control layer. play() takes audio focus and prepares the URL
 * asynchronously. The player listeners then start playback, track buffering and errors, fit the
 * video to its aspect ratio and move mPlayerStatus, which pausePlayback, resumePlayback,
 * stopPlayback and the focus listener all check before acting. Touches on the control layer go
 * through a GestureDetector that turns scrolls and taps into messages for one Handler, which shows
 * and hides the panel on timers and adjusts volume, window brightness or progress once enough
 * scroll builds up. Subclasses hook in through the empty on* methods, and release() frees the
 * player, surface and texture.
 */
package com.rendatro.qcy.ui.widget.video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.KeyActionReceiver;
import com.velrodor.taf.util.AndroidUtil;

import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 自定义一个播放、控制界面，所有的事情都在这里处理
 */
public class LivePlayer2 extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final String TAG = "LivePlayer2";

    /**
     * Milliseconds between telling the state listener the panel is hiding and actually setting it
     * GONE; getPanelAnimationTime also returns it.
     */
    public static final int PANEL_ANIMATION_TIME = 250;
    // 未准备
    public static final int STATUS_STOPPED = 0x00;
    // 已准备
    public static final int STATUS_STARTED = 0x01;
    // 在播放
    public static final int STATUS_PLAYING = 0x02;
    // 已缓冲
    public static final int STATUS_BUFFERING = 0x03;
    // 暂停
    public static final int STATUS_PAUSED = 0x04;
    // 播放失败
    public static final int STATUS_ERROR = 0x05;

    /**
     * Milliseconds the control panel stays up after a tap, preparation, resume or
     * restartPanelTimer shows it.
     */
    public static final long PANEL_HIDE_DELAY = 5000L;
    /**
     * Message codes handled by GestureHandler; the hundreds digit groups them into tap, panel,
     * touch release, volume and brightness, and progress.
     */
    public static final int MSG_TAP = 101;
    public static final int MSG_SHOW_PANEL = 201;
    public static final int MSG_HIDE_PANEL = 202;
    public static final int MSG_TOUCH_UP = 301;
    public static final int MSG_VOLUME_SCROLL = 401;
    public static final int MSG_HIDE_VOLUME = 402;
    public static final int MSG_BRIGHTNESS_SCROLL = 403;
    public static final int MSG_HIDE_BRIGHTNESS = 404;
    public static final int MSG_PROGRESS_SCROLL = 501;

    public MediaPlayer mMediaPlayer;

    public TextureView mVideoTextureView;
    public FrameLayout mPlayerPanelLayout;

    public View mVoiceDialogLayout;
    public TextView mVoiceTextView;
    public View mBrightnessDialogLayout;
    public TextView mBrightnessTextView;

    public View mProgressDialogLayout;

    public ImageView mThumbImageView;

    public GestureDetector mGestureDetector;

    public AudioManager mAudioManager;
    public PanelVisibilityListener mPanelVisibilityListener;
    public PlayerStateListener mPlayerStateListener;
    public AudioFocusListener mAudioFocusListener;

    /**
     * Written from player callbacks, gesture handling and public calls. Every change is reported
     * to the state listener, except the one in the error listener, which notifyErrorAndPause
     * reports.
     */
    public volatile int mPlayerStatus = STATUS_STOPPED;
    /**
     * Formats a fraction as a whole percentage, e.g. 0.466 becomes 47%.
     */
    public DecimalFormat mDecimalFormat = new DecimalFormat("#%");
    public String mUrl;
    /**
     * Surface wrapped around the first texture the view reports; kept so resumePlayback can hand
     * it to the player again.
     */
    public Surface mSurface;
    /**
     * Texture the player draws into; kept when the view destroys its texture so it can be
     * reattached.
     */
    public SurfaceTexture mSurfaceTexture;
    /**
     * Width over height; the 16:9 default is used until the player reports a real video size.
     */
    public float mVideoAspectRatio = 16f / 9f;
    public float mCurrentSpeed = 1.0f;
    public float mDefaultSpeed = 1.0f;
    /**
     * Set only when a focus loss paused playback, so regaining focus resumes that pause but never
     * one the user made.
     */
    public boolean mPausedByFocus;
    public ComponentName mMediaButtonReceiver;
    /**
     * Bound to the constructing thread's looper. All panel, dialog and gesture work runs through
     * it, so its delayed messages act as timers.
     */
    public final Handler mHandler = new GestureHandler(Looper.myLooper());
    public View mVideoLayout;
    public View mLoadingLayout;
    public View mExtraLayout;

    /**
     * Starts the player only if nothing paused, stopped or failed it while preparing; otherwise
     * the prepared player waits for resumePlayback. On start it cancels pending panel messages,
     * schedules a hide, then calls onPrepared2.
     */
    public final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mPlayerStatus == STATUS_PAUSED
                    || mPlayerStatus == STATUS_STOPPED
                    || mPlayerStatus == STATUS_ERROR) {
                // 暂停或停止状态不进行稍普放
            } else {
                if (mMediaPlayer != null) {
                    try {
                        mMediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.removeMessages(MSG_SHOW_PANEL);
                    mHandler.removeMessages(MSG_HIDE_PANEL);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, PANEL_HIDE_DELAY);
                }
                onPrepared2(mp);
            }
        }
    };

    /**
     * Hook for subclasses, called after the prepared player is started; skipped when preparation
     * finishes in a paused, stopped or error state.
     */
    public void onPrepared2(MediaPlayer mp) {

    }

    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            onPlaybackCompleted(mp);
        }
    };

    /**
     * Hook for subclasses when playback reaches the end; no status change is made here.
     */
    public void onPlaybackCompleted(MediaPlayer mp) {

    }

    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Status must be ERROR before notifyErrorAndPause runs, since that method acts only in
            // that state.
            mPlayerStatus = STATUS_ERROR;
            onPlaybackError(mp, what, extra);
            notifyErrorAndPause();
            mLoadingLayout.setVisibility(GONE);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }
    };

    public void onPlaybackError(MediaPlayer mp, int what, int extra) {

    }

    public final MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Passes on the buffered percentage of the stream to the subclass hook.
            onBufferingUpdate2(mp, percent);
        }
    };

    public void onBufferingUpdate2(MediaPlayer mp, int percent){};

    public final MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // MediaPlayer reports zero sizes while the size is unknown; skipping them keeps the
            // ratio from becoming zero or infinite.
            if (width <= 0 || height <= 0) {
                return;
            } else {
                // e.g. 1280x720 gives 1.778, then the texture view is refitted to the current view
                // size.
                mVideoAspectRatio = (float) width / (float) height;
                updateVideoLayout(getWidth(), getHeight(), mVideoAspectRatio);
            }

        }
    };

    public final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // The hook sees every info event, including those the switch ignores.
            onPlaybackInfo(mp, what, extra);
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Buffering with no network pauses instead of showing the loader; with network
                    // the loader is shown and status becomes PLAYING.
                    if (AndroidUtil.isNetworkAvailable(getContext())) {
                        mLoadingLayout.setVisibility(VISIBLE);
                        mPlayerStatus = STATUS_PLAYING;
                        if (mPlayerStateListener != null) {
                            mPlayerStateListener.onStateChange(STATUS_PLAYING);
                        }
                    } else {
                        // 网络异常
                        pausePlayback();
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Both the end of a stall and the first rendered frame hide the loader and set
                // status BUFFERING, which every active-state check treats like PLAYING.
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    mLoadingLayout.setVisibility(GONE);
                    mPlayerStatus = STATUS_BUFFERING;
                    if (mPlayerStateListener != null) {
                        mPlayerStateListener.onStateChange(STATUS_BUFFERING);
                    }
                    break;
            }
            // False tells MediaPlayer the info event was not consumed.
            return false;
        }

    };

    public void onPlaybackInfo(MediaPlayer mp, int what, int extra) {

    }

    public AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // A transient loss pauses only an active player, but the focus listener is told in
            // every state.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (mPlayerStatus == STATUS_BUFFERING || mPlayerStatus == STATUS_STARTED
                        || mPlayerStatus == STATUS_PLAYING) {
                    pausePlayback();
                    // Set after pausePlayback, which clears the flag on entry; in the other order
                    // the flag would always end up false.
                    mPausedByFocus = true;
                }
                if (mAudioFocusListener != null) {
                    mAudioFocusListener.onFocusLost();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // 什么也不做
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resumes only a pause caused by focus loss; resumePlayback requests focus again.
                if (mPlayerStatus == STATUS_PAUSED && mPausedByFocus) {
                    resumePlayback();
                    if (mAudioFocusListener != null) {
                        mAudioFocusListener.onFocusGained();
                    }
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // A full loss is handled like a transient one, so a later AUDIOFOCUS_GAIN can
                // still resume the paused player.
                if (mPlayerStatus == STATUS_BUFFERING || mPlayerStatus == STATUS_STARTED
                        || mPlayerStatus == STATUS_PLAYING) {
                    pausePlayback();
                    mPausedByFocus = true;
                }
                if (mAudioFocusListener != null) {
                    mAudioFocusListener.onFocusLost();
                }
            }
        }
    };

    public LivePlayer2(Context context) {
        this(context, null);
    }

    public LivePlayer2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layers are added as video, loading, extra, so the extra layer draws on top and gets touches
     * first. initViews must follow, since it looks up views inside these inflated layouts.
     */
    public LivePlayer2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoLayout = FrameLayout.inflate(context, R.layout.player_layout2, null);
        addView(mVideoLayout);

        mLoadingLayout = FrameLayout.inflate(context, R.layout.player_loading, null);
        addView(mLoadingLayout);

        mExtraLayout = FrameLayout.inflate(context, R.layout.player_extra, null);
        addView(mExtraLayout);

        // Registered for media buttons whenever audio focus is granted; unregistered on stop and
        // release.
        mMediaButtonReceiver = new ComponentName(context, KeyActionReceiver.class.getName());
        initViews(context);
    }

    /**
     * On the first texture, wraps it in a Surface for the player and keeps it. Later calls, which
     * also come on every frame update, only reattach the kept texture when the view holds a
     * different one, so the player keeps drawing into the same texture.
     */
    private void setSurface(SurfaceTexture surface)  {
        if (mSurfaceTexture == null) {
            mSurface = new Surface(surface);
            mMediaPlayer.setSurface(mSurface);

            mSurfaceTexture = surface;
        } else {
            SurfaceTexture texture = mVideoTextureView.getSurfaceTexture();
            if (texture != mSurfaceTexture) {
                mVideoTextureView.setSurfaceTexture(mSurfaceTexture);
            }
        }
    }

    /**
     * Creates the player before registering the texture listener, because the first available
     * texture goes straight to the player.
     */
    public final void initViews(Context context) {
        mMediaPlayer = new MediaPlayer();

        setBackgroundColor(Color.BLACK);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        mVideoTextureView = mVideoLayout.findViewById(R.id.textureView);
        mVideoTextureView.setSurfaceTextureListener(this);

        mPlayerPanelLayout = mExtraLayout.findViewById(R.id.panel_layout);

        mVoiceDialogLayout = mExtraLayout.findViewById(R.id.voice_dialog);
        mVoiceDialogLayout.setVisibility(View.GONE);
        mVoiceTextView = mExtraLayout.findViewById(R.id.voice_text);

        mBrightnessDialogLayout = mExtraLayout.findViewById(R.id.brightness_dialog);
        mBrightnessDialogLayout.setVisibility(View.GONE);
        mBrightnessTextView = mExtraLayout.findViewById(R.id.brightness_text);

        mProgressDialogLayout = mExtraLayout.findViewById(R.id.progress_dialog);

        mThumbImageView = mLoadingLayout.findViewById(R.id.thumb);
        mLoadingLayout.setVisibility(View.GONE);

        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        // Release events post MSG_TOUCH_UP to schedule hiding the dialogs, but every event still
        // reaches the gesture detector and its result is returned.
        mExtraLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                        || action == MotionEvent.ACTION_POINTER_UP) {
                    mHandler.sendEmptyMessage(MSG_TOUCH_UP);
                }
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Refits the video whenever the view's own size changes, using the last known aspect ratio.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateVideoLayout(w, h, mVideoAspectRatio);
    }

    /**
     * Fits the texture view inside w by h and keeps the ratio. A wider box keeps full height, e.g.
     * 2400x1080 at 16:9 gives width 1080*1.778=1920. A taller box keeps full width, e.g. 1080x1920
     * gives height 1080/1.778=607. The params are posted so they apply after the layout pass in
     * which onSizeChanged runs.
     */
    public final void updateVideoLayout(final int w, final int h, float aspectRatio) {
        if (aspectRatio <= 0) {
            return;
        }

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = Gravity.CENTER;

        if (w / (float) h > aspectRatio) {
            params.width = (int) (h * aspectRatio);
        } else {
            params.height = (int) (w / aspectRatio);
        }

        post(new Runnable() {
            @Override
            public void run() {
                mVideoTextureView.setLayoutParams(params);
            }
        });
    }

    /**
     * Overriders must call super so the panel listener still fires. VISIBLE is sent before the
     * panel is shown, GONE only after it is set GONE.
     */
    @CallSuper
    public void dispatchPanelVisibility(int visibility) {
        if (mPanelVisibilityListener != null) {
            mPanelVisibilityListener.onPanelVisibilityChange(visibility);
        }
    }

    public int getPanelAnimationTime() {
        return PANEL_ANIMATION_TIME;
    }

    /**
     * Runs on the handler after every single tap, whatever the player state.
     */
    public void onSingleTap() {
        // 子类实现
    }

    /**
     * Runs on the handler after a finger lifts or the touch is cancelled.
     */
    public void onTouchRelease() {

    }

    public void onReset() {

    }

    /**
     * Receives the summed horizontal scroll once it passes 5 pixels; positive means the finger
     * moved left, because GestureDetector reports the previous position minus the current one.
     */
    public void onUserProgressChange(int offset) {

    }

    /**
     * Resets the player so it can be reused from any state and attaches every listener again,
     * restoring the info listener that pause and stop clear. True only means preparation began;
     * playback starts later in the prepared listener.
     */
    public final boolean prepareMediaPlayer() {
        boolean isPrepared = true;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setOnPreparedListener(preparedListener);
            mMediaPlayer.setOnCompletionListener(completionListener);
            mMediaPlayer.setOnErrorListener(errorListener);
            mMediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mMediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mMediaPlayer.setOnInfoListener(infoListener);

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            isPrepared = false;
            e.printStackTrace();
        } catch (SecurityException e) {
            isPrepared = false;
            e.printStackTrace();
        } catch (IllegalStateException e) {
            isPrepared = false;
            e.printStackTrace();
        } catch (IOException e) {
            isPrepared = false;
            e.printStackTrace();
        }
        return isPrepared;
    }

    public void pausePlayback() {
        // Clearing the flag first makes any pause a user pause unless the focus listener sets it
        // again afterwards.
        mPausedByFocus = false;

        if (mPlayerStatus == STATUS_BUFFERING || mPlayerStatus == STATUS_STARTED
                || mPlayerStatus == STATUS_PLAYING) {
            mPlayerStatus = STATUS_PAUSED;
            if (mPlayerStateListener != null) {
                mPlayerStateListener.onStateChange(STATUS_PAUSED);
            }

            // The panel is shown with no hide timer, so it stays up while paused.
            mHandler.removeMessages(MSG_SHOW_PANEL);
            mHandler.removeMessages(MSG_HIDE_PANEL);
            mHandler.sendEmptyMessage(MSG_SHOW_PANEL);

            if (mMediaPlayer != null) {
                try {
                    // Detaching the info listener keeps buffering events from moving status back
                    // to PLAYING while paused.
                    mMediaPlayer.setOnInfoListener(null);
                    mMediaPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void play(String videoUrl) {
        mUrl = videoUrl;

        // If focus is refused, nothing happens beyond a toast.
        if (requestAudioFocus()) {
            if (prepareMediaPlayer()) {
                mLoadingLayout.setVisibility(View.VISIBLE);
                // Set after preparation has begun; this status is what lets the prepared listener
                // start the player.
                mPlayerStatus = STATUS_STARTED;
                if (mPlayerStateListener != null) {
                    mPlayerStateListener.onStateChange(STATUS_STARTED);
                }
            } else {
                mPlayerStatus = STATUS_ERROR;
                if (mPlayerStateListener != null) {
                    mPlayerStateListener.onStateChange(STATUS_ERROR);
                }
                Toast.makeText(getContext(), "无法打开播放器", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "无法获取声音通道", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests transient focus on the music stream; the media button receiver is registered only
     * when the request is granted.
     */
    public final boolean requestAudioFocus() {
        int result = mAudioManager.requestAudioFocus(audioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReceiver);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns whether the speed was applied: false below Android M, which lacks PlaybackParams, or
     * when the player rejects it.
     */
    public boolean setPlaybackSpeed(float playbackSpeed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = mMediaPlayer.getPlaybackParams();
                params.setSpeed(playbackSpeed);
                mMediaPlayer.setPlaybackParams(params);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * While paused the panel is left up; otherwise it is shown and a fresh 5 second hide replaces
     * any pending one.
     */
    public void restartPanelTimer() {
        if (mPlayerStatus != STATUS_PAUSED) {
            mHandler.removeMessages(MSG_SHOW_PANEL);
            mHandler.removeMessages(MSG_HIDE_PANEL);
            mHandler.sendEmptyMessage(MSG_SHOW_PANEL);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, PANEL_HIDE_DELAY);
        }
    }

    // 恢复播放
    public void resumePlayback() {
        if (requestAudioFocus()) {
            // Only PLAYING or PAUSED can resume; STARTED, BUFFERING, STOPPED and ERROR are left as
            // they are.
            if ((mPlayerStatus == STATUS_PLAYING || mPlayerStatus == STATUS_PAUSED)) {
                mPlayerStatus = STATUS_PLAYING;
                if (mPlayerStateListener != null) {
                    mPlayerStateListener.onStateChange(STATUS_PLAYING);
                }

                mHandler.removeMessages(MSG_SHOW_PANEL);
                mHandler.removeMessages(MSG_HIDE_PANEL);
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, PANEL_HIDE_DELAY);
                // The kept surface is set again and the info listener restored before starting;
                // with no surface yet the status changes but the player is not started.
                if (mMediaPlayer != null && mSurface != null) {
                    try {
                        mMediaPlayer.setOnInfoListener(infoListener);
                        mMediaPlayer.setSurface(mSurface);
                        mMediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Toast.makeText(getContext(), "无法获取声音通道", Toast.LENGTH_SHORT).show();
        }
    }

    // 停止
    public void stopPlayback() {
        // Focus and the media button receiver are given up even when already stopped.
        mAudioManager.unregisterMediaButtonEventReceiver(mMediaButtonReceiver);
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);

        if (mPlayerStatus != STATUS_STOPPED) {
            mPlayerStatus = STATUS_STOPPED;
            if (mPlayerStateListener != null) {
                mPlayerStateListener.onStateChange(STATUS_STOPPED);
            }

            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.setOnInfoListener(null);
                    // stop then reset leaves the player idle, ready for the next
                    // prepareMediaPlayer.
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public float getCurrentSpeed() {
        return mCurrentSpeed;
    }

    public float getDefaultSpeed() {
        return mDefaultSpeed;
    }

    public FrameLayout getPanelLayout() {
        return mPlayerPanelLayout;
    }

    public View getPlayerExtraLayout() {
        return mExtraLayout;
    }

    public int getPlayerStatus() {
        return mPlayerStatus;
    }

    public View getTextureView() {
        return mVideoTextureView;
    }

    public ImageView getThumbView() {
        return mThumbImageView;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Keeps the texture and returns false so the view does not release it; setSurface can then
        // reattach it when a new texture arrives.
        mSurfaceTexture = surface;
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called on every new frame; after the first texture setSurface only compares textures.
        setSurface(surface);
    }

    public void setOnAudioFocusChangeListener(AudioFocusListener listener) {
        mAudioFocusListener = listener;
    }

    public void setOnPlayerStateChangeListener(PlayerStateListener listener) {
        mPlayerStateListener = listener;
    }

    public void setPanelVisibilityChangeListener(PanelVisibilityListener listener) {
        mPanelVisibilityListener = listener;
    }

    /**
     * Frees the surface, texture and player; a released MediaPlayer cannot be used again.
     */
    public void release() {
        try {
            if (mSurface != null) {
                mSurface.release();
            }
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
            }
            mAudioManager.unregisterMediaButtonEventReceiver(mMediaButtonReceiver);
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
            mMediaPlayer.setOnInfoListener(null);
            mMediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in ERROR status: reports it, brings up the panel without a hide timer and pauses
     * the player. The flag is cleared so a focus gain does not resume it.
     */
    public final void notifyErrorAndPause() {
        mPausedByFocus = false;

        if (mPlayerStatus == STATUS_ERROR) {
            if (mPlayerStateListener != null) {
                mPlayerStateListener.onStateChange(STATUS_ERROR);
            }

            mHandler.removeMessages(MSG_SHOW_PANEL);
            mHandler.removeMessages(MSG_HIDE_PANEL);
            mHandler.sendEmptyMessage(MSG_SHOW_PANEL);

            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.setOnInfoListener(null);
                    mMediaPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives every reported status and panel visibility; GONE arrives when hiding starts, before
     * the animation delay.
     */
    public interface PlayerStateListener {

        void onStateChange(int state);

        void onPanelVisibilityChange(int visibility);
    }

    /**
     * Gets VISIBLE before the panel appears and GONE after it is set GONE.
     */
    public interface PanelVisibilityListener {
        void onPanelVisibilityChange(int visibility);
    }

    /**
     * onFocusLost fires on every loss; onFocusGained only when a focus pause is resumed.
     */
    public interface AudioFocusListener {
        void onFocusLost();

        void onFocusGained();
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Direction is chosen per event: vertical when |dy|/2 > |dx|, e.g. dx=3, dy=10;
            // horizontal when |dx|/3 > |dy|, e.g. dx=12, dy=3; moves in between, such as dx=6,
            // dy=4, are dropped. Vertical moves that started on the right half adjust volume, on
            // the left half brightness. Deltas are truncated to int.
            int w = getWidth();
            float tx = e1.getX();
            if (distanceX == 0 || Math.abs(distanceY) / 2 > Math.abs(distanceX)) {
                if (w / 2 < tx) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_VOLUME_SCROLL;
                    msg.arg1 = (int) distanceY;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_BRIGHTNESS_SCROLL;
                    msg.arg1 = (int) distanceY;
                    mHandler.sendMessage(msg);
                }
            } else if (distanceY == 0 || Math.abs(distanceX) / 3 > Math.abs(distanceY)) {
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_PROGRESS_SCROLL;
                msg.arg1 = (int) distanceX;
                mHandler.sendMessage(msg);
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // MSG_TAP goes out in every state; the panel toggles only while the player is active,
            // and showing it also schedules the 5 second hide.
            mHandler.sendEmptyMessage(MSG_TAP);
            if (mPlayerStatus != STATUS_STOPPED && mPlayerStatus != STATUS_PAUSED
                    && mPlayerStatus != STATUS_ERROR) {
                mHandler.removeMessages(MSG_SHOW_PANEL);
                mHandler.removeMessages(MSG_HIDE_PANEL);
                if (mPlayerPanelLayout.getVisibility() == View.VISIBLE) {
                    mHandler.sendEmptyMessage(MSG_HIDE_PANEL);
                } else {
                    mHandler.sendEmptyMessage(MSG_SHOW_PANEL);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, PANEL_HIDE_DELAY);
                }
            }
            return true;
        }
    }

    /**
     * Accumulators sum scroll deltas between adjustments; crossing any threshold clears all three.
     */
    public class GestureHandler extends Handler {
        public int mVolumeScrollAccumulator = 0;
        public int mBrightnessScrollAccumulator = 0;
        public int mProgressScrollAccumulator = 0;

        public GestureHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TAP: {
                    onSingleTap();
                }
                break;
                case MSG_TOUCH_UP: {
                    // Queued scroll messages are dropped and both dialogs hide 2 seconds after the
                    // finger lifts; a new volume or brightness scroll cancels its own pending
                    // hide.
                    mHandler.removeMessages(MSG_VOLUME_SCROLL);
                    mHandler.removeMessages(MSG_BRIGHTNESS_SCROLL);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_BRIGHTNESS, 2000L);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME, 2000L);
                    LivePlayer2.this.onTouchRelease();
                }
                break;
                case MSG_PROGRESS_SCROLL: {
                    mProgressScrollAccumulator += msg.arg1;
                    // e.g. deltas 3 then 4 sum to 7, which passes 5 and is reported as one offset
                    // of 7.
                    if (Math.abs(mProgressScrollAccumulator) > 5) {
                        LivePlayer2.this.onUserProgressChange(mProgressScrollAccumulator);
                        resetAccumulators();
                    }
                }
                break;
                case MSG_SHOW_PANEL: {
                    // Skipped when already visible, so repeated show messages notify listeners
                    // once.
                    if (mPlayerPanelLayout.getVisibility() != View.VISIBLE) {
                        dispatchPanelVisibility(View.VISIBLE);
                        mPlayerPanelLayout.setVisibility(View.VISIBLE);
                        if (mPlayerStateListener != null) {
                            mPlayerStateListener.onPanelVisibilityChange(View.VISIBLE);
                        }
                    }
                }
                break;
                case MSG_HIDE_PANEL: {
                    // arg1 of 1 marks the delayed second stage; sendEmptyMessage carries 0 and
                    // starts the first. Removing MSG_HIDE_PANEL elsewhere also cancels a pending
                    // second stage.
                    if (msg.arg1 == 1) {
                        mPlayerPanelLayout.setVisibility(View.GONE);
                        dispatchPanelVisibility(View.GONE);
                    } else if (mPlayerPanelLayout.getVisibility() != View.GONE) {
                        if (mPlayerStateListener != null) {
                            mPlayerStateListener.onPanelVisibilityChange(View.GONE);
                        }
                        // The state listener is told first, then a delayed message sets the
                        // panel GONE, so the listener has PANEL_ANIMATION_TIME ms to animate
                        // the panel out while the looper keeps running.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HIDE_PANEL, 1, 0),
                                PANEL_ANIMATION_TIME);
                    }
                }
                break;
                case MSG_VOLUME_SCROLL: {
                    // Cancels queued brightness scrolls so one drag controls one setting, and
                    // cancels the pending hide so the dialog stays up while dragging.
                    mHandler.removeMessages(MSG_BRIGHTNESS_SCROLL);
                    mHandler.removeMessages(MSG_HIDE_VOLUME);

                    mBrightnessDialogLayout.setVisibility(View.GONE);
                    mVoiceDialogLayout.setVisibility(View.VISIBLE);
                    mProgressDialogLayout.setVisibility(View.GONE);

                    mVolumeScrollAccumulator += msg.arg1;
                    // One volume step per more than 25 summed pixels: deltas 10, 10, 10 reach 30
                    // and raise the volume one step. Upward drags give positive deltas.
                    if (Math.abs(mVolumeScrollAccumulator) > 25) {
                        int offset = 0;
                        if (mVolumeScrollAccumulator > 0) {
                            offset = 1;
                        } else if (mVolumeScrollAccumulator < 0) {
                            offset = -1;
                        }
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, offset,
                                AudioManager.FLAG_PLAY_SOUND);
                        resetAccumulators();
                    }

                    int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Shows current over max volume, e.g. 7 of 15 as 47%.
                    mVoiceTextView.setText("声音：" + mDecimalFormat.format((float) currentVolume / maxVolume));
                }
                break;
                case MSG_HIDE_VOLUME: {
                    mVoiceDialogLayout.setVisibility(View.GONE);
                }
                break;
                case MSG_BRIGHTNESS_SCROLL: {
                    mHandler.removeMessages(MSG_VOLUME_SCROLL);
                    mHandler.removeMessages(MSG_HIDE_BRIGHTNESS);

                    mBrightnessDialogLayout.setVisibility(View.VISIBLE);
                    mVoiceDialogLayout.setVisibility(View.GONE);
                    mProgressDialogLayout.setVisibility(View.GONE);

                    // Brightness changes only the top activity's window, not the system setting.
                    Activity activity = ActivityStackManager.getInstance().top();
                    float screenBrightness = getScreenBrightness(activity);
                    // -1 means the window follows the system value, which is read on a 0 to 255
                    // scale, e.g. 128 becomes 0.502.
                    if (screenBrightness == -1) {
                        screenBrightness = getSystemBrightness(getContext()) / 255f;
                    }

                    mBrightnessScrollAccumulator += msg.arg1;
                    // Each adjustment moves brightness by 0.01 after more than 15 summed pixels,
                    // then clamps it to 0 through 1.
                    if (Math.abs(mBrightnessScrollAccumulator) > 15) {
                        if (mBrightnessScrollAccumulator > 0) {
                            screenBrightness = (float) (screenBrightness + 0.01);
                        } else if (mBrightnessScrollAccumulator < 0) {
                            screenBrightness = (float) (screenBrightness - 0.01);
                        }
                        if (screenBrightness > 1) {
                            screenBrightness = 1;
                        } else if (screenBrightness < 0) {
                            screenBrightness = 0;
                        }

                        setScreenBrightness(activity, screenBrightness);
                        resetAccumulators();
                    }
                    mBrightnessTextView.setText("亮度：" + mDecimalFormat.format(screenBrightness));
                }
                break;
                case MSG_HIDE_BRIGHTNESS: {
                    mBrightnessDialogLayout.setVisibility(View.GONE);
                }
                break;
            }
        }

        public final void resetAccumulators() {
            mVolumeScrollAccumulator = 0;
            mBrightnessScrollAccumulator = 0;
            mProgressScrollAccumulator = 0;
        }

        public final float getScreenBrightness(Activity activity) {
            // Returns the window's own override, which is negative when the window follows the
            // system brightness.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            float brightness = lp.screenBrightness;
            return brightness;
        }

        public final void setScreenBrightness(Activity activity, float brightness) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = brightness;
            window.setAttributes(lp);
        }

        /**
         * Returns -1 when the setting cannot be read.
         */
        public final int getSystemBrightness(Context context) {
            int systemBrightness = -1;
            try {
                systemBrightness = Settings.System.getInt(
                        context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return systemBrightness;
        }
    }

}
