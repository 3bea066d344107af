/*
 * Gives a SessionManager that can be registered as a lifecycle observer without reacting to
 * anything it receives.
 */
package com.briterel.tab;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A SessionManager whose observer ignores every lifecycle event.
 */
public final class NoOpTabFragment extends SessionManager implements LifecycleEventObserver {

    /**
     * Events arrive here but change no state and trigger no callback.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

}
