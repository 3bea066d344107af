/*
 * Checks the risk-test screens, which host web pages through Cordova, against a LocalServer whose
 * URL is set in "qcy.server" at the start of each test. The pages' scripts are not run. The tests
 * fetch a page's HTML over HTTP to check what it calls, then call GeneralPlugin's actions
 * themselves with JSON argument arrays. Each reply is caught by a CallbackContext that stores it
 * in a one-element array. appView reads the activity's CordovaWebView by reflection to reach the
 * plug-in manager. Network-backed actions are polled for, while getUserInfo is read right after
 * the call.
 */
package com.rendatro.qcy.ui.activity.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.rendatro.qcy.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/**
 * The risk-test result (the user's menu row): with an evaluation on record the screen loads its
 * result page from the stand-in, and the page, as one of the app's own, gets the user from the
 * Cordova plug-in; its 重新测评 opens the test again through the plug-in's router.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateResultPageTest {
    /**
     * Assigned inside each test rather than in a setup method, and stopped in stop.
     */
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void riskTestSavesTheChoicesAndTheUsersLevelShows() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        EvaluateWebActivity test = Robolectric.buildActivity(EvaluateWebActivity.class).setup().get();
        // The Cordova web view is the first child of web_container.
        SystemWebView web = (SystemWebView) ((ViewGroup) test.findViewById(R.id.web_container)).getChildAt(0);
        // the page's address is fixed when the process first reads it (an earlier test's stand-in): its path from this one
        String page = new String(new URL(server.url() + new URL(shadowOf(web).getLastLoadedUrl()).getFile()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("'GeneralPlugin','httpRequest',[location.origin+'/api/user/riskAsk/save.do'"));

        // the page's script: the second option of both questions sent through the plug-in, then the finish link
        CordovaWebView appView = appView(test);
        PluginResult[] sent = new PluginResult[1];
        // The arguments are the address, the method, empty headers, the form with both answers,
        // and an empty extra object.
        appView.getPluginManager().getPlugin("GeneralPlugin").execute("httpRequest", new JSONArray("[\"" + server.url()
                + "/api/user/riskAsk/save.do\",\"POST\",{},{\"type\":\"fxcp\",\"answer\":\"1,1\"},{}]"), callback(appView, sent));
        // Waits up to 60 seconds: each pass idles the main looper and sleeps 50 ms until the
        // callback has stored a reply.
        for (long end = System.currentTimeMillis() + 60_000; sent[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // getStatus returns an int, so it is compared with the ordinal of OK.
        assertEquals(PluginResult.Status.OK.ordinal(), sent[0].getStatus());
        // true means the web client handled the finish link itself. Handling it sets the screen's
        // result to RESULT_OK.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, EvaluateWebActivity.AGREE_FINISH_URL));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(test).getResultCode());

        // Logs in again and saves the fresh user, so the info screen reads the level the server
        // now holds.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        com.rendatro.qcy.ui.activity.setting.MyInformationActivity info =
                Robolectric.buildActivity(com.rendatro.qcy.ui.activity.setting.MyInformationActivity.class).setup().get();
        assertEquals("稳健型", ((android.widget.TextView) info.findViewById(R.id.riskView_value)).getText().toString());
    }

    @Test
    public void resultPageComesFromTheStandInAndGetsTheUser() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        JsonObject user = TestUserLogin.login(server);
        // The saved user carries an evaluation with level 2, so the result screen has one on
        // record.
        user.addProperty("answer", "{\"answer_result\":{\"level\":2,\"levelName\":\"稳健型\"}}");
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user.toString());

        EvaluateResultActivity result = Robolectric.buildActivity(EvaluateResultActivity.class).setup().get();
        // Idling runs the load posted during setup before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) ((ViewGroup) result.findViewById(R.id.web_container)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/m/cpResult", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // The page must be served with HTTP 200, and its HTML must hold both the title and the
        // router call.
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("风险测评结果") && html.contains("'GeneralPlugin','router',['qcyzt://riskEvaluation',0]"));
        }

        CordovaWebView appView = appView(result);
        PluginResult[] sent = new PluginResult[1];
        // getUserInfo replies before execute returns, so sent[0] is read without polling; the
        // reply holds the user id "u1001".
        appView.getPluginManager().getPlugin("GeneralPlugin").execute("getUserInfo", new JSONArray(), callback(appView, sent));
        assertEquals(PluginResult.Status.OK.ordinal(), sent[0].getStatus());
        assertTrue(sent[0].getMessage(), sent[0].getMessage().contains("u1001"));
        // the page's 重新测评: the plug-in's router opens the test again
        appView.getPluginManager().getPlugin("GeneralPlugin").execute("router", new JSONArray("[\"qcyzt://riskEvaluation\",0]"), callback(appView, sent));
        assertEquals(EvaluateRequestActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // a page of another host gets nothing
        assertTrue(!com.rendatro.qcy.ui.activity.WebActivity.getVerifyPattern().matcher(Uri.parse("http://example.org/m/cpResult").toString()).matches());
    }

    @Test
    public void httpRequestWithoutHeadersAnswers() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        EvaluateWebActivity test = Robolectric.buildActivity(EvaluateWebActivity.class).setup().get();
        CordovaWebView appView = appView(test);
        PluginResult[] sent = new PluginResult[1];
        // the page's script sends only the address, the method and the form (no headers, no extra)
        appView.getPluginManager().getPlugin("GeneralPlugin").execute("httpRequest", new JSONArray("[\"" + server.url()
                + "/api/user/riskAsk/save.do\",\"POST\",null,{\"type\":\"fxcp\",\"answer\":\"1,1\"}]"), callback(appView, sent));
        for (long end = System.currentTimeMillis() + 60_000; sent[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(PluginResult.Status.OK.ordinal(), sent[0].getStatus());
    }

    private static CordovaWebView appView(android.app.Activity activity) throws Exception {
        // getDeclaredField finds the field whatever its access level, and setAccessible lets it be
        // read from outside CordovaActivity.
        java.lang.reflect.Field field = org.apache.cordova.CordovaActivity.class.getDeclaredField("appView");
        field.setAccessible(true);
        return (CordovaWebView) field.get(activity);
    }

    private static CallbackContext callback(CordovaWebView appView, PluginResult[] sent) {
        // The callback id is "1". Overriding sendPluginResult keeps each reply in sent[0] instead
        // of sending it to the web view, so the last reply wins.
        return new CallbackContext("1", appView) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                sent[0] = pluginResult;
            }
        };
    }
}
