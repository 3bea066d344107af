/*
 * Wraps one Android MediaPlayer at a time to play a local path or an http(s) URL, reporting state,
 * progress and errors to a single listener. play() releases any previous player, takes a new
 * generation, and either prepares the source at once or starts a worker thread that downloads the
 * URL into CacheCleaner's folder and posts prepare back to the main-looper handler. Every
 * asynchronous callback (prepared, completion, error and each step posted from the download)
 * compares its captured generation with the current one, so play, stop and reset cancel work
 * already in flight. Audio focus is requested before each start and abandoned whenever the player
 * is released.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plays one audio source (a local path or an http(s) URL). A remote source is first downloaded
 * into the audio cache ({@link CacheCleaner}) and played from there, so it is fetched only once.
 * States: 0 idle, 1 preparing (downloading or preparing), 2 playing, 3 paused, 4 stopped/ended.
 */
public class AudioPlayer {
    /**
     * Values passed to onPlayStateChanged and returned by getState; setState reports only real
     * changes.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;

    /** Error codes given to onPlayError; MediaPlayer errors pass their own (negative) extra code. */
    public static final int ERROR_NO_SOURCE = 0;
    public static final int ERROR_NO_FOCUS = 1;
    public static final int ERROR_NOT_PLAYABLE = 2;

    /**
     * Milliseconds between progress reports while playing.
     */
    private static final int PROGRESS_PERIOD = 200;

    public interface PlayerListener {
        void onPlayStateChanged(int state);

        /** Played part in percent (0..100). */
        void onPlayProgress(int percent);

        void onPlayError(int code);

        void onPlayException(Throwable e);

        void onPlayComplete();

        /** Download progress in percent; returning false cancels the download. */
        boolean onDownloadProgress(int progress);

        /** Called once when the player is released. */
        default void onDetach() {
        }
    }

    private final Context context;
    private final AudioManager audioManager;
    /**
     * Progress ticks and every result posted from the download thread run on this main-looper
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * Volatile because the download thread reads the listener and the generation.
     */
    private volatile PlayerListener listener;
    private String source;
    private int state = STATE_IDLE;
    private float speed = 1.0f;
    /** Bumped by every play/stop so a download or prepare started earlier is ignored. */
    private volatile int generation;

    /**
     * Pauses on permanent or transient focus loss; nothing here restarts playback when focus comes
     * back, which is left to resume().
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (state == STATE_PLAYING) {
                pause();
            }
        }
    };

    /**
     * Reschedules itself every PROGRESS_PERIOD only while playing; pause and releaseMediaPlayer
     * remove it, and it stops by itself once state leaves PLAYING.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && mediaPlayer != null) {
                int duration = getDuration();
                if (listener != null && duration > 0) {
                    // Long arithmetic keeps 100 * position from overflowing int on long tracks;
                    // e.g. 30000 ms of 120000 ms gives 25.
                    listener.onPlayProgress((int) (100L * getPosition() / duration));
                }
                handler.postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    public AudioPlayer(Context context) {
        // Uses the application context when there is one, so the player holds no reference to the
        // passed Activity or other short-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public void play(String path) {
        setSource(path);
        play();
    }

    /** Plays the current source from the start. */
    public void play() {
        // Drops any previous player and its focus first, then takes a new generation so callbacks
        // from earlier plays are ignored.
        releaseMediaPlayer();
        final int current = ++generation;
        if (TextUtils.isEmpty(source)) {
            notifyError(ERROR_NO_SOURCE);
            return;
        }
        setState(STATE_PREPARING);
        // Remote source: a non-empty cached copy is prepared at once; otherwise the download
        // thread fetches it and prepare runs later on the main thread if this generation still
        // holds.
        if (source.startsWith("http://") || source.startsWith("https://")) {
            String cached = new CacheCleaner().resolvePath(context, source);
            if (cached != null) {
                prepare(cached, current);
                return;
            }
            final String url = source;
            new Thread(() -> download(url, current), "audio-download").start();
        } else {
            if (!source.contains("://") && !new File(source).exists()) {
                setState(STATE_IDLE);
                notifyError(ERROR_NO_SOURCE);
                return;
            }
            prepare(source, current);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED && mediaPlayer != null) {
            // Stays paused and reports ERROR_NO_FOCUS when focus is refused.
            if (!requestFocus()) {
                notifyError(ERROR_NO_FOCUS);
                return;
            }
            mediaPlayer.start();
            // Applied after start because setSpeed only takes effect while playing, so a change
            // made while paused is applied here.
            applySpeed();
            setState(STATE_PLAYING);
            handler.post(progressTask);
        }
    }

    /** Stops playback; the next play() starts again from the beginning. */
    public void stop() {
        // Bumping generation first makes a running download and any pending prepare or posted step
        // drop their results.
        generation++;
        releaseMediaPlayer();
        // An idle player stays idle, so listeners get no STOPPED without a prior play.
        if (state != STATE_IDLE) {
            setState(STATE_STOPPED);
        }
    }

    /** Back to the idle state, keeping the source. */
    public void reset() {
        generation++;
        releaseMediaPlayer();
        setState(STATE_IDLE);
    }

    public void release() {
        reset();
        // The listener is cleared before onDetach runs, so later callbacks find no listener.
        PlayerListener l = listener;
        listener = null;
        if (l != null) {
            l.onDetach();
        }
    }

