/*
 * Builds the L2 main screen under Robolectric without any purchase, reads the buy button and the
 * second row of the expandable list, taps that row and then inspects the application's next
 * started activity.
 */
package com.velrodor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velrodor.market.l2.MarketL2ListActivity;
import com.velrodor.market.l2.MarketL2MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The L2 main screen for a user without L2: its tools listed with the buy button; a tool's row does not open the L2 list. */
@RunWith(RobolectricTestRunner.class)
public class L2MainUpsellTest {

    @Test
    public void anUnpaidUserSeesTheToolsAndTheBuyButtonButNotTheList() {
        MarketL2MainActivity screen = Robolectric.buildActivity(MarketL2MainActivity.class).setup().get();
        // Runs the work the screen posted to the main looper during setup, so the rows and the
        // button text are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView buy = screen.findViewById(R.id.up_market_l2_main_buy_btn);
        // A positive height shows the button was laid out, not only marked visible.
        assertTrue(buy.isShown() && buy.getHeight() > 0);
        assertEquals(screen.getString(R.string.up_market_l2_main_buy), buy.getText().toString());
        ExpandableListView list = screen.findViewById(R.id.up_market_l2_main_list_view);
        TextView title = list.getChildAt(1).findViewById(R.id.up_market_l2_main_item_title);
        assertEquals(screen.getString(R.string.up_market_l2_hysz_title), title.getText().toString());
        // Passes the row view, its position and its id as a touch would, so the list's click
        // listener runs.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Holds when nothing started, when the intent names no component, or when it names any
        // other class.
        assertTrue(next == null || next.getComponent() == null
                || !MarketL2ListActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
