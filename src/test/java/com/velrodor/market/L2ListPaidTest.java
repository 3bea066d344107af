/*
 * A single test grants an in-memory user a privilege, waits until UPUserPrivilegeUtil reports L2,
 * then opens MarketL2MainActivity and clicks its second tool entry. It checks that this starts
 * MarketL2ListActivity, then launches that screen with the captured intent. On that screen it
 * checks the title and waits for exactly two rows, whose visible names must include both expected
 * stocks. The server is started per test and its address passed through the "qcy.server" property.
 */
package com.velrodor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.http.ApiClient;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.market.l2.MarketL2ListActivity;
import com.velrodor.market.l2.MarketL2MainActivity;
import com.velrodor.market.view.MarketFixedColumnView;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;

import server.LocalServer;

/** A user holding mobile L2 (granted here, in the test) opens 慧眼识庄 from the L2 main screen: the attack pool of the data set's stocks. */
@RunWith(RobolectricTestRunner.class)
public class L2ListPaidTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void anL2UserOpensTheEyeListAndSeesTheAttackPool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UPUser user = new UPUser();
        user.uid = "10001";
        user.privileges = new HashMap<>();
        // The privilege's value is an ISO-format expiry 30 days ahead, so it is still valid while
        // the test runs.
        user.privileges.put("303", LocalDate.now().plusDays(30).toString());
        UPUserManager.setThirdUser(app, user, new UPUserInfo());
        // The privilege check is polled, pumping the main looper, for up to a minute before the L2
        // screen opens. That way the screen is built only after the grant is visible.
        for (long end = System.currentTimeMillis() + 60_000; !UPUserPrivilegeUtil.isL2(app) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        MarketL2MainActivity main = Robolectric.buildActivity(MarketL2MainActivity.class).setup().get();
        ExpandableListView tools = main.findViewById(R.id.up_market_l2_main_list_view);
        // The second visible child is clicked at position 1 with its own id, the same arguments a
        // real tap on that entry would pass.
        tools.performItemClick(tools.getChildAt(1), 1, tools.getItemIdAtPosition(1));
        // The application's shadow records the activity the click started, and the test uses that
        // intent as the next screen's launch intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MarketL2ListActivity.class.getName(), next.getComponent().getClassName());

        // Launching with the captured intent hands the list screen the same extras the main screen
        // chose.
        MarketL2ListActivity screen = Robolectric.buildActivity(MarketL2ListActivity.class, next).setup().get();
        assertEquals(main.getString(R.string.up_market_l2_hysz_title), screen.mTitleView.getText().toString());
        MarketFixedColumnView<?> pool = screen.findViewById(R.id.up_market_list_view);
        RecyclerView rows = pool.getListView();
        // Rows arrive from the server asynchronously, so the test polls until at least two are
        // attached, for at most a minute.
        for (long end = System.currentTimeMillis() + 60_000; rows.getChildCount() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(2, rows.getChildCount());
        TextView name = rows.getChildAt(0).findViewById(R.id.up_market_name);
        // The name must be shown and laid out with nonzero height, not merely present in the row.
        assertTrue(name.isShown() && name.getHeight() > 0);
        // more 0.3% rises than falls among their 5-minute steps: 中国平安 (9 to 6) and 宁德时代 (8 to 3)
        String both = name.getText() + "," + ((TextView) rows.getChildAt(1).findViewById(R.id.up_market_name)).getText();
        assertTrue(both, both.contains("中国平安") && both.contains("宁德时代"));
    }
}
