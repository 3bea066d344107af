/*
 * Runs LocalServer on a free port, points qcy.server at it, and loads the market data set so
 * expected values are computed from the file rather than written as constants. The market tests
 * build HQSys requests with BasicHqAgent and run them synchronously through TAFNetwork.execute,
 * then compare the replies to the matching instruments' minute and daily rows. The news test sends
 * two pages of a news tab asynchronously, once through ApiClient and once through ServiceLocator's
 * content service. NewsAnswer waits for each page by idling the main looper. instrument looks up a
 * data set entry by market code and stock code.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.velrodor.taf.network.TAFNetwork;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.HeaderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The market SDK's TAF requests, sent through TAFNetwork, and the content API's, sent through
 * ServiceLocator, with -Dqcy.server pointing at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {
    private LocalServer server;
    private JsonObject market;

    @Before
    public void start() throws Exception {
        // Port 0 makes the server pick a free port; url() then gives the address for the property.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // The path is relative to the working directory the tests run in.
        try (FileReader reader = new FileReader("stubs/server/data/market.json")) {
            market = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void quotesOfTheCodesAskedForComeFromTheDataSet() {
        Context context = RuntimeEnvironment.getApplication();
        HStockHqReq req = new HStockHqReq();
        // Two of the three codes are in the data set and 999999 is not. The test expects two
        // quotes, in the order asked, so an unknown code is dropped rather than failing the whole
        // request. The short values are matched against "setcode" by instrument.
        req.vStock = new HStockUnique[] {new HStockUnique((short) 0, "300750"), new HStockUnique((short) 1, "600519"), new HStockUnique((short) 1, "999999")};
        BasicHqAgent.StockHqRequest request = new BasicHqAgent(context, "hq_basichq").newStockHqRequest(req);

        // execute blocks until the reply is in, and the assertion message shows response.error
        // when it fails.
        TAFResponse<BasicHqAgent.StockHqResponse> response = TAFNetwork.create(context, 1, "LocalServerTest").execute(request);

        assertTrue(String.valueOf(response.error), response.isSuccessful());
        HStockHq[] quotes = response.result.stRsp.vStockHq;
        assertEquals(2, quotes.length);
        assertEquals("300750", quotes[0].sCode);
        assertEquals("600519", quotes[1].sCode);
        JsonObject stock = instrument(1, "600519");
        JsonArray minutes = stock.getAsJsonArray("minutes");
        JsonArray daily = stock.getAsJsonArray("daily");
        // The current price is column 1 of the last minute row, and the previous close is column 4
        // of the last daily row. For example, now 10.5 and preClose 10.0 give a change ratio of
        // 0.5 / 10.0 * 100 = 5.0.
        double now = minutes.get(minutes.size() - 1).getAsJsonArray().get(1).getAsDouble();
        double preClose = daily.get(daily.size() - 1).getAsJsonArray().get(4).getAsDouble();
        assertEquals(now, quotes[1].stSimHq.fNowPrice, 1e-9);
        assertEquals(preClose, quotes[1].stSimHq.fClose, 1e-9);
        assertEquals((now - preClose) / preClose * 100, quotes[1].stSimHq.fChgRatio, 1e-9);
    }

    @Test
    public void kLinePageCountsBackFromTheNewestDay() {
        Context context = RuntimeEnvironment.getApplication();
        HKLineDataReq req = new HKLineDataReq();
        req.stHeader = new HeaderInfo();
        req.stHeader.shtMarket = 0;
        req.sCode = "000001";
        req.eLineType = 0;
        // Starting at 1 with 3 wanted skips the newest bar and takes the three before it.
        req.shtStartxh = 1;
        req.shtWantNum = 3;

        TAFResponse<BasicHqAgent.KLineDataResponse> response = TAFNetwork.create(context, 1, "LocalServerTest")
                .execute(new BasicHqAgent(context, "hq_basichq").newKLineDataRequest(req));

        assertTrue(String.valueOf(response.error), response.isSuccessful());
        HAnalyData[] bars = response.result.stRsp.vAnalyData;
        JsonArray daily = instrument(0, "000001").getAsJsonArray("daily");
        // newest bar is the trade date (built from the minutes), skipped by shtStartxh = 1
        assertEquals(3, bars.length);
        for (int i = 0; i < 3; i++) {
            // The bars come oldest first. With 10 daily rows, bars 0, 1 and 2 match rows 7, 8 and
            // 9.
            JsonArray row = daily.get(daily.size() - 3 + i).getAsJsonArray();
            assertEquals(row.get(0).getAsInt(), bars[i].sttDateTime.iDate);
            assertEquals(row.get(4).getAsDouble(), bars[i].fClose, 1e-9);
        }
    }

    @Test
    public void industryBlocksRankHighestChangeFirstWithTheirLeader() {
        Context context = RuntimeEnvironment.getApplication();
        HType2StockSimpleReq req = new HType2StockSimpleReq();
        req.eBussType = 32;
        req.eSort = 2;

        TAFResponse<BasicHqAgent.Type2StockSimpleResponse> response = TAFNetwork.create(context, 1, "LocalServerTest")
                .execute(new BasicHqAgent(context, "hq_basichq").newType2StockSimpleRequest(req));

        assertTrue(String.valueOf(response.error), response.isSuccessful());
        HStockHq[] blocks = response.result.stRsp.vStock;
        // the data set's industry blocks: 电力设备 (300750), 金融 (601318, 000001), 食品饮料 (600519)
        assertEquals(3, blocks.length);
        // Each neighbouring pair must not rise in change ratio; equal ratios pass.
        for (int i = 1; i < blocks.length; i++) {
            assertTrue(blocks[i - 1].stSimHq.fChgRatio >= blocks[i].stSimHq.fChgRatio);
        }
        // The block in the middle of the ranking must be the two-stock block, with one stock up
        // and 601318 as its head code.
        assertEquals("金融", blocks[1].sName);
        assertEquals(2, blocks[1].stBlockHq.iStockNum);
        assertEquals(1, blocks[1].stBlockHq.iUpNum);
        assertEquals("601318", blocks[1].stBlockHq.sHeadCode);
    }

    @Test
    public void unknownCodeGetsAnErrorResponse() {
        Context context = RuntimeEnvironment.getApplication();
        HKLineDataReq req = new HKLineDataReq();
        // No header is set, and the code is not in the data set. Only the failure is checked, not
        // its kind or message.
        req.sCode = "999999";

        TAFResponse<BasicHqAgent.KLineDataResponse> response = TAFNetwork.create(context, 1, "LocalServerTest")
                .execute(new BasicHqAgent(context, "hq_basichq").newKLineDataRequest(req));

        assertFalse(response.isSuccessful());
    }

    @Test
    public void newsOfTheTabAskedForPagesOnAfterTheLastItem() throws Exception {
        Map<String, Object> tab = new HashMap<>();
        // Page size 2 with signId "2" gives the two newest items of that tab, 9005 and then 9004.
        tab.put("pageSize", 2);
        tab.put("isImportant", false);
        tab.put("signId", "2");
        NewsAnswer first = new NewsAnswer();
        ApiClient.getInstance().getRequest(tab, "/api/cls/v2/news/list.do", first);
        first.await();
        assertEquals(2, first.news.size());
        assertEquals("9005", first.news.get(0).articleId);
        assertEquals("9004", first.news.get(1).articleId);

        Map<String, Object> params = new HashMap<>(tab);
        // The next page is keyed by the ctime of the last item seen, so it resumes after 9004 and
        // holds only 9003.
        params.put("lastTime", first.news.get(1).ctime);
        NewsAnswer next = new NewsAnswer();
        // The second page takes the other route, the content service's call with enqueue, so both
        // clients are exercised with the same parameters plus lastTime.
        ServiceLocator.getContentService().searchNewsletters(params).enqueue(next);
        next.await();
        assertEquals(1, next.news.size());
        assertEquals("9003", next.news.get(0).articleId);
    }

    /** The answer of a news request, awaited by idling the main looper until it arrives. */
    private static class NewsAnswer extends RequestCallback<List<Newsletter>> {
        /**
         * Both fields stay null until a callback sets one of them, and await stops as soon as
         * either is set.
         */
        List<Newsletter> news;
        String error;

        @Override
        public void onSuccess(List<Newsletter> data) {
            // Calling super keeps whatever RequestCallback itself does on success before the list
            // is stored.
            super.onSuccess(data);
            news = data;
        }

        @Override
        public void onFailure(int status, int responseCode, String kind, String errorMsg) {
            super.onFailure(status, responseCode, kind, errorMsg);
            // Kind and message are joined so the assertion in await shows both.
            error = kind + " " + errorMsg;
        }

        void await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 60_000; news == null && error == null && System.currentTimeMillis() < end; ) {
                // idleFor advances the looper clock by 100 ms and runs the tasks that fall due,
                // while the sleep gives the network thread time to post its answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // A failure callback fails the test here with the server's kind and message.
            assertEquals(null, error);
        }
    }

    /**
     * A linear scan that needs both setcode and code to match. If nothing matches, it throws an
     * AssertionError naming the code, so a data set change shows up as a failing test.
     */
    private JsonObject instrument(int setcode, String code) {
        for (JsonElement e : market.getAsJsonArray("instruments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("setcode").getAsInt() == setcode && o.get("code").getAsString().equals(code)) {
                return o;
            }
        }
        throw new AssertionError(code);
    }
}
