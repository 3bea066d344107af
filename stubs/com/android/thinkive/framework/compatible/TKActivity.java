/*
 * Stand-in for the Thinkive framework (vendor library, not served): the base activity of its
 * screens. Subclasses find their views, load their data, set up the views and their listeners in
 * those four steps (the subclass's onCreate runs them in order); startTask runs a request on a
 * worker thread.
 */
package com.android.thinkive.framework.compatible;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TKActivity extends FragmentActivity {

    private static final ExecutorService TASKS = Executors.newCachedThreadPool();

    public abstract void findViews();

    public abstract void initData();

    public abstract void initViews();

    public abstract void setListeners();

    /** Whether the status bar takes the theme's colorPrimaryDark. */
    public boolean enableStatusBarColor() {
        return true;
    }

    /** Runs the task off the main thread. */
    public void startTask(Runnable task) {
        TASKS.execute(task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enableStatusBarColor() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
            if (a.hasValue(0)) {
                getWindow().setStatusBarColor(a.getColor(0, 0));
            }
            a.recycle();
        }
    }
}
