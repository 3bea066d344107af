/*
 * Drives the dragon list and the seat screen in one pass. A LocalServer is started and its url is
 * put in the qcy.server system property, then the list activity is built and polled until its
 * first stock row exists. That row is clicked, and the intent it fires builds the seat activity,
 * which is polled until its sales container has children. The sell heading is then located, and
 * the bar button's intent is checked for the stock screen and the clicked row's code. The test
 * sets the server field, and stop releases it.
 */
package com.briterel.dkwg.ui.activity.market.dragonList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Market;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rendatro.qcy.ui.activity.StockProxyActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/** A dragon-list row opens the stock's seats (the sell desks by their own sales); once they have loaded, the bar's 查看行情 opens the stock screen. */
@RunWith(RobolectricTestRunner.class)
public class DragonStockActivityTest {
    private LocalServer server;

    /**
     * Clears the property before stopping the server, so the stopped server's url is not left in
     * the JVM-wide properties for later tests.
     */
    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void rowsSeatsThenTheQuoteButtonOpensTheStock() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        Activity lists = Robolectric.buildActivity(DragonListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) lists.findViewById(R.id.refresh_list_view)).getRefreshableView();
        // The count must exceed the header views plus one. With one header view that means more
        // than 2 rows, so position 2, the first stock after the list heading, exists.
        await(() -> list.getCount() > list.getHeaderViewsCount() + 1);
        // the first list's heading, then its first stock
        int row = list.getHeaderViewsCount() + 1;
        String code = ((Market) list.getItemAtPosition(row)).getCode();
        // The view passed is simply the first child on screen; both the position and the id given
        // are the stock row's index.
        list.performItemClick(list.getChildAt(0), row, row);

        // The intent recorded on the list activity's shadow carries the row's extras into the seat
        // activity.
        Activity seats = Robolectric.buildActivity(DragonStockActivity.class, shadowOf(lists).getNextStartedActivity()).setup().get();
        ViewGroup sales = seats.findViewById(R.id.sales_container);
        await(() -> sales.getChildCount() > 0);
        // the sell desks in the sell side's own order: after the 卖出营业部 heading, the largest seller of the data set
        int sellHeading = 0;
        // Scans the sales children from the top until one's name view reads the sell heading; the
        // child right after it is the first sell desk.
        while (!"卖出营业部".contentEquals(((TextView) sales.getChildAt(sellHeading).findViewById(R.id.name)).getText())) {
            sellHeading++;
        }
        assertEquals("1 机构专用", ((TextView) sales.getChildAt(sellHeading + 1).findViewById(R.id.name)).getText().toString());
        ((ViewGroup) seats.findViewById(R.id.header_layout_rightview_container)).getChildAt(0).performClick();
        Intent stock = shadowOf(seats).getNextStartedActivity();
        assertEquals(StockProxyActivity.class.getName(), stock.getComponent().getClassName());
        // The stock screen must receive the same code that was read from the clicked row's Market
        // item.
        assertEquals(code, stock.getStringExtra(StockProxyActivity.CODE));
    }

    /**
     * Polls for up to 60 seconds. Each pass runs the main looper's queued tasks, then sleeps 50 ms
     * so background threads can deliver. The final assertion turns a timeout into a test failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
