/*
 * Exercises the detail screens under Robolectric against a LocalServer that each test gets fresh,
 * and points the "qcy.server" system property at its url before any screen is built. Each test
 * opens a screen with the extras a list row would pass. It then polls with await, which advances
 * the main looper until the loaded entity, the comment rows or the expected text show up, and
 * fails after 60 seconds of real time. start also parses content.json so tests can take expected
 * ids, titles and authors from it. stop clears the property, stops the server and deletes the
 * session store, so no user saved by one test is seen by the next.
 */
package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendatro.qcy.entity.NoteCommentInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveWordActivity;
import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.activity.setting.MyCollectionActivity;
import com.rendatro.qcy.ui.fragment.note.CommentsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/**
 * The screens a list row opens, with the extras the row passes, against the stand-in: each shows
 * the item of the id it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private LocalServer server;
    private JsonObject data;

    @Before
    public void start() throws Exception {
        // The url is read back from the server rather than built from a fixed port, so the
        // property always matches where this server listens.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // as the start's first content-API call does: the request interceptor the typed calls use
        ApiClient.getInstance().ensureInitialized();
        // The path is resolved against the working directory the tests run in; if the file is
        // missing, readString throws and the setup fails before any test runs.
        data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/content.json"))).getAsJsonObject();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        // Without this, a user saved by a test would stay logged in, and the logged-out case in
        // collectionNeedsALoginTheServerGave would no longer hold.
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void noteShowsItsTitleAuthorAndComment() throws Exception {
        // The first entry of the "notes" array supplies the id extra and the title and author the
        // screen must show.
        JsonObject note = data.getAsJsonArray("notes").get(0).getAsJsonObject();
        NoteDetailsActivity screen = Robolectric.buildActivity(NoteDetailsActivity.class,
                new Intent().putExtra("id", note.get("id").getAsString())).setup().get();
        CommentsFragment comments = (CommentsFragment) screen.commentsFragment;
        // The detail is awaited before the comments because the rows come in later; the adapter is
        // null-checked because the fragment fills it asynchronously.
        await(() -> screen.noteDetail != null);
        await(() -> comments.adapter != null && comments.adapter.getData().size() > 0);
        // the note's header (the comment list's first row) holds its title
        await(() -> shows(screen.getHeaderBinding().getRoot(), note.get("noteTitle").getAsString()));
        // The note's "author" field is compared with the user id of the author object the screen
        // loaded, not with any text on screen.
        assertEquals(note.get("author").getAsString(), screen.noteDetail.bignameDto.userid);
        // The note must have exactly one comment, and the next line checks that it belongs to this
        // note.
        assertEquals(1, comments.adapter.getData().size());
        assertEquals(note.get("id").getAsString(), ((NoteCommentInfo) comments.adapter.getData().get(0)).noteid);
    }

    @Test
    public void lockedChapterShowsItselfAndOffersItsSeries() throws Exception {
        // The chapter is opened by id with type 1; the title and series id awaited below are fixed
        // values this chapter is expected to have.
        CourseDetails2Activity screen = Robolectric.buildActivity(CourseDetails2Activity.class,
                new Intent().putExtra("id", "k2012").putExtra("type", 1)).setup().get();
        await(() -> screen.course != null);
        assertEquals("利润表", screen.course.courseTitle);
        assertEquals("c201", screen.course.courseSeriesApiDto.id);
        // not a try-play chapter of a priced series the user has not bought: it offers the series
        await(() -> shows(screen, "利润表") && shows(screen, "购买 ¥99"));
    }

    @Test
    public void liveRoomOpensTheScreenOfItsStatus() throws Exception {
        // A session with only a userid and no token is enough for the proxy to choose a room
        // screen.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), "{\"userid\":\"u1001\"}");
        // Each roomScreen call builds its own proxy, so the two room ids are routed independently:
        // one to the live screen, the other to the reserve screen.
        assertEquals(LiveWordActivity.class.getName(), roomScreen("l301"));
        assertEquals(LiveReserveActivity.class.getName(), roomScreen("l302"));
    }

    @Test
    public void collectionNeedsALoginTheServerGave() throws Exception {
        // logged out: the answer "not logged in" (100) opens the login screen
        Robolectric.buildActivity(MyCollectionActivity.class).setup();
        // peek leaves the intent queued so the next line can consume it with
        // getNextStartedActivity.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // a token the server did not give: "token not known" (103) ends the local session
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), "{\"userid\":\"u1001\",\"APIToken\":\"old\"}");
        // The second screen runs with the saved token; the session store must end up reporting
        // logged out, which isLogin is polled for.
        Robolectric.buildActivity(MyCollectionActivity.class).setup();
        await(() -> !SessionManager.getInstance().isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void likeAndCommentOnANoteShowAfterReload() throws Exception {
        // TestUserLogin.login performs a real login against this server, so the saved session
        // carries a token the server accepts.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        NoteDetailsActivity screen = openNote("n103");
        // The like count and the comment count are read before acting, so after the reload the
        // test can expect exactly one more of each.
        int likes = screen.noteDetail.satisfiedNums;
        CommentsFragment comments = (CommentsFragment) screen.commentsFragment;
        int count = comments.adapter.getData().size();
        // like through the bottom menu; the menu button opens the input panel, whose post returns the text
        screen.getBinding().bottomMenu.optionLayout2.performClick();
        await(() -> "1".equals(screen.noteDetail.mySatisfied));
        screen.getBinding().bottomMenu.menuButton.performClick();
        // The menu button starts PostCommentActivity for a result; the same intent is used to
        // build the panel and to deliver its result back.
        Intent panel = shadowOf(screen).getNextStartedActivityForResult().intent;
        PostCommentActivity input = Robolectric.buildActivity(PostCommentActivity.class, panel).setup().get();
        input.commentInput.setText("估值合理");
        input.findViewById(R.id.post).performClick();
        // receiveResult hands the panel's result code and intent to the note screen, as the
        // framework would when the panel finishes.
        shadowOf(screen).receiveResult(panel, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        await(() -> comments.adapter.getData().size() == count + 1);
        screen.finish();

        // A second NoteDetailsActivity loads everything again from the server, so the like and the
        // comment must have been stored there, not only shown locally.
        NoteDetailsActivity again = openNote("n103");
        assertEquals("1", again.noteDetail.mySatisfied);
        assertEquals(likes + 1, again.noteDetail.satisfiedNums);
        CommentsFragment reloaded = (CommentsFragment) again.commentsFragment;
        await(() -> reloaded.adapter.getData().size() == count + 1);
        // The new comment is expected as the first row, so the reloaded list must put it ahead of
        // any older comments.
        assertEquals("估值合理", ((NoteCommentInfo) reloaded.adapter.getData().get(0)).commentContent);
    }

    private static NoteDetailsActivity openNote(String id) throws Exception {
        NoteDetailsActivity screen = Robolectric.buildActivity(NoteDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // A non-null adapter does not mean rows have arrived yet, so the waits below follow.
        await(() -> screen.noteDetail != null && ((CommentsFragment) screen.commentsFragment).adapter != null);
        // the comment list's first page comes in after the note
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The screen LiveProxyActivity opens for room id, as the live tab's row starts it. */
    private static String roomScreen(String id) throws Exception {
        // The room id goes in the "roomId" extra; the proxy is expected to start the room screen
        // and finish itself.
        LiveProxyActivity proxy = Robolectric.buildActivity(LiveProxyActivity.class,
                new Intent().putExtra("roomId", id)).setup().get();
        // Once the proxy is finishing, the room screen's intent should be queued; if none is, the
        // assertion below fails with its message.
        await(proxy::isFinishing);
        Intent next = shadowOf(proxy).getNextStartedActivity();
        assertNotNull("no room screen opened", next);
        return next.getComponent().getClassName();
    }

    private static boolean shows(Activity screen, String text) {
        // The decor view is searched, so the match covers everything in the window.
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, so
        // a partial label such as a price inside a longer button text still counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round runs 100 ms of looper time and sleeps 20 ms of real time so background
        // threads can post their results; the 60-second limit is measured in real time.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a timeout fails here instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
