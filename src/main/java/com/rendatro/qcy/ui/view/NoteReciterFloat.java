/*
 * Plays one audio item in a service and shows it as two overlay windows: a small draggable bubble
 * and a bottom panel with play, skip, seek and speed controls. Static show() starts the service
 * with an Info extra and bumps expectedCount, and each onStart delivery bumps receivedCount.
 * withController hands callers the PlaybackController at once when the two counts match and queues
 * them otherwise. AudioPlayer events flow through playerListener into both windows and into
 * registered PlaybackListeners, while controller calls go back to the same player. The bubble
 * position is read from default shared preferences, snapped to an edge after layout, moved by
 * dragging, then animated to an edge by a Timer-driven MoveTask that saves where it lands.
 */
package com.rendatro.qcy.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.rendatro.qcy.R;
import com.rendatro.qcy.service.ForegroundManager;
import com.rendatro.qcy.service.ProxyService;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.AudioPlayer;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.EventSink;

import app.binding.NoteReciterBinding;
import app.binding.NoteReciterPanelBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reaches its Android context through getHostContext(); as a ForegroundListener it hides both
 * windows while in the background and restores them on return.
 */
public class NoteReciterFloat extends ProxyService implements ForegroundManager.ForegroundListener {

    public static final String TAG = "NoteReciterView";

    /**
     * Milliseconds between MoveTask steps, passed as the period to Timer.schedule.
     */
    public static final int TIMER_PERIOD = 30;
    public static final boolean DEBUG = false;
    /**
     * Intent extra key under which show() stores the Parcelable Info and onStart reads it back.
     */
    public static final String EXTRA_PARAMS = "params";

    /**
     * Posted to the bubble root in initViews so updatePosition runs after layout, when the bubble
     * has a measured width and height; removed in onDestroy in case it is still pending.
     */
    private final Runnable adjustRunnable = this::updatePosition;

    private NoteReciterBinding collapsedBinding;

    private WindowManager windowManager;
    private int touchSlop;

    /**
     * A java.util.Timer cannot be reused once cancelled, so every drag release builds a new Timer
     * and MoveTask pair; both are cancelled together on the next touch down, when the snap
     * finishes, or in onDestroy.
     */
    private Timer timer;
    private MoveTask moveTask;
    /**
     * Bubble window params shared by drag handling, MoveTask and updatePosition; their x and y are
     * what savePosition persists.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Screen coordinates where the finger went down, compared against touchSlop to tell a tap from
     * a drag.
     */
    private int downX;
    private int downY;
    /**
     * Previous touch sample, so each move shifts the window by the delta since the last event.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Set by the first move past the slop; tells ACTION_UP whether to start the snap animation and
     * to consume the event.
     */
    private boolean moved = false;
    /**
     * Panel visibility recorded in onBackground so onForeground can bring back the same window.
     */
    private boolean expandedBeforeHide;
    /**
     * show() increments expectedCount and onStart increments receivedCount; callbacks wait in
     * pendingCallbacks until the two are equal.
     */
    private int expectedCount;
    private int receivedCount;
    private final List<ControllerCallback> pendingCallbacks = new ArrayList<>();

    private NoteReciterPanelBinding expandedBinding;

    private AudioPlayer player;
    private Info info;
    private NoteReciterNotification notification;

