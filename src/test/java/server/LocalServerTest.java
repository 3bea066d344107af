package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrodor.taf.network.TAFNetwork;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HeaderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;

/** The market SDK's TAF requests, sent through TAFNetwork with -Dqcy.server pointing at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {
    private LocalServer server;
    private JsonObject market;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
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
        req.vStock = new HStockUnique[] {new HStockUnique((short) 0, "300750"), new HStockUnique((short) 1, "600519"), new HStockUnique((short) 1, "999999")};
        BasicHqAgent.StockHqRequest request = new BasicHqAgent(context, "hq_basichq").newStockHqRequest(req);

        TAFResponse<BasicHqAgent.StockHqResponse> response = TAFNetwork.create(context, 1, "LocalServerTest").execute(request);

        assertTrue(String.valueOf(response.error), response.isSuccessful());
        HStockHq[] quotes = response.result.stRsp.vStockHq;
        assertEquals(2, quotes.length);
        assertEquals("300750", quotes[0].sCode);
        assertEquals("600519", quotes[1].sCode);
        JsonObject stock = instrument(1, "600519");
        JsonArray minutes = stock.getAsJsonArray("minutes");
        JsonArray daily = stock.getAsJsonArray("daily");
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
            JsonArray row = daily.get(daily.size() - 3 + i).getAsJsonArray();
            assertEquals(row.get(0).getAsInt(), bars[i].sttDateTime.iDate);
            assertEquals(row.get(4).getAsDouble(), bars[i].fClose, 1e-9);
        }
    }

    @Test
    public void unknownCodeGetsAnErrorResponse() {
        Context context = RuntimeEnvironment.getApplication();
        HKLineDataReq req = new HKLineDataReq();
        req.sCode = "999999";

        TAFResponse<BasicHqAgent.KLineDataResponse> response = TAFNetwork.create(context, 1, "LocalServerTest")
                .execute(new BasicHqAgent(context, "hq_basichq").newKLineDataRequest(req));

        assertFalse(response.isSuccessful());
    }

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
