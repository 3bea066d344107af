package app.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.InvitCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import session.SessionManager;

/**
 * The pull-to-refresh list stand-in driven by InvitCodeActivity against the stand-in server: the
 * first page loads on open; the activity's load-more listener pages on, also after a failed page.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodePullToRefreshTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void invitedFriendsLoadAndPageThroughTheActivitysListener() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        JsonArray inviters = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/content.json")))
                .getAsJsonObject().getAsJsonObject("invite").getAsJsonArray("inviters");
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), "{\"userid\": \"u1001\"}");
        InvitCodeActivity activity = Robolectric.buildActivity(InvitCodeActivity.class).setup().get();
        PullToRefreshListView2 list = activity.refreshListView;
        await(() -> activity.inviteInfo != null);
        assertEquals(10, activity.inviters.size());
        ListView rows = list.getRefreshableView();
        // row 0 is the code-input header
        TextView name = rows.getAdapter().getView(1, null, rows).findViewById(R.id.name);
        assertEquals(inviters.get(0).getAsJsonObject().get("invited_name").getAsString(), name.getText().toString());

        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("qcy.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        list.loadMore();
        await(() -> !list.isLoadingMore());
        assertEquals(10, activity.inviters.size());

        System.setProperty("qcy.server", server.url());
        list.mFooterView.performClick();
        // reaching the end again while the page loads asks for nothing
        list.loadMore();
        await(() -> !list.isLoadingMore());
        assertEquals(2, activity.pageNo);
        assertEquals(11, activity.inviters.size());
        assertEquals(inviters.get(10).getAsJsonObject().get("invited_name").getAsString(), activity.inviters.get(10).invited_name);

        // the short page ends paging
        list.loadMore();
        assertEquals(2, activity.pageNo);
        assertEquals(View.VISIBLE, list.mFooterView.getVisibility());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
