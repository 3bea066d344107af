/*
 * Tests BusinessDepartmentListPresenter against a LocalServer reached through the qcy.server
 * property, using an anonymous view that records every callback. Results reach the view only when
 * the main looper runs, so each wait loop idles the main looper and sleeps 50 ms until a callback
 * is recorded or 10 seconds pass. The first test checks that a reload leaves the already delivered
 * rows untouched until its own result runs on the main thread. The second checks that a refused
 * day after a good load reaches the failure callback.
 */
package com.example.geeklibrary.presenter.longhubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.geeklibrary.interfaces.longhubang.BusinessDepartmentListView;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.LocalServer;

/**
 * The desks' list of a trade day, loaded from the module's own service (the -Dqcy.server setting).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessDepartmentListPresenterTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void aReloadKeepsTheShownRowsUntilItsResultReachesTheMainThread() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // Each success appends the list it was given, so the size counts deliveries and index 0
        // keeps the first list.
        List<List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean>> shown = new ArrayList<>();
        BusinessDepartmentListPresenter presenter = new BusinessDepartmentListPresenter(new BusinessDepartmentListView() {
            @Override
            public void loadListStockByShopSuccess(List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> rows, String date) {
                shown.add(rows);
            }

            @Override
            public void loadListStockByShopFailure(String msg) {
                // Any failure during this test's loads ends it with the service's message.
                fail(msg);
            }
        });
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        presenter.loadListStockByShop("");
        for (long end = System.currentTimeMillis() + 10000; shown.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            main.idle();
        }
        List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> rows = shown.get(0);
        assertTrue(rows.size() > 1);
        // Kept so that, after the reload's background work, the first delivered list can be
        // checked by identity for the same first row.
        BusinessDepartmentBean.DataBean.ListBeanX.ListBean header = rows.get(0);

        // the reload's answer is on its way to the main thread, which has not run yet
        presenter.loadListStockByShop("");
        // Spins without idling. The loop ends as soon as the main looper has a queued task, the
        // reload's result, which stays unrun.
        for (long end = System.currentTimeMillis() + 10000; main.isIdle() && System.currentTimeMillis() < end; Thread.sleep(50)) {
        }
        assertFalse(main.isIdle());
        // The reload's background part has finished, yet the list the view holds still starts with
        // the same object.
        assertSame(header, rows.get(0));

        main.idle();
        // Running the queued task delivers the second list, whose first row has view type 0.
        assertEquals(2, shown.size());
        assertEquals(0, shown.get(1).get(0).getViewType());
    }

    @Test
    public void aRefusedDayAfterALoadIsReportedAsAFailure() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // Records the date of each success, or the word failure, in order of delivery.
        List<String> seen = new ArrayList<>();
        BusinessDepartmentListPresenter presenter = new BusinessDepartmentListPresenter(new BusinessDepartmentListView() {
            @Override
            public void loadListStockByShopSuccess(List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> rows, String date) {
                seen.add(date);
            }

            @Override
            public void loadListStockByShopFailure(String msg) {
                seen.add("failure");
            }
        });
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        presenter.loadListStockByShop("");
        for (long end = System.currentTimeMillis() + 10000; seen.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            main.idle();
        }
        // a day before every trade day: the service refuses it (code "1", no data)
        presenter.loadListStockByShop("1990-01-02");
        // Waits for a second callback of either kind, so the assertions below can tell success
        // from failure.
        for (long end = System.currentTimeMillis() + 10000; seen.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            main.idle();
        }
        assertEquals(2, seen.size());
        assertEquals("failure", seen.get(1));
    }
}
