/*
 * Hosts a single-tab RootFragment in a minimal FragmentActivity that is also the tab lifecycle
 * listener, and records each callback by name. A Robolectric controller then walks the activity
 * through its whole lifecycle. The recorded names must match the expected lists exactly, in the
 * order the steps ran. This checks that each callback is delivered and that none is reported under
 * another step's name.
 */
package com.briterel.tab;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The tab layer tells its host's lifecycle listener each step under the step's own name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabLayerLifecycleTest {

    /**
     * Returns itself as the lifecycle listener and null for the tab listener and the tab view, so
     * the events list is the only effect of the tab layer the test observes.
     */
    public static class Host extends FragmentActivity implements TabHost, TabLifecycleListener {
        /**
         * Filled on the main thread by the callbacks below and read by the test after each
         * controller step.
         */
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // Gives the container an id, which fragment transactions need in order to place
            // fragments inside it.
            root.setId(View.generateViewId());
            setContentView(root);
            // One tab backed by a plain Fragment, so no tab content adds its own behaviour to the
            // events.
            ArrayList<Tab> tabs = new ArrayList<>(Arrays.asList(new Tab(null, Fragment.class, null)));
            RootFragment.attach(getSupportFragmentManager(), root, tabs);
        }

        @Override public RootFragment.TabListener getTabListener() { return null; }
        @Override public TabLifecycleListener getTabLifecycleListener() { return this; }
        @Override public View onCreateView(int layer, int position, LayoutInflater inflater, ViewGroup container, Bundle tabState) { return null; }
        @Override public void onViewCreated(int layer, View view, Bundle tabState) { }
        @Override public void onTabCreated(int layer) { events.add("created"); }
        @Override public void onTabStarted(int layer) { events.add("started"); }
        @Override public void onTabPaused(int layer) { events.add("paused"); }
        @Override public void onTabStopped(int layer) { events.add("stopped"); }
        @Override public void onTabDestroyView(int layer) { events.add("destroyView"); }
        @Override public void onTabDestroyed(int layer) { events.add("destroyed"); }
        /**
         * Records a different name for a null bundle, so the test can tell that the state was
         * saved into the bundle it passed.
         */
        @Override public void onTabSaveInstanceState(int layer, Bundle outState) { events.add(outState != null ? "saved" : "saved into null"); }
    }

    @Test
    public void eachStepOfTheRootLayerReachesTheListenerUnderItsOwnName() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        // setup runs create, start and resume, but only created and started are expected, so
        // resume must not report a tab event.
        assertEquals(Arrays.asList("created", "started"), host.events);
        // Cleared so the second assertion sees only the teardown steps.
        host.events.clear();
        controller.pause().stop().saveInstanceState(new Bundle()).destroy();
        assertEquals(Arrays.asList("paused", "stopped", "saved", "destroyView", "destroyed"), host.events);
    }
}
