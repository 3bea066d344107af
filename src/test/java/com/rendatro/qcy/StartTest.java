/*
 * Runs the program from its splash screen to the main screen against a LocalServer whose url is
 * set in the qcy.server property once for the whole class. The splash's policy dialog is answered,
 * and the next started intent is awaited and used to build MainActivity. The home feed is then
 * found among nested fragments, and every bottom tab is clicked in turn and checked against the
 * main screen's tab items. runFor moves the main looper's clock forward in step with real time, so
 * delayed and network-driven steps get to run.
 */
package com.rendatro.qcy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rendatro.qcy.ui.fragment.home.HomeFeaturedFragment;

import server.LocalServer;

/**
 * The program's start against the stand-in server: the session-policy consent on the splash
 * screen, the init call, then the main screen and each of its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Static so that BeforeClass and AfterClass share it across the class's tests.
     */
    private static LocalServer localServer;

    @BeforeClass
    public static void startServer() throws Exception {
        localServer = LocalServer.start(0);
        System.setProperty("qcy.server", localServer.url());
    }

    @AfterClass
    public static void stopServer() {
        localServer.stop();
        System.clearProperty("qcy.server");
    }

    /**
     * Each pass advances the main looper's clock by 100 ms, running every task due in that window,
     * including delayed ones. It then sleeps 20 ms so background threads can progress, and stops
     * after the given real time.
     */
    private static void runFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Searches depth-first through the manager's fragments and each fragment's child manager. The
     * first instance of type found is returned, and null means there is none.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void splashAsksConsentThenOpensMainWhoseTabsAllShow() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        View content = policy.getWindow().getDecorView();
        content.findViewById(R.id.agree).performClick();
        assertTrue("agreeing without ticking the box keeps the policy up", policy.isShowing());
        // Ticking the read box is what lets the second agree click go through.
        content.findViewById(R.id.read_layout).performClick();
        content.findViewById(R.id.agree).performClick();

        Intent next = null;
        // Started activities are read from the application's shadow, with runFor(100) between
        // tries, for up to 60 seconds.
        for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; ) {
            runFor(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the splash screen moves on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Gives the main screen 1.5 seconds of looper time to load its first data.
        runFor(1500);
        // The home feed loads its sections as one request batch; its rows come from the stand-in.
        HomeFeaturedFragment feed = find(main.getSupportFragmentManager(), HomeFeaturedFragment.class);
        assertFalse("the home feed lists the stand-in's notes", feed.adapter.getData().isEmpty());
        ViewGroup tabs = null;
        // Scans the root fragment's view for the tab layout; if several children had that id, the
        // last one would be taken.
        ViewGroup root = (ViewGroup) main.rootFragment.getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.tab_layout) {
                tabs = (ViewGroup) root.getChildAt(i);
            }
        }
        // There must be one tab view for each entry in tabItems.
        assertEquals(main.tabItems.size(), tabs.getChildCount());
        // Walks from the last tab to the first. Each click is followed by 300 ms of looper time,
        // then the selected state and the shown fragment's class are checked against the same
        // index in tabItems.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            runFor(300);
            assertTrue(tabs.getChildAt(i).isSelected());
            assertEquals(main.tabItems.get(i).getClazz(), main.rootFragment.getFragment().getClass());
            assertTrue(main.rootFragment.getFragment().isVisible());
        }
    }
}
