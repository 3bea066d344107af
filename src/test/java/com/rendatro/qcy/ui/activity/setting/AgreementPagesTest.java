/*
 * Checks that the web screens load pages the local server serves, and that the risk-test pages
 * hand control back through links. Each screen is built from the intent an earlier screen started.
 * Its WebView is taken from web_container after idling the main looper, and the URL it last loaded
 * is fetched over HTTP from this test's server. The cookie test writes into the JVM's default
 * cookie store and empties it in finally. No session is saved here, so stop() only clears the
 * property and stops the server.
 */
package com.rendatro.qcy.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.compliance.EvaluateRequestActivity;
import com.rendatro.qcy.ui.activity.compliance.EvaluateWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.LocalServer;

/**
 * The agreement pages the web screens load, served by the stand-in: the about screen's row opens
 * WebActivity on the page it names; the risk test's intro page (a shipped file) leads through its
 * agree link to the test page, whose finish link returns RESULT_OK to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void aboutUsDisclaimerRowLoadsTheNamedPage() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // mzsm is the about screen's disclaimer row.
        about.findViewById(R.id.mzsm).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        // The WebView's last loaded URL must equal AgreementUrls.mzsmPagePath exactly.
        String loaded = lastLoaded(Robolectric.buildActivity(WebActivity.class, started).setup().get());
        assertEquals(AgreementUrls.mzsmPagePath, loaded);
        // fetch gives the status code as text at index 0 and the body at index 1.
        String[] page = fetch(loaded);
        assertEquals("200", page[0]);
        assertTrue(page[1], page[1].contains("<title>免责声明</title>"));
        // Only the name value in the query changes, and that alone must turn the answer into a
        // 404.
        assertEquals("404", fetch(loaded.replace("name=mzsm", "name=none"))[0]);
        // the user tab's 专业资质 row: its page from the same server
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
        // The user tab is hosted in a bare FragmentActivity; commitNow adds it at once, and idling
        // runs the work it posts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.rendatro.qcy.ui.fragment.user.UserFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the word, ignoring case;
        // rows.get(0) throws if none does.
        host.getWindow().getDecorView().findViewsWithText(rows, "专业资质", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View row = rows.get(0);
        // Climbs to the ancestor that holds the click listener.
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        String qualifications = shadowOf(host).getNextStartedActivity().getStringExtra("url");
        // The url extra must point at this run's server and its page must carry the matching
        // title.
        assertTrue(qualifications, qualifications.startsWith(server.url()) && fetch(qualifications)[1].contains("<title>专业资质</title>"));
    }

    @Test
    public void riskIntroAgreeLinkOpensTheTestWhoseFinishLinkReturnsOk() throws Exception {
        EvaluateRequestActivity intro = Robolectric.buildActivity(EvaluateRequestActivity.class).setup().get();
        WebView introView = webView(intro);
        assertEquals("file:///android_asset/web/xxdjsm.html", shadowOf(introView).getLastLoadedUrl());
        try (InputStream in = intro.getAssets().open("web/xxdjsm.html")) {
            // The asset must link to AGREE_NEXT_URL, so the override below handles a link a user
            // can actually tap.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("href=\"" + EvaluateRequestActivity.AGREE_NEXT_URL + "\""));
        }
        // true means the client takes the link over instead of letting the WebView load it; it
        // starts the test screen for a result.
        assertTrue(shadowOf(introView).getWebViewClient().shouldOverrideUrlLoading(introView, EvaluateRequestActivity.AGREE_NEXT_URL));
        ShadowActivity.IntentForResult next = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(EvaluateWebActivity.class.getName(), next.intent.getComponent().getClassName());

        EvaluateWebActivity test = Robolectric.buildActivity(EvaluateWebActivity.class, next.intent).setup().get();
        WebView testView = webView(test);
        // The test page is fetched from this server by the URL the WebView last loaded, and must
        // link to AGREE_FINISH_URL.
        String[] page = fetch(shadowOf(testView).getLastLoadedUrl());
        assertEquals("200", page[0]);
        assertTrue(page[1], page[1].contains("href=\"" + EvaluateWebActivity.AGREE_FINISH_URL + "\""));
        // Following the finish link finishes the test screen with RESULT_OK.
        shadowOf(testView).getWebViewClient().shouldOverrideUrlLoading(testView, EvaluateWebActivity.AGREE_FINISH_URL);
        assertTrue(test.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(test).getResultCode());

        // The result goes back to the intro under the original request's intent; the intro then
        // finishes with RESULT_OK as well, passing the answer on to the screen that opened it.
        shadowOf(intro).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(intro.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
    }

    @Test
    public void webPageGetsTheSessionCookies() throws Exception {
        // the app's API client holds the session's cookies for the server; the page must get them too
        com.rendatro.qcy.http.ApiClient.getInstance().ensureInitialized();
        // The cast holds only while the default CookieHandler is a java.net.CookieManager; with
        // any other handler the test fails here.
        java.net.CookieStore store = ((java.net.CookieManager) java.net.CookieHandler.getDefault()).getCookieStore();
        // Two cookies are stored under the server's URI.
        store.add(java.net.URI.create(server.url()), new java.net.HttpCookie("SESSIONID", "s1"));
        store.add(java.net.URI.create(server.url()), new java.net.HttpCookie("uid", "7"));
        try {
            String url = server.url() + "/h5/page.html";
            // Only setup is run: creating WebActivity for a page on the same server is what must
            // copy the cookies into the WebView's cookie manager.
            Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(WebActivity.URL, url)).setup();
            String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
            // String.valueOf keeps the failure message readable when no cookies are found.
            assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("SESSIONID=s1") && cookies.contains("uid=7"));
        } finally {
            // Runs even when the assert fails, since the default cookie store is shared by the
            // whole process.
            store.removeAll();
        }
    }

    private static WebView webView(Activity activity) {
        // Idling first runs the screen's posted work, including whatever adds the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is taken as the first child of web_container.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
    }

    private static String lastLoaded(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /**
     * The page at url's path and query, from this test's server: the agreement addresses are fixed
     * once per run, possibly against an earlier test's server.
     */
    private String[] fetch(String url) throws Exception {
        // Only the path and query come from url; the host is swapped for this test's server.
        Uri uri = Uri.parse(url);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + uri.getEncodedPath() + "?" + uri.getEncodedQuery()).openConnection();
        int code = c.getResponseCode();
        // For codes of 400 and above the body is read from the error stream, since getInputStream
        // throws for those codes.
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String[] {String.valueOf(code), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }
}
