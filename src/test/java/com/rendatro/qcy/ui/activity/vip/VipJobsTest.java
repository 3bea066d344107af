/*
 * Walks the VIP screens as a logged-in user against a local server, starting from router paths.
 * start() saves the session before initializing ApiClient, and stop() deletes it. Each screen is
 * built from the intent an earlier screen started, and results go back by hand with receiveResult.
 * await pumps the main looper until the condition holds or 60 seconds pass, then asserts the
 * condition.
 */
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

/** The user tab's VIP line: the VIP center, the user's expired service in the history, and its product with the user's risk level and a period's price. */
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
        // navigateByPath was given the application as context, so the started intent is read from
        // the application's shadow.
        Intent open = shadowOf(app).getNextStartedActivity();
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class, open).setup().get();
        // The wait holds until historyVip has a click listener, so the click below does something.
        await(() -> center.getBinding().historyVip.hasOnClickListeners());
        center.getBinding().historyVip.performClick();

        VipHistoryActivity history = Robolectric.buildActivity(VipHistoryActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        // The history lists the user's service as expired for 30 days, and its 再次开通 opens that
        // service's product.
        assertTrue(withText(history.getWindow().getDecorView(), "VIP服务已过期30天") != null);
        withText(history.getWindow().getDecorView(), "再次开通").performClick();
        Intent product = shadowOf(history).getNextStartedActivity();
        assertEquals(VipProductActivity.class.getName(), product.getComponent().getClassName());
        // a01 is the product id carried to the product screen.
        assertEquals("a01", product.getStringExtra("id"));

        // with the risk test on record the product shows the user's level; a period chosen, its price on the button
        boolean[] saved = new boolean[1];
        java.util.Map<String, Object> risk = new java.util.HashMap<>();
        risk.put("type", "fxcp");
        risk.put("answer", "1,1");
        // Only onSuccess sets the flag, so a failed save leaves the wait to time out.
        ApiClient.getInstance().postRequest(risk, "/api/user/riskAsk/save.do", new com.rendatro.qcy.http.RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                saved[0] = true;
            }
        });
        await(() -> saved[0]);
        VipProductActivity buying = Robolectric.buildActivity(VipProductActivity.class, product).setup().get();
        // 稳健型 is the level the product screen must show once the answer "1,1" is on record.
        await(() -> "稳健型".contentEquals(buying.getBinding().answer.getText()));
        buying.getBinding().servicePeriodBtn.performClick();
        // The period list is started for a result; the intent is kept to build that screen and to
        // hand its result back.
        Intent choose = shadowOf(buying).getNextStartedActivityForResult().intent;
        ServicePeriodActivity periods = Robolectric.buildActivity(ServicePeriodActivity.class, choose).setup().get();
        await(() -> withText(periods.getWindow().getDecorView(), "季付") != null);
        View row = withText(periods.getWindow().getDecorView(), "季付");
        // Climbs from the 季付 text to the row that holds the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // sure confirms the picked row; the code and intent it sets are then passed to the product
        // screen.
        periods.findViewById(com.rendatro.qcy.R.id.sure).performClick();
        shadowOf(buying).receiveResult(choose, shadowOf(periods).getResultCode(), shadowOf(periods).getResultIntent());
        // With the quarterly period chosen, the pay button reads ¥799, two spaces, then 立即订阅.
        await(() -> "¥799  立即订阅".contentEquals(buying.getBinding().payment.getText()));
    }

    @Test
    public void privilegeLinkWithoutValidVipEndsOnAnEmptyExchangeResult() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The exchange path is opened directly, by the same router call the user tab uses.
        Router.getInstance().navigateByPath(app, "qcyzt://VipExchange");
        VipExchangeActivity exchange = Robolectric.buildActivity(VipExchangeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The exchange screen finishes by itself after starting the result screen read below.
        await(exchange::isFinishing);
        Intent result = shadowOf(exchange).getNextStartedActivity();
        VipExchangeResultActivity shown = Robolectric.buildActivity(VipExchangeResultActivity.class, result).setup().get();
        // The result screen ends with nothing added to its container.
        assertEquals(0, shown.getBinding().container.getChildCount());
    }

    @Test
    public void disabledCouponWithoutReasonIsListed() {
        // ID carries the product id a01.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChooseCouponActivity.class).putExtra(ChooseCouponActivity.ID, "a01");
        ChooseCouponActivity choose = Robolectric.buildActivity(ChooseCouponActivity.class, open).setup().get();
        // showCoupons is called directly with one coupon parsed by Gson; isEnable is 0 and the
        // JSON has no reason field.
        choose.showCoupons(java.util.Collections.singletonList(new com.google.gson.Gson().fromJson(
                "{\"name\":\"满10减2\",\"value\":\"2\",\"type\":2,\"isEnable\":0}", com.rendatro.qcy.entity.ChooseCoupon.class)));
        // The reason label must still appear, as a TextView holding just 不可用原因：.
        assertTrue(withText(choose.getBinding().contentLayout, "不可用原因：") != null);
    }

    private static TextView withText(View v, String text) {
        // contentEquals requires the whole text to match, not a part of it.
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
        // Each pass advances the main looper by 100 ms so UI work runs, then sleeps 20 ms so
        // network threads can post their results.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
