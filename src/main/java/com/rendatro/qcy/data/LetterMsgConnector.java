/*
 * Starts and binds the private-letter service for an Activity or a Fragment's Activity, and hands
 * its binder back in binders[0]. onBound runs once that slot holds the binder. The user and
 * bigname ids reach the service as intent extras. When the owner reaches ON_DESTROY, the observer
 * unsubscribes the user, unbinds the connection and stops the service, so a single call covers the
 * screen's whole lifetime.
 */
package com.rendatro.qcy.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 私信Socket连接器
 */
public final class LetterMsgConnector {

    public static void bindService(LifecycleOwner owner, final String userId, final String bignameId, final LetterMsgBinder[] binders, final Runnable onBound) {

        final Context ctx;
        if (owner instanceof Activity) {
            ctx = (Activity) owner;
        } else if (owner instanceof Fragment) {
            ctx = ((Fragment) owner).getActivity();
        } else {
            ctx = null;
        }

        // With no context, such as a Fragment without an Activity, onBound runs immediately and
        // binders[0] is left untouched, so callers can see a null binder.
        if (ctx == null) {
            onBound.run();
            return;
        }

        final Intent serviceIntent = new Intent(ctx, LetterMsgService.class);
        serviceIntent.putExtra("userId", userId);
        serviceIntent.putExtra("bignameId", bignameId);
        ctx.startService(serviceIntent);
        final ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                if (!(iBinder instanceof LetterMsgBinder)) {
                    return;
                }
                // Only a LetterMsgBinder is stored; any other binder leaves the slot unset and
                // onBound never runs.
                binders[0] = (LetterMsgBinder) iBinder;
                onBound.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                binders[0] = null;
            }
        };
        ctx.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // The observer is added even when the connection has not yet been made, so teardown runs
        // regardless.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (binders[0] != null) {
                    // The unsubscribe happens before unbinding and only when a connection was
                    // made, passing a null listener.
                    binders[0].unsubscribe(userId, bignameId, null);
                }
                ctx.unbindService(serviceConnection);
                ctx.stopService(serviceIntent);
            }
        });
    }
}
