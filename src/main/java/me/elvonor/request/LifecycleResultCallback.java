/*
 * Extends BodyCallback so that results and posted callbacks are dropped once the bound Activity,
 * Fragment or LifecycleOwner is gone. isCanceled combines the superclass flag with a host check,
 * and onResult and the three post methods consult it before delegating upward. A LifecycleOwner
 * host also gets this object registered as an observer, so its ON_DESTROY event unregisters the
 * observer and calls cancel().
 */
package me.elvonor.request;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;

public abstract class LifecycleResultCallback<T> extends BodyCallback<T> implements LifecycleEventObserver {
    public final Object host;

    // Also canceled once the bound host is destroyed, finishing or detached; no host never cancels.
    @Override
    public final boolean isCanceled() {
        if (super.isCanceled()) {
            return true;
        }
        // The flag starts true for any host, so a host that is none of the three checked types
        // counts as destroyed.
        boolean hostDestroyed = host != null;
        if (host != null) {
            // Fragment is tested before LifecycleOwner because an androidx Fragment is also a
            // LifecycleOwner. A fragment counts as gone once it is detached or not added, or when
            // its activity is missing or finishing.
            if (host instanceof Fragment) {
                Fragment fragment = (Fragment) host;
                Activity activity = fragment.getActivity();
                hostDestroyed = !fragment.isAdded() || fragment.isDetached() || activity == null || activity.isFinishing();
            } else if (host instanceof LifecycleOwner) {
                hostDestroyed = ((LifecycleOwner) host).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
            } else if (host instanceof Activity) {
                Activity activity = (Activity) host;
                // Activity.isDestroyed exists only from API 17, so older devices rely on
                // isFinishing alone.
                hostDestroyed = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing();
            }
        }
        return hostDestroyed;
    }

    public LifecycleResultCallback(Activity host, BodyConverter bodyConverter) {
        super(bodyConverter);
        this.host = host;
    }

    public LifecycleResultCallback(Fragment host, BodyConverter bodyConverter) {
        super(bodyConverter);
        this.host = host;
    }

    public LifecycleResultCallback(LifecycleOwner host, BodyConverter bodyConverter) {
        super(bodyConverter);
        this.host = host;
        // Only this constructor registers the observer; Activity and Fragment hosts are checked by
        // polling in isCanceled instead.
        if (host != null) {
            host.getLifecycle().addObserver(this);
        }
    }

    public LifecycleResultCallback(BodyConverter bodyConverter) {
        super(bodyConverter);
        this.host = null;
    }

    @Override
    public void removeRequest(int id) {
        super.removeRequest(id);
    }

    @Override
    public void putRequest(int id, ResponseCallback.PendingRequest r) {
        super.putRequest(id, r);
    }

    @Override
    public final void onResult(int id, ResponseCallback.Response response, Throwable e) throws IOException {
        // A canceled callback drops the result silently; otherwise notifyFailure forwards every
        // result, whatever its status, to the superclass onResult.
        if (!isCanceled()) {
            notifyFailure(id, response, e);
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            Lifecycle lifecycle = source.getLifecycle();
            // Removing the observer first stops further lifecycle events from reaching this
            // object.
            lifecycle.removeObserver(this);
            cancel();
        }
    }

    @Override
    public void postHttpError(Looper looper, int status, int code, String errorBody) {
        // Each post rechecks cancellation because the host can be destroyed between receiving a
        // response and posting its outcome.
        if ( !isCanceled()) {
            super.postHttpError(looper, status, code, errorBody);
        }
    }

    @Override
    public void postError(Looper looper, int status, Throwable t) {
        if ( !isCanceled()) {
            super.postError(looper, status, t);
        }
    }

    @Override
    public void postSuccess(Looper looper, int id, T body) {
        if ( !isCanceled()) {
            super.postSuccess(looper, id, body);
        }
    }

    public void notifyFailure(int id, ResponseCallback.Response response, Throwable e) throws IOException {
        super.onResult(id, response, e);
    }
}
