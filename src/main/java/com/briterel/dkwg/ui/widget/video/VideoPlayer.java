/*
 * Extends a LivePlayer2 panel with a progress bar, a seek-time dialog and step seeking, and
 * remembers the last position and the duration of each data source in two SharedPreferences files.
 * Player callbacks and a one-second Timer post messages to ProgressHandler instead of touching
 * views, and the handler updates the bar, the dialogs and the progress listener on its looper.
 * PlaybackCache is read in onPrepared to resume from a stored position. It is written on errors,
 * on pause, and when rendering starts or buffering ends. getDuration and getCurrentPosition fall
 * back to an in-memory map and the stored values when the player status rules out asking
 * MediaPlayer.
 */
package com.briterel.dkwg.ui.widget.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briterel.dkwg.R;

import app.core.common.util.StringCodec;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer extends LivePlayer2 {
    private static final String TAG = "VideoPlayer";
    /**
     * Bound to the looper of the thread that constructs the view, so ProgressTask, running on the
     * Timer's thread, can hand its UI updates over to it.
     */
    private final Handler handler = new ProgressHandler(Looper.myLooper());
    /**
     * Message codes handled by ProgressHandler: the 100x codes drive the progress bar, the 200x
     * codes the seek-time dialog, and 3001 a debounced seek.
     */
    private static final int MSG_SHOW_PROGRESS = 1001;
    private static final int MSG_HIDE_PROGRESS = 1002;
    private static final int MSG_UPDATE_PROGRESS = 1003;
    private static final int MSG_UPDATE_SECONDARY_PROGRESS = 1004;
    private static final int MSG_SHOW_TEXT_DIALOG = 2001;
    private static final int MSG_HIDE_TEXT_DIALOG = 2002;
    private static final int MSG_SEEK = 3001;
    private Timer progressTimer;
    private TextView progressText;
    private View progressDialog;
    private ProgressBar progressBar;
    private View voiceDialog;
    private View brightnessDialog;
    private MediaPlayer.OnCompletionListener completionListener;
    private OnProgressChangeListener progressChangeListener;
    /**
     * Target of step seeking in milliseconds; it accumulates across steps while a MSG_SEEK is
     * still pending.
     */
    private int seekPosition = 0;
    private PlaybackCache playbackCache;

    public VideoPlayer(Context context) {
        super(context);
        initViews(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // The bar and dialogs are looked up in the parent of the panel layout, not in this view.
        final View panelView = (View) getPanelLayout().getParent();
        progressBar = panelView.findViewById(R.id.progressBar);
        progressDialog = panelView.findViewById(R.id.progress_dialog);
        progressText = panelView.findViewById(R.id.progress_text);
        voiceDialog = panelView.findViewById(R.id.voice_dialog);
        brightnessDialog = panelView.findViewById(R.id.brightness_dialog);
        playbackCache = new PlaybackCache();
    }

    /**
     * Keeps per-source integers in two private preference files, keyed by the source string passed
     * through StringCodec.encode; values of zero or less count as absent.
     */
    public static class PlaybackCache {
        private static final String POSITION_CACHE_NAME = "player_position_cache";
        private static final String DURATION_CACHE_NAME = "player_duration_cache";

        public void saveDuration(Context ctx, String dataSource, int duration) {
            SharedPreferences sp = ctx.getSharedPreferences(DURATION_CACHE_NAME, Context.MODE_PRIVATE);
            // A non-positive duration is dropped, leaving any earlier stored value in place.
            if (duration > 0) {
                sp.edit().putInt(StringCodec.encode(dataSource, "utf-8"), duration).apply();
            }
        }

        public void savePosition(Context ctx, String dataSource, int position) {
            SharedPreferences sp = ctx.getSharedPreferences(POSITION_CACHE_NAME, Context.MODE_PRIVATE);
            if (position > 0) {
                sp.edit().putInt(StringCodec.encode(dataSource, "utf-8"), position).apply();
            }
        }

        public void savePositionIfAdvanced(Context ctx, String dataSource, int duration, int position) {
            SharedPreferences sp = ctx.getSharedPreferences(POSITION_CACHE_NAME, Context.MODE_PRIVATE);
            String key = StringCodec.encode(dataSource, "utf-8");
            // Integer division compares whole seconds, so a position in the last second counts as
            // finished: duration 60500 and position 60200 both give 60, the entry is removed and
            // the next load returns 0. A position of 0 also removes it.
            if (position > 0 && (duration / 1000) > (position / 1000)) {
                sp.edit().putInt(key, position).apply();
            } else {
                sp.edit().remove(key).apply();
            }
        }

        public int loadDuration(Context ctx, String dataSource) {
            // A missing context or source reads as 0 without opening the preferences.
            if (ctx == null || dataSource == null) return 0;
            SharedPreferences sp = ctx.getSharedPreferences(DURATION_CACHE_NAME, Context.MODE_PRIVATE);
            int duration = sp.getInt(StringCodec.encode(dataSource, "utf-8"), 0);
            if (duration > 0) {
                return duration;
            } else {
                return 0;
            }
        }

        public int loadPosition(Context ctx, String dataSource) {
            if (ctx == null || dataSource == null) return 0;
            SharedPreferences sp = ctx.getSharedPreferences(POSITION_CACHE_NAME, Context.MODE_PRIVATE);
            String key = StringCodec.encode(dataSource, "utf-8");
            int position = sp.getInt(key, 0);
            if (position > 0) {
                return position;
            } else {
                // A stored non-positive value is cleared here, so this read can also write.
                sp.edit().remove(key).apply();
                return 0;
            }
        }

        private PlaybackCache() {
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        super.onBufferingUpdate(mp, percent);
        final int duration = getDuration();
        final Message msg = handler.obtainMessage();
        msg.what = MSG_UPDATE_SECONDARY_PROGRESS;
        // Converts the buffered percentage into milliseconds so it matches the primary progress:
        // 40 percent of 90000 gives 36000.
        msg.arg1 = (int) (percent / 100f * duration);
        msg.arg2 = duration;
        handler.sendMessage(msg);
    }

    @Override
    public void onCompletion(MediaPlayer p) {
        super.onCompletion(p);
        // Unless the status is 0, the bar is shown full by posting the duration as both progress
        // and max.
        if (getPlayserStatus() != 0) {
            final Message msg = handler.obtainMessage();
            msg.what = MSG_UPDATE_PROGRESS;
            msg.arg1 = getDuration();
            msg.arg2 = getDuration();
            handler.sendMessage(msg);
        }
        // The pause step saves the position through savePositionIfAdvanced, which removes the
        // entry once the position is within the last second, and resets both bars.
        onStopPlayback();
        onPausePlayback();
        if (completionListener != null) {
            completionListener.onCompletion(p);
        }
    }


    @Override
    public void onError(MediaPlayer player, int errNo, int extra) {
        super.onError(player, errNo, extra);
        try {
            // Stores the position at failure so onPrepared can resume there; exceptions from the
            // player are only logged.
            playbackCache.savePosition(getContext(), getUrl(), mediaPlayer.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfo(MediaPlayer player, int event, int percent) {
        super.onInfo(player, event, percent);
        switch (event) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                try {
                    // The duration is stored once buffering ends or the first frame renders, so
                    // getDuration can later read it from preferences when the player cannot be
                    // asked.
                    playbackCache.saveDuration(getContext(), getUrl(), mediaPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onTouchUp() {
        super.onTouchUp();
        handler.removeMessages(MSG_SHOW_TEXT_DIALOG);
        // Hides the seek-time dialog two seconds after the finger lifts; a later
        // MSG_SHOW_TEXT_DIALOG cancels this hide.
        handler.sendEmptyMessageDelayed(MSG_HIDE_TEXT_DIALOG, 2 * 1000);
    }

    @Override
    public void onLoadingChange(int action) {
        super.onLoadingChange(action);
        // Action 0 hides the progress bar; any other value shows it.
        handler.sendEmptyMessage(action == 0 ? MSG_HIDE_PROGRESS : MSG_SHOW_PROGRESS);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        // Resumes from this source's stored position when one above 0 exists, then starts progress
        // polling.
        int tempPosition = playbackCache.loadPosition(getContext(), getUrl());
        if (tempPosition != 0) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(tempPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startProgressTimer();
    }

    @Override
    public void onSeekStep(int direction) {
        super.onSeekStep(direction);
        // Stepping runs only for statuses 2 to 4 and only when the duration is known.
        if ((getPlayserStatus() == 2 ||
                getPlayserStatus() == 3 ||
                getPlayserStatus() == 4) &&
                getDuration() > 0) {

            // With no pending MSG_SEEK no step is in progress, so it starts from the live position.
            if (!handler.hasMessages(MSG_SEEK)) {
                seekPosition = getCurrentPosition();
            }
            int duration = getDuration();

            // 每次步进两秒
            if (direction > 0) {
                // A positive direction moves the target back and a negative one moves it forward;
                // zero leaves it unchanged.
                seekPosition -= 2 * 1000;
            } else if (direction < 0) {
                seekPosition += 2 * 1000;
            }

            // Clamps to [0, duration]: with duration 10000 and a target of 1000, one step back
            // gives -1000, which is stored as 0.
            if (seekPosition > duration) {
                seekPosition = duration;
            } else if (seekPosition < 0) {
                seekPosition = 0;
            }

            // Each step replaces the pending seek, so only the target left after 500 ms without
            // further steps reaches seekTo: three quick forward steps from 30000 give one seek to
            // 36000.
            handler.removeMessages(MSG_SEEK);
            final Message msg = handler.obtainMessage();
            msg.what = MSG_SEEK;
            msg.arg1 = seekPosition;
            handler.sendMessageDelayed(msg, 500);

            final Message dialogMsg = handler.obtainMessage();
            dialogMsg.what = MSG_SHOW_TEXT_DIALOG;
            // Shows the target against the total, for example 01:05/03:20.
            dialogMsg.obj = formatTime(seekPosition) + "/" + formatTime(duration);
            handler.sendMessage(dialogMsg);
        }
    }

    @Override
    public void onStopPlayback() {
        super.onStopPlayback();
        stopProgressTimer();
    }

    @Override
    public void onStartPlayback() {
        super.onStartPlayback();
        startProgressTimer();
    }

    @Override
    public void onPausePlayback() {
        try {
            // Saves first, reading the position straight from mediaPlayer; a failure is only
            // logged and does not stop the pause.
            playbackCache.savePositionIfAdvanced(getContext(), getUrl(), getDuration(), mediaPlayer.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPausePlayback();
        stopProgressTimer();
        // 重置进度显示
        final Message msg = handler.obtainMessage();
        msg.what = MSG_UPDATE_PROGRESS;
        msg.arg1 = 0;
        msg.arg2 = getDuration();
        handler.sendMessage(msg);

        final Message msgP = handler.obtainMessage();
        msgP.what = MSG_UPDATE_SECONDARY_PROGRESS;
        msgP.arg1 = 0;
        msgP.arg2 = getDuration();
        handler.sendMessage(msgP);
    }

    private void startProgressTimer() {
        // Cancels any running timer first so at most one ProgressTask polls; after that the null
        // check always passes.
        stopProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
            final ProgressTask task = new ProgressTask();
            // Runs at once and then every second on the Timer's own thread.
            progressTimer.schedule(task, 0, 1000);
        }
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            // A cancelled Timer cannot be rescheduled, so the reference is dropped and the next
            // start creates a new one.
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Splits milliseconds into fields and omits the hours field when it is zero: 3725000 gives
     * 01:02:05 and 125000 gives 02:05.
     */
    public String formatTime(long time) {
        long _time = time % 1000;
        int second = (int) (time / 1000 % 60);
        int minute = (int) (time / 1000 / 60 % 60);
        int hour = (int) (time / 1000 / 60 / 60 % 60);
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    public void releasePlayer() {
        try {
            releaseMediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void seekTo(int msec) {
        // Seeks only for statuses other than 0 and 1 and a target within [0, getDuration()]; any
        // other request is ignored silently.
        if (getPlayserStatus() != 0 &&
                getPlayserStatus() != 1 &&
                msec >= 0 && getDuration() > 0 &&
                msec <= getDuration()) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(msec);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getCurrentPosition() {
        // Statuses 0 and 1 return the stored position; otherwise the player is asked, falling back
        // to the stored value when the player is null or throws.
        if (getPlayserStatus() == 0 ||
                getPlayserStatus() == 1) {

            return playbackCache.loadPosition(getContext(), getUrl());
        } else {
            try {
                if (mediaPlayer != null) {
                    return mediaPlayer.getCurrentPosition();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return playbackCache.loadPosition(getContext(), getUrl());
    }

    /**
     * Per-URL durations held in memory and filled whenever the player reports a positive value;
     * guarded by its own lock because ProgressTask calls getDuration from the Timer thread.
     */
    private ArrayMap<String, Integer> durationMap = new ArrayMap<>();

    public int getDuration() {
        // Statuses 0, 1 and 5 use the in-memory value, then preferences. Other statuses return the
        // player's value as is, even when not positive, and fall back to preferences only when the
        // player is null or throws.
        if (getPlayserStatus() == 0 ||
                getPlayserStatus() == 1 ||
                getPlayserStatus() == 5) {

            Integer integer;
            synchronized (durationMap) {
                integer = durationMap.get(getUrl());
            }
            if (integer != null && integer > 0) return integer;

        } else {
            try {
                if (mediaPlayer != null) {
                    int duration = mediaPlayer.getDuration();
                    if (duration > 0) {
                        synchronized (durationMap) {
                            durationMap.put(getUrl(), duration);
                        }
                    }
                    return duration;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return playbackCache.loadDuration(getContext(), getUrl());
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    /**
     * Runs on the Timer thread and skips statuses 0 and 5; it reads position and duration there
     * and only posts them to the handler.
     */
    public final class ProgressTask extends TimerTask {

        private ProgressTask() {
        }

        @Override
        public void run() {
            if (getPlayserStatus() != 0 &&
                    getPlayserStatus() != 5) {
                final Message msg = handler.obtainMessage();
                msg.what = MSG_UPDATE_PROGRESS;
                msg.arg1 = getCurrentPosition();
                msg.arg2 = getDuration();
                handler.sendMessage(msg);
            }
        }
    }

    public interface OnProgressChangeListener {
        /**
         * Called with the duration first and then the position, both in milliseconds, from the
         * handler's looper.
         */
        void onProgressChange(int duration, int currentPosition);
    }

    public class ProgressHandler extends Handler {
        public ProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PROGRESS:
                    progressBar.setVisibility(VISIBLE);
                    break;
                case MSG_HIDE_PROGRESS:
                    progressBar.setVisibility(GONE);
                    break;
                case MSG_UPDATE_PROGRESS:
                    // Max is set from the duration before the value, so progress is measured
                    // against the current duration.
                    progressBar.setMax(msg.arg2);
                    progressBar.setProgress(msg.arg1);
                    if (progressChangeListener != null) {
                        progressChangeListener.onProgressChange(msg.arg2, msg.arg1);
                    }
                    break;
                case MSG_UPDATE_SECONDARY_PROGRESS:
                    progressBar.setMax(msg.arg2);
                    progressBar.setSecondaryProgress(msg.arg1);
                    break;
                case MSG_SHOW_TEXT_DIALOG:
                    // 移除自动隐藏,重新开始
                    removeMessages(MSG_HIDE_TEXT_DIALOG);
                    // Only one overlay shows at a time, so the volume and brightness dialogs are
                    // hidden while the seek time is displayed.
                    voiceDialog.setVisibility(GONE);
                    brightnessDialog.setVisibility(GONE);
                    progressDialog.setVisibility(VISIBLE);
                    progressText.setText((String) msg.obj);
                    break;
                case MSG_HIDE_TEXT_DIALOG:
                    progressDialog.setVisibility(GONE);
                    break;
                case MSG_SEEK:
                    // The seek passes through seekTo's status and range checks, yet the listener
                    // is told the target even when the seek is refused.
                    VideoPlayer.this.seekTo(msg.arg1);
                    if (progressChangeListener != null) {
                        progressChangeListener.onProgressChange(getDuration(), msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
