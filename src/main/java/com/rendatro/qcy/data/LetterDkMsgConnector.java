/*
 * Starts and binds the order-message service for an Activity, or for a Fragment's Activity. The
 * bound binder comes back to the caller through slot 0 of the binders array, and onBound runs once
 * that slot is set. The order and bigname ids go to the service as intent extras. A lifecycle
 * observer handles teardown on the owner's ON_DESTROY: it unsubscribes the order, unbinds and
 * stops the service.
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
public final class LetterDkMsgConnector {

    public static void bindService(LifecycleOwner owner, final String orderId, final String bignameId, final DkMsgBinder[] binders, final Runnable onBound) {

        final Context ctx;
        if (owner instanceof Activity) {
            ctx = (Activity) owner;
        } else if (owner instanceof Fragment) {
            ctx = ((Fragment) owner).getActivity();
        } else {
            ctx = null;
        }

        // A detached Fragment or an owner of any other type gives no context; onBound then runs at
        // once and binders[0] keeps whatever the caller put there.
        if (ctx == null) {
            onBound.run();
            return;
        }

        final Intent serviceIntent = new Intent(ctx, LetterDKMsgService.class);
        serviceIntent.putExtra("orderId", orderId);
        serviceIntent.putExtra("bignameId", bignameId);
        // The service is started as well as bound, so it stays running apart from the binding;
        // this is why ON_DESTROY also calls stopService.
        ctx.startService(serviceIntent);
        final ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // A binder of another type is ignored, so the slot stays unset and onBound is
                // never called.
                if (!(iBinder instanceof DkMsgBinder)) {
                    return;
                }
                binders[0] = (DkMsgBinder) iBinder;
                onBound.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Cleared when the connection drops, so later reads of the slot see null.
                binders[0] = null;
            }
        };
        ctx.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (binders[0] != null) {
                    binders[0].unsubscribe(orderId, bignameId, null);
                }
                ctx.unbindService(serviceConnection);
                ctx.stopService(serviceIntent);
            }
        });
    }
}
