package com.rendatro.qcy.ui.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterel.router.Router;
import com.rendatro.qcy.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/** The user tab's VIP line: the VIP center, the user's expired service in the history, and its product. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void vipLineLeadsThroughTheExpiredServiceToItsProduct() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // what the user tab's VIP line does with the user's marketVipUrl
        Router.getInstance().navigateByPath(app, SessionManager.getInstance().getUserValue(app, "marketVipUrl"));
        Intent open = shadowOf(app).getNextStartedActivity();
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class, open).setup().get();
        await(() -> center.getBinding().historyVip.hasOnClickListeners());
        center.getBinding().historyVip.performClick();

        VipHistoryActivity history = Robolectric.buildActivity(VipHistoryActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        assertTrue(withText(history.getWindow().getDecorView(), "VIP服务已过期30天") != null);
        withText(history.getWindow().getDecorView(), "再次开通").performClick();
        Intent product = shadowOf(history).getNextStartedActivity();
        assertEquals(VipProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("a01", product.getStringExtra("id"));
    }

    @Test
    public void privilegeLinkWithoutValidVipEndsOnAnEmptyExchangeResult() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().navigateByPath(app, "qcyzt://VipExchange");
        VipExchangeActivity exchange = Robolectric.buildActivity(VipExchangeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(exchange::isFinishing);
        Intent result = shadowOf(exchange).getNextStartedActivity();
        VipExchangeResultActivity shown = Robolectric.buildActivity(VipExchangeResultActivity.class, result).setup().get();
        assertEquals(0, shown.getBinding().container.getChildCount());
    }

    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
