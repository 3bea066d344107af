/*
 * Computes the expected first dragon list straight from market.json, then opens the dragon list
 * screen and compares. Expected rows are the stock instruments whose change from the last daily
 * close to the last minute price reaches the list's min, kept largest change first by inserting
 * each at its place. The screen must show the first list's sub header, then those rows in that
 * order with matching codes and changes, then another sub header.
 */
package com.briterel.dkwg.ui.activity.market.dragonList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Market;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/**
 * The dragon list, opened as the launcher opens it (no extras), shows the stand-in's lists of the
 * trade date: under the first list, the stocks that rose at least its limit, by their change from
 * the last daily close to the last minute price of market.json, largest first.
 */
@RunWith(RobolectricTestRunner.class)
public class DragonListActivityServerTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void firstListHoldsTheRisersOfTheTradeDateByChange() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        JsonObject market;
        // A relative path, resolved against the test's working directory.
        try (FileReader reader = new FileReader("stubs/server/data/market.json")) {
            market = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject list = market.getAsJsonArray("dragonLists").get(0).getAsJsonObject();
        List<String> expected = new ArrayList<>();
        List<Double> changes = new ArrayList<>();
        for (JsonElement e : market.getAsJsonArray("instruments")) {
            JsonObject in = e.getAsJsonObject();
            JsonArray daily = in.getAsJsonArray("daily");
            JsonArray minutes = in.getAsJsonArray("minutes");
            // Index 4 of the last daily entry is read as the previous close, and index 1 of the
            // last minute entry as the latest price.
            double pre = daily.get(daily.size() - 1).getAsJsonArray().get(4).getAsDouble();
            // change = (last - pre) / pre; for example pre 10.0 and last 11.0 give 0.1.
            double change = (minutes.get(minutes.size() - 1).getAsJsonArray().get(1).getAsDouble() - pre) / pre;
            // Non-stock instruments are skipped even when their change passes, and a change equal
            // to min is kept.
            if ("stock".equals(in.get("type").getAsString()) && change >= list.get("min").getAsDouble()) {
                int at = 0;
                // Steps past every change strictly greater: with changes [0.1, 0.05], a new 0.07
                // goes in at index 1; an equal change goes in before the earlier one, so ties end
                // up in reverse file order.
                while (at < changes.size() && changes.get(at) > change) {
                    at++;
                }
                changes.add(at, change);
                expected.add(at, in.get("code").getAsString());
            }
        }
        // At least two rows are required so the order check compares something.
        assertTrue(expected.size() > 1);

        DragonListActivity activity = Robolectric.buildActivity(DragonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DragonListActivity.class)).setup().get();
        ListView listView = ((PullToRefreshListView) activity.findViewById(R.id.refresh_list_view)).getRefreshableView();
        for (long end = System.currentTimeMillis() + 10000; listView.getCount() == listView.getHeaderViewsCount()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        int first = listView.getHeaderViewsCount();

        // The first item after the headers is the list's sub header, so stock rows start at first
        // + 1.
        Market head = (Market) listView.getItemAtPosition(first);
        assertTrue(head.isSub());
        assertEquals(list.get("name").getAsString(), head.getName());
        for (int i = 0; i < expected.size(); i++) {
            Market row = (Market) listView.getItemAtPosition(first + 1 + i);
            assertEquals(expected.get(i), row.getCode());
            // The 1e-9 tolerance allows for floating-point differences between this computation
            // and the screen's.
            assertEquals(changes.get(i), row.getChangePct(), 1e-9);
        }
        // The item right after the last expected row must be another sub header, so the first list
        // holds no extra rows.
        assertTrue(((Market) listView.getItemAtPosition(first + 1 + expected.size())).isSub());
    }
}
