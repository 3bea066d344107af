/*
 * Sets a price alert on one stock as a logged-in user and checks that it comes back, formatted, in
 * the user's alert list served by a local server. start() initializes ApiClient after the server
 * property is set, and stop() deletes the session store. This file's await only waits: after 60
 * seconds it returns even if the condition is false, so the asserts that follow decide the
 * outcome.
 */
package com.rendatro.qcy.ui.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/** A price alert set on a stock's alert screen shows as a row of the user's alerts, with its rule. */
@RunWith(RobolectricTestRunner.class)
public class StaringAlertTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anAlertSetOnTheStockShowsInMyAlerts() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // as the stock screen's bottom bar opens it
        org.robolectric.android.controller.ActivityController<ProductStaringActivity> setting = Robolectric.buildActivity(ProductStaringActivity.class,
                new Intent().putExtra("localCode", "SH600519")).setup();
        // The controller is kept, not only the activity, so the screen can be taken through pause,
        // stop and destroy at the end.
        ProductStaringActivity set = setting.get();
        // firstLoad turning false marks the stock's first data as loaded.
        await(() -> !set.firstLoad);
        ((EditText) set.findViewById(R.id.et_1)).setText("1500");
        View save = set.findViewById(R.id.save);
        assertEquals("贵州茅台", ((TextView) set.findViewById(R.id.stockName)).getText().toString());
        // Save must be enabled and laid out with a non-zero height; performClick alone would fire
        // even on a collapsed button.
        assertTrue(save.isEnabled());
        assertTrue(save.getHeight() > 0);
        save.performClick();
        // The alert screen closes itself once the save is done.
        await(set::isFinishing);
        assertTrue(set.isFinishing());

        MyStaringActivity mine = Robolectric.buildActivity(MyStaringActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listView);
        // The list gets rows only after its data arrives from the server.
        await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("贵州茅台", ((TextView) row.findViewById(R.id.stockName)).getText().toString());
        // The 1500 typed in shows with two decimals and 元 as 1500.00元.
        assertNotNull(withText(row, "1500.00元"));
        assertTrue(row.getHeight() > 0 && list.getHeight() > 0);
        // closed, so that nothing it loads late lays out its window in the next test
        setting.pause().stop().destroy();
    }

    private static View withText(View v, String text) {
        // Besides an exact text match, a hit needs isShown, so a hidden view carrying the text
        // does not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = withText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass advances the main looper by 100 ms and sleeps 25 ms for network threads; there
        // is no assert after the loop.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
