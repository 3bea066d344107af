/*
 * Posts and refreshes the note reciter's notification and turns taps on its two buttons into calls
 * on the playback controller. The constructor registers it as a playback listener.
 * showNotification stores the note info, registers the broadcast receiver once and posts the
 * notification. Each later state change reposts it only while the receiver is registered. Button
 * taps arrive as broadcasts handled by actionReceiver. release removes the listener, unregisters
 * the receiver and cancels the notification, and must be called to undo the constructor and
 * showNotification.
 */
package com.rendatro.qcy.ui.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rendatro.qcy.R;

/**
 * The ongoing "listening to a note" notification of {@link NoteReciterFloat}: the note title with a
 * play/pause button and a close button, both working through the reciter's controller.
 */
public class NoteReciterNotification implements NoteReciterFloat.PlaybackListener {
    private static final String CHANNEL_ID = "musice";
    /**
     * A fixed id, so each update replaces the same notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 0x4e52;
    private static final String ACTION_TOGGLE = "com.rendatro.qcy.reciter.TOGGLE";
    private static final String ACTION_CLOSE = "com.rendatro.qcy.reciter.CLOSE";

    private final NoteReciterFloat service;
    private final NoteReciterFloat.PlaybackController controller;
    private final Context context;
    private final NotificationManager manager;
    /**
     * Null until showNotification runs; update then shows an empty title.
     */
    private NoteReciterFloat.Info info;
    /**
     * Last state reported to onStateChanged. It starts at 0, which update treats as not playing.
     */
    private int state;
    /**
     * Makes repeated showNotification calls register the receiver only once, and lets release
     * unregister it only when it was registered.
     */
    private boolean registered;

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (ACTION_TOGGLE.equals(intent.getAction())) {
                // 2 playing, 3 paused; any other state starts the note again.
                if (state == 2) {
                    controller.pause();
                } else if (state == 3) {
                    controller.resume();
                } else {
                    controller.start();
                }
            } else if (ACTION_CLOSE.equals(intent.getAction())) {
                controller.stop();
                // Close stops playback first and then stops the hosting service.
                service.stopSelf();
            }
        }
    };

    public NoteReciterNotification(NoteReciterFloat service, NoteReciterFloat.PlaybackController controller) {
        this.service = service;
        this.controller = controller;
        this.context = service.getHostContext();
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        controller.addListener(this);
    }

    public void showNotification(NoteReciterFloat.Info info) {
        this.info = info;
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_TOGGLE);
            filter.addAction(ACTION_CLOSE);
            // Not exported: only this app's own notification buttons reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(actionReceiver, filter);
            }
            registered = true;
        }
        update();
    }

    public void release() {
        controller.removeListener(this);
        if (registered) {
            context.unregisterReceiver(actionReceiver);
            registered = false;
        }
        manager.cancel(NOTIFICATION_ID);
    }

    @Override
    public void onStateChanged(int state) {
        // Only a real change reposts. A state reported before showNotification is stored, and the
        // first post then shows it.
        if (this.state != state) {
            this.state = state;
            if (registered) {
                update();
            }
        }
    }

    @Override
    public void onProgress(int duration, int position) {
    }

    private void update() {
        boolean playing = state == 2;
        // The content text, the ongoing flag and the toggle icon and label all follow state 2, so
        // a paused notification is not ongoing.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.note_launcher)
                .setContentTitle(info == null ? "" : info.title)
                .setContentText(playing ? "正在收听" : "已暂停")
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .addAction(playing ? R.mipmap.note_reciter_pause_icon : R.mipmap.note_reciter_play_icon,
                        playing ? "暂停" : "播放", broadcast(ACTION_TOGGLE))
                .addAction(0, "关闭", broadcast(ACTION_CLOSE))
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    private PendingIntent broadcast(String action) {
        // setPackage limits the broadcast to this app, which matches the not-exported receiver.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // The action's hashCode is the request code, so each button gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT reuses it on every update.
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
