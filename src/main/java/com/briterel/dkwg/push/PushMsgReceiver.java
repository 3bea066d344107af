/*
 * Receives push payloads and routes them by type. onHandleCall parses the body JSON into a map and
 * marks it for the download channel when it arrives within a second of the previous one. Only when
 * j.a().b() is false does it act on type: type 1 becomes a notification passed to an interceptor
 * activity, NotificationDispatcher or onNotificationReceivedInApp, and type 2 becomes a
 * CPushMessage for onMessage. onMessage turns the message into a PushDialog broadcast to
 * PushDialogReceiver, and a notification click with no action launches ActionProxyActivity with
 * the action path.
 */
package com.briterel.dkwg.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import app.framework.base.push.NotificationDispatcher;
import app.framework.base.push.PushInterceptor;
import app.framework.base.push.PushTypeFilter;
import app.framework.base.util.ActivityTracker;

import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxService;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxServiceFactory;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.impl.j;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.c_2;
import com.alibaba.sdk.android.push.notification.e_2;
import com.alibaba.sdk.android.push.notification.f_2;
import com.briterel.dkwg.entity.PushDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * <p>
 * 1. 推送通知和消息到达事件
 * 2. 删除通知回调
 * <p>
 * <p/>
 */
public class PushMsgReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG

    public static final String TAG = "AppPushReceiver";
    /**
     * Broadcast for type-1 pushes that skip the in-app callback; it carries the raw body under
     * EXTRA_PUSH_KEY.
     */
    public static final String ACTION_PUSH = "com.rendatro.qcyzt.PUSH_ACTION";
    public static final String EXTRA_PUSH_KEY = "push_key";
    /**
     * Static so the one-second spacing check works across receiver instances; it is updated only
     * after a body parses as JSON.
     */
    private static long lastNotificationTime = 0;

    private static final int THROTTLE_MS = 1000;

    private NotificationDispatcher dispatcher = new NotificationDispatcher();

    /**
     * Offers the push to the tracked current activity if it implements PushInterceptor. A
     * PushTypeFilter annotation limits the types it gets: with no annotation or an empty value it
     * gets everything; otherwise a listed 0 matches any type, and any other listed value must
     * equal pushType. It returns the interceptor's answer, or false when no activity qualifies.
     * Example: a filter of {3, 5} with pushType "5" intercepts, while "7" returns false.
     */
    private boolean dispatchToForegroundActivity(Context ctx, Map<String, String> extra) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity instanceof PushInterceptor) {
            int[] types = null;
            if (activity.getClass().isAnnotationPresent(PushTypeFilter.class)) {
                PushTypeFilter at = (PushTypeFilter) activity.getClass().getAnnotation(PushTypeFilter.class);
                types = at.value();
            }

            if (types == null || types.length == 0) {
                //未定义AT的情况，认为是接收所有类型的消息
                return ((PushInterceptor) activity).intercept(ctx, extra);
            } else {
                // Reads the pushType key, while onHandleCall reads type; a missing or non-numeric
                // value becomes 0, which matches only a listed 0.
                int pushType = parsePushType(extra.get("pushType"));
                for (int type : types) {
                    if (type == 0 || type == pushType) {
                        return ((PushInterceptor) activity).intercept(ctx, extra);
                    }
                }
            }
        }

        return false;
    }

    /**
     * Any parse failure, including null input, yields 0.
     */
    private static int parsePushType(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            //ignore
        }
        return 0;
    }

    /**
     * Expects content to be JSON with expireDate and content keys; if it is not JSON, the whole
     * content becomes the dialog text. In both cases expiry defaults to now plus 86,400,000 ms ×
     * 3.0 = 259,200,000 ms, which is three days.
     */
    private void forwardMessageAsDialog(Context context, CPushMessage cPushMessage) {
        PushDialog pushDialog = new PushDialog();
        try {
            JSONObject json = new JSONObject(cPushMessage.getContent());
            pushDialog.delayed = json.optLong("expireDate",(System.currentTimeMillis() + (long) ((1000 * 60 * 60 * 24) * (float) 3.0)));
            pushDialog.content = json.optString("content");
        } catch (Exception e) {
            e.printStackTrace();
            pushDialog.delayed = (System.currentTimeMillis() + (long) ((1000 * 60 * 60 * 24) * (float) 3.0));
            pushDialog.content = cPushMessage.getContent();
        }

        pushDialog.messageId = cPushMessage.getMessageId();
        pushDialog.appId = cPushMessage.getAppId();
        pushDialog.title = cPushMessage.getTitle();
        pushDialog.traceInfo = cPushMessage.getTraceInfo();

        //不管是什么情况，都先发广播，
        Intent pushDialogIntent = new Intent();
        // The literal key must equal PushDialogReceiver.EXTRA_ENTITY_KEY, and the explicit
        // component sends this broadcast to that receiver class in this package.
        pushDialogIntent.putExtra("entity_key", pushDialog);
        pushDialogIntent.setAction(PushDialogReceiver.ACTION_DIALOG_MESSAGE);
        pushDialogIntent.setComponent(new ComponentName(context.getPackageName(), PushDialogReceiver.class.getName()));
        context.sendBroadcast(pushDialogIntent);
    }

    /**
     * 推送回调
     */
    @Override
    public void onHandleCall(Context applicationContext, Intent data) {
        if (data == null) {
            return;
        }

        String messageId = data.getStringExtra("id");
        String arg = "messageId:" + messageId;

        // A push without a message id is ignored, and so is one with an empty body below.
        if (TextUtils.isEmpty(messageId)) {
            return;
        }

        String messageBody = data.getStringExtra("body");
        String jsonTaskId = data.getStringExtra("task_id");
        String jsonExtData = data.getStringExtra("extData");


        arg = "body: " + messageBody;

        if (TextUtils.isEmpty(messageBody)) {
            return;
        }

        JSONObject obj;
        Map<String, String> extra = null;
        boolean mNotificationFlag = true;

        try {
            obj = new JSONObject(messageBody);
            long now = System.currentTimeMillis();
            //与上一条推送间隔不到1秒时，改走download通道
            if (Math.abs(lastNotificationTime - now) < THROTTLE_MS) {
                obj.put("notification_channel", "download");
                mNotificationFlag = false;
            } else {
                mNotificationFlag = true;
            }
            arg = "now time: " + now + " mNotificationFlag time: " + lastNotificationTime;
            lastNotificationTime = now;

            // The channel key is put into obj before conversion so that it is part of extra.
            extra = JSONUtils.toMap(obj);

        } catch (JSONException e) {
            extra = null;
        }

        // A body that failed to parse ends processing here.
        if (extra == null) {
            return;
        }

        int pushType;
        try {
            // parsePushType handles its own errors, so a bad type gives 0, which matches neither
            // branch below.
            pushType = parsePushType(extra.get("type"));
        } catch (Throwable e) {
            arg = "Wrong message Type Define!" + e.getMessage();
            return;
        }

        // Everything after this runs only when j.a().b() returns false; otherwise the call ends
        // with no further action.
        boolean isAppOnForeground = j.a().b();

        if (!isAppOnForeground) {// 后台运行

            // The intent's task_id and extData are added to the map before it is turned into a
            // notification or message.
            extra.put("task_id", jsonTaskId);
            extra.put("extData", jsonExtData);

            SecurityBoxService securityBoxService = SecurityBoxServiceFactory.getSecurityBoxService();

            if (pushType == 1) {

                try {
                    // A null result skips all handling, and RuntimeExceptions in this block are
                    // swallowed.
                    c_2 cPushNotification = e_2.a(applicationContext, extra, securityBoxService.getAppKey(), messageId);
                    if (cPushNotification != null) {

                        // When this test passes, only onNotificationReceivedInApp runs. Otherwise
                        // the ACTION_PUSH broadcast goes out first, before the interceptor check.
                        if (!cPushNotification.u() && f_2.a(applicationContext)) {

                            onNotificationReceivedInApp(applicationContext , cPushNotification.b() , cPushNotification.c() ,
                                    cPushNotification.f() , cPushNotification.a() , cPushNotification.j() , cPushNotification.e());

                        } else {
                            //通过广播发送ACTION_PUSH
                            Intent action = new Intent(ACTION_PUSH);
                            // The broadcast is restricted to one fixed package and carries the raw
                            // body, not the parsed map.
                            action.setPackage("com.rendatro.qcyzt");
                            action.putExtra(EXTRA_PUSH_KEY, data.getStringExtra("body"));
                            applicationContext.sendBroadcast(action);

                            // An intercepting activity ends delivery here: the in-app callback
                            // runs, and the dispatcher and onNotification are skipped.
                            if (dispatchToForegroundActivity(applicationContext, cPushNotification.f())) {
                                onNotificationReceivedInApp(applicationContext , cPushNotification.b() , cPushNotification.c() ,
                                        cPushNotification.f() , cPushNotification.a() , cPushNotification.j() , cPushNotification.e());
                                return;
                            }

                            // For a push throttled within one second, b(0) and f(0) are applied
                            // before dispatch.
                            if (!mNotificationFlag) {
                                cPushNotification.b(0);
                                cPushNotification.f(0);
                            }

                            dispatcher.dispatch(applicationContext, cPushNotification);
                            onNotification(applicationContext ,cPushNotification.b() , cPushNotification.c() , cPushNotification.f() );
                        }
                    }

                } catch (RuntimeException e) {
                }

            } else if (pushType == 2) {
                // For type 2, a non-null CPushMessage goes to onMessage, and any Throwable,
                // including one from getMpsDeviceId, is swallowed.
                CPushMessage cPushMessage = null;
                String appKey = securityBoxService.getAppKey();
                try {
                    cPushMessage = e_2.a(extra, appKey, messageId);
                    if (cPushMessage != null) {

                        try {
                            securityBoxService.getMpsDeviceId();
                        } catch (Throwable e) {
                        }

                        onMessage(applicationContext, cPushMessage);
                    }
                } catch (Throwable e) {
                }

            }

        }
    }

    /**
     * 消息广播的回调方法
     *
     * @param context
     * @param cPushMessage
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Failures while building or broadcasting the dialog are caught and dropped.
        try {
            String arg = "onMessage" + cPushMessage.getTitle();
            forwardMessageAsDialog(context, cPushMessage);

        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 通知推送回调的方法
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        String arg = "收到一条推送通知 ： " + title;
    }

    /**
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {

        // A null extra string, invalid JSON or an empty object stops here without opening
        // anything.
        if (extraMap == null) {
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extraMap);
        } catch (Exception e) {
            //不处理
            return;
        }

        if (jsonObject.length() == 0) {
            //不处理
            return;
        }

        jsonObject.optInt("push_type");

        String actionPushType = jsonObject.optString("action");

        Intent intent = new Intent(context, ActionProxyActivity.class);
        intent.putExtra(ActionProxyActivity.EXTRA_ACTION, actionPushType);
        // The new-task flag is needed because context is the receiver's, not an activity; the zero
        // animation ids below remove the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0);
        context.startActivity(intent, activityOptions.toBundle());
    }

    /**
     * 打开通知的扩展处理
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        String arg = "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap;

    }

    /**
     * 应用处于前台时,通知到达的回调。
     * <p>
     * title通知标题, summary阿里内容正文, extraMap要传递的参数 openType ,openActivity ,openUrl
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary,
                                            Map<String, String> extraMap, int openType, String openActivity, String openUrl) {


        String arg = "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl;

    }

    /**
     * 清除通知的回调
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        String arg = "onNotificationRemoved ： " + messageId;

    }
}
