/*
 * Starts a LocalServer for the test and points qcy.server at it. It then opens the subject change
 * screen, polls until two rows show, and checks the order and the contents of the first row.
 * Finally it swaps the adapter's data for a single change with no leading stocks and checks that
 * the rebound row drops the earlier stock name.
 */
package com.velrodor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.http.ApiClient;
import com.velrodor.market.subject.MarketSubjectChangeActivity;
import com.velrodor.market.subject.adapter.MarketSubjectChangeAdapter;
import com.velrodor.sdk.market.data.UPMarketSubjectChangeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import server.LocalServer;

/** The subject changes against the stand-in: the blocks' quick moves of the day, newest first, each with its type and leading stocks. */
@RunWith(RobolectricTestRunner.class)
public class SubjectChangeTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Port 0 picks a free port for each run.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        // Undoes start in reverse order, first the address and then the server.
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void changesAreListedNewestFirstWithTypeAndLeadingStock() throws Exception {
        MarketSubjectChangeActivity screen = Robolectric.buildActivity(MarketSubjectChangeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.up_market_subject_change_list_view);
        // Each round advances the main looper by 100 ms and sleeps 25 ms, for up to 60 seconds, so
        // the reply can arrive; the assertion below reports a timeout.
        for (long end = System.currentTimeMillis() + 60_000; list.getChildCount() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(list.getChildCount() >= 2);
        TextView first = list.getChildAt(0).findViewById(R.id.up_news_subject_change_time);
        TextView second = list.getChildAt(1).findViewById(R.id.up_news_subject_change_time);
        assertTrue(first.isShown());
        // Compares the times as strings, which orders them correctly when both share one
        // fixed-width format, for example 14:55 after 09:31.
        assertTrue(first.getText().toString().compareTo(second.getText().toString()) >= 0);
        assertEquals("食品饮料", ((TextView) list.getChildAt(0).findViewById(R.id.up_news_change_item_subject_name)).getText().toString());
        assertEquals("快速下跌", ((TextView) list.getChildAt(0).findViewById(R.id.up_news_subject_change_type)).getText().toString());
        assertEquals("贵州茅台", ((TextView) list.getChildAt(0).findViewById(R.id.up_news_change_item_stock_1_name)).getText().toString());
        // a later reply puts a change without leading stocks on the row: it shows none
        UPMarketSubjectChangeData bare = new UPMarketSubjectChangeData();
        // Only the name is set, so this change carries no leading stocks.
        bare.name = "电力设备";
        ((MarketSubjectChangeAdapter) list.getAdapter()).setDataList(Collections.singletonList(bare), 0);
        // Lets the list rebind its visible row with the new data.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("电力设备", ((TextView) list.getChildAt(0).findViewById(R.id.up_news_change_item_subject_name)).getText().toString());
        // An empty string, not the previous stock's name, shows that the rebound row kept no stale
        // text.
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.up_news_change_item_stock_1_name)).getText().toString());
    }
}
