/*
 * Stand-in for the Thinkive framework (vendor library, not served): keeps the application context
 * that the account-opening screens ask for.
 */
package com.android.thinkive.framework;

import android.content.Context;

public class ThinkiveInitializer {

    public static final ThinkiveInitializer INSTANCE = new ThinkiveInitializer();

    public Context mContext;

    public static ThinkiveInitializer getInstance() {
        return INSTANCE;
    }

    public void initialze(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
