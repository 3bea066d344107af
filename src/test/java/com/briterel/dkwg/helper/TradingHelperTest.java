package com.briterel.dkwg.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.entity.stock.Fmstock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The code-table lookup that the trade form and the stock links go through. */
@RunWith(RobolectricTestRunner.class)
public class TradingHelperTest {

    @Test
    public void findsOnlyTheStockWithThatCode() {
        QcyApp.getInstance().setListFmstock(Arrays.asList(
                new Fmstock("贵州茅台", "600519", "SH", "gzmt"),
                new Fmstock("深证成指", "399001", "SZ", "szcz")));
        assertEquals("贵州茅台", TradingHelper.findFmstock("600519").getName());
        // part of a listed code is no code of the table
        assertNull(TradingHelper.findFmstock("9001"));
    }
}
