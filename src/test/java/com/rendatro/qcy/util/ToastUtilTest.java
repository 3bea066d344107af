/*
 * A single test checks that ToastUtil shows a toast on a live activity and shows nothing once the
 * activity is finishing. After each call it idles the main looper and reads the shadow's record of
 * toasts.
 */
package com.rendatro.qcy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showsOnALiveScreenAndNotOnAFinishingOne() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ToastUtil.showToast(screen.get(), "saved");
        // Idling runs anything ToastUtil posted to the main looper before the recorded toast is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // Resetting clears the earlier toast, so the null check can only see what the finishing
        // activity produced.
        ShadowToast.reset();
        screen.get().finish();
        ToastUtil.showLongToast(screen.get(), "late");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
