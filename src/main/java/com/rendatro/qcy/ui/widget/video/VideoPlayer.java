/*
 * Adds a progress bar, a drag-to-seek tip and per-URL resume to its LivePlayer2 superclass. Player
 * callbacks and a one-second Timer post messages to handler2. Its PlayerHandler updates the bar,
 * the tip dialog and the OnProgressChangeListener on the looper that built the view, so the timer
 * thread never touches views. PlaybackCache keeps the last position and duration in
 * SharedPreferences keyed by an MD5 of the URL: stopPlayback, onPlaybackError and onPlaybackInfo
 * write to it, and onPrepared2 seeks back to the stored position. getDuration and
 * getCurrentPosition fall back to cached values when the player cannot be asked.
 */
package com.rendatro.qcy.ui.widget.video;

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

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.Md5Util;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer extends LivePlayer2 {

    public static final String TAG2 = "VideoPlayer";
    public static final int MSG_SHOW_PROGRESS = 1001;
    public static final int MSG_HIDE_PROGRESS = 1002;
    public static final int MSG_UPDATE_PROGRESS = 1003;
    public static final int MSG_UPDATE_BUFFER = 1004;
    public static final int MSG_SHOW_TIP = 2001;
    public static final int MSG_HIDE_TIP = 2002;
    public static final int MSG_SEEK = 3001;


    /**
     * Bound to the looper of the thread that runs the constructor, so every view change in
     * PlayerHandler happens on that thread even when ProgressTask sends from the Timer thread.
     */
    public final Handler handler2 = new PlayerHandler(Looper.myLooper());
    public ProgressBar progressBar;
    public MediaPlayer.OnCompletionListener completionListener2;
    public OnProgressChangeListener progressListener;
    public View progressDialog2;
    public TextView progressText;
    public View voiceDialog2;
    public View brightnessDialog2;
    public Timer progressTimer;
    public boolean progressDialogEnabled = true;
    /**
     * Running seek target in milliseconds. It carries over between drag events while a MSG_SEEK is
     * still pending, so successive steps add up.
     */
    public int seekPosition = 0;
    public PlaybackCache playbackCache;
    /**
     * In-memory durations by URL, filled by getDuration while the player reports a positive value.
     * Access is synchronized because both the Timer thread and the handler thread call
     * getDuration.
     */
    public ArrayMap<String, Integer> durationCache = new ArrayMap<>();

    public VideoPlayer(Context context) {
        super(context);
        initViews2(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews2(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews2(context);
    }

    private void initViews2(Context context) {
        // The dialogs and bar are looked up in the parent of the superclass panel, so the
        // superclass constructor must already have built that panel.
        View panelContainer = (View) getPanelLayout().getParent();
        progressBar = panelContainer.findViewById(R.id.progressBar);
        progressDialog2 = panelContainer.findViewById(R.id.progress_dialog);
        progressText = panelContainer.findViewById(R.id.progress_text);
        voiceDialog2 = panelContainer.findViewById(R.id.voice_dialog);
        brightnessDialog2 = panelContainer.findViewById(R.id.brightness_dialog);

        playbackCache = new PlaybackCache();
    }

    @Override
    public void onBufferingUpdate2(MediaPlayer mp, int percent) {
        super.onBufferingUpdate2(mp, percent);
        int duration = getDuration();
        Message message = handler2.obtainMessage();
        message.what = MSG_UPDATE_BUFFER;
        // Converts the buffered percentage into milliseconds for the secondary progress. For
        // example, a duration of 200000 at 45 percent gives 90000.
        message.arg1 = (int) (duration * (percent / 100.0f));
        message.arg2 = duration;
        handler2.sendMessage(message);
    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mp) {
        super.onPlaybackCompleted(mp);
        // Fills the bar to the end before stopping. Otherwise the last timer tick would leave it
        // slightly short.
        if (getPlayerStatus() != 0) {
            Message message = handler2.obtainMessage();
            message.what = MSG_UPDATE_PROGRESS;
            message.arg1 = getDuration();
            message.arg2 = getDuration();
            handler2.sendMessage(message);
        }
        // pausePlayback stops the progress timer, and stopPlayback records the position and then
        // resets the bar to zero.
        pausePlayback();
        stopPlayback();
        if (completionListener2 != null) {
            completionListener2.onCompletion(mp);
        }

    }

    @Override
    public void onPlaybackError(MediaPlayer mp, int what, int extra) {
        super.onPlaybackError(mp, what, extra);
        try {
            // Saves the position at the moment of the error, so the next onPrepared2 for the same
            // URL seeks back to it.
            playbackCache.savePosition(getContext(), getUrl(), mMediaPlayer.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlaybackInfo(MediaPlayer mp, int what, int extra) {
        super.onPlaybackInfo(mp, what, extra);
        // Records the duration only once buffering has ended or rendering has started. getDuration
        // falls back to this stored value.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            try {
                playbackCache.saveDuration(getContext(), getUrl(), mMediaPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTouchRelease() {
        super.onTouchRelease();
        // Drops any tip still queued from the drag and hides the visible one two seconds after the
        // finger lifts.
        handler2.removeMessages(MSG_SHOW_TIP);
        handler2.sendEmptyMessageDelayed(MSG_HIDE_TIP, 2 * 1000);
    }

    @Override
    public void dispatchPanelVisibility(int visibility) {
        super.dispatchPanelVisibility(visibility);
        // The thin progress bar is shown only while the control panel is hidden, so the two never
        // appear together.
        if (visibility == VISIBLE) {
            handler2.sendEmptyMessage(MSG_HIDE_PROGRESS);
        } else {
            handler2.sendEmptyMessage(MSG_SHOW_PROGRESS);
        }
    }

    @Override
    public void onPrepared2(MediaPlayer mp) {
        super.onPrepared2(mp);
        // A stored position of 0 means there is nothing to resume, and playback starts from the
        // beginning. The timer then starts either way.
        int tempPosition = playbackCache.getSavedPosition(getContext(), getUrl());
        if (tempPosition != 0) {
            try {
                if (mMediaPlayer != null) {
                    mMediaPlayer.seekTo(tempPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        startProgressTimer();
    }

    @Override
    public void onUserProgressChange(int progress) {
        super.onUserProgressChange(progress);
        if (!progressDialogEnabled) {
            return;
        }
        // Seeking by drag is only allowed for statuses 2, 3 and 4 and with a known positive
        // duration.
        boolean status = getPlayerStatus() == 2 || getPlayerStatus() == 3 || getPlayerStatus() == 4;
        if (status && getDuration() > 0) {
            // With no pending MSG_SEEK no drag is in progress, so the target is taken from the
            // current position.
            if (!handler2.hasMessages(MSG_SEEK)) {
                seekPosition = getCurrentPosition();
            }
            int maxSeconds = getDuration();
            // A positive progress moves back 2 s and a negative one moves forward 2 s. For
            // example, from 10000 two positive events within 500 ms give 8000 and then 6000, and
            // the result is clamped to 0 and the duration.
            if (progress > 0) {
                seekPosition -= 2 * 1000;
            } else if (progress < 0) {
                seekPosition += 2 * 1000;
            }
            if (seekPosition > maxSeconds) {                                //seek位置不能超出视频的总长度
                seekPosition = maxSeconds;
            } else if (seekPosition < 0) {                                  //seek位置不能小于0
                seekPosition = 0;
            }
            // Debounces the seek: each event replaces the pending MSG_SEEK, so only the last
            // target is applied, 500 ms after the drag pauses.
            handler2.removeMessages(MSG_SEEK);
            Message seekMessage = handler2.obtainMessage();
            seekMessage.what = MSG_SEEK;
            seekMessage.arg1 = seekPosition;
            handler2.sendMessageDelayed(seekMessage, 500);

            Message progressMessage = handler2.obtainMessage();
            progressMessage.what = MSG_SHOW_TIP;
            // The tip shows the target over the total. For example, 8000 of 200000 reads
            // "00:08/03:20".
            progressMessage.obj = formatTime(seekPosition) + "/" + formatTime(maxSeconds);
            handler2.sendMessage(progressMessage);
        }
    }

    @Override
    public void pausePlayback() {
        super.pausePlayback();
        stopProgressTimer();
    }

    @Override
    public void resumePlayback() {
        super.resumePlayback();
        startProgressTimer();
    }

    @Override
    public void stopPlayback() {
        try {
            // The position is written before the superclass stop, while the player can still
            // report it. A failure here is logged and does not block the stop.
            playbackCache.updatePosition(getContext(), getUrl(), getDuration(), mMediaPlayer.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.stopPlayback();
        stopProgressTimer();

        // Resets both the played and the buffered progress to zero, keeping the bar maximum at the
        // duration.
        Message message = handler2.obtainMessage();
        message.what = MSG_UPDATE_PROGRESS;
        message.arg1 = 0;
        message.arg2 = getDuration();
        handler2.sendMessage(message);

        message = handler2.obtainMessage();
        message.what = MSG_UPDATE_BUFFER;
        message.arg1 = 0;
        message.arg2 = getDuration();
        handler2.sendMessage(message);
    }

    public String formatTime(long time) {
        int milliSecond = (int) (time % 1000);
        time /= 1000;
        int seconds = (int) (time % 60);
        time /= 60;
        int minutes = (int) (time % 60);
        time /= 60;
        // The milliseconds are split into units. For example, 3725000 gives 3725 s, so seconds 5,
        // then 62 min, so minutes 2 and hours 1, which formats as "01:02:05". The hour part
        // appears only when it is above zero.
        int hour = (int) (time % 60);

        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public void releasePlayer() {
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPosition(Context context, String url) {
        if (playbackCache != null) {
            // A stored 0 is treated as absent: getSavedPosition removes it on its next read.
            playbackCache.savePosition(context, url, 0);
        }
    }

    public void savePosition(Context context, int position) {
        if (playbackCache != null) {
            playbackCache.savePosition(context, getUrl(), position);
        }
    }

    public void seekTo(int msec) {
        if (getPlayerStatus() != 0 && getPlayerStatus() != 1) {
            // Seeks are ignored in statuses 0 and 1, when the duration is unknown, or when the
            // target lies outside 0 to the duration.
            boolean valid = msec >= 0 && getDuration() > 0 && msec <= getDuration();
            if (valid) {
                try {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.seekTo(msec);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void startProgressTimer() {
        // Cancels any running timer first, so at most one ProgressTask is active. A new Timer is
        // built each time because a cancelled Timer cannot schedule again.
        stopProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
            ProgressTask progressTask = new ProgressTask();//新建数据刷新
            // The first tick runs at once and then every 1000 ms.
            progressTimer.schedule(progressTask, 0, 1000);
        }
    }

    public int getCurrentPosition() {
        // In statuses 0 and 1 the stored position is returned instead of asking the player. The
        // same stored value is used when the player is null or throws.
        if (getPlayerStatus() == 0 || getPlayerStatus() == 1) {
            return playbackCache.getSavedPosition(getContext(), getUrl());
        }
        try {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playbackCache.getSavedPosition(getContext(), getUrl());
    }

    public int getDuration() {
        // In statuses 0, 1 and 5 the in-memory value is used if it is positive. In the other
        // statuses the player's value is returned even when it is not positive, as long as the
        // player exists. Otherwise the value stored in SharedPreferences is used, or 0.
        if (getPlayerStatus() == 0 || getPlayerStatus() == 1 || getPlayerStatus() == 5) {
            Integer integer;
            synchronized (durationCache) {
                integer = durationCache.get(getUrl());
            }
            if (integer != null && integer > 0) {
                return integer;
            }
        } else {
            try {
                if (mMediaPlayer != null) {
                    int duration = mMediaPlayer.getDuration();
                    if (duration > 0) {
                        synchronized (durationCache) {
                            durationCache.put(getUrl(), duration);
                        }
                    }
                    return duration;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return playbackCache.getSavedDuration(getContext(), getUrl());
    }

    public void saveState() {
        // stopPlayback already records the position. The second write uses getCurrentPosition,
        // which reads the stored value rather than the player in statuses 0 and 1.
        stopPlayback();
        try {
            playbackCache.updatePosition(getContext(), getUrl(), getDuration(), getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Runs on the Timer thread and only reads player values. It hands them to handler2 for the UI,
     * and it skips statuses 0 and 5.
     */
    public final class ProgressTask extends TimerTask {

        @Override
        public void run() {
            if (getPlayerStatus() != 0 && getPlayerStatus() != 5) {
                Message message = handler2.obtainMessage();
                message.what = MSG_UPDATE_PROGRESS;
                message.arg1 = getCurrentPosition();
                message.arg2 = getDuration();
                handler2.sendMessage(message);
            }
        }
    }

    public void setCachePositionEnable(boolean enable) {
        if (playbackCache != null) {
            playbackCache.setEnabled(enable);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener mOnCompletionListener) {
        this.completionListener2 = mOnCompletionListener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.progressListener = listener;
    }

    public void setShowProgressDialog(boolean showProgressDialog) {
        this.progressDialogEnabled = showProgressDialog;
        // Turning the dialog off also makes onUserProgressChange return early, so no drag seek
        // happens either.
        if (!showProgressDialog) {
            progressDialog2.setVisibility(GONE);
        }
    }

    public interface OnProgressChangeListener {
        void onProgressChange(int duration, int currentPosition);
    }

    public class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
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
                // The listener receives the position capped at the duration, so a late tick never
                // reports more than 100 percent.
                case MSG_UPDATE_PROGRESS:
                    progressBar.setMax(msg.arg2);
                    progressBar.setProgress(msg.arg1);
                    if (progressListener != null) {
                        progressListener.onProgressChange(msg.arg2, Math.min(msg.arg1, msg.arg2));
                    }
                    break;
                case MSG_UPDATE_BUFFER:
                    progressBar.setMax(msg.arg2);
                    progressBar.setSecondaryProgress(msg.arg1);
                    break;
                case MSG_SHOW_TIP:
                    // Removes a pending MSG_HIDE_TIP so the tip stays up while the drag continues.
                    // The volume and brightness dialogs are hidden so only one overlay shows.
                    removeMessages(MSG_HIDE_TIP);
                    voiceDialog2.setVisibility(GONE);
                    brightnessDialog2.setVisibility(GONE);
                    progressDialog2.setVisibility(VISIBLE);
                    progressText.setText((String) msg.obj);
                    break;
                case MSG_HIDE_TIP:
                    progressDialog2.setVisibility(GONE);
                    break;
                case MSG_SEEK:
                    // Reports the requested target to the listener even if seekTo rejects it as
                    // out of range.
                    seekTo(msg.arg1);
                    if (progressListener != null) {
                        progressListener.onProgressChange(getDuration(), msg.arg1);
                    }
                    break;
            }
        }
    }

    /**
     * Uses two preference files, one for positions and one for durations, keyed by the MD5 of the
     * URL. The enabled flag stops only the writes: reads, and the removal inside getSavedPosition,
     * still happen when it is off.
     */
    public static class PlaybackCache {

        public static final String POSITION_CACHE_NAME = "player_position_cache";
        public static final String DURATION_CACHE_NAME = "player_duration_cache";
        public boolean enabled = true;

        public void saveDuration(Context context, String url, int duration) {
            if (!enabled) {
                return;
            }
            SharedPreferences editor = context.getSharedPreferences(DURATION_CACHE_NAME, Context.MODE_PRIVATE);
            // A non-positive duration is not stored, so an earlier good value survives.
            if (duration > 0) {
                editor.edit().putInt(Md5Util.md5(url, "utf-8"), duration).apply();
            }
        }

        public void savePosition(Context context, String url, int position) {
            if (!enabled) {
                return;
            }
            SharedPreferences editor = context.getSharedPreferences(POSITION_CACHE_NAME, Context.MODE_PRIVATE);
            if (position > 0) {
                editor.edit().putInt(Md5Util.md5(url, "utf-8"), position).apply();
            } else {
                editor.edit().putInt(Md5Util.md5(url, "utf-8"), 0).apply();
            }
        }

        public void updatePosition(Context context, String url, int duration, int position) {
            if (!enabled) {
                return;
            }
            SharedPreferences editor = context.getSharedPreferences(POSITION_CACHE_NAME, Context.MODE_PRIVATE);
            String md5Url = Md5Util.md5(url, "utf-8");
            // Compares whole seconds. For example, a duration of 200500 and a position of 200100
            // both give 200, so the entry is removed, and a position in the final second does not
            // count as resumable.
            if (position > 0 && duration / 1000 > position / 1000) {
                editor.edit().putInt(md5Url, position).apply();
            } else {
                editor.edit().remove(md5Url).apply();
            }
        }

        public int getSavedDuration(Context context, String url) {
            if (context == null || url == null) {
                return 0;
            }
            SharedPreferences editor = context.getSharedPreferences(DURATION_CACHE_NAME, Context.MODE_PRIVATE);
            int position = editor.getInt(Md5Util.md5(url, "utf-8"), 0);
            if (position > 0) {
                return position;
            }
            return 0;
        }

        public int getSavedPosition(Context context, String url) {
            if (context == null || url == null) {
                return 0;
            }
            SharedPreferences editor = context.getSharedPreferences(POSITION_CACHE_NAME, Context.MODE_PRIVATE);
            String md5Url = Md5Util.md5(url, "utf-8");
            int position = editor.getInt(md5Url, 0);
            if (position > 0) {
                return position;
            }
            // A zero or negative stored value is removed on read, so each URL holds either a
            // positive position or no entry.
            editor.edit().remove(md5Url).apply();
            return 0;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
