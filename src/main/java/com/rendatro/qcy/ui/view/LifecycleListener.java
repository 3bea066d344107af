package com.rendatro.qcy.ui.view;

import android.os.Bundle;

/**
 * Activity lifecycle calls a view takes from its host activity, which forwards each of its own
 * (see LiveVideoActivity and {@link LiveVideoView}). resumeIfNeeded is called when playback may
 * continue, e.g. after a dialog or the network came back.
 */
public interface LifecycleListener {
    void onCreate(Bundle bundle);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void resumeIfNeeded();
}
