/*
 * Starts a LocalServer and points qcy.server at it, then opens the investment calendar and picks a
 * day in the bar's date dialog. After confirming, it polls until the list holds exactly one row,
 * named for that day's entry in the data file.
 */
package com.briterel.dkwg.ui.activity.market.investmentCalendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briterel.dkwg.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;

/** The investment calendar's date picker: the day picked is the day the list shows. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentCalendarActivityTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void pickedDayLoads() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        AppCompatActivity screen = Robolectric.buildActivity(InvestmentCalendarActivity.class).setup().get();
        // the date picker, the action bar's menu icon
        ((ViewGroup) screen.findViewById(R.id.header_layout_rightview_container)).getChildAt(0).performClick();
        // Clicking the bar's first right-side child showed the dialog, so the latest dialog is the
        // picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // data/market.json: the dividend plan of 贵州茅台 is on 2026-12-16
        picker.updateDate(2026, 11, 16);
        // updateDate takes a zero-based month, so 11 is the twelfth month. Pressing the positive
        // button commits the picked day, whereas updateDate alone only moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView list = screen.findViewById(R.id.list_view);
        // getView(0, null, list) builds a fresh row straight from the adapter, so the name is
        // checked without waiting for a layout pass. The count of 1 rules out any extra rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && "贵州茅台".equals(
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString()));
    }

    /**
     * Same polling as in the other screen tests: main-looper idle, a 50 ms sleep, up to 60
     * seconds, then the condition is asserted once more.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
