/*
 * Trampoline for a clicked push: it reads a path string from the launching intent, passes it to
 * Router and finishes right away without showing a screen of its own.
 */
package com.briterel.dkwg.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briterel.router.Router;
import app.framework.base.util.ActivityTracker;

/**
 * 推送通知点击打开应用的代理。
 */

public class ActionProxyActivity extends Activity
{
    public final static String EXTRA_ACTION = "Action";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().addActivity(this);

        Intent intent = new Intent();
        // This intent carries only the new-task flag; the destination comes from the EXTRA_ACTION
        // path.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Router.getInstance().navigateByPath(this, getIntent().getStringExtra(EXTRA_ACTION), intent);

        finish();
    }
}
