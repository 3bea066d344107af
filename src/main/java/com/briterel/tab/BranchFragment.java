/*
 * Defines a final TabFragment subclass that also acts as a LifecycleEventObserver, getting each
 * lifecycle event of an owner through onStateChanged.
 */
package com.briterel.tab;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BranchFragment extends TabFragment implements LifecycleEventObserver {
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
