package com.rendatro.qcy.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.rendatro.qcy.http.ApiClient;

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
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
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
    }

    @Test
    public void loginAsksTheCaptchaThenTheCodeAndRefusesAWrongCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText("13800000000");
        login.codeButton.performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        // the captcha picture shows in the dialog
        await(() -> ((ImageView) captcha.findViewById(R.id.capture)).getDrawable() != null);
        // a wrong captcha keeps the dialog up and sends no code
        ((EditText) captcha.findViewById(R.id.etCode)).setText("0000");
        captcha.findViewById(R.id.sendCode).performClick();
        await(() -> "图形验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(captcha.isShowing());
        captcha.findViewById(R.id.capture).performClick();
        await(() -> printedCount("captcha text is") == 2);
        ((EditText) captcha.findViewById(R.id.etCode)).setText(lastPrinted("captcha text is (\\w+)"));
        Thread.sleep(1600); // the send button takes one tap in 1.5 s
        captcha.findViewById(R.id.sendCode).performClick();
        await(() -> lastPrinted("code for 13800000000 is (\\d+)") != null);
        assertFalse(captcha.isShowing());

        String code = lastPrinted("code for 13800000000 is (\\d+)");
        ((CheckBox) login.findViewById(R.id.ivCheckBox)).setChecked(true);
        login.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> login.codeInput.getText().length() == 0);
        assertFalse(SessionManager.getInstance().isLogin(login));

        login.codeInput.setText(code);
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        assertEquals("u1001", SessionManager.getInstance().getUserValue(login, "userid"));
        // the market SDK knows the user too (its price alarms need one)
        await(() -> com.velrodor.sdk.user.UPUserManager.getUser(login) != null);
        assertEquals("u1001", com.velrodor.sdk.user.UPUserManager.getUser(login).uid);
    }

    private String lastPrinted(String regex) {
        Matcher m = Pattern.compile(regex).matcher(printedText());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    private int printedCount(String text) {
        return printedText().split(Pattern.quote(text), -1).length - 1;
    }

    private String printedText() {
        synchronized (printed) {
            return printed.toString();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
