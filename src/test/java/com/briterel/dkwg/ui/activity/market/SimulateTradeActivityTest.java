/*
 * Tests the simulated-trading form against a local server with a logged-in user. Setup starts the
 * server, saves the login, loads the stock code table and waits until code 600519 is found in it.
 * Each screen test opens the trade screen with type, code and name extras, takes the visible
 * SimulateTradeFragment, waits on the count-available text, then fills or types a count and
 * presses the order button. Orders are confirmed through the latest dialog's positive button and
 * results read from the latest toast and the form's holdings list. One test builds the holdings
 * list widget directly with a single holding.
 */
package com.briterel.dkwg.ui.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briterel.dkwg.R;
import com.briterel.dkwg.helper.FMStockProvider;
import com.briterel.dkwg.helper.TradingHelper;
import com.briterel.dkwg.ui.fragment.market.SimulateAssetsFragment;
import com.briterel.dkwg.ui.fragment.market.SimulateTradeFragment;
import com.rendatro.qcy.http.ApiClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/**
 * Orders through the simulated-trading form, against the stand-in: a buy fills and the form lists the holding; the
 * position the account bought on an earlier day shows on the assets page and sells.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulateTradeActivityTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
        // Saved before any screen is built, so every screen the tests open starts with this
        // account logged in.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // the code table the trade form looks the stock up in
        FMStockProvider.updateStockData(RuntimeEnvironment.getApplication());
        // The tests open the form only once the lookup of 600519 returns a stock, since the buy
        // tests trade that code.
        await(() -> TradingHelper.findFmstock("600519") != null);
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        // Deleting the saved session keeps one test's login from reaching the next.
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void buyFillsAndTheFormListsTheHolding() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(SimulateTradeActivity.class, new Intent()
                .putExtra("type", "buy").putExtra("code", "600519").putExtra("name", "贵州茅台")).setup().get();
        SimulateTradeFragment buy = null;
        // Only a trade fragment that is not hidden is taken; if several qualify, the last in the
        // manager's list wins.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimulateTradeFragment && !fragment.isHidden()) {
                buy = (SimulateTradeFragment) fragment;
            }
        }
        View form = buy.getView();
        TextView can = form.findViewById(R.id.stock_can_action);
        // The count-available text holds 100 once the form's data has loaded, which gates the fill
        // and the order below.
        await(() -> can.getText().toString().contains("100"));
        buy.fillAll();
        form.findViewById(R.id.buy_btn).performClick();
        // The order only goes out after the confirmation dialog's positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(com.rendatro.qcy.R.id.positiveButton).performClick();
        await(() -> "买入成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The holdings list on the form becomes visible once the bought position is listed.
        await(() -> form.findViewById(R.id.demo_list).getVisibility() == View.VISIBLE);
    }

    @Test
    public void positionBoughtOnAnEarlierDaySellsAndTheConfirmationNamesTheOrder() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(SimulateTradeActivity.class, new Intent()
                .putExtra("type", "sell").putExtra("code", "601318").putExtra("name", "中国平安")).setup().get();
        SimulateTradeFragment sell = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimulateTradeFragment && !fragment.isHidden()) {
                sell = (SimulateTradeFragment) fragment;
            }
        }
        // the assets page lists the holding
        await(() -> {
            // Checked inside the wait because the assets page's view and rows can appear only
            // after its data arrives; any row whose name field matches counts.
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SimulateAssetsFragment && fragment.getView() != null) {
                    ViewGroup rows = fragment.getView().findViewById(R.id.demo_list);
                    for (int i = 0; i < rows.getChildCount(); i++) {
                        if ("中国平安".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        View form = sell.getView();
        TextView can = form.findViewById(R.id.stock_can_action);
        // the data set's account bought 1000 shares on an earlier day: all of them sellable
        await(() -> can.getText().toString().contains("1,000"));
        sell.fillAll();
        form.findViewById(R.id.buy_btn).performClick();
        // The latest dialog is the confirmation opened by the tap; its code field must name the
        // stock being sold before the order is confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(com.rendatro.qcy.R.id.code)).getText().toString().contains("601318"));
        confirm.findViewById(com.rendatro.qcy.R.id.positiveButton).performClick();
        await(() -> "卖出成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sellingTheWholeHoldingShowsTheEmptyHoldingsView() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(SimulateTradeActivity.class, new Intent()
                .putExtra("type", "sell").putExtra("code", "601318").putExtra("name", "中国平安")).setup().get();
        View form = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimulateTradeFragment && !fragment.isHidden()) {
                form = fragment.getView();
            }
        }
        // Both views are looked up once, before selling, and read again after the sale.
        View list = form.findViewById(R.id.demo_list);
        View empty = form.findViewById(R.id.no_data);
        // the account's only holding, 1000 shares of 601318, is listed, then sold whole
        await(() -> list.getVisibility() == View.VISIBLE);
        TextView can = form.findViewById(R.id.stock_can_action);
        await(() -> can.getText().toString().contains("1,000"));
        ((EditText) form.findViewById(R.id.stock_count)).setText("1000");
        // 1000 is the whole sellable amount and a multiple of 100, so the count passes the lot
        // check and the confirmation opens.
        form.findViewById(R.id.buy_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.rendatro.qcy.R.id.positiveButton).performClick();
        await(() -> "卖出成功！".equals(ShadowToast.getTextOfLatestToast()));
        // the next poll answers no holdings: the empty view replaces the list
        await(() -> empty.getVisibility() == View.VISIBLE);
        // The list is hidden, not merely shown beside the empty view.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aCountNotInWholeLotsIsRefusedBeforeTheConfirmation() throws Exception {
        View form = buyForm("600519", "贵州茅台");
        ((EditText) form.findViewById(R.id.stock_count)).setText("150");
        // The latest dialog before the tap is kept so that any confirmation the tap opened would
        // replace it.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.buy_btn).performClick();
        // 150 is not a multiple of 100 (150 % 100 = 50), so the form refuses it with this toast
        // right on the tap.
        assertEquals("您的输入数量格式错误,必须是100的整数倍", ShadowToast.getTextOfLatestToast());
        // no order confirmation opens
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBuyBeyondTheCashIsRefusedAndNothingIsBought() throws Exception {
        View form = buyForm("600519", "贵州茅台");
        // the cash buys 100 shares; 900 cost more
        ((EditText) form.findViewById(R.id.stock_count)).setText("900");
        // 900 is a multiple of 100, so the lot check passes and the confirmation opens; the
        // refusal comes only after confirming, from the cash check.
        form.findViewById(R.id.buy_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.rendatro.qcy.R.id.positiveButton).performClick();
        await(() -> "可用资金不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the form still offers the same 100 shares, so the refused order
        // changed neither the cash nor the count.
        assertEquals("可买入100股", ((TextView) form.findViewById(R.id.stock_can_action)).getText().toString());
    }

    @Test
    public void aTinyLossShowsAsATinyLossInTheHoldings() {
        // Built without the screen or server, so only the list's formatting of a profit is tested.
        com.briterel.dkwg.entity.StockHoldedModel holding = new com.briterel.dkwg.entity.StockHoldedModel();
        holding.setCode("600519");
        holding.setCode_name("贵州茅台");
        // half a fen lost: its string form is "-5.0E-4"
        holding.setProfit(-0.0005);
        com.briterel.dkwg.ui.widget.DemoTradingList list =
                new com.briterel.dkwg.ui.widget.DemoTradingList(RuntimeEnvironment.getApplication());
        list.setAdapter(java.util.Collections.singletonList(holding));
        // The expected text keeps the minus sign and has no exponent, so a profit of -0.0005 reads
        // as a loss of zero.
        assertEquals("-0", ((TextView) list.getChildAt(0).findViewById(R.id.floatValue)).getText().toString());
    }

    /** The buy form with the stock's quote and the count the cash buys (100 shares of 600519) loaded. */
    private static View buyForm(String code, String name) throws InterruptedException {
        FragmentActivity screen = Robolectric.buildActivity(SimulateTradeActivity.class, new Intent()
                .putExtra("type", "buy").putExtra("code", code).putExtra("name", name)).setup().get();
        View form = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimulateTradeFragment && !fragment.isHidden()) {
                form = fragment.getView();
            }
        }
        TextView can = form.findViewById(R.id.stock_can_action);
        // Waits for the exact text, not a substring, so the helper returns only when exactly 100
        // shares are offered.
        await(() -> can.getText().toString().equals("可买入100股"));
        return form;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 60 seconds; each turn advances the main looper by 100 ms and sleeps 20 ms of real
        // time so work on other threads can post its results.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Evaluated once more so a timeout fails with an assertion instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
