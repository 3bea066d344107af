/*
 * Wraps a Context so that on API 21 through 23 resources come from a context created with an empty
 * Configuration, while every other call still goes to the base context. getContext is the only way
 * to build one; on other API levels it hands back the base context unchanged, so callers can use
 * the result without checking the version themselves.
 */
package com.velrodor.sdk.hybrid.engine;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * API 21/22/23 下，资源改由一个以空 Configuration 创建的 Context 提供。
 */
public class UPHybridAppCompatFixedContext extends ContextWrapper {
    private Context mResContext = null;
    private UPHybridAppCompatFixedContext(Context base) {
        super(base);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // The range check repeats the one in getContext, the only caller of this private
            // constructor, so every instance has this context set and getResources uses it.
            mResContext = createConfigurationContext(new Configuration());
        }
    }
    public static Context getContext(Context baseContext) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return new UPHybridAppCompatFixedContext(baseContext);
        }
        return baseContext;
    }
    @Override
    public Resources getResources() {
        if(mResContext != null) {
            return mResContext.getResources();
        } else {
            return super.getResources();
        }
    }
}
