package me.elvonor.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.request.GsonConverter;
import app.request.model.Request;

@RunWith(RobolectricTestRunner.class)
public class TypedRequestTest {

    /**
     * The public field names match the JSON keys the server writes, so Gson fills code and price
     * from them.
     */
    public static class Quote {
        public String code;
        public double price;
    }

    /**
     * The fields start as null and 0, and the wait loop in enqueue reads those values as no answer
     * yet, so a delivered HTTP status must be non-zero to end the wait.
     */
    static class QuoteCallback extends BodyCallback<Quote> implements Request<Quote> {
        Quote data;
        int httpCode;
        String errorBody;

        QuoteCallback() {
            // GsonConverter turns the response body into a Quote before onSuccess receives it.
            super(new GsonConverter());
        }

        @Override
        public void onSuccess(int requestId, Quote data) {
            this.data = data;
        }

        @Override
        public void onHttpError(int requestId, int httpCode, String errorBody) {
            this.httpCode = httpCode;
            this.errorBody = errorBody;
        }
    }

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/quote", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Only the exact query "code=600000" is known. For example, "code=000000" gets status
            // 404 and the body {"error":"code=000000"}, which the second test expects verbatim.
            boolean known = "code=600000".equals(query);
            byte[] body = (known ? "{\"code\":\"600000\",\"price\":12.5}" : "{\"error\":\"" + query + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL is built from the port actually bound, which is only known after create.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // As in the program: the app's API client joins its interceptor, which sends each request of
        // a service class to that service's host (here the setting that points it at this server).
        System.setProperty("qcy.server", base);
        ApiClient.getInstance();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps the address of this stopped server out of later tests.
        System.clearProperty("qcy.server");
    }

    private QuoteCallback enqueue(String code) throws Exception {
        // The single parameter sits in a mutable HashMap, the method is "GET", and every other
        // argument is null.
        TypedRequest<Quote> request = new TypedRequest<>(ApiService.class, "/quote",
                new java.util.HashMap<>(Collections.singletonMap("code", code)), null, null, "GET", null, null);
        QuoteCallback callback = new QuoteCallback();
        request.enqueue(callback);
        // The worker thread posts the delivery to the main looper.
        for (long end = System.currentTimeMillis() + 60_000; callback.data == null && callback.httpCode == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            // idle runs the tasks posted to the main looper, which is where the callback methods
            // get called.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return callback;
    }

    @Test
    public void enqueueDeliversParsedBody() throws Exception {
        QuoteCallback callback = enqueue("600000");
        assertNotNull(callback.data);
        assertEquals("600000", callback.data.code);
        assertEquals(12.5, callback.data.price, 0);
    }

    @Test
    public void non200GoesToHttpErrorWithErrorBody() throws Exception {
        QuoteCallback callback = enqueue("000000");
        // The status and the raw body reach onHttpError without being parsed into a Quote.
        assertEquals(404, callback.httpCode);
        assertEquals("{\"error\":\"code=000000\"}", callback.errorBody);
    }
}
