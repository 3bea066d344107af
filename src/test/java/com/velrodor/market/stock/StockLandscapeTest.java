/*
 * Opens the stock screen for market 1, code 600519, against a local server, selects the 分时 tab and
 * presses the landscape button. It then checks that the started intent targets
 * MarketStockLandActivity. That activity is built from the captured intent under landscape
 * qualifiers, and its trend view is polled until the main render holds minute data. The test
 * finally checks that the view is wider than it is tall and that the stock code carried through.
 */
package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/** The stock screen's landscape button opens the landscape screen on the same stock, whose minute chart holds the day's line. */
@RunWith(RobolectricTestRunner.class)
public class StockLandscapeTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void theLandscapeButtonOpensTheChartOnTheSameStock() throws Exception {
        // Started inside the test rather than in a @Before method, and stop still clears it
        // afterwards.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        UPMarketData data = new UPMarketData();
        data.setCode = 1;
        data.code = "600519";
        ArrayList<UPMarketData> list = new ArrayList<>();
        list.add(data);
        MarketStockActivity stock = Robolectric.buildActivity(MarketStockActivity.class,
                new Intent().putParcelableArrayListExtra("data", list)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the screen opens on the chart tab last picked in this process: the user picks 分时
        ArrayList<android.view.View> minute = new ArrayList<>();
        // Collects every view whose text contains 分时, and the first one is taken as the tab.
        stock.getWindow().getDecorView().findViewsWithText(minute, "分时", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View tab = minute.get(0);
        // The matched text view need not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor, which takes the tab click.
        while (!tab.isClickable()) {
            tab = (android.view.View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stock.findViewById(com.velrodor.market.R.id.up_market_minute_operate_view).performClick();
        // Robolectric records startActivity calls instead of launching them, so the started intent
        // is read back from the shadow.
        Intent next = shadowOf(stock).getNextStartedActivity();
        assertEquals(MarketStockLandActivity.class.getName(), next.getComponent().getClassName());

        // Switching to landscape qualifiers before building lays out the new activity in
        // landscape, which the width-versus-height check relies on.
        RuntimeEnvironment.setQualifiers("+land");
        MarketStockLandActivity land = Robolectric.buildActivity(MarketStockLandActivity.class, next).setup().get();
        UPMarketUIStockTrendView trend = land.findViewById(com.velrodor.market.R.id.up_market_stock_minute_view);
        List<UPMarketMinuteData> days = null;
        // Polls for up to 60 seconds, advancing the looper by 100 ms and sleeping 50 ms each
        // round, until the main render's minute list is non-null and non-empty.
        for (long end = System.currentTimeMillis() + 60_000; (days == null || days.isEmpty()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            days = trend.getMainRender().mMinuteDataList;
        }
        assertNotNull(days);
        assertTrue(trend.isShown() && trend.getWidth() > trend.getHeight());
        // The landscape activity was built from the captured intent, so its data extra is the same
        // list that was passed to the stock screen.
        assertEquals("600519", ((UPMarketData) land.getIntent().getParcelableArrayListExtra("data").get(0)).code);
    }
}
