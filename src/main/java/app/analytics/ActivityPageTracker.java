/*
 * Reports a custom analytics event when a listed screen appears: activities are matched when they
 * are created, and fragments inside MainActivity are matched each time they resume. Both paths
 * look up the class's simple name in the shared static pageNames table. When a key is found, they
 * call AnalyticsHelper.sendCustomEvent with duration 0 and the simple name as the event page. The
 * tracker acts only after it is registered as an Application lifecycle callback, which
 * AnalyticsHelper.registerLifecycle does. Screens missing from the table produce no event.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rendatro.qcy.ui.activity.ActiveCenterActivity;
import com.rendatro.qcy.ui.activity.LiveReserveActivity;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.book.BookCoverActivity2;
import com.rendatro.qcy.ui.activity.course.CourseActivity;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.live.LiveVideoActivity;
import com.rendatro.qcy.ui.activity.live.LiveWordActivity;
import com.rendatro.qcy.ui.activity.market.ProductStaringActivity;
import com.rendatro.qcy.ui.activity.message.NewMessageActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.ui.activity.setting.MyAttentionActivity;
import com.rendatro.qcy.ui.activity.setting.MyCollectionActivity;
import com.rendatro.qcy.ui.activity.setting.MyFootHistoryActivity;
import com.rendatro.qcy.ui.fragment.BigCastLiveFragment;
import com.rendatro.qcy.ui.fragment.QuestionFragment;
import com.rendatro.qcy.ui.fragment.market.MarketFragment;
import com.rendatro.qcy.ui.fragment.note.NoteFragment;

import java.util.HashMap;
import java.util.Map;

public class ActivityPageTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Keys are simple class names, not full names, so two classes with the same simple name in
     * different packages would share one entry. Both callbacks below read this map directly.
     */
    public static final Map<String, String> pageNames = new HashMap();

    static {
        // Filled once at class load with 16 activities and 4 fragments. MainActivity has no entry,
        // because onActivityCreated reports its fragments instead of the activity itself.
        pageNames.put(NoteDetailsActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.noteDetailsPage);
        pageNames.put(LiveWordActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.liveWordDetail);
        pageNames.put(LiveVideoActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.liveVideoDetail);
        pageNames.put(LiveReserveActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.liveReserveDetail);
        pageNames.put(QuestionAckActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.questionDetail);
        pageNames.put(CourseDetails2Activity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.courseDetail);
        pageNames.put(BookCoverActivity2.class.getSimpleName(), AnalyticsHelper.PageEventKeys.bookCoverDetail);
        pageNames.put(UserDetailsActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.bigCastDetail);
        pageNames.put(CourseActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.courseList);
        pageNames.put(ActiveCenterActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.activityCenter);
        pageNames.put(MyAttentionActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.selfCenterMyFocused);
        pageNames.put(MyFootHistoryActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.selfCenterMyTrack);
        pageNames.put(MyCollectionActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.selfCenterMyCollection);
        pageNames.put(ProductStaringActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.stockDetailsStaring);
        pageNames.put(ShareActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.shareEvent);
        pageNames.put(NewMessageActivity.class.getSimpleName(), AnalyticsHelper.PageEventKeys.selfCenterMyMessages);
        pageNames.put(NoteFragment.class.getSimpleName(), AnalyticsHelper.PageEventKeys.noteListFragment);
        pageNames.put(BigCastLiveFragment.class.getSimpleName(), AnalyticsHelper.PageEventKeys.liveListFragment);
        pageNames.put(QuestionFragment.class.getSimpleName(), AnalyticsHelper.PageEventKeys.questionListFragment);
        pageNames.put(MarketFragment.class.getSimpleName(), AnalyticsHelper.PageEventKeys.zxFragment);
    }

    /**
     * Returns the live table itself, so entries added through it change what both callbacks
     * report.
     */
    public static Map getPageNames() {
        return pageNames;
    }

    @Override
    public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
        // MainActivity sends no event of its own; instead its fragments are tracked, so screens
        // shown as fragments inside it get reported.
        if (activity instanceof MainActivity) {
            final FragmentManager fragmentManager = ((MainActivity) activity).getSupportFragmentManager();
            // The true flag registers the callbacks recursively, so fragments nested in child
            // fragment managers also reach onFragmentResumed. A registration is made on the
            // manager of each MainActivity instance that is created.
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    super.onFragmentResumed(fm, f);
                    final String name = f.getClass().getSimpleName();
                    final String key = pageNames.get(name);
                    // pageNames.get returns null for unlisted fragments, and isEmpty treats null
                    // and empty strings alike, so such fragments are ignored.
                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    // Fires on every resume, so each return to a listed fragment sends its key
                    // again; for example, MarketFragment sends zx_fragment every time it resumes.
                    AnalyticsHelper.sendCustomEvent(key, 0L, name, null);
                }
            }, true);

            // Returning here keeps MainActivity out of the activity lookup below.
            return;
        }
        final String name = activity.getClass().getSimpleName();
        final String key = pageNames.get(name);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Sent once per creation, not per resume. For NoteDetailsActivity the key is note_details
        // and the page is NoteDetailsActivity, and a recreated activity reports again.
        AnalyticsHelper.sendCustomEvent(key, 0L, name, null);
    }

    /**
     * The remaining callbacks are required by the interface and do nothing; tracking depends only
     * on activity creation and fragment resume.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
