/*
 * Runs a mobile login against a RecordingServer whose login answer carries riskAskStatus 2, then
 * pumps the main looper until the login activity starts QuestionnaireOpenActivity. It checks that
 * the opened screen got type 2 and that its start button leads to QuestionnaireActivity2, while a
 * screen opened directly with type 1 leads to QuestionnaireActivity. The server's address reaches
 * the app through the "qcy.server" system property, which is set before the login. The @After step
 * clears that property, stops the server and deletes the session store so later tests start logged
 * out.
 */
package com.rendatro.qcy.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rendatro.qcy.ui.activity.QuestionnaireActivity;
import com.rendatro.qcy.ui.activity.QuestionnaireActivity2;
import com.rendatro.qcy.ui.activity.QuestionnaireOpenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import server.RecordingServer;
import session.SessionManager;

/**
 * A login whose user still owes the risk questionnaire (riskAskStatus not 0) opens the
 * questionnaire's start screen with that type; its start button leads to the questionnaire of
 * that type.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginQuestionnaireTest {
    private RecordingServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginOwingTheQuestionnaireOpensItsType() throws Exception {
        server = new RecordingServer();
        // The login path maps to a successful answer whose user still owes the questionnaire of
        // type 2.
        server.answers.put("/api/user/loginByMobile.do", "{\"errcode\":0,\"status\":1,\"data\":{\"userid\":\"u1\",\"riskAskStatus\":2}}");
        System.setProperty("qcy.server", server.url());
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        UserHelper.loginByMobile(login, "13800000000", "123456", null);

        Intent open = null;
        // Waits up to 60 seconds of real time. Each round advances the main looper 100ms and
        // sleeps 20ms so the login answer can arrive.
        for (long end = System.currentTimeMillis() + 60_000; open == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Intent next; open == null && (next = shadowOf(login).getNextStartedActivity()) != null; ) {
                // A started screen of any other class leaves open null, so the inner loop keeps
                // draining until the questionnaire intent or no intent is left.
                open = QuestionnaireOpenActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
        }
        assertNotNull("the questionnaire is not opened", open);
        // The default 0 would show up here if the login had passed no type.
        assertEquals(2, open.getIntExtra(QuestionnaireOpenActivity.EXTRA_TYPE, 0));
        assertEquals(QuestionnaireActivity2.class.getName(), start(open));
        // Type 1 is opened directly, with no login, to cover the other branch of the start button.
        assertEquals(QuestionnaireActivity.class.getName(), start(new Intent(login, QuestionnaireOpenActivity.class).putExtra(QuestionnaireOpenActivity.EXTRA_TYPE, 1)));
    }

    /** The screen the start dialog of the questionnaire screen opened with intent leads to. */
    private static String start(Intent intent) {
        // The screen is built and set up with the given intent, which shows its start dialog.
        QuestionnaireOpenActivity screen = Robolectric.buildActivity(QuestionnaireOpenActivity.class, intent).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        // among the dialogs shown: a late answer to a former test may open another above it
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(buttons, "开始问卷调查", View.FIND_VIEWS_WITH_TEXT);
            }
        }
        // The last match belongs to the newest showing dialog.
        buttons.get(buttons.size() - 1).performClick();
        // Tapping start closes the start screen as it opens the questionnaire.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }
}
