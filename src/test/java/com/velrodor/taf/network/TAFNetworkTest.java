/*
 * Exercises TAFNetwork directly, sending an HqConfigAgent server-list request to a local JDK
 * HttpServer. The root context records the X-SERVANT header and decodes the request. It answers
 * with one server whose IP ends in the requested eType and whose MD5 is the request's MD5 with
 * -new appended. The /broken context always answers 500 with no body. One test goes through
 * enqueue and waits on a latch. The other uses the blocking execute and checks that the HTTP
 * failure comes back as an error response.
 */
package com.velrodor.taf.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.sun.net.httpserver.HttpServer;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.protocol.HQSys.HqConfigAgent;
import com.velrodor.taf.util.IOUtil;
import com.velrodor.taf.wup.UniPacketAndroid;
import com.velrodor.taf.wup.jce.JceOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TAFNetworkTest {
    private HttpServer server;
    /**
     * Set on the server's handler thread and read by the test after the latch opens.
     */
    private final AtomicReference<String> servantSeen = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            servantSeen.set(exchange.getRequestHeaders().getFirst("X-SERVANT"));
            UniPacketAndroid req = UniPacketAndroid.parse(IOUtil.toBytes(exchange.getRequestBody(), 1 << 20));
            HServerListReq stReq = req.get("stReq", new HServerListReq());

            HServerConfig svr = new HServerConfig();
            // Deriving the IP from eType shows that the request's fields arrived, for example
            // eType 4 gives 10.0.0.4.
            svr.sIP = "10.0.0." + stReq.eType;
            svr.iPort = 8080;
            svr.vL1Market = new short[] {0, 1};
            UniPacketAndroid rsp = new UniPacketAndroid(req.getServantName(), req.getFuncName());
            rsp.put("", 0);
            // The sMD5 is echoed with a suffix, so md5 comes back as md5-new.
            rsp.put("stRsp", new HServerListRsp(new HServerConfig[] {svr}, stReq.sMD5 + "-new"));
            byte[] body = rsp.encode(new JceOutputStream());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        // The JDK HttpServer picks the longest matching context path, so /broken reaches this
        // handler and not the root one.
        server.createContext("/broken", exchange -> {
            // A length of -1 sends no body, and status 500 is the failure the second test expects.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void requestGoesToServerAndCallbackGetsDecodedResponse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HServerListReq stReq = new HServerListReq(new HeaderInfo(), "md5", 4);
        HqConfigAgent.ServerListRequest request = new HqConfigAgent(context, "hq.ConfigServer").newServerListRequest(stReq);
        // Given as host, port and a trailing slash with no scheme, which lands on the root
        // context.
        request.setAddress("127.0.0.1:" + server.getAddress().getPort() + "/");

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<TAFResponse<HqConfigAgent.ServerListResponse>> result = new AtomicReference<>();
        TAFNetwork network = TAFNetwork.create(context, 1, "TAFNetworkTest");
        network.enqueue(request, new TAFCallback<HqConfigAgent.ServerListResponse>() {
            @Override
            public void onResponse(TAFRequest<HqConfigAgent.ServerListResponse> req, TAFResponse<HqConfigAgent.ServerListResponse> response) {
                result.set(response);
                done.countDown();
            }
        });

        // Fails if the callback has not run within 20 seconds. The result passes through the latch
        // and the AtomicReference because the callback may run on another thread.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        TAFResponse<HqConfigAgent.ServerListResponse> response = result.get();
        assertNull(response.error);
        assertTrue(response.isSuccessful());
        // The servant name given to HqConfigAgent arrives in the X-SERVANT header.
        assertEquals("hq.ConfigServer", servantSeen.get());
        assertEquals(0, response.result._ret);
        assertEquals("md5-new", response.result.stRsp.sMD5);
        assertEquals("10.0.0.4", response.result.stRsp.vSvr[0].sIP);
        assertEquals(8080, response.result.stRsp.vSvr[0].iPort);
        // vL1Market was sent as {0, 1}, and reading index 1 checks that the short array survived
        // the round trip.
        assertEquals(1, response.result.stRsp.vSvr[0].vL1Market[1]);
    }

    @Test
    public void httpFailureComesBackAsErrorResponse() {
        Context context = RuntimeEnvironment.getApplication();
        HqConfigAgent.ServerListRequest request = new HqConfigAgent(context, "hq.ConfigServer")
                .newServerListRequest(new HServerListReq(new HeaderInfo(), "", 0));
        // Points at the context that always answers 500.
        request.setAddress("http://127.0.0.1:" + server.getAddress().getPort() + "/broken");

        // Uses the blocking execute, which hands back the response instead of calling a callback.
        TAFResponse<HqConfigAgent.ServerListResponse> response = TAFNetwork.create(context, 1, "TAFNetworkTest").execute(request);

        assertFalse(response.isSuccessful());
        assertNotNull(response.error);
        // After the HTTP failure the response holds only the error and no raw packet.
        assertNull(response.rawPacket);
    }
}
