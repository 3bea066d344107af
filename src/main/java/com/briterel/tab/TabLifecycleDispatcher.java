/*
 * Static dispatch points that pair TabLifecycleListener callbacks with methods taking the listener
 * and a layer. None of them calls the listener, so a null listener raises no exception here.
 */
package com.briterel.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Default no-op implementations of the {@link TabLifecycleListener} callbacks.
 */
final public class TabLifecycleDispatcher {

    /**
     * Returns null for any listener, layer or position, so a caller using the result as the tab's
     * view must handle null.
     */
    public static View dispatchCreateView(
            TabLifecycleListener listener,
            int layer,
            int position,
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return null;
    }

    public static void dispatchViewCreated(
            TabLifecycleListener listener,
            int layer,
            View view,
            Bundle savedInstanceState
    ) {

    }

    /**
     * Corresponds to onTabCreated, just as dispatchSaveInstanceState corresponds to
     * onTabSaveInstanceState.
     */
    public static void dispatchCreate(
            TabLifecycleListener listener,
            int layer,
            Bundle savedInstanceState
    ) {

    }

    public static void dispatchSaveInstanceState(
            TabLifecycleListener listener,
            int layer,
            Bundle outState
    ) {

    }

    /**
     * These take only the listener and layer, matching listener callbacks that receive only the
     * layer.
     */
    public static void dispatchStart(TabLifecycleListener listener, int layer) {

    }

    public static void dispatchResume(TabLifecycleListener listener, int layer) {

    }

    public static void dispatchPause(TabLifecycleListener listener, int layer) {

    }

    public static void dispatchStop(TabLifecycleListener listener, int layer) {

    }

    public static void dispatchDestroyView(TabLifecycleListener listener, int layer) {

    }

    public static void dispatchDestroy(TabLifecycleListener listener, int layer) {

    }
}
