/*
 * Per-tab lifecycle callbacks keyed by layer; only view creation also receives the tab position.
 */
package com.briterel.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lifecycle callbacks for {@link TabLayerFragment}.
 */
public interface TabLifecycleListener {

    /**
     * Builds the tab's content view, inflated against container, for the given layer and position.
     */
    View onCreateView(
            int layer,
            int position,
            LayoutInflater inflater,
            ViewGroup container,
            Bundle tabState
    );

    void onViewCreated(
            int layer,
            View view,
            Bundle tabState
    );

    void onTabCreated(int layer);

    void onTabStarted(int layer);

    void onTabPaused(int layer);

    void onTabStopped(int layer);

    void onTabDestroyView(int layer);

    void onTabDestroyed(int layer);

    /**
     * Lets a tab write its layer's state into the outgoing Bundle.
     */
    void onTabSaveInstanceState(int layer, Bundle outState);
}
