/*
 * Starts a local server, points the app at it through the qcy.server system property, opens the
 * more-activities screen and polls until its list holds three entries, then checks that count and
 * the first entry's title.
 */
package com.briterel.dkwg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/** The past activities list shows the stand-in's specials, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityActTest {
    private LocalServer server;

    @After
    public void stop() {
        // Cleared before the server stops so a later test in the same JVM does not pick up this
        // server's address.
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void listsThePastSpecials() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        MoreActivityAct screen = Robolectric.buildActivity(MoreActivityAct.class).setup().get();
        // Polls for up to 60 seconds, advancing the main looper 100 ms each turn so posted
        // callbacks run; the assertions below still run if the deadline passes.
        for (long end = System.currentTimeMillis() + 60_000; screen.list.size() < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(3, screen.list.size());
        assertEquals("年末行情前瞻", screen.list.get(0).getTitle());
    }
}
