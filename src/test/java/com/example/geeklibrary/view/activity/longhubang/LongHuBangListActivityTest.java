/*
 * Covers the longhubang screens against a LocalServer behind the qcy.server property. The list
 * activity's top row must match the stock with the greatest change computed from the same data
 * file, and a click on that row must open the stock detail. The other tests cover the detail's
 * tabs, the detail's behaviour on a refused day, the active desks' paging when the service stops
 * answering, and the desk screens' loading state for an unknown desk. Each wait polls with a
 * main-looper idle and a 50 ms sleep for up to 10 seconds; every test sets server, which stop
 * releases.
 */
package com.example.geeklibrary.view.activity.longhubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.geeklibrary.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;
import server.RecordingServer;

/**
 * The longhubang list, opened as DragonProxyActivity opens it, lists the stocks on the dragon lists of the trade
 * date from the module's own service (the -Dqcy.server setting), the top riser first; a row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LongHuBangListActivityTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void listsTheTradeDatesStocksAndARowOpensItsDetail() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        JsonObject market;
        // The expected top stock is computed from the data file itself, read relative to the
        // working directory, so a change to the file needs no change here.
        try (FileReader reader = new FileReader("stubs/server/data/market.json")) {
            market = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String top = null;
        double best = Double.NEGATIVE_INFINITY;
        for (JsonElement e : market.getAsJsonArray("instruments")) {
            JsonObject in = e.getAsJsonObject();
            JsonArray daily = in.getAsJsonArray("daily");
            JsonArray minutes = in.getAsJsonArray("minutes");
            // pre is element 4 of the last daily row, and the price is element 1 of the last
            // minute row. For example, pre 10.0 and a price of 10.5 give a change of 0.05.
            double pre = daily.get(daily.size() - 1).getAsJsonArray().get(4).getAsDouble();
            double change = (minutes.get(minutes.size() - 1).getAsJsonArray().get(1).getAsDouble() - pre) / pre;
            // The change is computed before the type check, so every instrument needs daily and
            // minutes arrays. Because the comparison is strict, a tie keeps the earlier stock.
            if ("stock".equals(in.get("type").getAsString()) && change > best) {
                best = change;
                top = in.get("name").getAsString();
            }
        }

        Activity screen = Robolectric.buildActivity(LongHuBangListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_lv);
        // Waits until the list has more rows than its header views plus the column-titles row.
        for (long end = System.currentTimeMillis() + 10000; list.getCount() <= list.getHeaderViewsCount() + 1
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the header, the column titles, then the stocks
        int first = list.getHeaderViewsCount() + 1;
        assertTrue(list.getCount() > first);
        // Builds the row straight from the adapter at the list position of the first stock.
        View row = list.getAdapter().getView(first, null, list);
        assertEquals(top, ((TextView) row.findViewById(R.id.stock_name_tv)).getText().toString());
        String code = ((TextView) row.findViewById(R.id.wincode_tv)).getText().toString();

        // Clicking the built row view itself, not the list item, must start the detail activity.
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(LongHuBangStockDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra joins the name, the code and a third field with #; only the first two are
        // checked.
        assertTrue(detail.getStringExtra("key_lhb_stock_detail").startsWith(top + "#" + code + "#"));
    }

    @Test
    public void detailTabsNameTheirPagesAndATitleOpensItsPage() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // The extra uses the same layout: name, code and day separated by #.
        Activity detail = Robolectric.buildActivity(LongHuBangStockDetailActivity.class, new Intent()
                .putExtra("key_lhb_stock_detail", "中国平安#601318.SH#2026-12-16")).setup().get();
        // The strip's first child holds one text view per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.pager_sliding_tab_strip)).getChildAt(0);
        assertEquals("成交记录", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("交易统计", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // Clicking the second title must move the pager to page index 1.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aDateTapOnADayWithoutDetailsDoesNotCrash() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // a day the stock was not on the lists: the service refuses the details, the header keeps its date label
        Activity detail = Robolectric.buildActivity(LongHuBangStockDetailActivity.class, new Intent()
                .putExtra("key_lhb_stock_detail", "中国平安#601318.SH#2020-01-02")).setup().get();
        // Waits for any toast, then checks that it is the load-failure message.
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("数据获取失败！", ShadowToast.getTextOfLatestToast());
        // Tapping the date label after the failed load must leave the activity running.
        detail.findViewById(R.id.txt_select_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void aFailedLoadMoreOfActiveDesksAsksForTheSamePageAgain() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        Activity screen = Robolectric.buildActivity(ActiveFundsActivity.class).setup().get();
        // Waits for the loading view to leave VISIBLE before looking for the first tab's list.
        for (long end = System.currentTimeMillis() + 10000; screen.findViewById(R.id.loadingview).getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The pager's first child holds the ListView at index 1. The ListView is also its own
        // scroll listener, which is why it is cast that way below.
        ListView list = (ListView) ((ViewGroup) ((ViewPager) screen.findViewById(R.id.vp_view)).getChildAt(0)).getChildAt(1);
        // the service goes away: the first tab's next page fails, and a second scroll to its end asks again
        RecordingServer gone = new RecordingServer();
        // From here on, requests go to the RecordingServer, whose recorded bodies are counted.
        System.setProperty("qcy.server", gone.url());
        // Each pass reports the list coming to rest, which asks for the next page, then idles the
        // looper so the failure is handled before the next try. The loop stops at two recorded
        // requests or after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; gone.bodies.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            shadowOf(Looper.getMainLooper()).idle();
        }
        gone.stop();
        // Both recorded requests ask for pageNo=2, so the failed page was not counted as loaded.
        assertEquals(2, gone.bodies.size());
        assertTrue(gone.bodies.get(0).contains("pageNo=2"));
        assertTrue(gone.bodies.get(1).contains("pageNo=2"));
    }

    @Test
    public void aRefusedDeskEndsTheLoadingOfItsScreens() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // Both desk screens get a name with no desk behind it.
        Activity beside = Robolectric.buildActivity(CoordinateDepartmentActivity.class, new Intent()
                .putExtra("key_department_name", "无此营业部")).setup().get();
        Activity detail = Robolectric.buildActivity(BusinessDepartmentDetailActivity.class, new Intent()
                .putExtra("key_department_name", "无此营业部")).setup().get();
        SwipeRefreshLayout refresh = detail.findViewById(R.id.swipe_refresh_layout);
        // Waits until both the loading view and the refresh spinner stop; a screen that never ends
        // its loading makes the loop time out.
        for (long end = System.currentTimeMillis() + 10000; (beside.findViewById(R.id.loadingview).getVisibility() == View.VISIBLE
                || refresh.isRefreshing()) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loading view must be GONE, not merely INVISIBLE, and the refresh spinner must have
        // stopped.
        assertEquals(View.GONE, beside.findViewById(R.id.loadingview).getVisibility());
        assertTrue(!refresh.isRefreshing());
    }
}
