/*
 * Robolectric tests run the watch-list news screen against a local HTTP server that each test
 * starts fresh, and the server's address reaches the app through the "qcy.server" system property,
 * set before the API client is initialized. Both screen tests save one watched stock under key
 * "0", open PersonalMessageActivity, and poll the view tree until the first headline appears. One
 * test then clicks a row and checks the article it opens, and the other reloads the list. A third
 * test calls StockMessage2.queryResearch directly and collects what its callback delivers. The
 * helpers are shared: await pumps the main looper until a condition holds, and withText searches
 * the view tree for a shown TextView with that text.
 */
package com.rendatro.qcy.ui.fragment.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.market.PersonalMessageActivity;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockMessage2;
import com.velrodor.common.webview.UPWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import session.SelfStockDao;

/** The watch list's news (自选资讯) from the stand-in: the watched stock's news, not another's; a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class WatchListNewsTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Each test gets its own server, and the next line points the app at that server's address
        // before the API client is initialized.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
        // the process keeps the watch-list database open from test to test: start with no stock watched before login
        SelfStockDao watched = new SelfStockDao(RuntimeEnvironment.getApplication());
        watched.deleteStocks(watched.getStocks("0"));
    }

    @After
    public void stop() {
        // System properties are process-wide, so the address is cleared to keep the next test from
        // inheriting a stopped server's URL.
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void watchedStocksNewsAreListedAndARowOpensItsArticle() throws Exception {
        // Key "0" is the same one the @Before clears, so the screen opens with exactly this one
        // watched stock.
        new SelfStockDao(RuntimeEnvironment.getApplication()).saveStock(SelfStock.makeSelfStock(new Stock("600519", "贵州茅台", 1, 1, 1)), "0");
        PersonalMessageActivity screen = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        // News arrives asynchronously from the server. await returns quietly on timeout, so a news
        // load that never arrives shows up as a failure in the lookups that follow.
        await(() -> withText(decor, "白酒板块早盘震荡") != null);
        assertNotNull(withText(decor, "核心资产午后分化，贵州茅台跌0.74%"));
        // A headline that belongs to a different stock must not be listed, which shows the list is
        // limited to the watched stock.
        assertNull(withText(decor, "宁德时代收涨2.74%，锂电池板块领涨"));
        View row = withText(decor, "白酒板块早盘震荡");
        // The text view itself may not be clickable, so the loop climbs to the first clickable
        // ancestor, which is where the row's click is handled.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The click's started intent is resolved through the package manager, so the check holds
        // whether the intent names the web-view activity explicitly or only by its data.
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(UPWebViewActivity.class.getName(),
                screen.getPackageManager().resolveActivity(article, 0).activityInfo.name);
        // The intent's data URL is fetched over real HTTP. Finding the headline as the page's h1
        // shows the link points at that article and not at some other page.
        String page = new String(new URL(article.getData().toString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("<h1>白酒板块早盘震荡</h1>"));
    }

    @Test
    public void refreshedNewsListShowsItsRowsAgain() throws Exception {
        new SelfStockDao(RuntimeEnvironment.getApplication()).saveStock(SelfStock.makeSelfStock(new Stock("600519", "贵州茅台", 1, 1, 1)), "0");
        PersonalMessageActivity screen = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        await(() -> withText(decor, "白酒板块早盘震荡") != null);
        // what a pull down runs (the list is on its first page): the answer replaces the rows shown
        news(screen.getSupportFragmentManager()).loadNewsIds();
        // Waiting until the loading label disappears, then one more 100 ms of looper time, lets
        // the replacement rows bind before the check.
        await(() -> withText(decor, "加载中...") == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(withText(decor, "白酒板块早盘震荡"));
    }

    /**
     * Searches depth-first through each fragment and its child fragment manager and returns the
     * first PersonalNewsFragment found, or null if none is attached.
     */
    private static PersonalNewsFragment news(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            PersonalNewsFragment found = f instanceof PersonalNewsFragment ? (PersonalNewsFragment) f : news(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anItemWithoutPriceInfoIsStillListedAsResearch() throws Exception {
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> ids = Collections.singletonList("sn01");
        List<List<?>> delivered = new ArrayList<>();
        // StockMsgId pairs the single id with one stock. delivered::add collects each list the
        // query hands back.
        StockMessage2.queryResearch(owner, owner, ids, new StockMessage2.StockMsgId(ids,
                Collections.singletonList(new Stock("600519", "贵州茅台", 1, 1, 1))), delivered::add);
        await(() -> !delivered.isEmpty());
        // The first delivery holds the one queried item, even though that item carries no price
        // info.
        assertEquals(1, delivered.get(0).size());
    }

    private static View withText(View v, String text) {
        // Matches the whole text exactly (contentEquals) and only views that are shown, so hidden
        // copies of the same text are skipped.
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
        // Each round advances the main looper by 100 ms of simulated time, then sleeps 25 ms of
        // real time so background network threads can progress. It gives up after 60 s of wall
        // time.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
