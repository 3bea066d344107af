/*
 * Relays two app-internal note status broadcasts to one NoteStatusListener. Callers register the
 * receiver with registerReceiver, raise events from anywhere with sendValuedBroadcast or
 * sendPaidBroadcast, and call unregister when done, which also drops the listener. onReceive
 * matches the action string and passes the whole Intent to onReceiveValued or onReceivePaied.
 */
package com.briterel.dkwg.ui.activity.note;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class NoteStatusBroadCastReceiver extends BroadcastReceiver {

    /**
     * The filter and onReceive match these strings exactly, spelling included, so senders must use
     * these constants.
     */
    public static final String VALUED_ACTION = "valued_actoin";

    public static final String PAID_ACTION = "paied_action";

    private NoteStatusListener listener;

    public NoteStatusBroadCastReceiver(NoteStatusListener listener) {
        this.listener = listener;
    }

    private static final String TAG = "NoteStatus";

    public static void registerReceiver(Context context, NoteStatusBroadCastReceiver noteStatusBroadCastReceiver) {
        if (context == null) {
            return;
        }
        if (noteStatusBroadCastReceiver == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VALUED_ACTION);
        intentFilter.addAction(PAID_ACTION);
        // From API 33, a receiver registered at runtime for non-system broadcasts must declare
        // whether it is exported; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(noteStatusBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(noteStatusBroadCastReceiver, intentFilter);
        }
    }

    public static void sendPaidBroadcast(Context context) {
        Intent intent = new Intent(PAID_ACTION);
        context.sendBroadcast(intent);
    }

    public static void sendValuedBroadcast(Context context) {
        Intent intent = new Intent(VALUED_ACTION);
        context.sendBroadcast(intent);
    }

    public static void unregister(Context context, NoteStatusBroadCastReceiver noteStatusBroadCastReceiver) {
        if (context == null) {
            return;
        }
        if (noteStatusBroadCastReceiver == null) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException if this receiver is not registered on
        // that context, so calls must pair with registerReceiver.
        context.unregisterReceiver(noteStatusBroadCastReceiver);
        // With the listener cleared, a broadcast that still reaches onReceive is ignored.
        noteStatusBroadCastReceiver.clearListener();
    }

    public void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents with no action, or with any other action, are ignored.
        if (action != null) {
            if (VALUED_ACTION.equals(action)) {
                if (listener != null) {
                    listener.onReceiveValued(intent);
                }
            } else if (PAID_ACTION.equals(action)) {
                if (listener != null) {
                    listener.onReceivePaied(intent);
                }
            }
        }

    }

    public interface NoteStatusListener {
        void onReceiveValued(Intent replyInfo);

        void onReceivePaied(Intent payInfo);

    }
}
