package com.rendatro.qcy;

import android.content.Context;

/**
 * Stand-in for the start of the usage-statistics service: there is no statistics server here, so
 * nothing is collected or sent; init only records that the app has started it.
 */
public class StatisticsInit {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = context != null;
    }
}
