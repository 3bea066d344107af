/*
 * Logs a test user in against a local server, saves that login through SessionManager, opens the
 * simulated-trading rank screen and waits until its list is backed by a RankAdapter with more than
 * one row. It then builds each row's view and checks that the rank text of row i reads i + 1. The
 * session store is deleted after the test so the saved user does not carry into later tests.
 */
package com.briterel.dkwg.ui.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briterel.dkwg.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.rendatro.qcy.http.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/** The simulated-trading contest, opened by a logged-in user, shows its rank rows, each numbered. */
@RunWith(RobolectricTestRunner.class)
public class SimulateRankActivityTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rankRowsShowTheirPlace() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
        // The login's string form is saved as the session user before the screen is built, so the
        // screen starts with a logged-in user.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        FragmentActivity screen = Robolectric.buildActivity(SimulateRankActivity.class).setup().get();
        ListView list = ((PullToRefreshListView2) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The loop waits for a RankAdapter specifically, not any adapter with rows, and for more
        // than one row so the numbering check covers at least two places.
        for (long end = System.currentTimeMillis() + 10000; !(rows(list) instanceof RankAdapter && rows(list).getCount() > 1)
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(rows(list) instanceof RankAdapter && rows(list).getCount() > 1);
        for (int i = 0; i < rows(list).getCount(); i++) {
            // Passing null as convertView asks the adapter for a fresh view at each position, so
            // no reused view carries an earlier rank.
            View row = rows(list).getView(i, null, list);
            // Row 0 must read "1", row 1 "2", and so on.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.rank)).getText().toString());
        }
    }

    /**
     * A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter;
     * unwrapping it gives the adapter whose class and row count are checked, with positions that
     * do not count headers.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
