/*
 * Runs each test as the logged-in test user: start starts a LocalServer, points "qcy.server" at it
 * and saves the session that TestUserLogin.login returns, and stop undoes all three. Tests build
 * activities with Robolectric and follow the intents they start through next. They poll with await
 * until a loaded entity or list appears, or run idle for a fixed second where no single condition
 * marks the end. Follow and stock events are posted straight onto the default EventBus, as another
 * screen would post them. Unread counts are read by opening a new NewMessageActivity and inflating
 * its rows through the ListView adapter.
 */
package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.data.MsgService;
import com.rendatro.qcy.entity.LiveSocketStockBean;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveReplyActivity;
import com.rendatro.qcy.ui.activity.live.LiveStockActivity;
import com.rendatro.qcy.ui.activity.live.LiveWordActivity;
import com.rendatro.qcy.ui.activity.message.NewMessageActivity;
import com.rendatro.qcy.ui.activity.message.TodayLookDetailActivity;
import com.rendatro.qcy.ui.activity.vip.BillHistoryActivity;
import com.rendatro.qcy.ui.activity.vip.BillInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/**
 * The live rooms, the message center and the invoice, logged in as the stand-in's test user: a
 * waiting room counts down and keeps its reservation, a live room shows its chat (a line sent while
 * only the author is shown stays when all are shown again) and the author's
 * replies, a room keeps its author's follow state when another author is followed, a rotated stock
 * sheet leaves the pushes to the new one, reading a message type clears its unread count, an invoice request shows in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAndMessageJobsTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void waitingRoomCountsDownAndKeepsItsReservation() throws Exception {
        // The proxy decides which room screen to start; next waits for that intent and consumes
        // it.
        Intent reserve = next(Robolectric.buildActivity(LiveProxyActivity.class,
                new Intent().putExtra("roomId", "l302")).setup().get());
        assertEquals(LiveReserveActivity.class.getName(), reserve.getComponent().getClassName());
        // The proxy's intent is reused, so the room gets exactly the extras the proxy passed.
        LiveReserveActivity room = Robolectric.buildActivity(LiveReserveActivity.class, reserve).setup().get();
        // A non-empty minute field shows the countdown has started; liveEntity must be loaded
        // first.
        await(() -> room.liveEntity != null && !room.getBinding().minute.getText().toString().isEmpty());
        assertTrue(!room.isFinishing());
        room.getBinding().liveReserve.performClick();
        await(() -> "已预约".contentEquals(room.getBinding().liveReserve.getText()));

        // A second instance built from the same intent has to load the reserved state from the
        // server, since nothing is shared with the first instance.
        LiveReserveActivity again = Robolectric.buildActivity(LiveReserveActivity.class, reserve).setup().get();
        await(() -> again.liveEntity != null);
        assertEquals("已预约", again.getBinding().liveReserve.getText().toString());
    }

    @Test
    public void liveRoomShowsItsChatAndTheRepliesSheet() throws Exception {
        // the host binds the chat service the room asks for
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind services by itself; this registers the binder of a created
        // MsgService, so the room's bindService for that component gets a working binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, MsgService.class),
                Robolectric.buildService(MsgService.class).create().get().onBind(new Intent()));
        LiveWordActivity room = Robolectric.buildActivity(LiveWordActivity.class,
                new Intent().putExtra("roomId", "l301")).setup().visible().get();
        // Each step is null-checked because the fragment, its binding and its adapter are all set
        // up asynchronously.
        await(() -> room.chatFragment != null && room.chatFragment.getBinding() != null
                && room.chatFragment.getBinding().msgList.getAdapter() != null
                && room.chatFragment.getBinding().msgList.getAdapter().getItemCount() > 0);
        View list = room.chatFragment.getBinding().msgList;
        // visible() gave the list a layout, so a height of 0 would mean the list is not shown.
        assertTrue(list.getHeight() > 0);
        // the author sheet's profile line: the room author's profile
        assertEquals("十年消费行业研究", room.liveEntity.bignameDto.bignameDetail);
        // a chat line sent shows in the chat
        int lines = room.chatFragment.chatAdapter.getItemCount();
        // lines was read before sending, so the chat must grow by exactly one row.
        room.chatFragment.sendMessage("白酒还能拿吗");
        await(() -> room.chatFragment.chatAdapter.getItemCount() == lines + 1);
        // a line sent while only the author is shown stays when all are shown again
        View onlyAuthor = room.chatFragment.getBinding().liveBottomLayout.binding.bigCastLayout;
        onlyAuthor.performClick();
        int authorLines = room.chatFragment.chatAdapter.getItemCount();
        room.chatFragment.sendMessage("银行呢");
        await(() -> room.chatFragment.chatAdapter.getItemCount() == authorLines + 1);
        onlyAuthor.performClick();
        // With, say, 5 rows before the first send, the list must show 7 once the filter is off
        // again: both sent lines, including the one sent while filtered.
        assertEquals(lines + 2, room.chatFragment.chatAdapter.getItemCount());

        room.chatFragment.getBinding().liveBottomLayout.binding.replyMeLayout.performClick();
        await(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(room).getNextStartedActivity();
        LiveReplyActivity replies = Robolectric.buildActivity(LiveReplyActivity.class, sheet).setup().visible().get();
        // The replies list has no single loaded flag, so a fixed second of looper time is run
        // before checking its rows and height.
        idle();
        ViewGroup rows = replies.findViewById(com.rendatro.qcy.R.id.replayList);
        assertTrue(rows.getChildCount() > 0 && rows.getHeight() > 0);

        // the room's activities: the entry shows and opens their list
        View entry = room.chatFragment.getBinding().liveBottomLayout.binding.ivActivity;
        // The entry only shows once the room's activities are loaded, so its visibility is awaited
        // before the click.
        await(entry::isShown);
        entry.performClick();
        // The started intent carries the activities as a parcelable list under "ACTIVITY"; two are
        // expected for this room.
        assertEquals(2, shadowOf(room).getNextStartedActivity().getParcelableArrayListExtra("ACTIVITY").size());
    }

    @Test
    public void followingAnotherAuthorLeavesTheRoomsAuthorAsItIs() throws Exception {
        // The reserve room is built directly with the roomId extra, not through the proxy.
        LiveReserveActivity room = Robolectric.buildActivity(LiveReserveActivity.class,
                new Intent().putExtra("roomId", "l302")).setup().get();
        await(() -> room.liveEntity != null);
        String follower = room.getBinding().follower.getText().toString();
        String focus = room.getBinding().btnFocus.getText().toString();
        // the room's author is a02; the user (un)follows a01 on another screen
        EventBus.getDefault().post(new BigCastFocusEvent("a01", 1 - room.liveEntity.myNotice, 1519));
        assertEquals(follower, room.getBinding().follower.getText().toString());
        assertEquals(focus, room.getBinding().btnFocus.getText().toString());

        // the live room's title bar (author a01) and another author's follow (a02)
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The live room needs the chat service binding again, because it binds on creation just as
        // in the chat test.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, MsgService.class),
                Robolectric.buildService(MsgService.class).create().get().onBind(new Intent()));
        LiveWordActivity live = Robolectric.buildActivity(LiveWordActivity.class,
                new Intent().putExtra("roomId", "l301")).setup().visible().get();
        await(() -> live.titleView != null && live.titleView.liveEntity != null);
        String title = live.titleView.focusButton.getText().toString();
        // The live room's author is followed through the event for a02, and its title bar's focus
        // button text must stay as it was.
        EventBus.getDefault().post(new BigCastFocusEvent("a02", 1 - live.liveEntity.myNotice, 1519));
        assertEquals(title, live.titleView.focusButton.getText().toString());
    }

    @Test
    public void aRotatedStockSheetLeavesTheStockPushesToTheNewOne() {
        ActivityController<LiveStockActivity> sheet = Robolectric.buildActivity(LiveStockActivity.class,
                new Intent().putExtra(LiveStockActivity.STOCK_CODE, "sh600519")).setup();
        LiveStockActivity old = sheet.get();
        sheet.recreate();
        LiveSocketStockBean push = new LiveSocketStockBean();
        // The push carries two codes; the new sheet takes the whole string as its stockCode, while
        // the old instance must keep its original code.
        push.stockInfo = "sh600519,sz000001";
        EventBus.getDefault().post(push);
        assertEquals("sh600519", old.stockCode);
        assertEquals(push.stockInfo, sheet.get().stockCode);
    }

    @Test
    public void readingAMessageTypeClearsItsUnreadCount() throws Exception {
        // unread opens a fresh message center each call, so the count after reading is fetched
        // again and not cached from this call.
        assertTrue(unread("今日看点") > 0);
        TodayLookDetailActivity detail = Robolectric.buildActivity(TodayLookDetailActivity.class).setup().get();
        // Loading the detail list is what marks the type as read; the count is checked only after
        // the rows arrive.
        await(() -> detail.mDetailAdapter.getData().size() > 0);
        assertEquals(0, unread("今日看点"));
    }

    @Test
    public void invoiceRequestShowsInTheHistory() throws Exception {
        BillInfoActivity bill = Robolectric.buildActivity(BillInfoActivity.class,
                new Intent().putExtra("id", "Q2026120100001")).setup().get();
        // The bill's sum is awaited as proof that the bill for the id extra has loaded before the
        // form is filled in.
        await(() -> "799.00".contentEquals(bill.getBinding().billSum.getText()));
        bill.getBinding().email.setText("me@example.com");
        bill.getBinding().submitButton.performClick();
        // The screen finishing is the signal that the request was accepted.
        await(bill::isFinishing);

        BillHistoryActivity history = Robolectric.buildActivity(BillHistoryActivity.class).setup().get();
        // Exactly one history row is expected, carrying the email just submitted.
        await(() -> history.adapter.getData().size() == 1);
        assertEquals("me@example.com", history.adapter.getData().get(0).mailAddress);

        // a pull-to-refresh puts the same row in again, once
        Object shown = history.adapter.getData().get(0);
        history.onRefresh();
        // A different object in the first slot shows the refresh loaded new data rather than
        // keeping the old list.
        await(() -> history.adapter.getData().get(0) != shown);
        idle();
        // After layout, the RecyclerView must hold one child per item, so a refresh that appended
        // instead of replacing would show extra rows.
        assertEquals(history.adapter.getItemCount(), history.getBinding().recyclerView.getChildCount());
    }

    /** The unread count the message center's row titled title shows (0 without its badge). */
    private static int unread(String title) throws InterruptedException {
        // A one-element array holds the found list, because the lambda below can only assign
        // through an effectively final reference.
        NewMessageActivity center = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        ListView[] list = new ListView[1];
        await(() -> (list[0] = find(center.getWindow().getDecorView())) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getCount() > 1);
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a new row, so the title and badge are read
            // without the list having to lay rows out.
            View row = list[0].getAdapter().getView(i, null, list[0]);
            TextView name = row.findViewById(com.rendatro.qcy.R.id.title);
            if (name != null && title.contentEquals(name.getText())) {
                TextView badge = row.findViewById(com.rendatro.qcy.R.id.msg_num);
                // A visible badge's text is parsed as an integer; a hidden badge counts as 0.
                return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
            }
        }
        // A missing row fails the test instead of counting as 0 unread.
        throw new AssertionError("no row " + title);
    }

    private static ListView find(View v) {
        // Depth-first search that returns the first ListView in child order, or null when the tree
        // holds none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private static Intent next(android.app.Activity from) throws InterruptedException {
        // peek only checks without consuming; the intent is then taken off the queue once.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void idle() throws InterruptedException {
        // Ten rounds of 100 ms of looper time with 20 ms real sleeps: one second of looper time
        // and about 200 ms of real waiting.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls with 100 ms of looper time and a 20 ms real sleep per round for up to 60 seconds
        // of real time, then asserts the condition once more.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
