/*
 * Logs in as the test user on a LocalServer started within each test and drives the invite
 * screens. The first test waits for InvitCodeActivity's invite info and submits three codes in
 * order. Each submit waits for a new dialog holding the expected answer and dismisses it, so later
 * submits depend on the server state earlier ones left. The second test follows the started
 * intents from the invite button through MakeInvitletterActivity to ShareInviteActivity and reads
 * the shared screen's text with texts. stop clears the property and the session after each test.
 */
package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.invite.MakeInvitletterActivity;
import com.rendatro.qcy.ui.activity.invite.ShareInviteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/** The invite screen's code entry against the stand-in: an unknown code is refused, a known one rewarded once. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeRewardTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aKnownCodeIsRewardedOnceAndAnUnknownOneRefused() throws Exception {
        // Each test starts its own server, so the one-time reward state does not carry over
        // between the two tests.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        InvitCodeActivity screen = Robolectric.buildActivity(InvitCodeActivity.class).setup().get();
        await(() -> screen.inviteInfo != null);
        assertTrue(screen.codeSubmitView.isShown());

        // The order matters: the same user first gives an unknown code, then a known one, then a
        // second known one, which must get the answer for a user who already entered a code.
        submit(screen, "NOSUCH", "邀请码无效");
        submit(screen, "QCY2001", "邀请码填写成功，获得7天会员");
        submit(screen, "QCY2002", "您已填写过邀请码");
    }

    @Test
    public void aLetterMadeFromChosenWordsIsSharedWithTheUsersCode() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        InvitCodeActivity invite = Robolectric.buildActivity(InvitCodeActivity.class).setup().get();
        // The invite button's started intent is reused as-is to build the letter screen.
        invite.inviteButton.performClick();
        MakeInvitletterActivity make = Robolectric.buildActivity(MakeInvitletterActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        // At least two word views must exist, since the second child is clicked next.
        await(() -> make.wordsGroup.getChildCount() > 1);
        make.wordsGroup.getChildAt(1).performClick();
        make.findViewById(R.id.share).performClick();
        // The share screen may start after an asynchronous step, so the test waits for the queued
        // intent before consuming it.
        await(() -> shadowOf(make).peekNextStartedActivity() != null);
        ShareInviteActivity share = Robolectric.buildActivity(ShareInviteActivity.class,
                shadowOf(make).getNextStartedActivity()).setup().get();
        String shown = texts(share.getWindow().getDecorView());
        // The collected text is the failure message, so a miss shows what the share screen did
        // display; QCY1001 is the code expected for the test user.
        assertTrue(shown, shown.contains("一起来，领取7天会员。") && shown.contains("QCY1001"));
    }

    private static void submit(InvitCodeActivity screen, String code, String answer) throws InterruptedException {
        // The previous latest dialog is kept so that a dialog left from an earlier submit is not
        // taken for this submit's answer.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.codeInput.setText(code);
        screen.codeSubmitView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(answer));
        // Dismissing here keeps the next submit's check to a dialog created after this one.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static String texts(View view) {
        // Any TextView, including a Button or EditText subclass, ends the descent and contributes
        // its text followed by "|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // Depth-first, in child order; a view that is neither a TextView nor a ViewGroup adds
        // nothing, so a layout holding a title "A" and a button "OK" gives "A|OK|".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs 100 ms of looper time plus a 20 ms real sleep per round, for at most 60 seconds of
        // real time, then asserts the condition once more.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
