/*
 * Exercises compliance, trade, reward, activity-list and registration screens under Robolectric,
 * each opened with the extras its caller would pass, against a LocalServer whose URL is put in
 * "qcy.server". Tests act through clicks and read outcomes through Robolectric shadows: toasts,
 * result codes and intents, started intents, dialogs and permission requests. Replies from the
 * server are awaited by await, which steps the main looper and sleeps in real time until a
 * condition holds or 60 seconds pass. Registration forms opened through openForm are kept so stop
 * can destroy them before the server goes. find and tapWord locate a view by its exact text.
 */
package com.rendatro.qcy.ui.activity.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Broker;
import com.rendatro.qcy.ui.activity.ActiveCenterActivity;
import com.rendatro.qcy.ui.activity.AwardRankListActivity;
import com.rendatro.qcy.ui.activity.trade.BrokerSelectActivity;
import com.rendatro.qcy.ui.activity.trade.TradeDialogActivity;

import cn.fenbelix.yuncong.EditOcrResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/** The compliance, trade-sheet and reward screens against the stand-in, each opened with its caller's extras. */
@RunWith(RobolectricTestRunner.class)
public class ComplianceScreensTest {
    /**
     * One server per test, started in start and stopped in stop.
     */
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
    }

    /** The forms opened, closed after each test: a photo the form loads late would lay out its window in the next test. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<LoggingInfoActivity>> forms = new java.util.ArrayList<>();

    /**
     * Builds and sets up a form and records its controller, so stop can tear it down, then returns
     * the activity. JUnit makes a new test instance per test, so the list starts empty each time.
     */
    private LoggingInfoActivity openForm() {
        forms.add(Robolectric.buildActivity(LoggingInfoActivity.class).setup());
        return forms.get(forms.size() - 1).get();
    }

    @After
    public void stop() {
        // Forms run through pause, stop and destroy before the server is stopped and the session
        // store is deleted.
        forms.forEach(form -> form.pause().stop().destroy());
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void confirmingWindowReturnsOkOnlyOnceTicked() {
        // The window gets a title, HTML content and an agreement line with a link.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConfirmingActivity.class)
                .putExtra(ConfirmingActivity.TITLE, "风险揭示").putExtra(ConfirmingActivity.CONTENT, "<p>内容</p>")
                .putExtra(ConfirmingActivity.AGREEMENT, "我已阅读<a href=\"qcyzt://web\">协议</a>");
        ConfirmingActivity window = Robolectric.buildActivity(ConfirmingActivity.class, open).setup().get();
        assertTrue(window.payButton.isShown() && window.payButton.getText().length() > 0);
        // Tapping before the box is ticked must only show the toast and leave the window open.
        window.payButton.performClick();
        assertEquals("请勾选声明", ShadowToast.getTextOfLatestToast());
        assertFalse(window.isFinishing());
        // Once the box is ticked, the same tap finishes the window with RESULT_OK.
        window.checkBox.performClick();
        window.payButton.performClick();
        assertTrue(window.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
    }

    @Test
    public void ocrEditCommitHandsBackTheCorrectedAddress() {
        // Front-side extras: a name, an address and an 18-character id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditOcrResultActivity.class)
                .putExtra("isFront", true).putExtra("name", "张三").putExtra("address", "北京市").putExtra("id", "110101199001011234");
        EditOcrResultActivity edit = Robolectric.buildActivity(EditOcrResultActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.et_address)).setText("上海市");
        // The commit button is found by its exact label, not by an id.
        tapWord(edit, "提交");
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The edited address comes back inside the "jsonResult" string under the key "native".
        assertTrue(shadowOf(edit).getResultIntent().getStringExtra("jsonResult").contains("\"native\":\"上海市\""));
    }

    @Test
    public void ocrEditCommitHandsBackTheCorrectedName() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditOcrResultActivity.class)
                .putExtra("isFront", true).putExtra("name", "张三").putExtra("address", "北京市").putExtra("id", "110101199001011234");
        EditOcrResultActivity edit = Robolectric.buildActivity(EditOcrResultActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("张珊");
        tapWord(edit, "提交");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The corrected name is carried under "custname" in the same result JSON.
        assertTrue(shadowOf(edit).getResultIntent().getStringExtra("jsonResult").contains("\"custname\":\"张珊\""));
    }

    @Test
    public void brokerChosenInTheListGoesBackToTheTradeSheet() throws Exception {
        // Opened with no extras, so the sheet loads its broker from the server.
        TradeDialogActivity sheet = Robolectric.buildActivity(TradeDialogActivity.class).setup().get();
        await(() -> sheet.binding.getRoot().isShown());
        // the broker by its name, not its id
        assertEquals("本地证券", sheet.binding.title.getText().toString());
        sheet.binding.changeBtn.performClick();
        // The recorded intent is used twice. It builds the list screen, and it later routes the
        // list's result back to the sheet with the matching request code.
        ShadowActivity.IntentForResult change = shadowOf(sheet).getNextStartedActivityForResult();
        BrokerSelectActivity list = Robolectric.buildActivity(BrokerSelectActivity.class, change.intent).setup().get();
        ViewGroup rows = list.getBinding().container;
        // Rows are added once the server answers; the name view check ensures the first row is
        // fully inflated before it is clicked.
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.name) != null);
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        // The chosen Broker returns as a parcelable under DEF_ID; the first listed one has the id
        // "dycy".
        assertEquals("dycy", ((Broker) chosen.getParcelableExtra(BrokerSelectActivity.DEF_ID)).id);
        // The list's own result intent is fed to the sheet, as if the list had just closed.
        shadowOf(sheet).receiveResult(change.intent, Activity.RESULT_OK, chosen);
        assertEquals("本地证券", sheet.binding.title.getText().toString());
    }

    @Test
    public void awardRankListsTheAuthorsRewardsLargestFirst() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AwardRankListActivity.class)
                .putExtra(AwardRankListActivity.BIG_NAME_ID, "a01").putExtra(AwardRankListActivity.CONTENT_ID, "n101")
                .putExtra(AwardRankListActivity.LIST_TYPE, "1");
        // Opened with an author id, a content id and list type "1".
        AwardRankListActivity ranks = Robolectric.buildActivity(AwardRankListActivity.class, open).setup().get();
        // rewards is filled when the server answers; two entries are expected.
        await(() -> ranks.rewards.size() == 2);
        assertEquals("70", ranks.awardCountView.getText().toString());
        assertEquals("股友甲", ranks.rewards.get(0).userName);
        // getView with a null convertView inflates a fresh row for index 0, so the coin text is
        // read without waiting for the list to lay out.
        assertEquals("50金币", ((TextView) ranks.adapter.getView(0, null, ranks.listView).findViewById(R.id.coin)).getText().toString());
    }

    @Test
    public void activityCenterMarksTheEndedActivity() throws Exception {
        ActiveCenterActivity center = Robolectric.buildActivity(ActiveCenterActivity.class).setup().get();
        // Waits until the adapter holds both activities from the server.
        await(() -> center.adapter.getData().size() == 2);
        // An extra idle lets the RecyclerView lay out its children; before that, getChildAt has no
        // row views to return.
        shadowOf(Looper.getMainLooper()).idle();
        View first = center.getBinding().recyclerView.getChildAt(0);
        View ended = center.getBinding().recyclerView.getChildAt(1);
        // Only the second, ended activity shows its status label.
        assertFalse(first.findViewById(R.id.status).isShown());
        assertTrue(ended.findViewById(R.id.status).isShown());
    }

    @Test
    public void registrationFormTakesTheServersListsAndRefusesAnEmptyForm() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        LoggingInfoActivity form = openForm();
        // existingModel turns non-null once the form's server data has arrived, which also fills
        // educationOptions.
        await(() -> form.existingModel != null);
        assertEquals("博士", form.educationOptions[0]);
        // The agreement is ticked, so the refusal comes from the empty name field.
        form.getBinding().userCheck.performClick();
        form.getBinding().submit.performClick();
        assertEquals("请填写投资者姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationSavesWithTheCardPhotosPickedFromTheGallery() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        LoggingInfoActivity form = openForm();
        await(() -> form.existingModel != null);
        // The first card slot shows a confirmation dialog; its positive button leads to the
        // permission request.
        form.getBinding().idCard0.performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the permission prompt answered "allow"
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        pick(form, "idcard-face.png");
        // The id-card field fills once the face image has been processed.
        await(() -> form.getBinding().userIdcard.getText().length() > 0);
        form.getBinding().idCard1.performClick();
        pick(form, "idcard-back.png");
        // The expiry field fills once the back image has been processed.
        await(() -> form.getBinding().userExpire.getText().length() > 0);
        form.getBinding().userPhone.setText("13800000000");
        form.getBinding().jobAddress.setText("测试公司");
        // The job field and the credit-history field each open a list dialog, and the first item
        // is picked in both.
        for (View choice : new View[] {form.getBinding().job, form.getBinding().credibilityHistory}) {
            choice.performClick();
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        // Ticks the agreement row, submits, and waits until the form finishes, which is when the
        // success toast appears.
        form.findViewById(R.id.check_layout).performClick();
        form.getBinding().submit.performClick();
        await(() -> form.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // A second form loads the saved record from the server. Its id, birthday and expiry must
        // match what the first form submitted.
        LoggingInfoActivity again = openForm();
        await(() -> again.existingModel != null);
        assertEquals("110101199001011234", again.getBinding().userIdcard.getText().toString());
        assertEquals("1990-01-01", again.getBinding().userBirthday.getText().toString());
        assertEquals("2035-01-01", again.getBinding().userExpire.getText().toString());
    }

    @Test
    public void rechargePromptYesWaitsForTheRegistrationItStarts() throws Exception {
        // The user is saved without "answer" and "registration", and recharge is switched on with
        // "1", so opening payment shows the prompt.
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.google.gson.JsonObject user = TestUserLogin.login(server);
        user.remove("answer");
        user.remove("registration");
        SessionManager.getInstance().saveUser(app, user.toString());
        com.rendatro.qcy.util.CacheUtil.putConfigString(app, "openRecharge", "1");
        Intent open = new Intent(app, com.rendatro.qcy.ui.activity.payment.PaymentActivity.class)
                .putExtra(com.rendatro.qcy.ui.activity.payment.PaymentCoreActivity.CHARGE_ID, 1)
                .putExtra(com.rendatro.qcy.ui.activity.payment.PaymentCoreActivity.CHARGE_PRICE, 6f)
                .putExtra(com.rendatro.qcy.ui.activity.payment.PaymentCoreActivity.CHARGE_MESSAGE, "充值");
        Activity pay = Robolectric.buildActivity(com.rendatro.qcy.ui.activity.payment.PaymentActivity.class, open).setup().get();
        // The prompt already shows after setup, and getLatestDialog returns it.
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The confirm button is found by the platform's own OK string, so the test works in any
        // locale.
        find(prompt.getWindow().getDecorView(), app.getString(android.R.string.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts the registration form for a result, rather than starting it plainly.
        assertEquals(LoggingInfoActivity.class.getName(),
                shadowOf(pay).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // the registration's result comes back to this screen, which must still be open for it
        assertFalse(pay.isFinishing());
    }

    /** The picker's gallery choice, answered by the host's gallery with the data set's image. */
    private static void pick(Activity form, String image) {
        // Idling first lets the picker dialog appear. Item 1 is chosen, then the started chooser
        // intent is answered with a file URI.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        // The image path is resolved against the working directory the tests run in, then made
        // absolute.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(
                android.net.Uri.fromFile(new java.io.File("stubs/server/data/files/" + image).getAbsoluteFile())));
    }

    /**
     * Fails with the word as its message when no view has that text or the view is not shown.
     */
    private static void tapWord(Activity activity, String word) {
        View found = find(activity.getWindow().getDecorView(), word);
        assertTrue(word, found != null && found.isShown());
        found.performClick();
    }

    /**
     * Walks the tree depth-first, checking each view before its children, and returns the first
     * TextView whose text equals word. contentEquals compares the characters of any CharSequence,
     * so styled text still matches. Returns null when nothing matches. For example, a "提交" button
     * inside a LinearLayout is found when the walk reaches it.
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

    /**
     * Each pass advances the main looper by 100 ms of fake time and sleeps 20 ms of real time. The
     * final assertion checks the condition once more, so a timeout fails the test instead of
     * passing on.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
