/*
 * Runs the account tasks end to end under Robolectric against a local server: login with captcha
 * and SMS code, nickname edit, push switch, orders and bought services, phone change, password
 * change, account removal and logout. start tees System.out into the printed buffer while still
 * writing to the console, so the tests can read the captcha texts and SMS codes the server prints
 * and type them in. lastPrinted, printedCount and printedText read that buffer under its lock, and
 * codeThroughCaptcha chains the get-code tap, captcha dialog and code. stop restores the stream,
 * stops the server, deletes the session and zeroes the static countdown deadlines.
 */
package com.rendatro.qcy.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.EditSingleTextActivity;
import com.rendatro.qcy.ui.activity.setting.MessageSettingActivity;
import com.rendatro.qcy.ui.activity.setting.MyInformationActivity;
import com.rendatro.qcy.ui.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/**
 * The account jobs against the stand-in, each through its screens as the user reaches them: the
 * codes and captcha texts the server prints are read and typed as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private LocalServer server;
    private PrintStream out;
    /**
     * Written by whatever thread prints and read by the test thread; every access synchronises on
     * this buffer.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Each byte goes to the original stream as well, so the output still reaches the
                // console.
                out.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                // a line at once: an await never reads a code or captcha text half printed
                out.write(b, off, len);
                synchronized (printed) {
                    printed.write(b, off, len);
                }
            }
        }, true));
        // The server starts after the redirect, so anything it prints from then on is captured
        // too.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.setOut(out);
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
        // the code countdowns are static and count on the clock each test starts anew, as a new process would
        VerifyPhoneActivity2.codeDeadline = 0;
        VerifyPhoneActivity2.changePhoneCodeDeadline = 0;
        LoginActivity.countdownEndTime = 0;
    }

    @Test
    public void loginAsksTheCaptchaThenTheCodeAndRefusesAWrongCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText("13800000000");
        // Asking for a code first brings up the captcha dialog.
        login.codeButton.performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        // the captcha picture shows in the dialog
        await(() -> ((ImageView) captcha.findViewById(R.id.capture)).getDrawable() != null);
        // a wrong captcha keeps the dialog up and sends no code
        ((EditText) captcha.findViewById(R.id.etCode)).setText("0000");
        captcha.findViewById(R.id.sendCode).performClick();
        // String.valueOf turns a missing toast into the text "null", which simply compares unequal
        // until the toast appears.
        await(() -> "图形验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(captcha.isShowing());
        // Tapping the picture fetches a new captcha; its printed text makes two so far, the first
        // having come with the dialog.
        captcha.findViewById(R.id.capture).performClick();
        await(() -> printedCount("captcha text is") == 2);
        ((EditText) captcha.findViewById(R.id.etCode)).setText(lastPrinted("captcha text is (\\w+)"));
        Thread.sleep(1600); // the send button takes one tap in 1.5 s
        captcha.findViewById(R.id.sendCode).performClick();
        await(() -> lastPrinted("code for 13800000000 is (\\d+)") != null);
        // A right captcha sends the code and closes the dialog.
        assertFalse(captcha.isShowing());

        String code = lastPrinted("code for 13800000000 is (\\d+)");
        ((CheckBox) login.findViewById(R.id.ivCheckBox)).setChecked(true);
        // Picks a code that differs from the one sent: 111111 when the code is 000000, otherwise
        // 000000.
        login.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        // A refused code clears the input, which is what this wait watches.
        await(() -> login.codeInput.getText().length() == 0);
        assertFalse(SessionManager.getInstance().isLogin(login));

        login.codeInput.setText(code);
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        // After a good code the screen finishes and the session holds the user's id.
        assertEquals("u1001", SessionManager.getInstance().getUserValue(login, "userid"));
        // the market SDK knows the user too (its price alarms need one)
        await(() -> com.velrodor.sdk.user.UPUserManager.getUser(login) != null);
        assertEquals("u1001", com.velrodor.sdk.user.UPUserManager.getUser(login).uid);
    }

    @Test
    public void newNicknameShowsOnReload() throws Exception {
        logIn();
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        assertTrue(shows(info, "测试用户"));
        info.findViewById(R.id.edit_nick_name).performClick();
        // The nickname row opens the editor for a result; the editor is built from that recorded
        // intent.
        await(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        EditSingleTextActivity editor = Robolectric.buildActivity(EditSingleTextActivity.class, edit).setup().get();
        assertEquals("测试用户", ((TextView) editor.findViewById(R.id.edit_nick_name)).getText().toString());
        ((TextView) editor.findViewById(R.id.edit_nick_name)).setText("价值投资者");
        editor.findViewById(R.id.save).performClick();
        // Hands the editor's result code and intent back to the info screen as a return would.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提交成功"));
        info.finish();

        // the user tab reloads the user's detail on resume; the screen then shows the new name
        UserHelper.fetchUserDetail(RuntimeEnvironment.getApplication(), null);
        // The stored user_name changes only once the detail fetch has returned.
        await(() -> "价值投资者".equals(SessionManager.getInstance().getUserValue(RuntimeEnvironment.getApplication(), "user_name")));
        MyInformationActivity again = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        // A fresh screen shows the name from the updated session.
        assertEquals("价值投资者", ((TextView) again.findViewById(R.id.nick_name)).getText().toString());
    }

    @Test
    public void pushSwitchTurnedOffStaysOffOnReload() throws Exception {
        logIn();
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        SwitchButton zxg = settings.findViewById(R.id.ivSwitchZxg);
        // The switch is on once the settings have loaded, so the tap acts on loaded state.
        await(zxg::isChecked);
        // A touch, not performClick, since the switch acts on the touch's end.
        tap(zxg);
        await(() -> !zxg.isChecked());
        settings.finish();

        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        // The other switch coming on shows the reloaded screen has applied its settings before the
        // zxg switch is checked.
        await(() -> ((SwitchButton) again.findViewById(R.id.ivSwitchDkdt)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.ivSwitchZxg)).isChecked());
    }

    @Test
    public void ordersShowTheUsersOrderAndRefundsTheEmptyPage() throws Exception {
        logIn();
        com.rendatro.qcy.ui.activity.setting.OrderActivity orders =
                Robolectric.buildActivity(com.rendatro.qcy.ui.activity.setting.OrderActivity.class).setup().get();
        // The user has one order, identified by its trade number below.
        await(() -> orders.adapter.getData().size() == 1);
        assertEquals("Q2026120100001", orders.adapter.getData().get(0).outTradeNo);
        // the product order's contract and its service period, ended before today
        com.rendatro.qcy.entity.Order order = orders.adapter.getData().get(0);
        assertTrue(order.contractNum != null && order.startTime > 0 && order.endTime > order.startTime && order.endTime < System.currentTimeMillis());
        com.rendatro.qcy.ui.activity.setting.OrderActivity refunds = Robolectric.buildActivity(com.rendatro.qcy.ui.activity.setting.OrderActivity.class,
                new Intent().putExtra("type", com.rendatro.qcy.ui.activity.setting.OrderActivity.TYPE_REFUND)).setup().get();
        // The refund list (TYPE_REFUND) is empty for this user: the empty layout is visible and
        // the list is gone.
        await(() -> refunds.getBinding().emptyLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refunds.getBinding().recyclerView.getVisibility());
        // the user tab's 订单 card counts the order and opens the orders page, which lists it
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.rendatro.qcy.ui.fragment.user.UserFragment user = new com.rendatro.qcy.ui.fragment.user.UserFragment();
        // commitNow attaches the fragment at once, so its view exists before the wait reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, user).commitNow();
        await(() -> "1".contentEquals(((TextView) user.getView().findViewById(R.id.order)).getText()));
        user.getView().findViewById(R.id.shadowLayout2).performClick();
        // The card starts a screen with a url extra; the page is fetched directly and must list
        // the order's trade number.
        java.net.URL page = new java.net.URL(shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        assertTrue(new String(page.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Q2026120100001"));
        // 已购服务's 直播 tab: no room bought, its empty list
        Activity bought = Robolectric.buildActivity(com.rendatro.qcy.ui.activity.setting.UserServiceActivity.class).setup().visible().get();
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        bought.getWindow().getDecorView().findViewsWithText(tabs, "直播", View.FIND_VIEWS_WITH_TEXT);
        View tab = tabs.get(0);
        // Climbs from the tab's label to the nearest ancestor with a click listener, the view that
        // switches tabs.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // live is asked again in each poll, since the fragment may not exist until the tab has
        // switched.
        await(() -> live(((androidx.fragment.app.FragmentActivity) bought).getSupportFragmentManager()) != null
                && live(((androidx.fragment.app.FragmentActivity) bought).getSupportFragmentManager()).getBinding().emptyLayout.getRoot().isShown());
    }

    /**
     * Depth-first over fragments and their child managers, returning the first
     * UserServiceLiveFragment found or null.
     */
    private static com.rendatro.qcy.ui.fragment.userservice.UserServiceLiveFragment live(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            Object found = f instanceof com.rendatro.qcy.ui.fragment.userservice.UserServiceLiveFragment ? f : live(f.getChildFragmentManager());
            if (found != null) {
                return (com.rendatro.qcy.ui.fragment.userservice.UserServiceLiveFragment) found;
            }
        }
        return null;
    }

    @Test
    public void newPhoneBoundAfterTheOldOneIsVerified() throws Exception {
        logIn();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Starts the first VerifyPhoneActivity2, which checks the current number.
        bind.findViewById(R.id.changePhone).performClick();
        VerifyPhoneActivity2 verify = Robolectric.buildActivity(VerifyPhoneActivity2.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        String code = codeThroughCaptcha(verify, "13800000000");
        ((TextView) verify.findViewById(R.id.et_code)).setText(code);
        verify.findViewById(R.id.btn_verify_phone).performClick();
        // Finishing the first screen starts the second, which takes the new number.
        await(verify::isFinishing);

        VerifyPhoneActivity2 change = Robolectric.buildActivity(VerifyPhoneActivity2.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        ((TextView) change.findViewById(R.id.et_phone)).setText("13900000000");
        ((TextView) change.findViewById(R.id.et_code)).setText(codeThroughCaptcha(change, "13900000000"));
        change.findViewById(R.id.btn_verify_phone).performClick();
        // The outcome is a dialog; any shown one whose message view contains 更换成功 counts.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.message) != null
                && ((TextView) d.findViewById(R.id.message)).getText().toString().contains("更换成功")));
        // Changing the phone ends the session here.
        assertFalse(SessionManager.getInstance().isLogin(change));
        // the old phone no longer logs in
        assertNull(TestUserLogin.login(server));
    }

    @Test
    public void passwordChangeEndsTheSession() throws Exception {
        logIn();
        // Type 0 is the change made while logged in; the recover mode below uses type 1 with a
        // phone extra.
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, new Intent().putExtra("type", 0)).setup().get();
        modify.findViewById(R.id.get_code).performClick();
        await(() -> lastPrinted("code for 13800000000 is (\\d+)") != null);
        ((TextView) modify.findViewById(R.id.valicode)).setText(lastPrinted("code for 13800000000 is (\\d+)"));
        ((TextView) modify.findViewById(R.id.password)).setText("abc12345");
        modify.findViewById(R.id.modify).performClick();
        await(modify::isFinishing);
        // the new password goes with the code
        assertTrue(lastPrinted("POST /api/user/forgetPassword.do \\[([^\\]]*)\\]").contains("password"));
        assertFalse(SessionManager.getInstance().isLogin(modify));
        // With the session ended the screen routes to LoginProxyActivity.
        assertEquals(LoginProxyActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());

        // logged out, the login screen's recover mode resets it by the code sent to the phone named
        ModifyPwdActivity recover = Robolectric.buildActivity(ModifyPwdActivity.class,
                new Intent().putExtra("type", 1).putExtra("phone", "13800000000")).setup().get();
        // Counted before the tap so the wait below sees a new code, not the one printed earlier in
        // this test.
        int codes = printedCount("code for 13800000000 is");
        recover.findViewById(R.id.get_code).performClick();
        await(() -> printedCount("code for 13800000000 is") > codes);
        ((TextView) recover.findViewById(R.id.valicode)).setText(lastPrinted("code for 13800000000 is (\\d+)"));
        ((TextView) recover.findViewById(R.id.password)).setText("abc12345");
        recover.findViewById(R.id.modify).performClick();
        await(recover::isFinishing);
    }

    @Test
    public void unregisterAsksTheCaptchaThenTheCode() throws Exception {
        logIn();
        AccountLogoutActivity logout = Robolectric.buildActivity(AccountLogoutActivity.class).setup().get();
        ((CheckBox) logout.findViewById(R.id.ivCheckBox)).setChecked(true);
        logout.findViewById(R.id.next).performClick();
        // Next shows a confirm dialog; its confirm button starts the verify screen for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        AccountLogoutVerifyActivity verify = Robolectric.buildActivity(AccountLogoutVerifyActivity.class,
                shadowOf(logout).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) verify.findViewById(R.id.et_code)).setText(codeThroughCaptcha(verify, "13800000000"));
        // next is tapped only once the screen has flagged the code as sent.
        await(() -> verify.codeSent);
        verify.findViewById(R.id.next).performClick();
        await(verify::isFinishing);
        assertFalse(SessionManager.getInstance().isLogin(verify));
        assertEquals(AccountUnRegisterResultActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() throws Exception {
        logIn();
        // Read before the logout so the same token can be tried against the server afterwards.
        String token = SessionManager.getInstance().getUserValue(RuntimeEnvironment.getApplication(), "APIToken");
        // The SDK user must exist first, so its removal by the logout can be seen.
        await(() -> com.velrodor.sdk.user.UPUserManager.getUser(RuntimeEnvironment.getApplication()) != null);
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        info.findViewById(R.id.exit_user).performClick();
        // Confirms the exit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(info::isFinishing);
        assertFalse(SessionManager.getInstance().isLogin(info));
        await(() -> com.velrodor.sdk.user.UPUserManager.getUser(info) == null);
        // the server no longer knows the token
        java.net.HttpURLConnection detail = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/api/user/detail.do").openConnection();
        detail.setRequestProperty("APIToken", token);
        assertTrue(new String(detail.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("\"errcode\":103"));
    }

    /** Taps the screen's get-code button, types the captcha the server printed, and returns the SMS code sent to mobile. */
    private String codeThroughCaptcha(Activity screen, String mobile) throws Exception {
        // Both counts are taken before the tap so the waits below look only for new captchas and
        // codes.
        int captchas = printedCount("captcha text is");
        int codes = printedCount("code for " + mobile + " is");
        // The screens using this helper name the get-code button either code or get_code.
        View getCode = screen.findViewById(R.id.code) != null ? screen.findViewById(R.id.code) : screen.findViewById(R.id.get_code);
        getCode.performClick();
        // among the dialogs shown: another (a late answer) may open above it
        Dialog[] shown = new Dialog[1];
        // peek keeps the last matching dialog in shown[0], the one-element array letting the
        // lambda set it; a count above zero means a captcha dialog is showing.
        await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.etCode) != null)
                .peek(d -> shown[0] = d).count() > 0);
        // the image loader may have fetched this captcha just before the tap: then the last one printed is it
        long settle = System.currentTimeMillis() + 3000;
        // Waits for a new captcha text; once the 3 s settle time passes, one printed before the
        // tap is accepted.
        await(() -> printedCount("captcha text is") > captchas
                || (System.currentTimeMillis() > settle && printedCount("captcha text is") > 0));
        Dialog captcha = shown[0];
        ((EditText) captcha.findViewById(R.id.etCode)).setText(lastPrinted("captcha text is (\\w+)"));
        captcha.findViewById(R.id.sendCode).performClick();
        // A new code line for this number marks the code as sent.
        await(() -> printedCount("code for " + mobile + " is") > codes);
        return lastPrinted("code for " + mobile + " is (\\d+)");
    }

    private void logIn() throws Exception {
        // The login against the server is saved as the session in its string form.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
    }

    /** A finger's tap: down and up (the switches act on the touch's end). */
    private static void tap(View v) {
        // Both events share the down time t; the up follows 50 ms later at the same point, 5,5
        // inside the view.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static boolean shows(Activity screen, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Collects the views whose text contains text; the screen shows it when any is found.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Walks every match and keeps group 1 of the last one, or null if none. Example: "code for
     * 13800000000 is 123456" printed before "... is 654321" gives 654321.
     */
    private String lastPrinted(String regex) {
        Matcher m = Pattern.compile(regex).matcher(printedText());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    private int printedCount(String text) {
        // Pattern.quote makes text literal, and limit -1 keeps trailing empty pieces, so n
        // occurrences give n+1 pieces. Example: "a X b X" split on X gives "a ", " b " and "", so
        // the count is 2.
        return printedText().split(Pattern.quote(text), -1).length - 1;
    }

    private String printedText() {
        synchronized (printed) {
            // Copied under the lock so a line being written is never read half done.
            return printed.toString();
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
