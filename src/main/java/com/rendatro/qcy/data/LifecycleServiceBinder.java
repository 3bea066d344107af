/*
 * Starts and binds the message service for an Activity or a Fragment, then unbinds and stops it
 * when the owner's lifecycle reaches ON_DESTROY. The caller passes a one-element PushBinder array
 * that the connection fills on connect and clears on disconnect. onBound runs once the binder is
 * stored, or runs at once if no context can be found.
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

public final class LifecycleServiceBinder {

  public static void bindMsgService(LifecycleOwner owner,
      String roomId, PushBinder[] pushBinder, Runnable onBound) {
    Context context = null;
    if (owner instanceof Activity) {
      context = (Context) owner;
    } else if (owner instanceof Fragment) {
      context = ((Fragment)owner).getActivity();
    }
    // A Fragment with no attached activity, or an owner that is neither type, gives no context.
    // onBound still runs so the caller can go on, but nothing is started and pushBinder[0] is left
    // as it was.
    if (context == null) {
      onBound.run();
      return;
    }
    Intent intent = new Intent(context, MsgService.class);
    intent.putExtra("roomId", roomId);
    context.startService(intent);
    ServiceConnection connection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
        // A binder of any other type is ignored: pushBinder[0] stays unset and onBound is not
        // called.
        if (binder instanceof PushBinder) {
          pushBinder[0] = (PushBinder)binder;
          onBound.run();
        }
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
        pushBinder[0] = null;
      }
    };
    // context is reassigned above, so it is not effectively final; the lambda needs this final
    // copy.
    final Context context1 = context;
    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    owner.getLifecycle().addObserver((LifecycleEventObserver) (owner1, event)
        -> unbindOnDestroy(pushBinder, roomId, context1, connection, intent, owner1, event));
  }

  public static void unbindOnDestroy(PushBinder[] pushBinder, String roomId, Context context,
      ServiceConnection connection, Intent intent, LifecycleOwner owner1, Lifecycle.Event event) {
    // All other events are ignored. On destroy, the room's listener is cleared to null while the
    // binder is still usable, and the connection is unbound. The service is then stopped, because
    // the earlier startService would otherwise keep it running after the unbind.
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (pushBinder[0] != null) {
        pushBinder[0].registerListener(roomId, null);
      }
      context.unbindService(connection);
      context.stopService(intent);
    }
  }
}
