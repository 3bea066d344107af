/*
 * Drives the course screens in Robolectric against a local server, whose address goes into the
 * qcy.server system property, and checks what the screens load and start. Tests that need a user
 * save a logged-in session first, and stop() deletes the session store so no login carries into
 * the next test. Each screen is built from the intent an earlier screen started, read back through
 * shadowOf. Results go back by hand with receiveResult. Every wait goes through await, which pumps
 * the main looper and sleeps so network callbacks can land, and fails after 60 seconds.
 */
package com.rendatro.qcy.ui.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.activity.PayChooseCouponActivity;
import com.rendatro.qcy.ui.activity.PayChooseWindow;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.TrainingCampActivity;
import com.rendatro.qcy.ui.activity.book.BookCoverActivity2;
import com.rendatro.qcy.ui.fragment.CourseListFragment;
import com.rendatro.qcy.ui.fragment.course.CourseSummaryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import server.TestUserLogin;
import session.SessionManager;

/**
 * The course screens against the stand-in: the single-course tab, the course search, the training
 * camp and a comment on its book, and a priced series' purchase, which offers no coupon and ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        // The server is created before any screen, so its url() is ready for the property that app
        // code reading qcy.server will use.
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
    }

    @After
    public void stop() {
        // Teardown clears the property, stops the server and deletes the stored session, so a
        // later test starts logged out.
        System.clearProperty("qcy.server");
        server.stop();
        SessionManager.getInstance().deleteStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void singleCourseTabListsTheCourses() throws Exception {
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().visible().get();
        // The tab's label appears only once the screen has built it, so the test waits for it; the
        // click then goes to the label's grandparent, not to the TextView itself.
        await(() -> withText(courses.getWindow().getDecorView(), "优质课程") != null);
        ((View) withText(courses.getWindow().getDecorView(), "优质课程").getParent().getParent()).performClick();
        // A one-element array lets the lambda below keep the fragment it finds, since a lambda can
        // only capture effectively final locals.
        CourseListFragment[] single = new CourseListFragment[1];
        // Both parts must hold: a list fragment of the single-course type exists, and its adapter
        // has at least one row.
        await(() -> (single[0] = list(courses, CourseListFragment.TYPE_SINGLE)) != null && single[0].adapter.getData().size() > 0);
        assertTrue(single[0].adapter.getData().get(0) instanceof Course);
        // a row's course opens its detail (the single course's path)
        Course row = (Course) single[0].adapter.getData().get(0);
        // The detail screen gets the row's id and the single-course type as extras.
        CourseDetails2Activity detail = Robolectric.buildActivity(CourseDetails2Activity.class, new Intent()
                .putExtra("id", row.id).putExtra("type", CourseDetails2Activity.TYPE_SINGLE)).setup().get();
        // Passes only once the loaded course's title equals the row's title and its bignameDto is
        // filled, so a partial load fails after the timeout.
        await(() -> detail.course != null && row.courseTitle.equals(detail.course.courseTitle) && detail.course.bignameDto != null);
    }

    @Test
    public void courseSearchListsTheMatchingCourses() throws Exception {
        // Opened in search mode with the keyword 均线 passed as KEY.
        CourseMoreActivity search = Robolectric.buildActivity(CourseMoreActivity.class, new Intent()
                .putExtra(CourseMoreActivity.KEY, "均线").putExtra(CourseMoreActivity.TYPE, CourseMoreActivity.TYPE_SEARCH_COURSE)).setup().get();
        await(() -> search.adapter.getData().size() > 0);
        // Every returned row must carry the keyword in its title or, failing that, in its summary;
        // a row matching neither fails the test.
        for (Object row : search.adapter.getData()) {
            assertTrue(((Course) row).courseTitle.contains("均线") || ((Course) row).courseSummary.contains("均线"));
        }
    }

    @Test
    public void trainingCampRowOpensItsBook() throws Exception {
        TrainingCampActivity camp = Robolectric.buildActivity(TrainingCampActivity.class).setup().visible().get();
        TextView[] row = new TextView[1];
        // The assignment inside the condition keeps the found TextView for use after the wait.
        await(() -> (row[0] = withText(camp.getWindow().getDecorView(), "财报入门训练营")) != null);
        View tappable = row[0];
        // Walks up from the label to the nearest ancestor that has a click listener, which is the
        // view a user's tap reaches.
        while (!tappable.hasOnClickListeners()) {
            tappable = (View) tappable.getParent();
        }
        tappable.performClick();
        // getNextStartedActivity takes the intent out of the shadow's queue, so a second call
        // would not return it again.
        Intent book = shadowOf(camp).getNextStartedActivity();
        assertEquals(BookCoverActivity2.class.getName(), book.getComponent().getClassName());
        assertEquals("b01", book.getStringExtra("id"));
        // logged in, a comment on the book's 评价 page toasts the answer's word
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        BookCoverActivity2 cover = Robolectric.buildActivity(BookCoverActivity2.class, book).setup().get();
        // submitComment needs the comment fragment created and its view inflated.
        await(() -> cover.commentFragment != null && cover.commentFragment.getView() != null);
        cover.commentFragment.submitComment("三张报表讲得清楚");
        // Only the text of the latest toast is compared, so the wait ends as soon as that toast
        // reads 评论成功.
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void purchaseWithNoCouponHeldEndsUnpaid() throws Exception {
        // Logged in before the series screen loads, so its follow state and the purchase belong to
        // this user.
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        CourseSeriesActivity series = Robolectric.buildActivity(CourseSeriesActivity.class,
                new Intent().putExtra("id", "c201")).setup().get();
        await(() -> series.seriesInfo != null);
        // the user follows the series' author
        await(() -> "已关注".contentEquals(series.teacherInfo.follow.label.getText()));
        // The pay button starts ProductPayActivity; this test leaves that screen unbuilt and opens
        // the pay window straight from its intent.
        series.payButton.performClick();
        Intent pay = shadowOf(series).getNextStartedActivity();
        assertEquals(ProductPayActivity.class.getName(), pay.getComponent().getClassName());
        // the pay window ProductPayActivity opens with the same extras once the compliance check is passed
        PayChooseWindow window = Robolectric.buildActivity(PayChooseWindow.class,
                new Intent(pay).setClass(RuntimeEnvironment.getApplication(), PayChooseWindow.class)).setup().get();
        // The window was given a copy of the pay intent with only its target class changed, so it
        // sees the series' extras; tapping the coupon row starts the coupon list for a result.
        window.couponView.performClick();
        // The intent kept here both builds the coupon screen and matches its result when it is
        // handed back.
        Intent choose = shadowOf(window).getNextStartedActivityForResult().intent;
        PayChooseCouponActivity coupons = Robolectric.buildActivity(PayChooseCouponActivity.class, choose).setup().get();
        // The empty-state tip is the sign that the user's coupon list came back with nothing in
        // it.
        await(() -> "暂无优惠券".contentEquals(coupons.getBinding().emptyLayout.tips.getText()));
        // receiveResult below hands whatever code and intent the coupon screen set on going back
        // to the window, as if it had returned.
        coupons.onBackPressed();
        shadowOf(window).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Nothing was picked, so no coupon is selected.
        assertNull(window.selectedCoupon);

        window.payButton.performClick();
        // Paying ends on a toast containing 未支付, and the window must stay open.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("未支付"));
        assertTrue(!window.isFinishing());
    }

    @Test
    public void purchaseCheckAsksForRegistrationAndRiskTestUntilBothAreOnRecord() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // Called here because the test posts through ApiClient directly below, not only through
        // screens.
        ApiClient.getInstance().ensureInitialized();
        CourseSeriesActivity series = Robolectric.buildActivity(CourseSeriesActivity.class,
                new Intent().putExtra("id", "c201")).setup().get();
        await(() -> series.seriesInfo != null);
        series.payButton.performClick();
        Intent pay = shadowOf(series).getNextStartedActivity();
        // The pay screen's first start is the compliance check, not the pay window.
        ProductPayActivity product = Robolectric.buildActivity(ProductPayActivity.class, pay).setup().get();
        Intent check = shadowOf(product).getNextStartedActivity();
        // Running the check with neither the risk test nor the registration on record ends in a
        // dialog.
        Robolectric.buildActivity(ComplianceActivity.class, check).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // peekNextStartedActivity looks without consuming; null means the pay screen started
        // nothing beyond the check.
        assertNull(shadowOf(product).peekNextStartedActivity());

        // the risk test's answer and the investor registration, sent as their screens send them
        boolean[] saved = new boolean[2];
        // saved[0] marks the stored risk answer and saved[1] the stored registration; only
        // onSuccess sets a flag, so a failed post leaves the wait to time out.
        Map<String, Object> risk = new HashMap<>();
        risk.put("type", "fxcp");
        risk.put("answer", "1,1");
        ApiClient.getInstance().postRequest(risk, "/api/user/riskAsk/save.do", new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                saved[0] = true;
            }
        });
        Map<String, Object> form = new HashMap<>();
        form.put("name", "测试用户");
        ApiClient.getInstance().postRequest(form, "/api/user/saveUserRegistration.do", new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                saved[1] = true;
            }
        });
        // The two posts may finish in either order; both must be done before the check runs again.
        await(() -> saved[0] && saved[1]);
        // Clears the record of the first check's dialog so the second run is judged on its own.
        ShadowDialog.reset();
        // A fresh pay screen from the same intent runs the check again, now with both records on
        // the server.
        product = Robolectric.buildActivity(ProductPayActivity.class, pay).setup().get();
        Robolectric.buildActivity(ComplianceActivity.class, shadowOf(product).getNextStartedActivity()).setup();
        // product is reassigned above, so the lambda needs this effectively final copy.
        ProductPayActivity buying = product;
        await(() -> shadowOf(buying).peekNextStartedActivity() != null);
        // This time the check lets the pay screen go on to the pay window.
        assertEquals(PayChooseWindow.class.getName(), shadowOf(buying).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chapterCommentPostedShowsInTheListAndOnReload() throws Exception {
        SessionManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), TestUserLogin.login(server).toString());
        // type 1 opens k2021 as a chapter.
        CourseDetails2Activity chapter = Robolectric.buildActivity(CourseDetails2Activity.class,
                new Intent().putExtra("id", "k2021").putExtra("type", 1)).setup().visible().get();
        // A non-empty comment title shows the summary's header has loaded and its course is set,
        // which sendComment needs.
        await(() -> summary(chapter) != null && summary(chapter).headerBinding.commentTitle.length() > 0);
        // what the post screen's text leads to when it comes back
        summary(chapter).sendComment(summary(chapter).course.id, null, "均线要看周期");
        // The new comment must appear in the list on the same screen.
        await(() -> shows(chapter, "均线要看周期"));

        // A second screen for the same chapter loads afresh, so the comment must be stored on the
        // server, not only shown on the first screen.
        CourseDetails2Activity again = Robolectric.buildActivity(CourseDetails2Activity.class,
                new Intent().putExtra("id", "k2021").putExtra("type", 1)).setup().visible().get();
        await(() -> summary(again) != null && shows(again, "均线要看周期"));
    }

    /** Whether the chapter's first comment, scrolled to under the summary as a user's swipe does, reads text. */
    private static boolean shows(CourseDetails2Activity screen, String text) {
        // Position 1 is the row after the summary's first item; scrolling lays it out so the view
        // search below can find its text.
        summary(screen).getBinding().getRoot().scrollToPosition(1);
        return withText(screen.getWindow().getDecorView(), text) != null;
    }

    private static CourseSummaryFragment summary(CourseDetails2Activity screen) {
        // Before rootFragment is set the loop runs over an empty list and the method returns null,
        // which callers treat as not loaded yet.
        for (Fragment f : screen.rootFragment == null ? new ArrayList<Fragment>() : screen.rootFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof CourseSummaryFragment) {
                return (CourseSummaryFragment) f;
            }
        }
        return null;
    }

    private static CourseListFragment list(CourseActivity activity, int type) {
        // Searches one level of nesting, the activity's fragments and each one's child fragments,
        // and returns the first list whose contentType equals type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof CourseListFragment && ((CourseListFragment) child).contentType == type) {
                    return (CourseListFragment) child;
                }
            }
        }
        return null;
    }

    private static TextView withText(View v, String text) {
        // contentEquals compares the characters of the shown text, so styled text still matches
        // but a partial match does not.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        // Depth-first over children in index order; the first match wins, and null comes back when
        // nothing matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The deadline is 60 seconds of wall time. Each pass advances the main looper's clock by 100
     * ms so posted and delayed UI work runs, then sleeps 20 ms so threads doing network calls can
     * post their results.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more, so a wait that timed out fails the test here.
        assertTrue(done.getAsBoolean());
    }
}
