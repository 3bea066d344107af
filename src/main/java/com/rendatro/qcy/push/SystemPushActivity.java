/*
 * Landing activity for system-channel notifications opened through the push SDK's popup mechanism.
 * The intents from onCreate and onNewIntent go to a PopupClickHandler, which passes them to the
 * SDK and then finishes this activity. The SDK calls back onSysNoticeOpened with the notification
 * extras, and their "action" value is forwarded to ActionProxyActivity for routing.
 */
package com.rendatro.qcy.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.rendatro.qcy.util.ActivityStackManager;

import java.util.Map;

/**
 * @Desc: 处理收到系统通知的相关逻辑
 */
public class SystemPushActivity extends Activity implements PopupNotifyClickListener {
    public static final String TAG = "SystemPushActivity";
    /**
     * Built with this activity as the listener, so the SDK delivers its parsed result to
     * onSysNoticeOpened.
     */
    public final PopupNotifyClick popupClick = new PopupClickHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popupClick.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        popupClick.onNewIntent(intent);
    }

    @WorkerThread
    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        // A missing "action" key gives null, which is passed to ActionProxyActivity unchanged.
        final String actionValue = extMap.get("action");
        new StringBuilder().append("actionValue: ").append(actionValue);
        // Removed from the stack manager before the proxy starts, because the finish itself comes
        // separately from PopupClickHandler.
        ActivityStackManager.getInstance().remove(this);
        final Intent intent = new Intent(this, ActionProxyActivity.class);
        intent.putExtra(ActionProxyActivity.ACTION_EXTRA, actionValue);
        // NEW_TASK together with CLEAR_TOP: if the proxy already exists in the target task, the
        // activities above it are cleared instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public class PopupClickHandler extends PopupNotifyClick {
        public PopupClickHandler(PopupNotifyClickListener listener) {
            super(listener);
        }

        @Override
        @WorkerThread
        public void onMessage(Intent intent) {
            // finally makes the activity finish even when the SDK throws while handling the
            // intent.
            try {
                super.onMessage(intent);
            } finally {
                SystemPushActivity.this.finish();
            }
        }
    }
}
