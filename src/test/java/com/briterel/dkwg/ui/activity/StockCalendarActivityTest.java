package com.briterel.dkwg.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.StockApply;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/** The new-share calendar's "soon listed" tab: its sort header shows, and taps on the lottery rate sort the list by it. */
@RunWith(RobolectricTestRunner.class)
public class StockCalendarActivityTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void lotteryRateHeaderSortsTheList() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        FragmentActivity screen = Robolectric.buildActivity(StockCalendarActivity.class,
                new Intent().putExtra(StockCalendarActivity.INIT_POSITION, 1)).setup().get();
        View page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            View header = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.calender_soon_appear);
            if (header != null && header.getVisibility() == View.VISIBLE) {
                page = fragment.getView();
            }
        }
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        await(() -> rows(list) != null && rows(list).getCount() > 1);
        // a later answer to the screen's first load would undo the sort: let the first loads land before sorting
        long settle = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > settle);
        TextView rate = page.findViewById(R.id.tab_winn);
        assertTrue(rate.isShown() && rate.getWidth() > 0 && rate.getText().length() > 0);
        // the first tap sorts by the rate, highest first; the second, lowest first
        // each answer draws the header's sort icon anew: wait for the answer to each tap before the next
        Drawable before = rate.getCompoundDrawables()[2];
        rate.performClick();
        await(() -> rate.getCompoundDrawables()[2] != before && sorted(list, -1));
        Drawable descending = rate.getCompoundDrawables()[2];
        rate.performClick();
        await(() -> rate.getCompoundDrawables()[2] != descending && sorted(list, 1));
    }

    /** Whether the rows' lottery rates rise (direction 1) or fall (-1) down the list. */
    private static boolean sorted(ListView list, int direction) {
        for (int i = 1; i < rows(list).getCount(); i++) {
            if (direction * Double.compare(((StockApply) rows(list).getItem(i - 1)).onlineIssueLottoRatio,
                    ((StockApply) rows(list).getItem(i)).onlineIssueLottoRatio) > 0) {
                return false;
            }
        }
        return true;
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
