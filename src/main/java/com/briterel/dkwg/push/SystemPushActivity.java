/*
 * Activity that takes notification-click intents and hands them to a PopupNotifyClick subclass,
 * both on first creation and on later intents. The handler finishes this activity after each
 * message. As the handler's listener, the activity gets onSysNoticeOpened, which forwards the
 * notice's "action" value to ActionProxyActivity.
 */
package com.briterel.dkwg.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.rendatro.qcy.push.ActionProxyActivity;
import com.rendatro.qcy.util.ActivityStackManager;

import java.util.Map;

/**
 * @description 自定义推送处理类
 */
public class SystemPushActivity extends Activity implements PopupNotifyClickListener {
    public static final String TAG = "SystemPushActivity";

    // PopupNotifyClick子类，处理完通知点击消息后关闭当前Activity
    public class PopupClickHandler extends PopupNotifyClick {
        public PopupClickHandler(PopupNotifyClickListener listener) {
            super(listener);
        }

        @WorkerThread
        @Override
        public void onMessage(Intent intent) {
            try {
                super.onMessage(intent);
            } finally {
                // In a finally block so the activity closes even when handling the message throws.
                finish();
            }
        }
    }

    public final PopupNotifyClick popupClick = new PopupClickHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将Intent传入，用于通知点击事件回调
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
        // 系统通知被点击后回调，按action跳转到ActionProxyActivity
        StringBuilder builder = new StringBuilder();
        // A notice without an "action" entry passes null on as the extra.
        String actionValue = extMap.get("action");
        builder.append("actionValue: ").append(actionValue);
        ActivityStackManager.getInstance().remove(this);
        Intent intent = new Intent(this, ActionProxyActivity.class);
        intent.putExtra("Action", actionValue);
        // NEW_TASK is needed because this activity is closing; CLEAR_TOP removes activities above
        // an existing ActionProxyActivity so it comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
