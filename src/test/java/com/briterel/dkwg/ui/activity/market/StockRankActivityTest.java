/*
 * Opens the stock rank screen against a local server and waits for its rows. One test loads the
 * stock code table first, finds the row with the expected stock name, taps it and follows the
 * launch chain: the rank screen starts StockProxyActivity, which, once created, starts a market
 * URI whose setcode and code parameters are checked. The other test opens the unlimited rank type
 * and only checks that a Product sits at the first position after the headers.
 */
package com.briterel.dkwg.ui.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.helper.FMStockProvider;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rendatro.qcy.ui.activity.StockProxyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

/** A rank row, tapped, opens the stock screen of that stock: its bare code gets its market from the code table. */
@RunWith(RobolectricTestRunner.class)
public class StockRankActivityTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void rankRowOpensTheStockOfItsMarket() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // the table the program's main screen loads when it starts
        FMStockProvider.initStocks(RuntimeEnvironment.getApplication());
        Activity rank = Robolectric.buildActivity(StockRankActivity.class, new Intent()
                .putExtra(StockRankActivity.RANK_TYPE, StockRankActivity.RANK_UP)).setup().get();
        ListView list = ((PullToRefreshListView) rank.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        int row = -1;
        // Scans from the first position after the headers, since header positions hold no Product;
        // the loop stops once a match is found or 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10000; row < 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
                if (list.getItemAtPosition(i) instanceof Product && "平安银行".equals(((Product) list.getItemAtPosition(i)).getName())) {
                    row = i;
                }
            }
        }
        assertTrue(row >= 0);
        // Positions here include the headers, the same as for getItemAtPosition, so the found
        // index is passed as is.
        list.performItemClick(list.getChildAt(0), row, row);

        // Robolectric records the intent instead of starting the activity, so it is read from the
        // rank screen's shadow.
        Intent proxy = shadowOf(rank).getNextStartedActivity();
        assertEquals(StockProxyActivity.class.getName(), proxy.getComponent().getClassName());
        // Only create() is run; the intent the proxy started is read right after it.
        Activity opened = Robolectric.buildActivity(StockProxyActivity.class, proxy).create().get();
        Uri stock = shadowOf(opened).getNextStartedActivity().getData();
        assertEquals("market", stock.getHost());
        // The bare code 000001 must arrive with setcode 0, the market the code table gives it,
        // which is how the market lookup is checked.
        assertEquals("0", stock.getQueryParameter("setcode"));
        assertEquals("000001", stock.getQueryParameter("code"));
    }

    @Test
    public void unlimitedRankListsItsRows() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        Activity rank = Robolectric.buildActivity(StockRankActivity.class, new Intent()
                .putExtra(StockRankActivity.RANK_TYPE, StockRankActivity.RANK_NO_LIMIT)).setup().get();
        ListView list = ((PullToRefreshListView) rank.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Waits until the list has more positions than headers, meaning at least one data row has
        // arrived.
        for (long end = System.currentTimeMillis() + 10000; list.getCount() <= list.getHeaderViewsCount() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getItemAtPosition(list.getHeaderViewsCount()) instanceof Product);
    }
}
