/*
 * Runs the market SDK's quote and block requests against an in-process JDK HttpServer, which
 * decodes each packet with UniPacketAndroid and answers with encoded JCE structs. The handler
 * dispatches on the function name. block2Stock gets one member under the last requested block.
 * stockHq is recorded in requestSeen and gets a fixed quote for the requested stock. Every other
 * function gets a 404. Setup points both the qcy.server property and the SDK's debug WUP address
 * at the server, and teardown resets both. Each test polls the main looper until its callback has
 * fired.
 */
package com.velrodor.sdk.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velrodor.sdk.market.tool.UPMarketDebugTool;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.util.IOUtil;
import com.velrodor.taf.wup.UniPacketAndroid;
import com.velrodor.taf.wup.jce.JceOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A quote request made through UPMarketManager goes over the SDK's HTTP path and TAF to a local
 * server, which decodes it with the project's JCE classes and answers with an encoded quote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UPMarketQuoteRequestTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread afterwards, hence the
     * AtomicReference.
     */
    private final AtomicReference<HStockHqReq> requestSeen = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            UniPacketAndroid req = UniPacketAndroid.parse(IOUtil.toBytes(exchange.getRequestBody(), 1 << 20));
            if ("block2Stock".equals(req.getFuncName())) {
                // only the last block asked for has members, as the stand-in answers for unknown blocks
                HBlock2StockReq blockReq = req.get("stReq", new HBlock2StockReq());
                HStockHq member = new HStockHq();
                member.shtSetcode = 1;
                member.sCode = "600000";
                HBlock2StockRsp blockRsp = new HBlock2StockRsp();
                blockRsp.mStockList = new HashMap<>();
                // With blocks 880001 and then 880002, only 880002 gets member 600000, so the
                // earlier block has no entry in the map at all.
                blockRsp.mStockList.put(blockReq.vBlockCode[blockReq.vBlockCode.length - 1], new HType2StockRsp(new HStockHq[]{member}, 1));
                reply(exchange, req, blockRsp);
                return;
            }
            if (!"stockHq".equals(req.getFuncName())) {
                // the SDK's background services (addresses, calendar, ...) get no answer here
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            HStockHqReq stReq = req.get("stReq", new HStockHqReq());
            // Recorded so the test can check the setcode and code that the SDK actually sent.
            requestSeen.set(stReq);

            HStockHq hq = new HStockHq();
            // Echoes the first requested stock's setcode and code, so the reply matches whatever
            // UPMarketParam asked for.
            hq.shtSetcode = stReq.vStock[0].shtSetcode;
            hq.sCode = stReq.vStock[0].sCode;
            hq.sName = "Test Bank";
            hq.shtPrecise = 2;
            hq.stSimHq = new HStockSimHq();
            hq.stSimHq.fNowPrice = 12.34;
            hq.stSimHq.fClose = 12.00;
            hq.stSimHq.fChgValue = 0.34;
            hq.stSimHq.fChgRatio = 2.5;
            HStockHqRsp stRsp = new HStockHqRsp();
            stRsp.vStockHq = new HStockHq[]{hq};

            reply(exchange, req, stRsp);
        });
        server.start();
        // The trailing slash makes every request path fall under the root context created above.
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // every TAF servant, and the market SDK's own debug address, point at the local server
        System.setProperty("qcy.server", address);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        // Applied on the application after the permissions are granted, with the same address as
        // the property.
        UPMarketDebugTool.setDebugWUPAddress(app, address);
    }

    /** Answers the request with return code 0 and stRsp, as a TAF servant does. */
    private static void reply(HttpExchange exchange, UniPacketAndroid req, Object stRsp) throws IOException {
        UniPacketAndroid rsp = new UniPacketAndroid(req.getServantName(), req.getFuncName());
        rsp.put("", 0);
        rsp.put("stRsp", stRsp);
        byte[] body = rsp.encode(new JceOutputStream());
        // Sending the exact body length gives the client a fixed-length body, and closing the
        // stream completes the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    @After
    public void stopServer() {
        System.clearProperty("qcy.server");
        // the debug address is kept in a static field: later tests in this JVM must not be sent here
        UPMarketDebugTool.setDebugWUPAddress(RuntimeEnvironment.getApplication(), null);
        // stop(0) shuts down at once without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void stockQuoteComesBackParsedInCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UPMarketParam param = new UPMarketParam(1, "600000");
        // Forces the HTTP path, so the request reaches this server.
        param.setForceHttp(true, null);

        AtomicReference<UPMarketResponse> result = new AtomicReference<>();
        UPMarketManager.requestStockHq(app, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                result.set(response);
            }
        });

        // the response is posted to the main looper
        long deadline = System.currentTimeMillis() + 20000;
        // Waits up to 20 seconds, idling the main looper each round so the posted callback can
        // run, while the sleep gives the HTTP thread time.
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        UPMarketResponse response = result.get();
        assertNotNull("no response in the callback", response);
        assertTrue("error " + response.getErrorCode(), response.isSuccessful());
        assertEquals("600000", requestSeen.get().vStock[0].sCode);
        assertEquals(1, requestSeen.get().vStock[0].shtSetcode);
        UPMarketData data = response.getDataList().get(0);
        assertEquals("600000", data.code);
        assertEquals(1, data.setCode);
        assertEquals("Test Bank", data.name);
        assertEquals(12.34, data.nowPrice, 1e-9);
        assertEquals(12.00, data.yClosePrice, 1e-9);
        // fChgRatio was sent as 2.5, and the SDK reports it as the fraction 0.025.
        assertEquals(0.025, data.changeRatio, 1e-9);
    }

    @Test
    public void blockListKeepsLaterBlockWhenEarlierHasNoEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two blocks in market 1, of which the server answers only the second, 880002.
        UPMarketParam param = new UPMarketParam(1, "880001");
        param.add(1, "880002");
        param.setForceHttp(true, null);

        AtomicReference<UPMarketResponse> result = new AtomicReference<>();
        // A method reference to AtomicReference.set serves as the callback.
        UPMarketManager.requestStockByBlock(app, param, result::set);

        long deadline = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        UPMarketResponse response = result.get();
        assertNotNull("no response in the callback", response);
        assertTrue("error " + response.getErrorCode(), response.isSuccessful());
        // Exactly one row: the member of 880002, tagged with that block id. The block without an
        // entry adds nothing and does not drop the later block.
        assertEquals(1, response.getDataList().size());
        assertEquals("600000", response.getDataList().get(0).code);
        assertEquals("880002", response.getDataList().get(0).blockId);
    }
}
