/*
 * Decides whether an in-app push dialog can be shown now or has to wait. A broadcast carrying a
 * PushDialog reaches onReceive. If the app is in the background, or the splash or guide screen is
 * on top, the dialog is serialized into the "push_dialog_pool" SharedPreferences under its
 * messageId; otherwise ShowPushDialogActivity is launched. As a ForegroundListener registered with
 * ForegroundManager, the receiver drains that pool on foreground events through flushPending,
 * which runs dispatchDialog again on every stored entry.
 */
package com.rendatro.qcy.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rendatro.qcy.entity.PushDialog;
import com.rendatro.qcy.entity.eventbus.PushDialogEvent;
import com.rendatro.qcy.service.ForegroundManager;
import com.rendatro.qcy.ui.activity.GuideActivity;
import com.rendatro.qcy.ui.activity.SplashActivity;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.AppTaskUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc： 推送弹框消息接收器
 */
public class PushDialogReceiver extends BroadcastReceiver implements ForegroundManager.ForegroundListener {
    public static final String TAG = "PushDialogReceiver";
    public static final boolean DEBUG = false;
    public static final String ACTION_DIALOG_MESSAGE = "com.rendatro.qcyzt.push.DIALOG_MESSAGE";
    public static final String EXTRA_ENTITY_KEY = "entity_key";

    /**
     * Lazily created singleton. The same object is passed to addListener and removeListener, so
     * ForegroundManager can match it when removing it.
     */
    public static PushDialogReceiver instance;

    /**
     * ForegroundManager ignores addListener until its init has run. The direct onForeground call
     * flushes whatever was pooled before registration, without waiting for a foreground
     * transition.
     */
    public static void register(Context context) {
        PushDialogReceiver instance = getInstance();
        ForegroundManager.getInstance().addListener(context, instance);
        // 默认执行一次
        instance.onForeground();
    }

    public static PushDialogReceiver getInstance() {
        if (instance == null) {
            instance = new PushDialogReceiver();
        }
        return instance;
    }

    public static void unregister(Context context) {
        ForegroundManager.getInstance().removeListener(context, getInstance());
    }

    @Override
    public void onForeground() {
        // 当应用处于前台，刷新数据池
        flushPending(ActivityStackManager.getInstance().top());
    }

    @Override
    public void onBackground() {

    }

    /**
     * Entries are keyed by messageId, so a later dialog with the same id overwrites the pending
     * one. apply writes to disk asynchronously.
     */
    public final void savePending(Context context, PushDialog pushDialog) {
        if (pushDialog == null) {
            return;
        }
        // 通用数据池
        context
            .getSharedPreferences("push_dialog_pool", Context.MODE_PRIVATE)
            .edit()
            .putString(pushDialog.messageId, pushDialog.toJson())
            .apply();
    }

    /**
     * Gate for pooled dialogs. delayed == -1 means the dialog never expires. Any other value is an
     * epoch-millisecond deadline: delayed = now + 259200000 is shown, while a deadline already in
     * the past is dropped without being saved again.
     */
    public final void dispatchDialog(Context context, PushDialog pushDialog) {
        if (pushDialog == null) {
            return;
        }
        if (!AppTaskUtils.isAppInForeground(context)
            || SplashActivity.class.getName().equals(AppTaskUtils.getTopActivityName(context))
            || GuideActivity.class.getName().equals(AppTaskUtils.getTopActivityName(context))) {
            // Still not showable, so it goes back into the pool for the next foreground event.
            savePending(context, pushDialog);
            return;
        }
        if (pushDialog.delayed == -1) {
            showDialog(context, pushDialog);
        } else {
            // 判断有效期
            if (pushDialog.delayed >= System.currentTimeMillis()) {
                showDialog(context, pushDialog);
            }
        }
    }

    public final void showDialog(Context context, PushDialog pushDialog) {
        // Notifies EventBus subscribers, then starts the dialog activity. FLAG_ACTIVITY_NEW_TASK
        // is needed because the context here can be a receiver or foreground-callback context
        // rather than an activity.
        EventBus.getDefault().post(new PushDialogEvent());
        Intent mIntent = new Intent();
        mIntent.setAction("com.rendatro.qcyzt.pushMessage.receiver");
        mIntent.putExtra("title", pushDialog.title);
        mIntent.putExtra("content", pushDialog.content);
        mIntent.setClass(context, ShowPushDialogActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    /**
     * The whole pool is read and cleared under the lock before anything is dispatched. Entries
     * that dispatchDialog saves back through savePending are therefore written after the clear and
     * survive it. A second concurrent flush waits and then sees only those saved-back entries.
     */
    public final void flushPending(Context context) {
        synchronized (this) {
            SharedPreferences pool = context.getSharedPreferences("push_dialog_pool", Context.MODE_PRIVATE);
            Map<String, ?> all = pool.getAll();
            pool.edit().clear().apply();
            for (String key : all.keySet()) {
                // Each value is the JSON written by PushDialog.toJson; a null result is ignored by
                // dispatchDialog.
                PushDialog pushDialog = PushDialog.toPushDialog((String)all.get(key));
                dispatchDialog(context, pushDialog);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Matches the explicit broadcast built by PushMsgReceiver.forwardToDialog.
        if (ACTION_DIALOG_MESSAGE.equals(intent.getAction()) && intent.hasExtra(EXTRA_ENTITY_KEY)) {
            PushDialog pushDialog = intent.getParcelableExtra(EXTRA_ENTITY_KEY);
            String topActivityName = AppTaskUtils.getTopActivityName(context);
            // Same gate as dispatchDialog but without the expiry check, so a freshly received
            // message is shown at once whatever its delayed value.
            if (!AppTaskUtils.isAppInForeground(context)
                || SplashActivity.class.getName().equals(topActivityName)
                || GuideActivity.class.getName().equals(topActivityName)) {
                savePending(context, pushDialog);
            } else {
                showDialog(context, pushDialog);
            }
        }
    }
}
