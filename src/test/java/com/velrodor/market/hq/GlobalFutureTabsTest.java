/*
 * Hosts the market tab fragment in a bare FragmentActivity against a local server, and checks that
 * its 全球, 期货 and 基金 pages fill with rows. Each test taps a page by its visible label, then waits
 * until an expected text appears, advancing the main looper meanwhile. Because await returns
 * quietly on timeout, the assertNotNull that follows turns a timeout into a failure.
 */
package com.velrodor.market.hq;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rendatro.qcy.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.LocalServer;

/** The market tab's 全球, 期货 and 基金 pages show their rows' quotes, computed by the stand-in from its data set. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFutureTabsTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Port 0 picks a free port for each test, and url() reports the chosen one.
        server = LocalServer.start(0);
        // Set before ensureInitialized runs on the next line.
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void globalAndFuturePagesShowTheirQuotes() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views are in the decor view before
        // the first tap.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MarketHqMainFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        // 道琼斯 of the 常用 group: the data set's DJI ends the trade date at 44200
        tap(root, "全球");
        // The text waited for is the price formatted with two decimals, 44200 shown as 44200.00.
        await(root, "44200.00");
        assertNotNull(withText(root, "44200.00"));
        // 中金所 of the 期货 page: the exchange's contracts, not the A shares
        tap(root, "期货");
        await(root, "沪深2612");
        assertNotNull(withText(root, "沪深2612"));
    }

    @Test
    public void fundPageShowsItsGroupsFunds() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MarketHqMainFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        tap(root, "基金");
        // The group title showing means the fund page has been laid out before its list is looked
        // up by id.
        await(root, "货币基金");
        // 货币基金: the members of the data set's block 5004620010
        View money = root.findViewById(com.velrodor.market.R.id.up_market_hbf_rise_list);
        // One member is awaited and a different one is asserted, so the list must hold at least
        // two funds.
        await(money, "华宝添益");
        assertNotNull(withText(money, "银华日利"));
    }

    /**
     * Waits for the label first, since pages and tabs appear only after loading. If the wait times
     * out, withText returns null and the click throws.
     */
    private static void tap(View root, String text) throws InterruptedException {
        await(root, text);
        withText(root, text).performClick();
    }

    /**
     * Returns quietly after 60 seconds without a match. Each round advances the looper by 100 ms
     * and sleeps 20 ms of real time.
     */
    private static void await(View root, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; withText(root, text) == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search that matches only shown TextViews whose text equals text exactly,
     * returning the first match or null.
     */
    private static View withText(View v, String text) {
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
}
