/*
 * Opens app routes through the shared Router and sends a custom analytics event naming the
 * destination screen. openRoute navigates first, then builds an intent for the same path and
 * parameters, parses it back into a route and tests it against screen classes in a fixed order
 * with matchesRoute. The first class that matches decides the event category, and no event is sent
 * when none matches. openHomeBanner skips matching and always sends the home banner event.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.content.Intent;

import com.rendatro.qcy.ui.activity.NoteDailyActivity;
import com.rendatro.qcy.ui.activity.book.BookCoverActivity2;
import com.rendatro.qcy.ui.activity.course.CourseActivity;
import com.rendatro.qcy.ui.activity.payment.RechargeProxyActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.ui.fragment.BigCastLiveFragment;
import com.rendatro.qcy.ui.fragment.note.NoteFragment;
import com.rendatro.stock.MarketHqMainFragment;
import com.briterel.router.IRoute;
import com.briterel.router.Router;

import app.analytics.AnalyticsHelper;

import java.util.Arrays;

public class AppRouteHelper {

    /**
     * Passes 0L and null as the other two arguments of sendCustomEvent.
     */
    public static void trackEvent(String category, String action) {
        AnalyticsHelper.sendCustomEvent(category, 0L, action, null);
    }

    /*判断路由是否与该类注册的某个路由匹配（按host和position比较）*/
    public static boolean matchesRoute(IRoute uri, Class<?> cls) {
        if (uri == null || cls == null) {
            return false;
        }
        // A null array from the router means the class has no registered routes, so nothing can
        // match.
        IRoute[] items = Router.getInstance().getRoutes(cls, null);
        if (items == null) {
            return false;
        }
        // A match needs the host equal ignoring case and the position arrays equal element by
        // element; Arrays.equals also treats two null arrays as equal.
        for (IRoute item : items) {
            if (item.getHost().equalsIgnoreCase(uri.getHost())
                    && Arrays.equals(uri.getPosition(), item.getPosition())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Navigation runs before tracking, and the intent built next is used only to find out which
     * screen the path leads to.
     */
    public static void openRoute(Context context, String uri, String... params) {
        /*打开路由*/
        Router.getInstance().navigateByPath(context, uri, params);

        Intent intent = Router.getInstance().buildIntentByPath(context, uri, params);
        // The route is parsed again for each branch; if one path is registered for several of
        // these classes, the earlier class in this chain wins.
        if (matchesRoute(Router.getInstance().parseRoute(intent), CourseActivity.class)) {
            trackEvent("dk_course", "CourseActivity");
        } else if (matchesRoute(Router.getInstance().parseRoute(intent), BigCastLiveFragment.class)) {
            trackEvent("dk_live", "BigCastLiveFragment");
        } else if (matchesRoute(Router.getInstance().parseRoute(intent), MarketHqMainFragment.class)) {
            trackEvent("dp_hq", "MarketHqMainFragment");
        } else if (matchesRoute(Router.getInstance().parseRoute(intent), QuestionAckActivity.class)) {
            trackEvent("yj_wengu", "QuestionAckActivity");
        } else if (matchesRoute(Router.getInstance().parseRoute(intent), BookCoverActivity2.class)) {
            trackEvent("gs_kaijiang", "BookCoverActivity2");
        } else if (matchesRoute(Router.getInstance().parseRoute(intent), NoteFragment.class)) {
            trackEvent("dk_note", "NoteFragment");
        } else if (matchesRoute(Router.getInstance().parseRoute(intent), RechargeProxyActivity.class)) {
            trackEvent("recharge", "RechargeProxyActivity");
        } else if (matchesRoute(Router.getInstance().parseRoute(intent), NoteDailyActivity.class)) {
            trackEvent("note_daily_activity", "NoteDailyActivity");
        }
    }

    public static void openHomeBanner(Context context, String uri) {
        Router.getInstance().navigateByPath(context, uri);
        trackEvent("home_banner", "HomeFragment");
    }
}
