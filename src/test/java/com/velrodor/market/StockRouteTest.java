/*
 * Starts StockProxyActivity with a prefixed code and takes the link intent it starts. It then
 * resolves that intent through the package manager, checking that the manifest sends it to
 * MarketStockActivity with the code split into query parameters.
 */
package com.velrodor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.rendatro.qcy.ui.activity.StockProxyActivity;
import com.velrodor.market.stock.MarketStockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's stock route (qcyzt://productDetails) reaches the SDK's stock screen through its velrodor:// link. */
@RunWith(RobolectricTestRunner.class)
public class StockRouteTest {
    @Test
    public void productDetailsOpensTheStockScreenOfTheCode() {
        StockProxyActivity proxy = Robolectric.buildActivity(StockProxyActivity.class,
                new Intent().putExtra(StockProxyActivity.CODE, "SZ000001")).setup().get();
        Intent link = shadowOf(proxy).getNextStartedActivity();
        // Matches the implicit link against the manifest's intent filters, with no flags.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MarketStockActivity.class.getName(), target.activityInfo.name);
        // SZ000001 turns into setcode 0 and the bare code 000001.
        assertEquals("0", link.getData().getQueryParameter("setcode"));
        assertEquals("000001", link.getData().getQueryParameter("code"));
    }
}
