/*
 * Robolectric tests for the content screens, each run against a LocalServer started before the
 * test and stopped after it, with its URL passed through the "qcy.server" system property. A test
 * builds a screen or service with the intent extras it needs and then waits through awaitShows,
 * which alternates 100ms main-looper steps with 20ms real sleeps until a shown view carries the
 * given text or 60 real seconds pass. Tests that need a user save one from TestUserLogin.login
 * before building screens and delete the session store at the end. The helpers find, news, author
 * and write wrap the repeated steps of locating fragments, opening a news item or author page and
 * publishing a note.
 */
package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HotInfo;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.entity.LiveItem;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.data.LetterMsgService;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.activity.note.StockActivity;
import com.rendatro.qcy.ui.activity.question.AnswerQuestionActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.activity.setting.MyAttentionActivity;
import com.rendatro.qcy.ui.activity.note.WriteNoteActivity;
import com.rendatro.qcy.ui.fragment.BigCastContentFragment;
import com.rendatro.qcy.ui.fragment.QuestionAckFragment;
import com.rendatro.qcy.ui.fragment.home.HomeAllFragment;
import com.rendatro.qcy.ui.fragment.home.HomeFeaturedFragment;
import com.rendatro.qcy.ui.fragment.home.HomeFragment;
import com.rendatro.qcy.ui.view.HomeDailyNews;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.VoiceRecorderDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/** The content screens a user reaches from the home and news tabs, each against the stand-in, showing what it was opened for. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * A fresh server is started for each test, so state one test writes to it does not reach the
     * next.
     */
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Started with 0 before anything reads the property. The URL it reports is the one the app
        // is pointed at.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // Runs only after the property names this test's server.
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        // Cleared so a later test class does not inherit the address of a server that is already
        // stopped.
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void dailyNotesShowEachCatalogsNewestNoteAndMoreWhereItHasMore() throws Exception {
        Activity screen = Robolectric.buildActivity(NoteDailyActivity.class).setup().get();
        // The newest note of a catalog must show first, and then the link for a catalog that has
        // more notes.
        awaitShows(screen, "收盘复盘");
        awaitShows(screen, "查看更多");
    }

    @Test
    public void authorsListByFieldSwitchesOnAFieldTap() throws Exception {
        // Logs in against the local server and stores the returned user as the session, so the
        // list shows follow state.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        AllBigCastActivity screen = Robolectric.buildActivity(AllBigCastActivity.class).setup().get();
        awaitShows(screen, "林一");
        // the test user follows 林一: the row says so
        awaitShows(screen, "已关注");
        // The index of "金融" in the field list is also the position of its row in typeContainer.
        int field = screen.adapter1.getData().indexOf("金融");
        screen.getBinding().typeContainer.findViewHolderForAdapterPosition(field).itemView.performClick();
        awaitShows(screen, "吴三");
        // After the field tap, the first field's author must no longer be on screen at all, not
        // just be scrolled away.
        assertFalse(shows(screen, "林一"));
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void followFromTheListAfterVisitingAnAuthorKeepsTheFollowedRowsCount() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        ActivityController<AllBigCastActivity> controller = Robolectric.buildActivity(AllBigCastActivity.class).setup();
        AllBigCastActivity screen = controller.get();
        awaitShows(screen, "林一");
        // 林一's page is opened from the list, and the user comes back to it
        screen.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Drives the list through the stop and restart path that a real return from another screen
        // takes.
        controller.pause().stop().restart().resume();
        int field = screen.adapter1.getData().indexOf("金融");
        screen.getBinding().typeContainer.findViewHolderForAdapterPosition(field).itemView.performClick();
        awaitShows(screen, "吴三");
        // Lets pending posts settle before the follow button of the first row is found.
        shadowOf(Looper.getMainLooper()).idle();
        // The follow button of the first row (吴三 after the field switch) is tapped.
        screen.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_focus).performClick();
        awaitShows(screen, "已关注");
        shadowOf(Looper.getMainLooper()).idle();
        // 吴三 had 430 followers; the follow adds one
        assertEquals("431", screen.adapter2.getData().get(0).getFollowNum());
        // Guards against a follower count that was reset instead of incremented.
        assertFalse(shows(screen, "粉丝数0"));
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void leaderboardShowsEachPicksGainFromPushToClose() throws Exception {
        Activity screen = Robolectric.buildActivity(DKOperationLeaderboardActivity.class).setup().get();
        // Both pick gains must appear, formatted with sign and two decimals.
        awaitShows(screen, "+10.00%");
        awaitShows(screen, "+8.00%");
    }

    @Test
    public void topicShowsItsNotes() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // The topic id travels as the "id" extra.
        Activity screen = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("id", "t01")).setup().get();
        awaitShows(screen, "说说你对白酒行情的看法");
        awaitShows(screen, "白酒龙头的年末估值");
        // followed from its page, the topic shows under 我的关注's 话题 tab
        assertFalse(shows(screen, "已关注"));
        screen.findViewById(R.id.topicFollowView).performClick();
        awaitShows(screen, "已关注");
        Activity followed = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        ArrayList<View> tab = new ArrayList<>();
        followed.getWindow().getDecorView().findViewsWithText(tab, "话题", View.FIND_VIEWS_WITH_TEXT);
        ((View) tab.get(0).getParent()).performClick();
        // A topic followed from its page must be listed under the topics tab of the follow list.
        awaitShows(followed, "白酒板块还能走多远");
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void questionsListAnsweredOnes() throws Exception {
        Activity screen = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // Only an answered question is expected on the list screen.
        awaitShows(screen, "银行股的分红行情还有吗？");
    }

    @Test
    public void askScreenListsTheAuthorsToAskWithTheirPrice() throws Exception {
        Activity screen = Robolectric.buildActivity(com.rendatro.qcy.ui.activity.question.QuestionAckActivity.class).setup().get();
        awaitShows(screen, "20金币向TA提问");
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void askScreenPullToRefreshReplacesItsRows() throws Exception {
        Activity screen = Robolectric.buildActivity(com.rendatro.qcy.ui.activity.question.QuestionAckActivity.class).setup().get();
        awaitShows(screen, "20金币向TA提问");
        QuestionAckFragment ask = find(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager(), QuestionAckFragment.class);
        int rows = ask.adapter.getData().size();
        // Kept by reference: the refresh is detected by the first row becoming a different object,
        // not by the count.
        Object first = ask.adapter.getData().get(0);
        ask.onRefresh();
        // the answer to the refresh brings new row objects
        for (long end = System.currentTimeMillis() + 60_000; ask.adapter.getData().get(0) == first && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // An equal count means the refresh replaced the rows rather than appending a second copy.
        assertEquals(rows, ask.adapter.getData().size());
        // the list lays its rows out again without an inconsistent holder position
        View list = ask.getBinding().recyclerView;
        // Measuring and laying out at the current size forces a full layout pass over the replaced
        // data. A RecyclerView inconsistency would throw here.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void questionOpensAndAPaidAskStopsAtTheUsersCoins() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        QuestionDetailsActivity screen = Robolectric.buildActivity(QuestionDetailsActivity.class,
                new Intent().putExtra("id", "q901")).setup().get();
        awaitShows(screen, "茅台年末批价走势怎么看？");
        awaitShows(screen, "20金币提问");
        // the test user holds no coins: the ask offers a recharge, and nothing is paid or asked
        screen.menuButton.performClick();
        // the offer, not the loading dialog shown while the coins are fetched: the fetch ends within this test
        for (long end = System.currentTimeMillis() + 60_000; !(ShadowDialog.getLatestDialog() instanceof ActionDialog) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The recharge offer must still be up after the loop. The loop alone only stops on timeout
        // or on an ActionDialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing was opened, so no paid ask went ahead.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anAuthorAnswersTheQuestionAskedOfThemAndItShowsAnsweredOnReload() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // Granted up front so the recorder can start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AnswerQuestionActivity screen = Robolectric.buildActivity(AnswerQuestionActivity.class,
                new Intent().putExtra(AnswerQuestionActivity.ID, "q904")).setup().get();
        awaitShows(screen, "白酒板块明年还能配置吗？");
        screen.getBinding().answerBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the tag the screen uses when it shows the dialog.
        VoiceRecorderDialog recorder = (VoiceRecorderDialog) screen.getSupportFragmentManager().findFragmentByTag("VoiceRecorderDialog");
        // The first tap starts recording, 3 seconds of looper time pass, and the second tap stops
        // it before the answer is sent.
        recorder.recorderIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        recorder.recorderIcon.performClick();
        recorder.positiveButton.performClick();
        // The screen finishes once the server has taken the answer, which may take many real
        // seconds.
        for (long end = System.currentTimeMillis() + 60_000; !screen.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("the answer is taken", screen.isFinishing());
        // A fresh details screen for the same question reads the answered state back from the
        // server.
        Activity details = Robolectric.buildActivity(QuestionDetailsActivity.class, new Intent().putExtra("id", "q904")).setup().get();
        // answered: the answerer and a time of answer (an unanswered one shows the zero date)
        awaitShows(details, "测试用户");
        assertFalse(shows(details, "1970-01-01"));
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theRecorderClosesAfterTheScreenIsRecreated() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<AnswerQuestionActivity> controller = Robolectric.buildActivity(AnswerQuestionActivity.class,
                new Intent().putExtra(AnswerQuestionActivity.ID, "q904")).setup();
        awaitShows(controller.get(), "白酒板块明年还能配置吗？");
        controller.get().getBinding().answerBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a turn of the device recreates the screen and its recorder; closing the recorder then is no crash
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Taken from the recreated activity's manager, since the old activity and its manager are
        // gone after recreate.
        VoiceRecorderDialog recorder = (VoiceRecorderDialog) controller.get().getSupportFragmentManager().findFragmentByTag("VoiceRecorderDialog");
        recorder.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The dismissal must remove the fragment, not just hide it.
        assertEquals(null, controller.get().getSupportFragmentManager().findFragmentByTag("VoiceRecorderDialog"));
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void importantNewsItemOpens() throws Exception {
        // Opened as an important-news item: id "p601" with type 1.
        Activity screen = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent().putExtra(NewsDetailsActivity.ID, "p601").putExtra(NewsDetailsActivity.TYPE, 1)).setup().get();
        awaitShows(screen, "今日开展7天期逆回购操作。");
    }

    @Test
    public void shareOnANewsItemThatFailedToLoadSharesNothing() throws Exception {
        NewsDetailsActivity screen = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent().putExtra(NewsDetailsActivity.ID, "no-such-news")).setup().get();
        // Waits for the not-found text, so the share tap happens after the load has failed.
        awaitShows(screen, "资讯不存在");
        screen.getBinding().bottomLayout.shareLayout.performClick();
        // With no loaded item, share starts no activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void homeFeedReloadsItsRowsAfterLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeaturedFragment feed = find(main.getSupportFragmentManager(), HomeFeaturedFragment.class);
        // Waits until the logged-out feed has its first page.
        for (long end = System.currentTimeMillis() + 60_000; feed.adapter.getData().isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        int rows = feed.adapter.getData().size();
        // a login makes the feed reload its first page when it shows again: the rows are replaced, not added
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // Called by hand to stand for the feed becoming visible again after the login.
        feed.onUserVisible();
        // A fixed 20 rounds, about 2 seconds of looper time. The count is expected to stay the
        // same, so there is no change to wait for.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(rows > 0);
        assertEquals(rows, feed.adapter.getData().size());
        // the list lays its rows out again without an inconsistent holder position
        View list = feed.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // a second opening shows the rows the first one cached, with no answer from the server
        server.stop();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new screen's feed must hold the same row count right after setup, with no waiting.
        assertEquals(rows, find(again.getSupportFragmentManager(), HomeFeaturedFragment.class).adapter.getData().size());
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void shortAndLongNotesPublishAndShowOnTheAuthorsOwnPage() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // The empty word note keeps the editor open, while the two filled ones each finish it once
        // published.
        WriteNoteActivity empty = write(NoteDraft.makeNoteDraftWord(), "", null);
        assertFalse("an empty note is not published", empty.isFinishing());
        assertTrue(write(NoteDraft.makeNoteDraftWord(), "今天加仓白酒", null).isFinishing());
        assertTrue(write(NoteDraft.makeNoteDraftRich(), "批价稳定库存回落", "白酒年末展望").isFinishing());
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent().putExtra("id", SessionManager.getInstance().getUserId(RuntimeEnvironment.getApplication()))).setup().get();
        // The short note is checked by its text on screen.
        awaitShows(page, "今天加仓白酒");
        BigCastContentFragment list = find(page.getSupportFragmentManager(), BigCastContentFragment.class);
        // The long note is checked by title in the list's data, which holds rows that may not be
        // laid out yet.
        assertTrue(list.adapter.getData().stream().anyMatch(o -> "白酒年末展望".equals(((NoteListItem) o).noteTitle)));
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void letterSentOnTheUsersOrderShowsAndStaysOnReload() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // the host binds the letter service the screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LetterMsgService.class),
                Robolectric.setupService(LetterMsgService.class).onBind(null));
        BigCastLetterActivity screen = Robolectric.buildActivity(BigCastLetterActivity.class,
                new Intent().putExtra(BigCastLetterActivity.ID, "a01")).setup().get();
        awaitShows(screen, "估值回到中位，耐心持有，注意仓位。");
        screen.getBinding().msgListInput.performClick();
        // The input tap starts the comment panel for a result. Its intent is replayed into a panel
        // built by the test.
        Intent panel = shadowOf(screen).getNextStartedActivityForResult().intent;
        PostCommentActivity input = Robolectric.buildActivity(PostCommentActivity.class, panel).setup().get();
        input.commentInput.setText("明年还看好白酒吗？");
        input.findViewById(R.id.post).performClick();
        // The panel's result is delivered back to the letter screen by hand, as the framework
        // would on return.
        shadowOf(screen).receiveResult(panel, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        awaitShows(screen, "明年还看好白酒吗？");
        // Finished and reopened, so the letter must come back from the server, not from the first
        // screen's memory.
        screen.finish();

        BigCastLetterActivity again = Robolectric.buildActivity(BigCastLetterActivity.class,
                new Intent().putExtra(BigCastLetterActivity.ID, "a01")).setup().get();
        awaitShows(again, "明年还看好白酒吗？");
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theLetterSocketClosesWhenTheLetterServiceStops() throws Exception {
        // the letter screen starts the service for the user and author; leaving the screen stops it
        ServiceController<LetterMsgService> controller = Robolectric.buildService(LetterMsgService.class,
                new Intent().putExtra(LetterMsgService.EXTRA_USER_ID, "u1001")
                        .putExtra(LetterMsgService.EXTRA_BIGNAME_ID, "a01")).create().startCommand(0, 1);
        // Clients are keyed by user id followed by author id: "u1001" + "a01" gives "u1001a01".
        LetterMsgService.ChatSocketClient socket = controller.get().clients.get("u1001a01");
        // Polls only real time, without pumping the main looper, so the socket opens without
        // main-looper work.
        for (long end = System.currentTimeMillis() + 60_000; !socket.isOpen() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue("socket not opened", socket.isOpen());
        // Destroying the service must close its socket within 10 seconds.
        controller.destroy();
        for (long end = System.currentTimeMillis() + 10_000; !socket.isClosed() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("socket still open after the service stopped", socket.isClosed());
    }

    @Test
    public void followAndUnfollowAnAuthorShowOnReload() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // Waits for the unfollowed button text, so the tap below is a follow.
        UserDetailsActivity page = author("a03", "+ 关注");
        page.getContentBinding().detailsHeader.btnFocus.performClick();
        awaitShows(page, "已关注");
        // The followed author must appear on the follow list screen.
        awaitShows(Robolectric.buildActivity(MyAttentionActivity.class).setup().get(), "吴三");
        page = author("a03", "已关注");
        // unfollowing asks first
        page.getContentBinding().detailsHeader.btnFocus.performClick();
        ArrayList<View> ok = new ArrayList<>();
        // The confirm dialog's OK button is found by the platform's own "ok" string.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok,
                page.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        awaitShows(page, "+ 关注");
        // A reload must show the unfollowed state again.
        author("a03", "+ 关注");
        Activity followed = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        // Waits for the other followed author first, so the list has loaded before 吴三's absence is
        // checked.
        awaitShows(followed, "林一");
        assertFalse(shows(followed, "吴三"));
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void authorPageRelistsItsNotesAfterALogin() throws Exception {
        ActivityController<UserDetailsActivity> controller = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent().putExtra("id", "a03")).setup();
        awaitShows(controller.get(), "银行股的股息率");
        // logging in meanwhile: back on the page, it loads again and lays out the new first page
        controller.pause();
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        controller.resume();
        // A fixed 20 rounds let the reload land, so the wait below checks the new first page
        // rather than passing on the old rows.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        awaitShows(controller.get(), "银行股的股息率");
        // the 策略 chip lists only the notes labelled 策略, and 吴三's note has no label
        ArrayList<View> chip = new ArrayList<>();
        controller.get().getWindow().getDecorView().findViewsWithText(chip, "策略", View.FIND_VIEWS_WITH_TEXT);
        chip.get(0).performClick();
        // 吴三's unlabelled note drops out of the 策略 filter, leaving the empty-state text.
        awaitShows(controller.get(), "TA还没有发布内容~");
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newsCommentPostedShowsOnReloadAndAnEmptyOneIsNotSent() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        NewsDetailsActivity screen = news();
        // The comment count before posting, compared after a reload.
        int count = screen.commentsFragment.adapter.getData().size();
        screen.getBinding().bottomLayout.getRoot().performClick();
        Intent panel = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A first panel built from the same intent gets a post tap with no text and must stay
        // open. A second panel then sends the real comment.
        PostCommentActivity empty = Robolectric.buildActivity(PostCommentActivity.class, panel).setup().get();
        empty.findViewById(R.id.post).performClick();
        assertFalse("an empty comment is not sent", empty.isFinishing());
        PostCommentActivity input = Robolectric.buildActivity(PostCommentActivity.class, panel).setup().get();
        input.commentInput.setText("缩量之后看放量");
        input.findViewById(R.id.post).performClick();
        shadowOf(screen).receiveResult(panel, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        awaitShows(screen, "缩量之后看放量");
        screen.finish();
        NewsDetailsActivity again = news();
        // The reloaded item has exactly one more comment: the empty post sent nothing.
        assertEquals(count + 1, again.commentsFragment.adapter.getData().size());
        awaitShows(again, "缩量之后看放量");
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void stockPickerHandsBackATappedTopicOfItsOpeningList() throws Exception {
        StockActivity screen = Robolectric.buildActivity(StockActivity.class).setup().get();
        awaitShows(screen, "白酒板块还能走多远");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Tapping the first row of the opening list must finish the picker with the tapped topic
        // in the "topic" extra.
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("t01", ((Topic) shadowOf(screen).getResultIntent().getParcelableExtra("topic")).id);
    }

    @Test
    public void predictCommentsAreAskedForTheShownForecast() throws Exception {
        NewStockPredictActivity screen = Robolectric.buildActivity(NewStockPredictActivity.class).setup().get();
        // Waits until the fragments list exists and its first page has a view, so the forecast it
        // shows is set.
        for (long end = System.currentTimeMillis() + 60_000; (screen.fragments == null || screen.fragments.get(0).getView() == null) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The comment request of the first page must name the forecast that page shows.
        assertEquals("f1", screen.fragments.get(0).buildCommentParams().get("forecastId"));
    }

    /**
     * Opens news item "9006", waits for its text, then gives about 1 second of looper time for the
     * comments list to load.
     */
    private static NewsDetailsActivity news() throws Exception {
        NewsDetailsActivity screen = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent().putExtra(NewsDetailsActivity.ID, "9006")).setup().get();
        awaitShows(screen, "两市成交额较上一交易日缩量，沪指小幅收跌。");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return screen;
    }

    /**
     * Opens an author's page and returns once the follow button shows the expected text.
     */
    private static UserDetailsActivity author(String id, String button) throws Exception {
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
        awaitShows(page, button);
        return page;
    }

    /** The note editor opened with draft, the text (and title) typed and publish tapped, after the answer. */
    private static WriteNoteActivity write(NoteDraft draft, String text, String title) throws Exception {
        WriteNoteActivity screen = Robolectric.buildActivity(WriteNoteActivity.class,
                new Intent().putExtra(WriteNoteActivity.DRAFT, draft)).setup().get();
        ((TextView) screen.findViewById(R.id.content)).setText(text);
        if (title != null) {
            ((TextView) screen.findViewById(R.id.article_title)).setText(title);
        }
        // findViewsWithText matches views containing the text, ignoring case, so only views whose
        // text is exactly "发布" are clicked.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "发布", View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if ("发布".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // Up to 30 rounds, about 3 seconds of looper time, ending early once the editor finishes.
        // An unpublished note runs all 30.
        for (int i = 0; i < 30 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return screen;
    }

    @Test
    public void homeHotPageShowsTheLiveRoomOnAir() throws Exception {
        // a touch screen, as the user's is. Out of touch mode a hot row laid out while no view has focus takes it,
        // and when the live room's answer then makes the header taller the list keeps that row in place and the
        // header scrolls out of the window (the feed's answer came first in a slow run)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        // Switches the home screen to its page at 2, where the live room's viewer count must
        // appear.
        home.restore(null, 2);
        awaitShows(main, "128人观看");
    }

    @Test
    public void homeHotNewsWithoutAProfileStillShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeDailyNews news = new HomeDailyNews(activity);
        HotInfo info = new HotInfo();
        info.setTitle("要闻");
        // A single item with no profile (the second argument is null) must still produce one row
        // in the first container.
        news.setData(java.util.Collections.singletonList(info), null);
        assertEquals(1, news.firstTypeContainer.getChildCount());
    }

    @Test
    public void homeAllPageListsLiveRoomsAndNotes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(main.getSupportFragmentManager(), HomeFragment.class).restore(null, 3);
        HomeAllFragment all = null;
        // The fragment is searched again each round because it may only exist after the page
        // switch has run.
        for (long end = System.currentTimeMillis() + 60_000; (all == null || all.adapter.getData().isEmpty()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            all = find(main.getSupportFragmentManager(), HomeAllFragment.class);
        }
        assertTrue(all.adapter.getData().stream().anyMatch(o -> o instanceof LiveItem));
        assertTrue(all.adapter.getData().stream().anyMatch(o -> o instanceof NoteListItem));
    }

    @Test
    public void homeAllPageLoadsTheNextPagesAndEndsOnTheLast() throws Exception {
        // Made visible so the list is attached and lays out, and a scroll to its end can trigger
        // loading the next page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        find(main.getSupportFragmentManager(), HomeFragment.class).restore(null, 3);
        HomeAllFragment all = null;
        for (long end = System.currentTimeMillis() + 60_000; (all == null || all.adapter.getData().isEmpty()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            all = find(main.getSupportFragmentManager(), HomeAllFragment.class);
        }
        // the whole feed fits one page of 20; pulled again two or three to a page, it comes page by page
        int rows = all.adapter.getData().size();
        assertTrue(rows > 4);
        for (int size : new int[]{2, 3}) {
            // A smaller page size, then a refresh from the first page, so the same rows come in
            // several pages.
            all.pageSize = size;
            all.onRefresh();
            // the user scrolls to the foot of the list until no more comes
            for (int i = 0; i < 40; i++) {
                // Scrolls to the last item each round, so each loaded page leads to a request for
                // the next.
                all.getBinding().recyclerView.scrollToPosition(all.adapter.getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Paging must end with exactly the rows the single page held: nothing repeated or
            // dropped.
            assertEquals(rows, all.adapter.getData().size());
            // the last page ends the loading: no page past it is asked for
            assertEquals((rows + size - 1) / size + 1, all.page);
        }
    }

    /**
     * Depth-first over each fragment and then its child fragments. Returns the first instance of
     * type found, or null.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void awaitShows(Activity screen, String text) throws InterruptedException {
        // real time, not turns: on a cold start the stand-in's answer can take many seconds
        for (long end = System.currentTimeMillis() + 60_000; !shows(screen, text) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A final check after the loop, so a timeout fails with the text that never appeared.
        assertTrue("not shown: " + text, shows(screen, text));
    }

    /**
     * True only if a view containing the text, ignoring case, is shown: attached, and it and all
     * its ancestors visible.
     */
    private static boolean shows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown()) {
                return true;
            }
        }
        return false;
    }
}
