/*
 * Runs questionnaires end to end under Robolectric against a local server, with a user logged in
 * through TestUserLogin before each test. System.out is redirected into the log buffer, so the
 * tests can read the lines printed about which answers were kept; stop restores the stream, clears
 * the property, stops the server and deletes the stored session. Each test enters through
 * startFromOpener, which goes the way a login does: QuestionnaireOpenActivity.open, the opener's
 * start dialog, then the screen it launches. tap finds and clicks a dialog button by its exact
 * text, and await pumps the main looper until a condition holds.
 */
package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.CacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/**
 * The questionnaires a login opens through QuestionnaireOpenActivity.open, against the stand-in:
 * each runs from its start dialog to the answers the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireSurveyTest {
    private LocalServer server;
    /**
     * Collects everything printed during a test; lines such as "questionnaire 2 of u1001 kept" and
     * the numbered answers are matched in it.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        out = System.out;
        // Redirected only after the login, so the buffer holds just what the test itself triggers.
        System.setOut(new PrintStream(log, true));
    }

    @After
    public void stop() {
        System.setOut(out);
        System.clearProperty("qcy.server");
        server.stop();
        // Drops the saved login so the next test starts without a session.
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void webSurveyLoadsItsPageAndSavesTheChoicesThePageSends() throws Exception {
        Activity started = startFromOpener(2);
        assertEquals(QuestionnaireActivity2.class, started.getClass());
        WebView web = (WebView) ((ViewGroup) started.findViewById(R.id.web_container)).getChildAt(0);
        // The web survey loads a bundled asset page; the shadow records the last URL passed to
        // loadUrl.
        assertEquals("file:///android_asset/web/wjdc.html", shadowOf(web).getLastLoadedUrl());
        String page = asset(started, "web/wjdc.html");
        // Robolectric's WebView runs no script, so the page's wiring is checked in its text: the
        // question data file, the call back into the app, and its paging function.
        assertTrue(page.contains("data/ZXHFWJ.js") && page.contains("wjdc.answer(") && page.contains("function showNextQuestion"));

        // the page's submit: the five questions of ZXHFWJ.js, then two reasons ticked (indexes 0 and 2 of the question the app adds)
        Object bridge = shadowOf(web).getJavascriptInterface("wjdc");
        // The bridge is called by reflection, as the page's script would call it, with a JSON
        // array of choices.
        Method answer = bridge.getClass().getMethod("answer", String.class);
        // The first five entries are the answer indexes for the five questions, the sixth the list
        // of ticked reasons; the log checks below expect entries such as "1=了解", "4=基本满意" and the
        // two reasons joined for question 6.
        answer.invoke(bridge, "[0,0,0,1,0,[0,2]]");
        // Confirms the dialog shown once the answers are handed over; the screen then finishes.
        tap("确定");
        await(started::isFinishing);
        assertTrue(log.toString(), log.toString().contains("questionnaire 2 of u1001 kept") && log.toString().contains("6=服务态度不好、服务范围窄"));
        assertTrue(log.toString(), log.toString().contains("1=了解") && log.toString().contains("4=基本满意"));
        // The toAuestionnaire config flag must read true after the survey is kept.
        assertTrue(CacheUtil.getConfigBoolean(started, "toAuestionnaire", false));
    }

    @Test
    public void yesNoSurveySavesItsFourAnswers() throws Exception {
        Activity started = startFromOpener(1);
        assertEquals(QuestionnaireActivity.class, started.getClass());
        View yes = started.findViewById(R.id.yes);
        assertTrue(yes.isShown() && ((TextView) yes).getText().length() > 0);
        // Three yes taps answer questions one to three, each bringing up the next question on the
        // same views.
        yes.performClick();
        yes.performClick();
        yes.performClick();
        // a "no" to the last question submits at once
        started.findViewById(R.id.no).performClick();
        await(() -> log.toString().contains("questionnaire 1 of u1001 kept"));
        assertTrue(log.toString(), log.toString().contains("3=是") && log.toString().contains("4=否"));
        // The question panel hides once the answers are kept.
        await(() -> !started.findViewById(R.id.panel).isShown());
    }

    @Test
    public void aNoClosedByItsNoticeIsSavedAsNo() throws Exception {
        Activity started = startFromOpener(1);
        started.findViewById(R.id.yes).performClick();
        // a "no" to the second question shows a notice; its button goes on to the third
        started.findViewById(R.id.no).performClick();
        tap("确定");
        started.findViewById(R.id.yes).performClick();
        started.findViewById(R.id.yes).performClick();
        await(() -> log.toString().contains("questionnaire 1 of u1001 kept"));
        // The second answer is kept as no even though the notice's button, not a yes or no tap,
        // moved the survey on.
        assertTrue(log.toString(), log.toString().contains("2=否") && log.toString().contains("4=是"));
    }

    /** Opens the questionnaire of type as a login does, taps its start dialog, and opens the screen that starts. */
    private Activity startFromOpener(int type) throws Exception {
        // A bare Activity plays the caller so the intent that open() starts can be read back from
        // its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionnaireOpenActivity.open(caller, type);
        Intent open = shadowOf(caller).getNextStartedActivity();
        QuestionnaireOpenActivity opener = Robolectric.buildActivity(QuestionnaireOpenActivity.class, open).setup().get();
        // The start dialog's button is what launches the survey screen itself.
        tap("开始问卷调查");
        Intent next = shadowOf(opener).getNextStartedActivity();
        assertNotNull(next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void tap(String word) {
        // Idles first so a dialog posted by the previous step is shown before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View button = null;
        // among the dialogs shown: a late answer to a former test may open another above it
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), word) : null;
            // Keeps the last match in iteration order, so when several shown dialogs carry the
            // word the later one is clicked.
            button = found != null ? found : button;
        }
        // The word itself is the failure message when no shown dialog has it.
        assertNotNull(word, button);
        button.performClick();
        // Idles again so the click's posted work runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView whose text equals word exactly, returning the first match
     * or null; buttons are TextViews, so labelled buttons are found.
     */
    private static View find(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String asset(Activity activity, String name) throws Exception {
        // The asset is read whole and decoded as UTF-8; try-with-resources closes the stream.
        try (InputStream in = activity.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Polls done for up to 60 s, advancing the main looper 100 ms and sleeping 20 ms per round;
     * the final assert fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
