/*
 * Exercises the Router singleton against the Robolectric application. For known qcyzt hosts,
 * navigateByPath must return true and start the mapped activity; otherwise it must return false
 * and start nothing. Urls produced by buildUrls must route back to their own screen. Each test
 * reads the started intent from the application's shadow, and takeShortcutRoute reads the route
 * details back from that intent.
 */
package com.briterel.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.book.BookCoverActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * Activities started with this context are recorded on its shadow, which is where every test
     * looks for them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pathOpensItsScreenWithTypedParams() {
        // The url parameter arrives percent-encoded and must reach WebActivity decoded. force=1
        // must arrive as an int extra, not as a string.
        assertTrue(Router.getInstance().navigateByPath(app,
                "qcyzt://web?url=https%3A%2F%2Fexample.org%2Fa%3Fb%3D1&force=1"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/a?b=1", started.getStringExtra(WebActivity.URL));
        assertEquals(1, started.getIntExtra(WebActivity.FORCE, 0));
        assertEquals("web", Router.getInstance().takeShortcutRoute(started).getHost());
    }

    @Test
    public void tableDefaultsAndHostCase() {
        // Here id=7 stays a string extra, and the route read back from the intent must report the
        // fragment comment for this host.
        assertTrue(Router.getInstance().navigateByPath(app, "qcyzt://retailCampsDetailComment?id=7"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BookCoverActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        assertEquals("comment", Router.getInstance().takeShortcutRoute(started).getFragment());
    }

    @Test
    public void unknownRouteOrSchemeOpensNothing() {
        assertFalse(Router.getInstance().navigateByPath(app, "qcyzt://nosuchscreen"));
        // The same web host that routes in the first test must fail when the extra argument
        // detail2list is given.
        assertFalse(Router.getInstance().navigateByPath(app, "qcyzt://web", "detail2list"));
        assertFalse(Router.getInstance().navigateByPath(app, "https://example.org/web"));
        // None of the three refused calls may have started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void builtUrlOfAScreenOpensItWithTheParams() {
        // A value holding a space and query characters must survive being built into the first url
        // and then routed back unchanged.
        String[] urls = Router.getInstance().buildUrls(WebActivity.class,
                java.util.Collections.<String, Object>singletonMap(WebActivity.URL, "https://example.org/?q=a b"));
        assertTrue(Router.getInstance().navigateByPath(app, urls[0]));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/?q=a b", started.getStringExtra(WebActivity.URL));
    }
}
