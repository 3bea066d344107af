/*
 * Handles callbacks from the Alibaba push SDK's MessageReceiver. Pass-through messages arriving in
 * onMessage become a PushDialog, which is broadcast explicitly to PushDialogReceiver; that
 * receiver decides when to show it. Before a notification is displayed, showNotificationNow lets
 * the top activity veto it, either by implementing PushFilter or through a PushTarget annotation
 * that lists push types. Tapping a notification that has no SDK action parses its extras and
 * routes their "action" value through ActionProxyActivity. The remaining notification callbacks
 * only build log text.
 */
package com.rendatro.qcy.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.rendatro.qcy.entity.PushDialog;
import com.rendatro.qcy.util.ActivityStackManager;

import app.push.PushFilter;
import app.push.PushTarget;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Desc： 消息接收监听器
 */
public class PushMsgReceiver extends MessageReceiver {
    public static final String TAG = "PushMsgReceiver";

    /**
     * Integer.parseInt throws on null, empty or non-numeric text; every such case returns 0
     * instead.
     */
    public static int parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns true to hide the notification. A top activity that implements PushFilter decides on
     * its own. Otherwise a PushTarget on its class suppresses the notification when the payload's
     * "ext" JSON has a push_type that appears among the annotation values, or when those values
     * contain -1, which matches anything. For example, values {3, 5} hide push_type 5 but not 4,
     * and values {-1} hide every payload that has a push_type.
     */
    public final boolean shouldSuppress(Context context, Map<String, String> payload) {
        Activity top = ActivityStackManager.getInstance().top();
        if (top instanceof PushFilter) {
            return ((PushFilter)top).filter(context, payload);
        }
        if (top != null && top.getClass().isAnnotationPresent(PushTarget.class)) {
            PushTarget pushTarget = top.getClass().getAnnotation(PushTarget.class);
            if (pushTarget == null) {
                return false;
            }
            String ext = payload.get("ext");
            // An ext of two characters or fewer, such as "{}", cannot hold push_type, so parsing
            // is skipped.
            if (ext == null || ext.length() <= 2) {
                return false;
            }
            // 解析ext
            JSONObject jb = null;
            try {
                jb = new JSONObject(ext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unparseable ext is logged and treated as "show the notification".
            if (jb == null) {
                return false;
            }
            if (!jb.has("push_type")) {
                return false;
            }
            // A non-numeric push_type falls back to -1. That matches only a -1 annotation value,
            // which would suppress the notification anyway.
            int pushType = jb.optInt("push_type", -1);
            boolean shouldSuppress = false;
            int[] value = pushTarget.value();
            for (int key : value) {
                if (key == -1 || key == pushType) {
                    shouldSuppress = true;
                    break;
                }
            }

            return shouldSuppress;
        }
        return false;
    }

    /**
     * 处理透传消息
     */
    public final void forwardToDialog(final Context context, CPushMessage message) {
        // JSON content supplies content and expireDate. The default deadline is now plus 3 * 24 *
        // 60 * 60 * 1000 = 259200000 ms (three days), which still fits in an int. If the content
        // is not JSON, the raw text becomes the content and gets the same deadline.
        final PushDialog pushDialog = new PushDialog();
        try {
            JSONObject jb = new JSONObject(message.getContent());
            // 3天有效期
            pushDialog.delayed = jb.optLong("expireDate", System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000);
            pushDialog.content = jb.optString("content");
        } catch (Exception e) {
            e.printStackTrace();
            pushDialog.delayed = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000;
            pushDialog.content = message.getContent();
        }
        pushDialog.messageId = message.getMessageId();
        pushDialog.appId = message.getAppId();
        pushDialog.title = message.getTitle();
        pushDialog.traceInfo = message.getTraceInfo();
        // 广播出去。把上面生成的实体类广播出去
        Intent intent = new Intent();
        // PushDialogReceiver reads this extra back with getParcelableExtra.
        intent.putExtra(PushDialogReceiver.EXTRA_ENTITY_KEY, pushDialog);
        intent.setAction(PushDialogReceiver.ACTION_DIALOG_MESSAGE);
        // Naming the component makes the broadcast explicit to PushDialogReceiver in this package.
        intent.setComponent(new ComponentName(context.getPackageName(), PushDialogReceiver.class.getName()));
        context.sendBroadcast(intent);
    }

    /**
     * 推送通知的回调方法
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // TODO 处理推送通知
        new StringBuilder().append("收到一条推送通知 ： ").append(title);
    }

    /**
     * 应用处于前台时通知到达回调。
     *
     * @param context  Context
     * @param title    标题
     * @param summary  内容
     * @param extraMap 额外参数
     * @param openType 通知打开方式
     * @param openActivity 通知打开的activity
     * @param openUrl 通知打开的URL
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
        int openType, String openActivity, String openUrl) {
        new StringBuilder().append("onNotificationReceivedInApp ：  : ").append(title).append(" : ").append(summary)
            .append("  ").append(extraMap).append(" : ").append(openType).append(" : ").append(openActivity)
            .append(" : ").append(openUrl);
    }

    /**
     * 当通知被开启时
     *
     * @param context  Context
     * @param title    标题
     * @param summary  内容
     * @param extraMap 额外参数
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        new StringBuilder().append("onNotificationOpened ：  : ").append(title).append(" : ").append(summary)
            .append(" : ").append(extraMap);
    }

    /**
     * 当通知被删除时
     *
     * @param context Context
     * @param messageId 消息ID
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        new StringBuilder().append("onNotificationRemoved ： ").append(messageId);
    }

    /**
     * 无跳转动作的通知被点击时回调
     *
     * @param title     title
     * @param summary   content
     * @param extraMap  额外字段
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // extraMap is a JSON object string. A null, malformed or empty object ends here with no
        // navigation.
        if (extraMap == null) {
            return;
        }

        JSONObject jb;
        try {
            jb = new JSONObject(extraMap);
        } catch (Exception e) {
            return;
        }

        if (jb.length() == 0) {
            return;
        }

        int pushType = jb.optInt("push_type");
        // optString returns "" when "action" is absent, so ActionProxyActivity then gets an empty
        // path.
        String action = jb.optString("action");
        Intent intent = new Intent(context, ActionProxyActivity.class);
        intent.putExtra(ActionProxyActivity.ACTION_EXTRA, action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is set because the context is not necessarily an activity. Zero enter and exit
        // animations hide the hop through the trampoline.
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, 0, 0).toBundle());
    }

    @Override
    public void onMessage(final Context context, CPushMessage message) {
        try {
            new StringBuilder().append("onMessage").append(message.getTitle());
            // Any exception from building or broadcasting the dialog is swallowed here and does
            // not propagate out of the SDK callback.
            forwardToDialog(context, message);
        } catch (Exception e) {
            String str = e.toString();
        }
    }

    /**
     * 通知展示
     */
    @Override
    public boolean showNotificationNow(Context context, Map<String, String> summary) {
        // A suppressed payload returns false immediately instead of deferring to the SDK's default
        // decision.
        if (shouldSuppress(context, summary)) {
            return false;
        }
        return super.showNotificationNow(context, summary);
    }
}
