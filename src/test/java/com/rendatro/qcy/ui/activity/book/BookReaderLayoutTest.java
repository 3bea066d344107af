/*
 * Drives the book reader under Robolectric against a LocalServer on a free port, whose URL goes
 * into the "qcy.server" system property before the API client is initialized. One test opens the
 * reader with one chapter, lays out its window at a fixed size, taps the catalog label, and
 * replays the started intent into the chapter list. It then steps the main looper until that
 * list's adapter has rows. The other test logs a user in, hands the reader a reward it cannot pay,
 * clicks through the recharge prompt, and checks that resuming the reader starts the reward screen
 * again with the same amount.
 */
package com.rendatro.qcy.ui.activity.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookSection;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.AwardActivity;
import com.rendatro.qcy.ui.activity.payment.RechargeProxyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/**
 * The reader a chapter row opens: its bottom bar shows, and 目录 opens the catalog with the book's chapters; a reward
 * too big for the balance reopens with its amount after the recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class BookReaderLayoutTest {
    /**
     * Started fresh in start for each test and stopped in stop, so tests never share a server.
     */
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. The property is set before ensureInitialized is
        // called, so initialization runs with the local address already in place.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        // Deleting the session store removes any user saved by a test, so a login never carries
        // into the next test.
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void readerCatalogButtonOpensChapterList() throws Exception {
        // A one-chapter list whose id matches the "chapterid" extra, with position 0 pointing at
        // it.
        BookSection first = new BookSection();
        first.id = "bc011";
        first.perm = 1;
        ArrayList<BookSection> sections = new ArrayList<>();
        sections.add(first);
        // the extras BookSectionFragment.openBookDetails passes
        BookDetailsActivity reader = Robolectric.buildActivity(BookDetailsActivity.class, new Intent()
                .putExtra("book_list", sections).putExtra("position", 0)
                .putExtra("BookId", "b01").putExtra("chapterid", "bc011")).setup().visible().get();
        // The catalog label sits under R.id.list_container and is read as a TextView.
        TextView catalog = reader.findViewById(R.id.list_container);
        // The window is laid out at a fixed size before the height check, so that check runs
        // against real measured sizes.
        layout(reader);
        assertEquals("目录", catalog.getText().toString());
        assertTrue(catalog.getHeight() > 0);
        catalog.performClick();

        // Robolectric only records the intent the click starts, so it is built into a
        // BookSectionActivity here by hand.
        Intent next = shadowOf(reader).getNextStartedActivity();
        BookSectionActivity list = Robolectric.buildActivity(BookSectionActivity.class, next).setup().visible().get();
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Waits up to 60 seconds of real time. Each pass advances the main looper by 100 ms of
        // fake time and sleeps 20 ms, which lets server replies from other threads land. The loop
        // ends at 2 rows or at the deadline, and the assertion below catches the timeout.
        for (long end = System.currentTimeMillis() + 60_000; rows.getAdapter().getCount() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        layout(list);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rows.getHeight() > 0 && rows.getChildCount() > 0);
        // The buy button must also get a height in the same 320 by 470 layout.
        assertTrue(list.findViewById(R.id.buy_now).getHeight() > 0);
    }

    @Test
    public void rewardPickedBeforeARechargeReopensWithItsAmount() throws Exception {
        // The logged-in user's JSON is saved as the session before the reader opens, so the reward
        // path runs for a known account.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        BookSection first = new BookSection();
        first.id = "bc011";
        first.perm = 1;
        ArrayList<BookSection> sections = new ArrayList<>();
        sections.add(first);
        ActivityController<BookDetailsActivity> controller = Robolectric.buildActivity(BookDetailsActivity.class, new Intent()
                .putExtra("book_list", sections).putExtra("position", 0)
                .putExtra("BookId", "b01").putExtra("chapterid", "bc011")).setup().visible();
        BookDetailsActivity reader = controller.get();
        // the reward screen hands back 10 coins; the user has none, so the recharge prompt shows
        reader.onActivityResult(31, Activity.RESULT_OK, new Intent().putExtra("price_key", "10"));
        ArrayList<View> ok = new ArrayList<>();
        // findViewsWithText appends matching views into ok, so the loop stops at the first showing
        // dialog with an "OK" view. The isShowing filter skips dialogs that were dismissed
        // earlier.
        for (long end = System.currentTimeMillis() + 60_000; ok.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).forEach(d ->
                    d.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT));
        }
        // If the wait timed out, ok is empty and get(0) throws, which fails the test.
        ok.get(0).performClick();
        assertEquals(RechargeProxyActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        // back from recharging, the reward screen opens again with the amount picked
        controller.pause().resume();
        // 400 ms of fake time lets work posted during resume run before the started intents are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // getNextStartedActivity removes each intent as it returns it, and the recharge intent was
        // taken above. So this returns whatever started after it.
        Intent award = shadowOf(reader).getNextStartedActivity();
        assertEquals(AwardActivity.class.getName(), award.getComponent().getClassName());
        assertEquals("10", award.getStringExtra("price"));
    }

    /**
     * Measures the decor view with EXACTLY specs, which force a 320 by 470 size whatever the
     * content wants, then places it at the origin so the children get real heights.
     */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
    }
}
