/*
 * Opens GuideActivity with a window attached, checks that its pager holds four pages, and checks
 * that the first page's enter image is laid out, starts MainActivity when clicked and finishes the
 * guide.
 */
package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rendatro.qcy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide the splash opens on a first start: one page per shipped picture, and its enter button leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {
    @Test
    public void guideShowsItsFourPagesAndEnterOpensTheMainScreen() {
        // visible() attaches the window so views get measured; without it, isShown is false and
        // the height is 0.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        // The enter image is looked up on the first page view the pager holds.
        View enter = guide.viewPager.getChildAt(0).findViewById(R.id.guide_enter_img);
        assertTrue(enter.isShown() && enter.getHeight() > 0);
        enter.performClick();
        // getNextStartedActivity consumes the intent the click queued.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
