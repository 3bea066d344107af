/*
 * Robolectric tests cover two things: the offer to sync stocks saved while logged out, and a
 * watch-list database that starts from an older schema version. Each test starts its own server
 * and clears key "0"'s watched stocks first, and teardown also deletes the stored session. The
 * sync test saves a stock under "0", stores a login, opens MainActivity, taps the watch-list tab,
 * presses OK on the offer dialog, then polls the server's list endpoint with the session's
 * APIToken. The upgrade test writes a bare version-20 database file and checks that a save
 * followed by a read returns the stock.
 */
package com.rendatro.qcy.ui.fragment.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.data.DatabaseHelper;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.stock.Stock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SelfStockDao;
import session.SessionManager;

/** A stock added while logged out, not in the server's list: after logging in the watch list offers to sync it, and yes adds it there. */
@RunWith(RobolectricTestRunner.class)
public class WatchListSyncOfferTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
        // the process keeps the watch-list database open from test to test: start with no stock watched before login
        SelfStockDao watched = new SelfStockDao(RuntimeEnvironment.getApplication());
        watched.deleteStocks(watched.getStocks("0"));
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        // The session is deleted as well, so the logged-in user from this test is not already
        // present when the next test starts.
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loggingInOffersTheSyncAndYesSendsTheStock() throws Exception {
        // Saved under "0" before any login, which is the situation that makes the app offer a
        // sync.
        new SelfStockDao(RuntimeEnvironment.getApplication()).saveStock(SelfStock.makeSelfStock(new Stock("300750", "宁德时代", 0, 1, 1)), "0");
        // The login result is stored as the session user before MainActivity is built, so the
        // screen starts up logged in.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is found by its label from resources, and the loop below climbs to the clickable
        // container that handles the tap.
        String tab = main.getString(R.string.tab_main_self_stock);
        await(() -> withText(main.getWindow().getDecorView(), tab) != null);
        View label = withText(main.getWindow().getDecorView(), tab);
        while (!label.isClickable()) {
            label = (View) label.getParent();
        }
        label.performClick();
        await(() -> offer() != null);
        Dialog offer = offer();
        assertNotNull(offer);
        // The OK button is found by prefix inside the dialog's own view tree, not the activity's.
        withText(offer.getWindow().getDecorView(), "OK").performClick();
        // serverList returns an empty string on any IOException, so a failed request just keeps
        // the wait polling.
        await(() -> serverList().contains("SZ300750"));
        assertTrue(serverList().contains("SZ300750"));
    }

    @Test
    public void stockWatchedRightAfterUpgradingAnOldDatabaseIsKept() {
        Context app = RuntimeEnvironment.getApplication();
        // the database an earlier version of the app left (version 20)
        app.deleteDatabase(DatabaseHelper.DATABASE_NAME);
        // The file is created with no tables. Only SQLite's user_version is set to 20 before it is
        // closed, so the next open through SelfStockDao starts from version 20.
        SQLiteDatabase old = app.openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        old.setVersion(20);
        old.close();
        SelfStockDao watched = new SelfStockDao(app);
        watched.saveStock(SelfStock.makeSelfStock(new Stock("300750", "宁德时代", 0, 1, 1)), "0");
        // saving closed the database; reading opens it again
        assertEquals(1, watched.getStocks("0").size());
    }

    /**
     * Returns the first still-showing dialog whose text starts with the sync prompt, or null.
     * Checking isShowing skips dialogs that were already dismissed.
     */
    private static Dialog offer() {
        // among the dialogs shown: another (a notice) may open after it
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && withText(d.getWindow().getDecorView(), "您登录前添加了1只自选股，是否同步?") != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Reads the server's watch list directly over HTTP, sending the stored session's APIToken as a
     * header, and returns the raw response body.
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

    /** The shown TextView whose text starts with text. */
    private static View withText(View v, String text) {
        // Unlike the exact match in the news test, this accepts any shown text that begins with
        // the given string.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text) && v.isShown()) {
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
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