    /**
     * Facade handed to other screens and the notification; most methods return 0 or do nothing
     * once onDestroy has released player and set it to null.
     */
    private final PlaybackController controller = new PlaybackController() {

        @Override
        public int getDuration() {
            if (player == null) {
                return 0;
            }
            return player.getDuration();
        }

        @Override
        public int getPosition() {
            if (player == null) {
                return 0;
            }
            return player.getPosition();
        }

        @Override
        public void start() {
            if (player == null) {
                return;
            }
            player.play();
        }

        @Override
        public void resume() {
            if (player == null) {
                return;
            }
            player.resume();
        }

        @Override
        public void stop() {
            if (player == null) {
                return;
            }
            player.stop();
        }

        @Override
        public void pause() {
            if (player == null) {
                return;
            }
            player.pause();
        }

        @Override
        public void seekTo(int position) {
            if (player == null) {
                return;
            }
            // Seeking is accepted only in states 3 and 2; in any other state the call is ignored.
            int state = player.getState();
            if (state == 3 || 2 == state) {
                player.seekTo(position);
            }
        }

        @Override
        public void addListener(PlaybackListener listener) {
            if (listener == null) {
                return;
            }
            if (player != null) {
                // 同步状态
                listener.onStateChanged(player.getState());
                // A new listener receives the current state and progress immediately instead of
                // waiting for the next player event.
                listener.onProgress(player.getDuration(), player.getPosition());
            }
            // The listener is added even when player is null and stays until removeListener runs.
            listeners.add(listener);
        }

        @Override
        public void removeListener(PlaybackListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void setSource(String source) {
            if (player == null) {
                return;
            }
            player.setSource(source);
        }

        @Nullable
        @Override
        public Info getInfo() {
            return info;
        }

        // Acts as a toggle for the current item and as a loader for a different one; this.info
        // itself is updated only by onStart.
        @Override
        public void play(Info info) {
            if (player == null) {
                return;
            }
            int state = player.getState();
            // If the current info is null, equals returns false and the second operand is not
            // evaluated; a different source or id, or a player source that no longer matches,
            // loads info.source, stopping first when in state 2.
            if (!info.equals(NoteReciterFloat.this.info) || !TextUtils.equals(NoteReciterFloat.this.info.source, player.getSource())) {
                if (state == 2) {
                    stop();
                }
                setSource(info.source);
            } else {
                // Same item: state 0 reloads the source, 2 pauses, 3 resumes, 4 starts again, and
                // other states do nothing.
                switch (state) {
                    case 0:
                        setSource(info.source);
                        break;
                    case 2:
                        pause();
                        break;
                    case 3:
                        resume();
                        break;
                    case 4:
                        start();
                        break;
                    default:
                }
            }
        }

        @Override
        public float getSpeed() {
            if (player == null) {
                return 0;
            }
            return player.getSpeed();
        }
    };
    /**
     * Receives AudioPlayer callbacks and mirrors them into both windows and every registered
     * PlaybackListener.
     */
    private final AudioPlayer.PlayerListener playerListener = new AudioPlayer.PlayerListener() {

        @Override
        public void onPlayComplete() {
            // Finishing playback ends the service, and onDestroy removes both windows.
            stopSelf();
        }

        @Override
        public void onPlayStateChanged(int newState) {
            // The seek bar is enabled only in states 2 and 3, the same states in which seekTo and
            // the skip buttons act.
            expandedBinding.seekBar.setEnabled(newState == 2 ||
                    newState == 3);

            // State 2 shows the play icon and starts the bubble animation; any other state shows
            // the pause icon and stops it, provided the bubble image drawable is an
            // AnimationDrawable.
            if (newState == 2) {
                expandedBinding.playBtn.setImageResource(R.mipmap.note_reciter_play_icon);
                Drawable drawable = collapsedBinding.image.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();// 启动动画
                }
            } else {
                expandedBinding.playBtn.setImageResource(R.mipmap.note_reciter_pause_icon);
                Drawable drawable = collapsedBinding.image.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();// 停止动画的演示
                }
            }

            for (PlaybackListener listener : listeners) {
                listener.onStateChanged(newState);
            }
        }

        @Override
        public void onPlayProgress(int position) {
            collapsedBinding.progress.setCurrent(position);

            expandedBinding.seekBar.setProgress(position);

            // Time text is read back from the player rather than taken from the argument, and
            // shows 00:00 once the player has been released.
            int current = 0;
            int duration = 0;
            if (player != null) {
                current = player.getPosition();
                duration = player.getDuration();
            }
            expandedBinding.current.setText(formatTime(current));
            expandedBinding.total.setText(formatTime(duration));

            for (PlaybackListener listener : listeners) {
                // Arguments follow the PlaybackListener order: duration first, then position.
                listener.onProgress(duration, current);
            }
        }

