/*
 * Stand-in for the Aliyun mobile push SDK (not served by the registry). Delivering pushes needs the
 * vendor's server and service, which are not here: no push ever arrives through this class.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /** The vendor's broadcasts never come: nothing to dispatch. */
    @Override
    public void onReceive(Context context, Intent intent) {
        onHandleCall(context, intent);
    }

    protected void onHandleCall(Context context, Intent intent) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    /** Whether a notification that arrives now is shown: by default, yes. */
    public boolean showNotificationNow(Context context, Map<String, String> extraMap) {
        return true;
    }
}
