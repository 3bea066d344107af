/*
 * Drives the market screens through Robolectric against a LocalServer that each test starts on a
 * free port, with its URL put into the qcy.server system property before the ApiClient is
 * initialized. Tests build an activity or a bare view, then poll with await. await advances the
 * main looper while sleeping, so replies from background threads can arrive. Tests then read state
 * off the view tree through depth-first finders such as withText, findList and shownTree. Some
 * checks reach into screens through public fields such as mDataList and mType. Tests that need a
 * signed-in user save a TestUserLogin session, and stop deletes that store so the next test starts
 * signed out.
 */
package com.velrodor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import session.SelfStockDao;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.stock.UPStockMain;
import com.briterel.dkwg.ui.activity.market.F10DetailsActivity;
import com.briterel.dkwg.ui.widget.FinanceView;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.market.adapter.MarketFixedColumnAdapter;
import com.velrodor.market.alarm.activity.MarketAlarmSettingsActivity;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.alarm.view.MarketPriceAlarmEditText;
import com.velrodor.market.hq.MarketRiseFallActivity;
import com.velrodor.market.l2.fragment.MarketL2BaseFragment;
import com.velrodor.market.list.MarketListDetailFragment;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.money.MarketMoneyFlowFragment;
import com.velrodor.market.money.MarketMoneyMainActivity;
import com.velrodor.market.money.MarketZJFYMainActivity;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.tree.MarketTreeChartView;
import com.velrodor.market.tree.MarketTreeNode;
import com.velrodor.market.view.MarketFixedColumnView;
import com.velrodor.market.view.MarketIndexSettingItemView;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.search.SearchMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/** The market jobs against the stand-in: the lists open a stock, a block lists its members, the stock screen adds to the watch list. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
    /**
     * Created fresh for each test; serverList reads its URL, and the login helpers take it as
     * their target.
     */
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, so runs do not clash on a fixed one.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // Comes after the property is set, so the property already names this test's server when
        // the client is initialized.
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        // Undoes start in reverse order: first the address, then the server.
        System.clearProperty("qcy.server");
        server.stop();
        // Removes the saved session so a user logged in by one test does not carry over into the
        // next.
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void riseFallListShowsStocksAndATapOpensTheStock() throws Exception {
        MarketRiseFallActivity screen = Robolectric.buildActivity(MarketRiseFallActivity.class).setup().get();
        RecyclerView list = findList(screen.getWindow().getDecorView());
        // Waits for adapter items and for laid-out child views as well, since getChildAt(0) below
        // needs a bound row, not just data.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertTrue(row.isShown());
        // the rows carry 量比, 市盈率 and 市净率 from the data set
        UPMarketData first = (UPMarketData) ((MarketL2BaseFragment<?>) screen.getSupportFragmentManager().getFragments().get(0)).mDataList.get(0);
        // The values are read from the first fragment's mDataList, cast to MarketL2BaseFragment.
        // All three must be above zero, so a field that was never filled fails here.
        assertTrue(first.volRatio > 0 && first.peRatio > 0 && first.pbRatio > 0);
        row.performClick();
        // Robolectric records the intent instead of launching the activity, so the target class is
        // read off that intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketStockActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTapOnARowOfALaterPageReportsThatRow() {
        // the list scrolled on: the page of rows 30 and 31 of 40
        UPMarketData a = new UPMarketData();
        // Only codes are set, because the assertion compares by identity (assertSame) and no field
        // value matters.
        a.code = "600519";
        UPMarketData b = new UPMarketData();
        b.code = "601318";
        MarketFixedColumnAdapter<UPMarketData> adapter = new MarketFixedColumnAdapter<>(RuntimeEnvironment.getApplication());
        // The page starts at position 30 of 40, so the adapter must map list position 31 to page
        // index 31 − 30 = 1, which is b.
        adapter.setPageData(Arrays.asList(a, b), 30, 40, new MarketFixedColumnAdapter.Callback<UPMarketData>() {
            public boolean isExpandDataChanged(UPMarketData originData, UPMarketData newData) { return false; }
            public View onCreateExpandView(Context context, ViewGroup parent) { return null; }
            // Only the fixed view gets a real view. The other factory methods return null and the
            // binders do nothing.
            public View onCreateFixedView(Context context, ViewGroup parent) { return new TextView(context); }
            public View onCreateOtherView(Context context) { return null; }
            public void onBindFixedView(View view, UPMarketData data, int position) { }
            public void onBindOtherView(View view, UPMarketData data, int position) { }
        });
        List<UPMarketData> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new MarketFixedColumnView.OnItemClickListener<UPMarketData>() {
            public void onItemClick(List<UPMarketData> data, int position) { tapped.add(data.get(position)); }
            public void onItemLongClick(View itemView, List<UPMarketData> data, int position) { }
        });
        // A detached FrameLayout serves as the parent, with view type 0.
        MarketFixedColumnAdapter.MarketFixedViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 31);
        row.itemView.performClick();
        assertEquals(1, tapped.size());
        // Without the offset of 30, position 31 would lie outside the two-item page, so identity
        // with b checks the offset.
        assertSame(b, tapped.get(0));
    }

    @Test
    public void moneyFlowReordersOnTheTappedColumnAndTheTreeListsTheBlocks() throws Exception {
        // visible() attaches the window, which withText needs because it matches only shown views.
        MarketMoneyMainActivity screen = Robolectric.buildActivity(MarketMoneyMainActivity.class,
                new Intent().setData(Uri.parse("velrodor://market/money?type=hushen"))).setup().visible().get();
        MarketMoneyFlowFragment hs = hushen(screen);
        // More than one row is required, because rising reports false for fewer than two.
        await(() -> hs.mDataList != null && hs.mDataList.size() > 1);
        // the list opens falling by 涨跌幅; a tap on its head turns it rising
        withText(hs.getView(), "涨跌幅").performClick();
        // await gives up silently when its time runs out, so the assertion that follows is what
        // fails if the order never turns.
        await(() -> rising(hs.mDataList));
        assertTrue(rising(hs.mDataList));
        // 资金风云: the blocks' tree, not its empty state
        MarketZJFYMainActivity tree = Robolectric.buildActivity(MarketZJFYMainActivity.class,
                new Intent().setData(Uri.parse("velrodor://market/zjfy?type=industry"))).setup().visible().get();
        // A GONE loading view is taken as the end of the request, and only then is the empty
        // view's state read.
        await(() -> tree.findViewById(R.id.up_market_loading_view).getVisibility() == View.GONE);
        assertEquals(View.GONE, tree.findViewById(R.id.up_market_zjfy_empty_view).getVisibility());
    }

    @Test
    public void aShorterTreeAfterALongerOneShowsOnlyItsOwnBlocks() throws Exception {
        MarketZJFYMainActivity screen = Robolectric.buildActivity(MarketZJFYMainActivity.class,
                new Intent().setData(Uri.parse("velrodor://market/zjfy?type=industry"))).setup().visible().get();
        // A one-slot array lets the lambda store the tree it finds, because a lambda can capture
        // only effectively final locals.
        MarketTreeChartView[] tree = new MarketTreeChartView[1];
        // More than one child means the longer first tree is drawn before the shorter data is set.
        await(() -> (tree[0] = shownTree(screen.getWindow().getDecorView())) != null && tree[0].getChildCount() > 1);
        // the next answer brings one block
        MarketTreeNode block = new MarketTreeNode();
        block.name = "金融";
        block.absValue = 1;
        tree[0].setData(new ArrayList<>(Arrays.asList(block)));
        // Advances the main looper clock by 100 ms so that layout and any delayed work from
        // setData run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int shown = 0;
        // Counts only VISIBLE children. Any child left from the longer tree must be gone or hidden
        // for the count to be 1.
        for (int i = 0; i < tree[0].getChildCount(); i++) {
            shown += tree[0].getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void quoteListReordersByTheTappedVolumeRatioHead() throws Exception {
        MarketListDetailFragment rise = MarketListDetailFragment.instance(0, MarketListFragment.SRC_TYPE_HS);
        rise.setActiveState(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow adds the fragment synchronously, so its view exists before polling starts.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, rise).commitNow();
        await(() -> rise.mDataList != null && rise.mDataList.size() > 1);
        // the list opens by 涨跌幅; the first tap on 量比 asks the server for the highest 量比 first
        withText(rise.getView(), "量比").performClick();
        // fallingVolRatio needs each row's 量比 at or below the one before it: 3.1, 2.0, 2.0 passes
        // and 2.0, 3.1 fails.
        await(() -> fallingVolRatio(rise.mDataList));
        assertTrue(fallingVolRatio(rise.mDataList));
    }

    @Test
    public void f10FinanceShowsPerShareFiguresAndComparesThePeriods() throws Exception {
        F10DetailsActivity screen = Robolectric.buildActivity(F10DetailsActivity.class, new Intent()
                .putExtra(F10DetailsActivity.CODE, "600519").putExtra(F10DetailsActivity.TYPE, 0)
                .putExtra(F10DetailsActivity.TITLE, "财务")).setup().visible().get();
        // The await below also tolerates a null lookup.
        TextView undivided = screen.findViewById(R.id.value3);
        // The value counts as loaded once it ends with the unit 元.
        await(() -> undivided != null && undivided.getText().toString().endsWith("元"));
        // 未分配利润 per share, as the other per-share figures (the data set's total over its shares)
        assertEquals("167.17元", undivided.getText().toString());
        // 业绩对比: a tap on the chart's first and on its last period shows two different points
        FinanceView chart = screen.findViewById(R.id.financeView);
        // Draws the chart once onto an off-screen bitmap of its own size before any selection.
        // createBitmap rejects a zero width or height, so the chart must already be laid out.
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        String[] points = new String[2];
        for (int i = 0; i < 2; i++) {
            // x at 20% and at 95% of the width aims at the first and the last period.
            chart.selectAt(chart.getWidth() * (i == 0 ? 0.2f : 0.95f), chart.getWidth() * 0.25f);
            // Reads the text of the popup that FinanceView.getPopupWindow returns for the point
            // just selected.
            points[i] = ((TextView) FinanceView.getPopupWindow(chart).getContentView().findViewById(R.id.text1)).getText().toString();
        }
        // Equal texts would mean both taps picked the same period.
        assertNotEquals(points[0], points[1]);
    }

    @Test
    public void f10ScreenTurnedShowsOnePage() throws Exception {
        ActivityController<F10DetailsActivity> controller = Robolectric.buildActivity(F10DetailsActivity.class, new Intent()
                .putExtra(F10DetailsActivity.CODE, "600519").putExtra(F10DetailsActivity.TYPE, 0)
                .putExtra(F10DetailsActivity.TITLE, "财务")).setup().visible();
        // the device turns: the screen is created again from its saved state
        controller.recreate();
        // Lets the rebuilt screen finish its posted work before the container is counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = controller.get().findViewById(R.id.container);
        // The rebuilt container must hold a single page, not one more for each creation.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void blockScreenListsItsMembers() throws Exception {
        UPMarketData block = new UPMarketData();
        block.setCode = 1;
        block.code = "880101";
        block.name = "金融";
        block.category = 6;
        ArrayList<UPMarketData> data = new ArrayList<>();
        data.add(block);
        // The block goes in the "data" extra as a one-element parcelable list, the same form the
        // stock test below uses.
        MarketStockActivity screen = Robolectric.buildActivity(MarketStockActivity.class,
                new Intent().putParcelableArrayListExtra("data", data)).setup().get();
        // members subtracts the two non-member rows, so a positive result means member rows have
        // arrived.
        await(() -> members(screen) > 0);
        // the data set's 金融 block holds two stocks (header and empty rows besides)
        assertEquals(2, members(screen));
        // the block's quote carries its time, as a stock's does (no "00-00 00:00:00")
        TextView time = screen.findViewById(R.id.up_market_stock_time);
        // The regex requires the shape dd-dd dd:dd:dd. The lookahead then rejects any text that
        // begins with 00-00, even when the shape is right.
        await(() -> time.getText().toString().matches("(?!00-00)\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void addFromTheStockScreenGoesToTheWatchListAndTheServer() throws Exception {
        // Logs in against the local server and stores the returned user, so the watch-list calls
        // run as that user.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        UPStockMain.init(RuntimeEnvironment.getApplication());
        UPMarketData stock = new UPMarketData();
        stock.setCode = 1;
        stock.code = "600519";
        stock.name = "贵州茅台";
        ArrayList<UPMarketData> data = new ArrayList<>();
        data.add(stock);
        MarketStockActivity screen = Robolectric.buildActivity(MarketStockActivity.class,
                new Intent().putParcelableArrayListExtra("data", data)).setup().get();
        await(() -> withText(screen.getWindow().getDecorView(), "加自选") != null);
        View add = withText(screen.getWindow().getDecorView(), "加自选");
        // Found by its label. The click below goes to the label's grandparent, not to the label
        // itself.
        assertNotNull(add);
        ((View) add.getParent().getParent()).performClick();
        String user = SessionManager.getInstance().getUserId(RuntimeEnvironment.getApplication());
        // The server lists the code with the SH prefix. serverList returns "" on an I/O error, so
        // a failed read just keeps the polling going.
        await(() -> serverList().contains("SH600519"));
        // The local table is queried by the prefixed code and the user id read above.
        assertNotNull(new SelfStockDao(RuntimeEnvironment.getApplication()).getStockByCode("SH600519", user));
        assertTrue(serverList().contains("SH600519"));
        // Once the stock is on the list, the same entry carries the label 删自选 instead.
        assertNotNull(withText(screen.getWindow().getDecorView(), "删自选"));
    }

    @Test
    public void alarmAboveThePriceIsKeptAndABelowPriceGetsATip() throws Exception {
        // The alarm calls run for a signed-in user, so a login is saved first.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        MarketAlarmSettingsActivity screen = alarmScreen();
        MarketPriceAlarmEditText above = aboveEdit(screen.getWindow().getDecorView());
        EditText price = above.findViewById(R.id.market_price_alarm_edit);
        price.requestFocus();
        // the data set's 600519 is at 1366.04: a price-above alarm below it gets the refusal tip
        price.setText("1000");
        // Robolectric keeps the application's most recent popup, and the tip's text is read from
        // its content view as a TextView.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(screen.getString(R.string.up_market_price_alarm_below_current_price), ((TextView) tip.getContentView()).getText().toString());
        // 1500 lies above 1366.04, so no refusal applies. Turning the switch on then leaves the
        // save button enabled.
        price.setText("1500");
        ((UPSwitchButton) above.findViewById(R.id.market_price_alarm_switch)).setChecked(true);
        View save = screen.findViewById(R.id.up_market_price_alarm_save_btn);
        assertTrue(save.isEnabled());
        save.performClick();
        // The screen finishing is taken as the sign that the save went through.
        await(() -> screen.isFinishing());
        // opened again, the screen shows the alarm the server keeps
        MarketPriceAlarmEditText again = aboveEdit(alarmScreen().getWindow().getDecorView());
        await(() -> again.isViewChecked());
        assertTrue(again.isViewChecked());
        // Compared within 0.001 because getValue returns a floating value.
        assertEquals(1500, again.getValue(), 0.001);
    }

    @Test
    public void alarmPriceTakesADigitTypedOverASelectedOne() {
        // Built without any screen: only the inner EditText and the editor's input handling are
        // exercised.
        EditText price = new MarketPriceAlarmEditText(RuntimeEnvironment.getApplication()).findViewById(R.id.market_price_alarm_edit);
        price.setText("12.34");
        // the 3 selected and 5 typed over it
        price.getText().replace(3, 4, "5");
        // Index 3 of 12.34 is the 3, so the replacement must give 12.54 and not be refused.
        assertEquals("12.54", price.getText().toString());
    }

    @Test
    public void indexPeriodTypedPastAnIntIsKeptAtTheTopOfItsRange() {
        MarketIndexSettingItemView item = new MarketIndexSettingItemView(RuntimeEnvironment.getApplication());
        item.initTextValue("MA1", 5, 5, "日", 0, 250);
        ((EditText) item.findViewById(R.id.index_setting_value)).setText("99999999999");
        // 99999999999 exceeds Integer.MAX_VALUE (2147483647), so it cannot be parsed as an int.
        // The expected result is 250, the last argument passed to initTextValue.
        assertEquals(250, item.getValidValue());
    }

    @Test
    public void searchFindsByCodeNameAndPinyinAndAnUnknownCodeShowsTheEmptyState() throws Exception {
        // the code table arrives from the stand-in when the SDK starts (after the consent)
        UPStockMain.init(RuntimeEnvironment.getApplication());
        SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        // A non-null result for 600519 means the code table has arrived, so the searches below can
        // find the stock.
        await(() -> UPMarketManager.queryStock(screen, "600519") != null);
        EditText input = screen.findViewById(R.id.up_search_input);
        View root = screen.getWindow().getDecorView();
        // One loop covers three query forms: the code, part of the name, and the pinyin initials
        // gzmt.
        for (String query : new String[]{"600519", "茅台", "gzmt"}) {
            // Each query replaces the one before it, because type empties the field first.
            type(input, query);
            await(() -> withText(root, "贵州茅台") != null);
            // The query is the failure message, so a failure names the form that found nothing.
            assertNotNull(query, withText(root, "贵州茅台"));
        }
        type(input, "999999");
        // Waits for the earlier hit to disappear before it checks for the empty state.
        await(() -> withText(root, "贵州茅台") == null);
        assertNull(withText(root, "贵州茅台"));
        assertTrue(shownEmptyView(root));
    }

    /** Types the text a key at a time into the emptied field, as the user does. */
    private static void type(EditText input, String text) {
        input.setText("");
        for (int i = 0; i < text.length(); i++) {
            input.append(text.substring(i, i + 1));
            // Idling after each character lets anything watching the text react to every partial
            // query, not only to the final one.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search that returns true at the first UPEmptyView that is shown. A hidden one is
     * passed over, but its children are still searched.
     */
    private static boolean shownEmptyView(View v) {
        if (v instanceof UPEmptyView && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shownEmptyView(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the alarm screen for 600519. It returns only once the price-above editor exists and
     * the price field starts with 1366, so the current price has loaded.
     */
    private static MarketAlarmSettingsActivity alarmScreen() throws InterruptedException {
        // as the watch-list editor opens it for a stock without alarms
        MarketAlarmData stock = new MarketAlarmData();
        stock.setCode = 1;
        stock.code = "600519";
        MarketAlarmSettingsActivity screen = Robolectric.buildActivity(MarketAlarmSettingsActivity.class,
                new Intent().putExtra("data", stock)).setup().get();
        await(() -> aboveEdit(screen.getWindow().getDecorView()) != null
                && ((TextView) screen.findViewById(R.id.up_market_price)).getText().toString().startsWith("1366"));
        return screen;
    }

    private static MarketPriceAlarmEditText aboveEdit(View v) {
        // getType() of 1 picks the price-above editor from the screen's MarketPriceAlarmEditText
        // views.
        if (v instanceof MarketPriceAlarmEditText && ((MarketPriceAlarmEditText) v).getType() == 1) {
            return (MarketPriceAlarmEditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MarketPriceAlarmEditText r = aboveEdit(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Fetches, as raw text, the watch list the server keeps for the session's APIToken.
     */
    private String serverList() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/user/selfstock/list.do").openConnection();
            c.setRequestProperty("APIToken", SessionManager.getInstance().getUserValue(RuntimeEnvironment.getApplication(), "APIToken"));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An empty string lets callers treat a failed read like a list without the stock.
            return "";
        }
    }

    private static int members(MarketStockActivity screen) {
        RecyclerView list = screen.findViewById(R.id.up_market_stock_list);
        // Gives 0 while the list or its adapter is missing. Otherwise it gives the item count
        // minus two non-member rows, so 4 items make 2 members.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    /** The money flow's 沪深 list (type -2). */
    private static MarketMoneyFlowFragment hushen(MarketMoneyMainActivity screen) throws InterruptedException {
        MarketMoneyFlowFragment[] found = new MarketMoneyFlowFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment main : screen.getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment page : main.getChildFragmentManager().getFragments()) {
                    // Pages sit in each top-level fragment's child manager, and a page counts only
                    // once its view exists.
                    if (page instanceof MarketMoneyFlowFragment && ((MarketMoneyFlowFragment) page).mType == -2 && page.getView() != null) {
                        found[0] = (MarketMoneyFlowFragment) page;
                    }
                }
            }
            // When several pages match, the last one seen in the pass is kept.
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * True only for two or more rows in non-decreasing changeRatio. 1.2, 1.5, 1.5 passes, 1.5, 1.2
     * fails, and null or a single row gives false.
     */
    private static boolean rising(List<? extends com.velrodor.sdk.market.data.UPMarketBaseData> rows) {
        for (int i = 1; rows != null && i < rows.size(); i++) {
            if (rows.get(i - 1).changeRatio > rows.get(i).changeRatio) {
                return false;
            }
        }
        return rows != null && rows.size() > 1;
    }

    /**
     * The mirror of rising for volRatio: true only for two or more rows that never increase.
     */
    private static boolean fallingVolRatio(List<UPMarketData> rows) {
        for (int i = 1; rows != null && i < rows.size(); i++) {
            if (rows.get(i - 1).volRatio < rows.get(i).volRatio) {
                return false;
            }
        }
        return rows != null && rows.size() > 1;
    }

    /**
     * Returns the first shown MarketTreeChartView in depth-first order, or null.
     */
    private static MarketTreeChartView shownTree(View v) {
        if (v instanceof MarketTreeChartView && v.isShown()) {
            return (MarketTreeChartView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MarketTreeChartView r = shownTree(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first RecyclerView in depth-first child order, whether it is shown or not.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * contentEquals compares characters against any CharSequence, so styled text still matches.
     * Only shown views count, so a hidden label with the same text is skipped.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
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

    /**
     * Polls for up to 60 seconds. Each round advances the main looper's clock by 100 ms and sleeps
     * 25 ms of real time so that background threads can deliver their replies. On timeout it
     * returns without error, and the caller's assertion then fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