        @Override
        public boolean onDownloadProgress(int position) {
            return true;
        }

        @Override
        public void onPlayException(Throwable error) {
            // Any playback exception or error code ends the service the same way completion does.
            stopSelf();
        }

        @Override
        public void onPlayError(int code) {
            stopSelf();
        }

        @Override
        public void onDetach() {
            EventSink.consume(this);
        }
    };
    /**
     * Declared after the anonymous classes that use it; they touch it only when their methods run,
     * after construction, so the order is fine.
     */
    private final List<PlaybackListener> listeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers for foreground and background changes before the windows exist; the callbacks
        // use the bindings created by initViews below.
        ForegroundManager.getInstance().addListener(getHostContext(), this);

        player = new AudioPlayer(getHostContext());
        player.setListener(playerListener);

        // The notification gets the same controller that withController hands out.
        notification = new NoteReciterNotification(this, controller);
        initViews();
    }

    @Override
    public void onStart(Intent intent) {
        // Runs once per start intent, including repeat show() calls on an already running service.
        Info newInfo = intent.getParcelableExtra(EXTRA_PARAMS);
        // Info equality ignores title, so a new title with the same source and id leaves the old
        // description text.
        if (!newInfo.equals(info)) {
            expandedBinding.description.setText(newInfo.title);
        }
        info = newInfo;// 更新 info
        notification.showNotification(info);

        // Example: two quick show() calls set expectedCount to 2; the first onStart makes
        // receivedCount 1 and queued callbacks wait, and the second makes it 2, runs them and
        // clears the list.
        receivedCount++;
        if (receivedCount == expectedCount) {
            for (ControllerCallback callback : pendingCallbacks) {
                callback.onReady(controller);
            }
            pendingCallbacks.clear();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        // No binding is offered; clients get the controller through withController.
        return null;
    }

    @Override
    public void onDestroy() {
        // Teardown order: cancel the pending position update and any snap animation, remove both
        // windows, unregister, release the player and clear it so controller calls become no-ops,
        // then release the notification.
        super.onDestroy();

        collapsedBinding.getRoot().removeCallbacks(adjustRunnable);
        if (moveTask != null) {
            moveTask.cancel();
            timer.cancel();
        }
        windowManager.removeView(collapsedBinding.getRoot());
        windowManager.removeView(expandedBinding.getRoot());
        ForegroundManager.getInstance().removeListener(getHostContext(), this);
        if (player != null) {
            player.release();
            player = null;
        }
        notification.release();
    }

    @Override
    public void onForeground() {
        // When the panel was hidden at background time the bubble is shown instead, even if the
        // bubble had been hidden.
        if (expandedBeforeHide) {
            expandedBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            collapsedBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackground() {
        collapsedBinding.getRoot().setVisibility(View.GONE);

        // Must run before the panel is hidden on the next line, otherwise it would always record
        // GONE.
        expandedBeforeHide = expandedBinding.getRoot().getVisibility() == View.VISIBLE;
        expandedBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Returns the saved bubble position, or a default near the bottom-right corner when either
     * coordinate is missing.
     */
    private int[] loadPosition() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getHostContext());

        int lastX = -1;
        int lastY = -1;

        lastX = pref.getInt("float_window_x_location", lastX);
        lastY = pref.getInt("float_window_y_location", lastY);

        // -1 is the missing-value marker, so a saved coordinate of -1 also falls back to the
        // default; e.g. if dp_60 is 180 px on a 1080 px wide screen, x becomes 900, and
        // updatePosition clamps both values afterwards.
        if (lastX == -1 || lastY == -1) {

            int x = getHostContext().getResources().getDisplayMetrics().widthPixels - getHostContext().getResources().getDimensionPixelOffset(R.dimen.dp_60);
            int y = getHostContext().getResources().getDisplayMetrics().heightPixels - getHostContext().getResources().getDimensionPixelOffset(R.dimen.dp_20);

            lastX = x;
            lastY = y;
        }

        return new int[]{lastX, lastY};
    }

    /**
     * Does nothing before initViews has created layoutParams; the two coordinates are written in
     * separate edits, each applied asynchronously.
     */
    private void savePosition() {
        if (layoutParams == null) {
            return;
        }
        int lastX = layoutParams.x;
        int lastY = layoutParams.y;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getHostContext());
        pref.edit().putInt("float_window_x_location", lastX).apply();
        pref.edit().putInt("float_window_y_location", lastY).apply();
    }

    /**
     * 根据保存的位置将悬浮窗吸附到屏幕边缘并显示
     */
    private void updatePosition() {
        int[] position = loadPosition();
        int lastX = position[0];
        int lastY = position[1];

        final int screenHeight = getHostContext().getResources().getDisplayMetrics().heightPixels;
        final int screenWidth = getHostContext().getResources().getDisplayMetrics().widthPixels;

        int marginSize = getHostContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);

        int navigationBarHeight = DensityUtil.getNavigationBarHeight(getHostContext());
        int statusBarHeight = DensityUtil.getStatusBarHeight(getHostContext());


        int width = collapsedBinding.getRoot().getWidth();
        int height = collapsedBinding.getRoot().getHeight();

        // Example with a 1080 px screen, width 150 and margin 30: right limit 900, midpoint test
        // 465; lastX 20 becomes 30, 950 becomes 900, 500 snaps right to 900 and 300 snaps left to
        // 30.
        if (lastX <= marginSize) {
            layoutParams.x = marginSize;
        } else if (lastX >= screenWidth - marginSize - width) {
            layoutParams.x = screenWidth - marginSize - width;
        } else if (lastX >= (float) screenWidth / 2 - (float) width / 2) {
            layoutParams.x = screenWidth - marginSize - width;
        } else {
            layoutParams.x = marginSize;
        }

        // y is kept unless it leaves the band from status bar plus margin down to screen height
        // minus bubble height minus navigation bar, in which case it is pinned to the nearer
        // limit.
        if (lastY <= statusBarHeight + marginSize) {
            layoutParams.y = statusBarHeight + marginSize;
        } else if (lastY >= (screenHeight - height - navigationBarHeight)) {
            layoutParams.y = screenHeight - height - navigationBarHeight;
        } else {
            layoutParams.y = lastY;
        }

        windowManager.updateViewLayout(collapsedBinding.getRoot(), layoutParams);
        // initViews adds the bubble as GONE, so it first appears here, already at its snapped
        // spot.
        collapsedBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private void onCollapseClick(View view) {
        expandedBinding.getRoot().setVisibility(View.GONE);
        collapsedBinding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The speed button only opens the hidden spinner's dropdown; the chosen speed is applied in
     * onItemSelected.
     */
    private void onSpeedClick(View view) {
        expandedBinding.spinner.performClick();
    }

    /**
     * Does nothing without an Info, and skips launching when the top activity is already the
     * details screen for the same id.
     */
    private void onOpenDetailsClick(View view) {
        if (info != null) {
            Activity activity = ActivityStackManager.getInstance().top();
            if (activity instanceof NoteDetailsActivity &&
                    TextUtils.equals(info.id, activity.getIntent().getStringExtra("id"))) {
                return;
            }
            Intent intent = new Intent(NoteReciterFloat.this, NoteDetailsActivity.class);
            intent.putExtra("id", info.id);
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void onCloseClick(View view) {
        // Stopping the service runs onDestroy, which removes both windows and releases the player.
        stopSelf();
    }

    private void onExpandClick(View view) {
        collapsedBinding.getRoot().setVisibility(View.GONE);
        expandedBinding.getRoot().setVisibility(View.VISIBLE);

    }

    /**
     * Same toggle as controller.play for the current item, without the state 0 reload: 2 pauses, 3
     * resumes, 4 starts, others do nothing.
     */
    private void onPlayToggleClick(View view) {
        int state = player.getState();
        if (state == 2) {
            controller.pause();
        } else if (state == 3) {
            controller.resume();
        } else if (state == 4) {
            controller.start();
        }
    }

    private void onForwardClick(View view) {
        if (player != null) {
            int state = player.getState();
            if (state == 3 || 2 == state) {
                // Positions use the same millisecond units that formatTime shows, so 15000 is 15
                // seconds.
                int newPosition = player.getPosition() + 15000;
                // A jump past the end or with an unknown duration is dropped: at 50 s of a 60 s
                // clip, 65 s exceeds 60 s and nothing happens.
                if (newPosition < 0 || player.getDuration() <= 0 || newPosition > player.getDuration()) {
                    return;
                }
                player.seekTo(newPosition);
                // Only in state 3 are the seek bar and time text set here, as a percentage of
                // duration: 30000 of 120000 gives 25; in state 2 these views are left as they are.
                if (state == 3) {
                    expandedBinding.seekBar.setProgress((int) ((float) newPosition / (float) player.getDuration() * 100));
                    expandedBinding.current.setText(formatTime(newPosition));
                }
            }
        }
    }

    private void onRewindClick(View view) {
        if (player != null) {
            int state = player.getState();
            if (state == 3 || 2 == state) {
                // Jumps back 15 seconds; at 10 s the target of -5 s is below zero, so nothing
                // happens rather than going to 0.
                int newPosition = player.getPosition() - 15000;
                if (newPosition < 0 || player.getDuration() <= 0 || newPosition > player.getDuration()) {
                    return;
                }
                player.seekTo(newPosition);
                if (state == 3) {
                    expandedBinding.seekBar.setProgress((int) ((float) newPosition / (float) player.getDuration() * 100));
                    expandedBinding.current.setText(formatTime(newPosition));
                }
            }
        }
    }

    /**
     * Splits milliseconds into h:m:s and drops the hour field when it is zero.
     */
    private String formatTime(long millis) {
        long millisPart = millis % 1000;
        long secondsTotal;
        secondsTotal = millis / 1000;
        int second;
        second = (int) (secondsTotal % 60);
        long minuteTotal;
        minuteTotal = secondsTotal / 60;
        int minute;
        minute = (int) (minuteTotal % 60);
        // Example: 3725000 ms is 3725 s, giving second 5, minuteTotal 62, minute 2 and hour 1, so
        // "01:02:05"; 65000 ms gives "01:05".
        int hour = (int) (minuteTotal / 60 % 60);

        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    private void initViews() {
        windowManager = (WindowManager) getHostContext().getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(getHostContext()).getScaledTouchSlop();

        LayoutInflater inflater = LayoutInflater.from(getHostContext());

        collapsedBinding = NoteReciterBinding.inflate(inflater);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;

        // Window type by SDK level: TYPE_APPLICATION_OVERLAY on O and later, TYPE_PHONE on N and
        // N_MR1, TYPE_TOAST below N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }

        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // TOP and START gravity make x and y offsets from the top-left corner, the coordinates
        // that dragging, MoveTask and updatePosition all use.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //增加View
        windowManager.addView(collapsedBinding.getRoot(), layoutParams);
        // Kept hidden until adjustRunnable runs after layout and snaps it into place.
        collapsedBinding.getRoot().setVisibility(View.GONE);
        collapsedBinding.getRoot().post(adjustRunnable);

        //设置位置监听
        collapsedBinding.getRoot().setOnTouchListener(new DragTouchListener());

        ///////////////////////////////////////////////////////////////////////////////////////////

        expandedBinding = NoteReciterPanelBinding.inflate(inflater);


        // The panel has its own params, anchored to the bottom at full width, so moving the bubble
        // never changes it.
        WindowManager.LayoutParams panelLayoutParams = new WindowManager.LayoutParams();
        panelLayoutParams.format = PixelFormat.RGBA_8888;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            panelLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                panelLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                panelLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }


        panelLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        panelLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        panelLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        panelLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //增加View
        windowManager.addView(expandedBinding.getRoot(), panelLayoutParams);
        expandedBinding.getRoot().setVisibility(View.GONE);


        expandedBinding.floatBtn.setOnClickListener(this::onCollapseClick);


        // The speed button is shown only on M and later.
        expandedBinding.speedBtn.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        expandedBinding.speedBtn.setOnClickListener(this::onSpeedClick);
        // Labels are parsed back into speeds, e.g. "x1.25" becomes "1.25" after the first x is
        // removed and then 1.25f; index 2 selects "x1.0".
        expandedBinding.spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{
                "x1.5",
                "x1.25",
                "x1.0",
                "x0.75",
        }));
        expandedBinding.spinner.setSelection(2);
        expandedBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A parse failure or a null player is caught and printed, leaving the speed
                // unchanged.
                try {
                    String item = String.valueOf(parent.getAdapter().getItem(position));
                    String speedString = item.replaceFirst("x", "");
                    expandedBinding.speedText.setText(item);
                    float speed = Float.parseFloat(speedString);
                    player.setSpeed(speed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        expandedBinding.description.setOnClickListener(this::onOpenDetailsClick);
        expandedBinding.offBtn.setOnClickListener(this::onCloseClick);
        collapsedBinding.getRoot().setOnClickListener(this::onExpandClick);
        expandedBinding.playBtn.setOnClickListener(this::onPlayToggleClick);
        expandedBinding.forwardBtn.setOnClickListener(this::onForwardClick);
        expandedBinding.backBtn.setOnClickListener(this::onRewindClick);

        // Disabled until playerListener reports state 2 or 3.
        expandedBinding.seekBar.setEnabled(false);
        expandedBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; with the default max of 100, progress 40 on a 200000 ms
                // item seeks to 80000.
                if (fromUser && player != null) {//如果是用户操作所引起的进度变化
                    float f;
                    f = (float) progress / seekBar.getMax();
                    int seek = (int) (player.getDuration() * f);
                    player.seekTo(seek);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Below M this returns true; from SDK 27 it trusts Settings.canDrawOverlays; in between, a
     * false answer is checked again by adding and removing a zero-size, non-touchable, transparent
     * view, returning true if that works and false on any exception.
     */
    public static boolean canDrawOverlay(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M) {
            return true;
        }
        if (sdkInt >= 27) {
            return Settings.canDrawOverlays(context);
        } else {
            if (Settings.canDrawOverlays(context)) {
                return true;
            } else {
                try {
                    WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    if (mgr == null) {
                        return false; //getSystemService might return null
                    }
                    View viewToAdd = new View(context);
                    WindowManager.LayoutParams params;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        params = new WindowManager.LayoutParams(0, 0, 2003
                                , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
                    } else {
                        params = new WindowManager.LayoutParams(0, 0, 2038
                                , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
                    }
                    viewToAdd.setLayoutParams(params);
                    mgr.addView(viewToAdd, params);
                    mgr.removeView(viewToAdd);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * On O and later this opens the general overlay permission screen; on M through N_MR1 a
     * package URI is added so the screen opens on this app's entry.
     */
    public static void requestOverlayPermission(AppCompatActivity activity, @Nullable Runnable callback) {
        int sdkInt = Build.VERSION.SDK_INT;
        Intent intent = null;
        if (sdkInt >= Build.VERSION_CODES.O) {
            // 对于 Android 8.0 及以上版本
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            // 对于 Android 6.0 到 Android 7.1.1
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }

    /**
     * Casts the instance that startService returns and counts this request, so withController
     * waits until the matching onStart has applied the Info.
     */
    public static NoteReciterFloat show(Context context, Info info) {
        Intent intent = new Intent(context, NoteReciterFloat.class);
        intent.putExtra(EXTRA_PARAMS, info);
        NoteReciterFloat service = (NoteReciterFloat) startService(context, intent);
        service.expectedCount++;
        return service;
    }

    /**
     * Prefers the file path that CacheCleaner resolves for the source and falls back to parsing
     * the source as a URI; MediaPlayer.create prepares synchronously, hence the worker thread, and
     * returns null on failure, which yields 0.
     */
    @WorkerThread
    public static int probeDuration(Context context, String source) {
        AudioPlayer.CacheCleaner cacheCleaner = new AudioPlayer.CacheCleaner();
        String cache = cacheCleaner.resolvePath(context, source);
        MediaPlayer player = MediaPlayer.create(context,
                !TextUtils.isEmpty(cache) ? Uri.fromFile(new File(cache)) : Uri.parse(source));
        if (player != null) {
            int duration = player.getDuration();
            player.stop();
            player.release();
            return duration;
        }
        return 0;
    }

    /**
     * Ties the listener's lifetime to the activity so the service list drops it when the activity
     * is destroyed.
     */
    public static void bindListener(AppCompatActivity activity, PlaybackController controller, PlaybackListener listener) {
        controller.addListener(listener);

        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                controller.removeListener(listener);
            }
        });
    }

    /**
     * Calls back with null when no service is running, immediately when every show() has been
     * delivered, and otherwise after onStart catches up.
     */
    public static void withController(Context context, ControllerCallback callback) {
        NoteReciterFloat service = getService(NoteReciterFloat.class);
        if (service != null) {
            if (service.expectedCount == service.receivedCount) {
                callback.onReady(service.controller);
            } else {
                service.pendingCallbacks.add(callback);
            }
        } else {
            callback.onReady(null);
        }
    }

    /**
     * Receives null when no service instance exists.
     */
    public interface ControllerCallback {
        void onReady(@Nullable PlaybackController controller);
    }

    /**
     * Durations and positions are in milliseconds, matching formatTime.
     */
    public interface PlaybackController {
        int getDuration();

        int getPosition();

        void start();

        void resume();

        void stop();

        void pause();

        void seekTo(int position);

        void addListener(PlaybackListener listener);

        void removeListener(PlaybackListener listener);

        void setSource(String source);

        @Nullable
        Info getInfo();

        void play(Info info);

        float getSpeed();
    }

    public interface PlaybackListener {
        void onStateChanged(int state);

        void onProgress(int duration, int position);
    }

    /**
     * Item description passed through the start intent; equality and hashCode use only source and
     * id, so two Infos that differ only in title count as the same item.
     */
    public static class Info implements Parcelable {

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
        public final String source;
        public final String id;
        public final String title;

        public Info(String source, String id, String title) {
            this.source = source;
            this.id = id;
            this.title = title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Info info = (Info) o;
            return Objects.equals(source, info.source) && Objects.equals(id, info.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(source, id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order source, id, title must match the read order in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(source);
            dest.writeString(id);
            dest.writeString(title);
        }

        public Info(Parcel in) {
            source = in.readString();
            id = in.readString();
            title = in.readString();
        }
    }

    /**
     * Computes its target once, from the bubble position at release, then closes in on it step by
     * step from the timer.
     */
    public class MoveTask extends TimerTask {
        private int targetX;
        private int targetY;

        public MoveTask() {
            int screenHeight = getHostContext().getResources().getDisplayMetrics().heightPixels;
            int screenWidth = getHostContext().getResources().getDisplayMetrics().widthPixels;
            WindowManager windowManager = (WindowManager) getHostContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            int height = windowManager.getDefaultDisplay().getHeight();
            // Example with a 2400 px tall screen: y below 300 snaps to the top, y above 2100 snaps
            // to height minus 170, and anything between keeps its y; x goes to the nearer side, 10
            // px from the edge.
            if (layoutParams.y < screenHeight / 8) {//上边缘吸附
                targetX = layoutParams.x;
                // A bubble dragged partly off the left edge is treated as being on the left.
                if (targetX < 0) targetX = 10;
                if (targetX > screenWidth / 2) {//往右边吸附
                    targetX = screenWidth - collapsedBinding.getRoot().getWidth() - 10;
                } else {//往左边吸附
                    targetX = 10;
                }

                targetY = 0;
            } else if (layoutParams.y > screenHeight * 7 / 8) {//下边缘吸附
                targetX = layoutParams.x;
                if (targetX < 0) targetX = 10;
                if (targetX > screenWidth / 2) {//往右边吸附
                    targetX = screenWidth - collapsedBinding.getRoot().getWidth() - 10;
                } else {//往左边吸附
                    targetX = 10;
                }

                targetY = height - 170;
            } else {//左右边缘吸附
                if (layoutParams.x > screenWidth / 2) {//往右边吸附
                    targetX = screenWidth - collapsedBinding.getRoot().getWidth() - 10;
                } else { //往左边吸附
                    targetX = 10;
                }

                targetY = layoutParams.y;
            }
        }

        @Override
        public void run() {
            // Runs on the timer thread, so the window update is posted to the bubble's own thread.
            collapsedBinding.getRoot().post(this::moveStep);
        }

        /**
         * Each step removes about a third of the remaining distance with integer math: x 600
         * toward 10 becomes 403, then 272, and so on; within 2 px on both axes it saves the
         * position and cancels the task and timer.
         */
        private void moveStep() {
            //修改这个x，y可以控制靠边速度
            layoutParams.x = (layoutParams.x - targetX) * 2 / 3 + targetX;
            layoutParams.y = (layoutParams.y - targetY) * 2 / 3 + targetY;
            try {
                //刷新
                windowManager.updateViewLayout(collapsedBinding.getRoot(), layoutParams);
            } catch (Exception err) {
                err.printStackTrace();
            }
            if (Math.abs(layoutParams.x - targetX) < 2 && Math.abs(layoutParams.y - targetY) < 2) {
                savePosition();
                this.cancel();
                timer.cancel();
            }
        }
    }

    /**
     * Forwards only down, move, up and cancel, using raw screen coordinates; other actions return
     * false.
     */
    private class DragTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        handleTouch(event.getActionMasked(), (int) event.getRawX(), (int) event.getRawY());
                default -> false;
            };
        }
    }

    /**
     * Returns true only on the release that ends a drag, which stops the view's own handling from
     * also firing the expand click; a tap returns false and is handled as a click.
     */
    private boolean handleTouch(int action, int rawX, int rawY) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any snap animation still running, so the finger takes over
                // from wherever the bubble is.
                if (moveTask != null) {
                    //移除异步任务和取消定时任务
                    moveTask.cancel();
                    timer.cancel();
                }

                downX = rawX;
                downY = rawY;
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the finger moves past the slop on one axis the gesture still counts as a
                // tap and the window stays put.
                if (touchSlop > Math.abs(rawX - downX) && touchSlop > Math.abs(rawY - downY)) {
                    return false;
                }
                // Deltas are taken from the last sample, but lastRawX starts at downX, so the
                // first accepted move applies the full distance from the touch-down point.
                float differX = rawX - lastRawX;
                float differY = rawY - lastRawY;
                layoutParams.x += differX;
                layoutParams.y += differY;
                lastRawX = rawX;
                lastRawY = rawY;
                windowManager.updateViewLayout(collapsedBinding.getRoot(), layoutParams);

                moved = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears moved and starts the snap from the current spot; the final position is
                // saved when MoveTask finishes.
                if (moved) {
                    moved = false;
                    //移动到边界
                    moveTask = new MoveTask();
                    timer = new Timer();
                    timer.schedule(moveTask, 0, TIMER_PERIOD);
                    return true;
                }
                break;
            default:
                return false;
        }
        return false;
    }

}
