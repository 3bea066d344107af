/*
 * Runs the subject opportunity screen against a LocalServer started for each test. The first test
 * reaches the server directly; the second goes through a JDK HttpServer that forwards every
 * request except quote requests. Each test polls the main looper until two rows appear, then reads
 * names and ratios off the rows. The second test checks that the rows still fill when quotes fail,
 * showing the ratio that arrives with the subject data.
 */
package com.velrodor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.http.ApiClient;
import com.sun.net.httpserver.HttpServer;
import com.velrodor.market.subject.MarketSubjectOpportunityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;

import server.LocalServer;

/** The subject list against the stand-in: the data set's concept blocks, strongest first, each with its leading stocks. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Port 0 picks a free port for each run.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void subjectListShowsThemesWithTheirStocks() throws Exception {
        MarketSubjectOpportunityActivity screen = Robolectric.buildActivity(MarketSubjectOpportunityActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.up_news_subject_opportunity_recycler_view);
        // Each round advances the main looper by 100 ms and sleeps 25 ms, for up to 60 seconds,
        // until two rows are laid out.
        for (long end = System.currentTimeMillis() + 60_000; list.getChildCount() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // Exactly two rows, not at least two, so any extra row fails here.
        assertEquals(2, list.getChildCount());
        TextView name = list.getChildAt(0).findViewById(R.id.up_news_subject_last_code_name);
        TextView stock = list.getChildAt(0).findViewById(R.id.up_news_subject_lastest_stock_1_name);
        assertTrue(name.isShown());
        assertEquals("锂电池", name.getText().toString());
        assertEquals("宁德时代", stock.getText().toString());
        // The second row's second leading stock checks that stocks bind to the right row and the
        // right slot.
        assertEquals("中国平安", ((TextView) list.getChildAt(1).findViewById(R.id.up_news_subject_lastest_stock_2_name)).getText().toString());
    }

    @Test
    public void subjectsShowWithTheirOwnChangesWhenTheQuotesFail() throws Exception {
        // the subject list comes from the stand-in, the quote request gets no answer
        HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Bound to a free port on the loopback address; this one handler serves every path.
        front.createContext("/", exchange -> {
            // The body is read first, so even a refused request is fully consumed before the
            // reply.
            byte[] body = exchange.getRequestBody().readAllBytes();
            String func = exchange.getRequestHeaders().getFirst("X-FUNC");
            // A request without X-FUNC, or one for stockHq, gets a 404 with no body (length -1),
            // so the quote call fails.
            if (func == null || "stockHq".equals(func)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // Any other request is forwarded as a POST to the same path and query on the local
            // server, carrying its X-SERVANT and X-FUNC headers and its body.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + exchange.getRequestURI()).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("X-SERVANT", exchange.getRequestHeaders().getFirst("X-SERVANT"));
            c.setRequestProperty("X-FUNC", func);
            c.getOutputStream().write(body);
            // A non-200 status is passed through with an empty body.
            byte[] answer = c.getResponseCode() == 200 ? c.getInputStream().readAllBytes() : new byte[0];
            // HttpServer reads -1 as no body, while 0 would mean a chunked body of unknown length,
            // so an empty answer has to use -1.
            exchange.sendResponseHeaders(c.getResponseCode(), answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        front.start();
        // Overrides the address set in start, so the screen talks to the forwarding server; stop
        // clears it afterwards.
        System.setProperty("qcy.server", "http://127.0.0.1:" + front.getAddress().getPort());
        try {
            MarketSubjectOpportunityActivity screen = Robolectric.buildActivity(MarketSubjectOpportunityActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.up_news_subject_opportunity_recycler_view);
            // The same polling as the first test, but with a 30 second limit.
            for (long end = System.currentTimeMillis() + 30_000; list.getChildCount() < 2 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            assertEquals(2, list.getChildCount());
            assertTrue(list.isShown());
            assertEquals("锂电池", ((TextView) list.getChildAt(0).findViewById(R.id.up_news_subject_last_code_name)).getText().toString());
            // With no quote answers, the +2.74% in both the subject and the first stock ratio
            // fields can come only from the subject list reply.
            assertEquals("+2.74%", ((TextView) list.getChildAt(0).findViewById(R.id.up_news_subject_last_code_ratio)).getText().toString());
            assertEquals("+2.74%", ((TextView) list.getChildAt(0).findViewById(R.id.up_news_subject_lastest_stock_1_ratio)).getText().toString());
        } finally {
            // Stops at once, with no delay for open exchanges, whether or not the assertions
            // passed.
            front.stop(0);
        }
    }
}
