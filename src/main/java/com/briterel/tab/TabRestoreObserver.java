/*
 * Runs a deferred restore at most once. It waits on a Lifecycle and, on the first ON_RESUME,
 * detaches itself and calls the RestoreCallback with the stored arguments and indices. ON_DESTROY
 * detaches it without restoring.
 */
package com.briterel.tab;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class TabRestoreObserver implements LifecycleEventObserver {

    /**
     * Must be the lifecycle this observer is registered on, since it removes itself from this one.
     */
    public final Lifecycle lifecycle;

    public final RestoreCallback restoreCallback;

    public final Bundle arguments;

    public final int[] indices;

    public TabRestoreObserver(SessionManager fragment, Lifecycle lifecycle, RestoreCallback restoreCallback, Bundle arguments, int[] indices) {
        this.lifecycle = lifecycle;
        this.restoreCallback = restoreCallback;
        this.arguments = arguments;
        this.indices = indices;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removing before the callback means a later resume cannot repeat the restore.
            lifecycle.removeObserver(this);
            restoreCallback.restore(arguments, indices);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
        }
    }
}
