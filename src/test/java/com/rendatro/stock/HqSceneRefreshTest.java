/*
 * A single test hosts MarketHqMainFragment in a bare FragmentActivity, pointed at a
 * RecordingServer that keeps every request path it receives. Counting requests to the scene-button
 * endpoint shows one load when the page is shown and a second one after the refresh layout starts
 * refreshing. await pumps the main looper and sleeps until the count reaches the target, or until
 * 60 s pass.
 */
package com.rendatro.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.RecordingServer;

/**
 * The market tab's HS page: its scene bar loads its buttons when the page shows, and a pull to
 * refresh on the page asks for them again.
 */
@RunWith(RobolectricTestRunner.class)
public class HqSceneRefreshTest {
    /**
     * The request path whose count the test follows.
     */
    private static final String BUTTONS = "/api/index/set.do";
    private RecordingServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void pullToRefreshAsksForTheSceneButtonsAgain() throws Exception {
        server = new RecordingServer();
        System.setProperty("qcy.server", server.url());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its first request starts from this
        // point.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MarketHqMainFragment()).commitNow();
        // Waiting for exactly 1 confirms the page asks once when shown and does not repeat the
        // request on its own.
        await(() -> Collections.frequency(server.paths, BUTTONS) == 1);
        assertEquals(1, Collections.frequency(server.paths, BUTTONS));

        UPRefreshLayout refresh = host.findViewById(R.id.up_market_refresh_layout);
        // startRefreshing starts the same refresh a pull-down would.
        refresh.startRefreshing();
        await(() -> Collections.frequency(server.paths, BUTTONS) == 2);
        assertEquals(2, Collections.frequency(server.paths, BUTTONS));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
