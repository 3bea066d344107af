/*
 * Tests LongHuBangDealRecordPresenter the same way: a LocalServer behind qcy.server, a view that
 * stores each delivered row list and fails the test on any failure callback, and wait loops that
 * idle the main looper every 50 ms for up to 10 seconds. A query for one stock and day is
 * repeated. The rows from the first delivery must stay as they were until the repeat's result runs
 * on the main thread.
 */
package com.example.geeklibrary.presenter.longhubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.geeklibrary.interfaces.longhubang.LongHuBangDealRecordView;
import com.example.geeklibrary.model.bean.longhubang.BuyOrSaleBean;
import com.example.geeklibrary.model.bean.longhubang.DealRecordBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.LocalServer;

/**
 * A stock's trades of one day on the dragon lists, loaded from the module's own service (the -Dqcy.server setting).
 */
@RunWith(RobolectricTestRunner.class)
public class LongHuBangDealRecordPresenterTest {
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
        List<List<BuyOrSaleBean>> shown = new ArrayList<>();
        LongHuBangDealRecordPresenter presenter = new LongHuBangDealRecordPresenter(new LongHuBangDealRecordView() {
            @Override
            public void queryLHBStockDetailSuccess(DealRecordBean bean, List<BuyOrSaleBean> rows) {
                shown.add(rows);
            }

            @Override
            public void queryLHBStockDetailFailure(String msg) {
                fail(msg);
            }
        });
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        presenter.queryLHBStockDetail("2026-12-16", "601318.SH");
        for (long end = System.currentTimeMillis() + 10000; shown.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            main.idle();
        }
        List<BuyOrSaleBean> rows = shown.get(0);
        assertTrue(rows.size() > 1);
        // Held to compare by identity once the second query's background work is done.
        BuyOrSaleBean first = rows.get(0);

        // the reload's answer is on its way to the main thread, which has not run yet
        presenter.queryLHBStockDetail("2026-12-16", "601318.SH");
        // No idling here: the loop only waits for the second result to be queued on the main
        // looper.
        for (long end = System.currentTimeMillis() + 10000; main.isIdle() && System.currentTimeMillis() < end; Thread.sleep(50)) {
        }
        assertFalse(main.isIdle());
        // The list from the first delivery still starts with the same object.
        assertSame(first, rows.get(0));

        // Running the queued result makes it the second delivery.
        main.idle();
        assertEquals(2, shown.size());
    }
}
