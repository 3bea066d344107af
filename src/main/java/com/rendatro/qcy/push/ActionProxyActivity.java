/*
 * Trampoline activity with no layout. It reads a route path from the "Action" extra, asks Router
 * to open it in a new task, and finishes straight away. PushMsgReceiver and SystemPushActivity
 * start it when a notification is tapped.
 */
package com.rendatro.qcy.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rendatro.qcy.util.ActivityStackManager;
import com.briterel.router.Router;

/**
 * @Desc： 转发推送通知携带的跳转动作
 */
public class ActionProxyActivity extends Activity {
    public static final String ACTION_EXTRA = "Action";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dropped from ActivityStackManager first, because this activity only lives for the length
        // of onCreate.
        ActivityStackManager.getInstance().remove(this);
        String action = getIntent().getStringExtra(ACTION_EXTRA);
        Router.getInstance().navigateByPath(this, action, Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
    }
}
