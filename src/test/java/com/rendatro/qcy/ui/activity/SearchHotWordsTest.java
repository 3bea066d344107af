/*
 * Checks the search screen's hot words against a local server: before each test its URL is
 * published through qcy.server and ApiClient is initialised. The test waits for the hot word 林一 to
 * show in the hot_search group, clicks the word's parent, and waits for the same text to show in
 * the result layout. withText walks a view tree for a shown TextView with exactly the given text,
 * and await pumps the main looper until a condition holds or 60 s pass.
 */
package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** The search screen offers the server's hot words; tapping one searches it in its tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchHotWordsTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // Called once the property already names this server's URL.
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void aHotWordTappedIsSearched() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.hot_search);
        await(() -> withText(hot, "林一") != null);
        View word = withText(hot, "林一");
        assertNotNull(word);
        // Nonzero sizes show the words were laid out and given room, not merely added to the
        // group.
        assertTrue(hot.getHeight() > 0 && word.getWidth() > 0);
        ((View) word.getParent()).performClick();
        View results = search.findViewById(R.id.search_result_layout);
        await(() -> withText(results, "林一") != null);
        // The result layout must be shown, and must hold the tapped word as visible text.
        assertTrue(results.isShown());
        assertNotNull(withText(results, "林一"));
    }

    private static View withText(View v, String text) {
        // isShown rules out views in hidden branches, so the word only counts where the user could
        // see it.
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

    /**
     * Polls for up to 60 s, advancing the main looper 100 ms and sleeping 25 ms per round; it
     * returns without failing on timeout, so the asserts that follow each wait decide the outcome.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
