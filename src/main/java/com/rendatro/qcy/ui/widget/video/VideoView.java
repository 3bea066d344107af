/*
 * A TextureView that shows a MediaPlayer's video and tracks its status through the STATE_
 * constants. prepareMediaPlayer installs the internal listeners and starts asynchronous
 * preparation on a player set up elsewhere. When it is ready, internalPreparedListener starts
 * playback and notifies preparedListener, but only if the status is not paused, idle or completed.
 * The texture callbacks wrap the SurfaceTexture in a Surface for the player and release it when
 * the texture goes away.
 */
package com.rendatro.qcy.ui.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * 播放器View
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final String TAG = "VideoView";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    /**
     * Volatile because the MediaPlayer callbacks may read it on a different thread from the one
     * that sets it.
     */
    public volatile int playerStatus = STATE_IDLE;

    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public MediaPlayer.OnPreparedListener preparedListener;
    public VideoController controller;
    public Surface surface;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The view is its own listener, so the surface callbacks below receive the texture.
        setSurfaceTextureListener(this);
    }

    public final MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (playerStatus != STATE_PAUSED && playerStatus != STATE_IDLE && playerStatus != STATE_COMPLETED) {                              //状态必须为准备中、已准备或者播放中
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }

                // preparedListener is told only when playback was actually started. An idle,
                // paused or completed status skips both the start and the callback.
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        }
    };

    public final MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // 无效的视频尺寸不做处理
            if (width <= 0 || height <= 0) {
                // Valid sizes are also accepted without any further action.
                return;
            }
        }
    };

    /**
     * 设置MediaPlayer的状态
     */
    public final boolean prepareMediaPlayer() {
        try {
            // Returns true once asynchronous preparation has started. Completion arrives in
            // internalPreparedListener. The three listed exceptions are logged and give false.
            // The player keeps the data source its owner set on it.
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.prepareAsync();
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        // Needs mediaPlayer to be set before the texture becomes available. Otherwise this call
        // fails with a null player.
        mediaPlayer.setSurface(this.surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the Surface made in onSurfaceTextureAvailable; the view then releases the texture.
        this.surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
