/*
 * Drives the watch-list edit screen end to end against a local HTTP server that is started fresh
 * on a free port for each test, and whose address reaches the API client through the qcy.server
 * property. The first test logs in, adds a stock from the stock screen, then ticks it on the edit
 * screen and confirms the delete. It checks both the list adapter and the server's list, which it
 * fetches over plain HTTP. The second test seeds a stock in the local store, stops the server
 * before confirming, and checks that the row stays. Both tests use await to drive the main looper
 * and withText to find views by their visible text.
 */
package com.velrodor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.market.EditOptionalActivity;
import com.rendatro.stock.UPStockMain;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.sdk.market.UPMarketData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SelfStockDao;
import session.SessionManager;

/** The watch list's edit screen: a stock ticked and deleted leaves the screen and the server's list. */
@RunWith(RobolectricTestRunner.class)
public class WatchListEditTest {
    /**
     * Created in start and stopped in stop, so each test gets its own server and its own data.
     */
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and url() then carries the chosen one.
        server = LocalServer.start(0);
        // Set before ensureInitialized runs on the next line.
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        // Clears the session store that saveUser wrote, so a login does not carry over into the
        // next test.
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aTickedStockIsDeletedFromTheScreenAndTheServer() throws Exception {
        // Logs in against this server and stores the returned user, so its APIToken can be read
        // back later in serverList.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        UPStockMain.init(RuntimeEnvironment.getApplication());
        UPMarketData stock = new UPMarketData();
        // Market 1 with code 601318 is the stock that the server list shows as SH601318 once it
        // has been added.
        stock.setCode = 1;
        stock.code = "601318";
        ArrayList<UPMarketData> data = new ArrayList<>();
        data.add(stock);
        MarketStockActivity stockScreen = Robolectric.buildActivity(MarketStockActivity.class,
                new Intent().putParcelableArrayListExtra("data", data)).setup().get();
        // The 加自选 text appears only after the screen has loaded, so the test waits for it before
        // clicking its grandparent.
        await(() -> withText(stockScreen.getWindow().getDecorView(), "加自选") != null);
        ((View) withText(stockScreen.getWindow().getDecorView(), "加自选").getParent().getParent()).performClick();
        // The add goes to the server asynchronously, so polling the server list confirms it landed
        // before the edit screen is opened.
        await(() -> serverList().contains("SH601318"));

        EditOptionalActivity edit = Robolectric.buildActivity(EditOptionalActivity.class).setup().get();
        ListView list = edit.findViewById(R.id.drag_list_view);
        // Runs the edit screen's pending main-thread work, so the adapter holds the saved stocks
        // before rows is counted.
        shadowOf(Looper.getMainLooper()).idle();
        int rows = list.getAdapter().getCount();
        // Walks the rows to the one whose local code is SH601318, rather than assuming it is row
        // 0.
        int row = 0;
        while (row < rows && !((com.rendatro.qcy.entity.SelfStock) list.getAdapter().getItem(row)).getLocalCode().equals("SH601318")) {
            row++;
        }
        // Ticking the row is what should bring up the delete bar that is checked next.
        shadowOf(list).performItemClick(row);
        View delete = edit.findViewById(R.id.linearlayot_right);
        // isShown alone would pass for a bar with zero height, so the height check requires the
        // bar to be visibly laid out.
        assertTrue(delete.isShown() && delete.getHeight() > 0);
        delete.performClick();
        // The delete asks for confirmation in a dialog, and clicking its OK button is what sends
        // the delete.
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), edit.getString(android.R.string.ok)).performClick();
        // The success toast is awaited first, and then the server list is polled until the code is
        // gone from it.
        await(() -> "删除自选成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !serverList().contains("SH601318"));
        // Exactly one row has left the adapter, compared with the count taken before the delete.
        assertEquals(rows - 1, list.getAdapter().getCount());
        assertFalse(serverList().contains("SH601318"));
    }

    @Test
    public void aStockTheServerFailedToDeleteStaysOnTheScreen() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // Seeds the local store under the logged-in user's id instead of adding through the stock
        // screen, so the edit list starts with this single row at position 0.
        SelfStock stock = new SelfStock();
        stock.setLocalCode("SH600519");
        new SelfStockDao(RuntimeEnvironment.getApplication()).saveStock(stock, SessionManager.getInstance().getUserId(RuntimeEnvironment.getApplication()));
        EditOptionalActivity edit = Robolectric.buildActivity(EditOptionalActivity.class).setup().get();
        ListView list = edit.findViewById(R.id.drag_list_view);
        shadowOf(list).performItemClick(0);
        edit.findViewById(R.id.linearlayot_right).performClick();
        // Stopping the server after the dialog opens but before OK is pressed makes the delete
        // request fail.
        server.stop();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(android.R.string.ok)).performClick();
        // Waits for any toast, then checks that the row is still there and that the toast is not
        // the success text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertNotEquals("删除自选成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the server's watch list as raw text, fetched with the stored APIToken header, and
     * callers only search it for a code. On an IOException it returns an empty string, which
     * contains no code: an await for the code's presence keeps polling, and an await for its
     * absence ends at once.
     */
    private String serverList() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/user/selfstock/list.do").openConnection();
            c.setRequestProperty("APIToken", SessionManager.getInstance().getUserValue(RuntimeEnvironment.getApplication(), "APIToken"));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly. It returns
     * null when nothing matches, and hidden views never match.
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

    /**
     * Polls done for up to 60 seconds. Each round advances the main looper by 100 ms and sleeps 25
     * ms of real time, so background threads can make progress. On timeout it returns without an
     * error, leaving the caller's later steps to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