    public void seekTo(int position) {
        // Ignored unless playing or paused.
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            mediaPlayer.seekTo(position);
        }
    }

    public int getDuration() {
        // 0 while preparing, stopped or idle; progressTask skips its report in that case.
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public int getPosition() {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // When not playing the value is only stored; prepare and resume apply it once playback
        // starts.
        if (mediaPlayer != null && state == STATE_PLAYING) {
            applySpeed();
        }
    }

    private void applySpeed() {
        try {
            // PlaybackParams.setSpeed returns the same params object, so it is handed straight
            // back to the player.
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (RuntimeException e) {
            // Not supported by this player state or decoder; playback goes on at normal speed.
        }
    }

    private void prepare(String path, final int current) {
        final MediaPlayer player = new MediaPlayer();
        // Stored before prepareAsync so releaseMediaPlayer can free it while it is still
        // preparing.
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            // A prepare that finishes after a newer play, stop or reset is ignored.
            if (current != generation) {
                return;
            }
            if (!requestFocus()) {
                setState(STATE_IDLE);
                notifyError(ERROR_NO_FOCUS);
                return;
            }
            mp.start();
            if (speed != 1.0f) {
                applySpeed();
            }
            setState(STATE_PLAYING);
            handler.post(progressTask);
        });
        // Reports 100 before releasing, since the last progress tick may have shown less.
        player.setOnCompletionListener(mp -> {
            if (current != generation) {
                return;
            }
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onPlayProgress(100);
            }
            releaseMediaPlayer();
            setState(STATE_STOPPED);
            if (listener != null) {
                listener.onPlayComplete();
            }
        });
        // A non-zero extra from MediaPlayer is passed on as the error code, else
        // ERROR_NOT_PLAYABLE; returning true marks the error as handled, so OnCompletion is not
        // also called.
        player.setOnErrorListener((mp, what, extra) -> {
            if (current == generation) {
                releaseMediaPlayer();
                setState(STATE_IDLE);
                notifyError(extra != 0 ? extra : ERROR_NOT_PLAYABLE);
            }
            return true;
        });
        // Exceptions thrown here are reported as ERROR_NOT_PLAYABLE at once, without waiting for
        // the error listener.
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releaseMediaPlayer();
            setState(STATE_IDLE);
            notifyError(ERROR_NOT_PLAYABLE);
        }
    }

    /** Runs on a worker thread: fetches the URL into the cache, then prepares it on the main thread. */
    private void download(String url, final int current) {
        CacheCleaner cache = new CacheCleaner();
        File target = cache.fileFor(context, url);
        // Bytes go to a .part file that is renamed to target only when complete, so resolvePath
        // never sees a half-written copy.
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // 404 is reported like a missing local file; any other non-2xx code becomes an
            // IOException below.
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                post(current, () -> {
                    setState(STATE_IDLE);
                    notifyError(ERROR_NO_SOURCE);
                });
                return;
            }
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            // -1 when the server sends no length; percent then stays 0 for the whole download.
            long total = connection.getContentLength();
            long read = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked per buffer, so stop, reset or a new play ends the download within
                    // one read.
                    if (current != generation) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    read += n;
                    // E.g. 40960 of 163840 bytes gives 25; a report goes out only when the whole
                    // percent changes.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        PlayerListener l = listener;
                        // A false return cancels the download; the partial file is removed in
                        // finally.
                        if (l != null && !l.onDownloadProgress(percent)) {
                            post(current, () -> setState(STATE_IDLE));
                            return;
                        }
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            // prepare runs on the main thread, and only if this generation is still current.
            post(current, () -> prepare(target.getPath(), current));
        } catch (final IOException e) {
            post(current, () -> {
                setState(STATE_IDLE);
                if (listener != null) {
                    listener.onPlayException(e);
                }
            });
        } finally {
            // After a successful rename the .part file no longer exists and this delete does
            // nothing; on any other exit it removes the partial download.
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Runs task on the main thread only if no play, stop or reset has happened since current was
     * taken.
     */
    private void post(final int current, final Runnable task) {
        handler.post(() -> {
            if (current == generation) {
                task.run();
            }
        });
    }

    private boolean requestFocus() {
        // Without an AudioManager, focus counts as granted.
        return audioManager == null || audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void releaseMediaPlayer() {
        // Also the cleanup for completion and errors; with no player it only removes progress
        // ticks and abandons focus.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (RuntimeException ignored) {
                // already released
            }
            mediaPlayer = null;
        }
        if (audioManager != null) {
            // Focus is abandoned on every release, so each new start requests it again.
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onPlayStateChanged(newState);
            }
        }
    }

    private void notifyError(int code) {
        if (listener != null) {
            listener.onPlayError(code);
        }
    }

    /** The downloaded audio files: one per URL under the app's cache directory. */
    public static class CacheCleaner {
        private static final String DIR = "audio";

        File fileFor(Context context, String url) {
            File dir = new File(context.getCacheDir(), DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // One file per URL, named by the MD5 of the URL; the folder is created on first use.
            return new File(dir, Md5Util.md5(url, "UTF-8"));
        }

        /** Path of the cached copy of url, or null when it has not been downloaded. */
        public String resolvePath(Context context, String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            File file = fileFor(context, url);
            // Empty files count as not downloaded.
            return file.isFile() && file.length() > 0 ? file.getPath() : null;
        }

        /** Deletes every cached audio file. */
        public void clean(Context context) {
            File[] files = new File(context.getCacheDir(), DIR).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
