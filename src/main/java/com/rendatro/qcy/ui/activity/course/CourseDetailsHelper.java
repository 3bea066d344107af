/*
 * Provides two static methods that take a course fragment callback and a view; neither method body
 * does anything.
 */
package com.rendatro.qcy.ui.activity.course;

import android.view.View;

public final class CourseDetailsHelper {
    public static void onItemAction(CourseDetails2Activity.CourseFragmentCallback callback, View view) {
    }

    public static void onItemActionAlt(CourseDetails2Activity.CourseFragmentCallback callback, View view) {
    }
}
