/*
 * Sets up market-wide state once per process and tracks level-2 ("L2") access for the whole app.
 * start registers an activity lifecycle callback that weakly remembers the resumed activity, a
 * context receiver for login, user-info and L2 events, and a local receiver for alarm messages,
 * then logs the market SDK user in or out. Kick-off events set sIsL2BeKicked, which isL2Online and
 * isEliteL2Online read, and may show an alert on the resumed activity; if none is resumed,
 * sNeedShowL2KickedDialog defers it to the next onActivityResumed. Alarm messages are written to
 * the market database.
 */
package com.velrodor.market;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.base.utils.UPThreadUtil;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.market.alarm.entity.MarketAlarmNewData;
import com.velrodor.market.db.MarketDBManager;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

import java.lang.ref.WeakReference;

public final class MarketService {
    /**
     * Volatile so the unsynchronized first check in start sees the value written inside the
     * synchronized block.
     */
    private static volatile boolean sInited;
    private static boolean sShowMoneyUI = true;

    private static boolean sIsL2BeKicked = false; // 当前有没有被踢
    private static boolean sNeedShowL2KickedDialog = false; // 是否需要显示弹窗

    /**
     * Set by start; the L2 checks and the dialog strings read it, so start must run before them.
     */
    private static Context sAppContext;
    /**
     * Set in onActivityResumed and cleared in onActivityPaused, so it is non-null only while an
     * activity is resumed; the weak reference does not keep that activity alive.
     */
    private static WeakReference<Activity> sCurrentActivityRef;
    /**
     * The last kick dialog shown, kept weakly so hideL2BeKickedDialog can dismiss it.
     */
    private static WeakReference<UPAlertDialog> sL2KickedDialogRef;

    private static BroadcastReceiver sLocalReceiver;
    private static BroadcastReceiver sReceiver;
    private static Application.ActivityLifecycleCallbacks sLifecycleCallback;

    /**
     * 是否支持L2
     */
    public static boolean isSupportL2() {
        // Always true, so setMarketUser logs out only when no user is signed in.
        return true;
    }

    /**
     * 是否支持Cjdd功能
     */
    public static boolean isSupportCjdd() {
        return true;
    }

    /**
     * 是否支持VIP功能
     */
    public static boolean isSupportVip() {
        return true;
    }

    /**
     * 是否开通L2权限且未被踢
     */
    public static boolean isL2Online() {
        // Both L2 checks combine the user's privilege with the kick flag, so a kicked user reads
        // as offline until a login-state change or an L2 login success clears it.
        return UPUserPrivilegeUtil.isL2(sAppContext) && !sIsL2BeKicked;
    }

    /**
     * 精英版L2权限是否可用
     */
    public static boolean isEliteL2Online() {
        return UPUserPrivilegeUtil.isEliteL2(sAppContext) && !sIsL2BeKicked;
    }

    /**
     * 是否显示VIP相关UI
     */
    public static boolean canShowMoneyUI() {
        return sShowMoneyUI;
    }

    /**
     * 更新VIP相关UI显示(如果需要更改则调用)
     */
    public static void setShowMoneyUI(boolean showMoneyUI) {
        sShowMoneyUI = showMoneyUI;
    }

    public static void start(Context context) {
        // Double-checked locking: the outer check skips the lock once set up, the inner one stops
        // two threads that both passed the outer check from registering twice.
        if (!sInited) {
            synchronized (MarketService.class) {
                if (!sInited) {
                    sAppContext = UPAndroidUtil.getAppContext(context);

                    Application application = (Application) sAppContext.getApplicationContext();
                    registerLifecycleCallback(application);

                    registerReceiver(sAppContext);
                    registerLocalReceiver(sAppContext);

                    // 判断并设置行情用户
                    setMarketUser(sAppContext);

                    // Set last, so a thread that sees true finds every registration done.
                    sInited = true;
                }
            }
        }
    }

    /**
     * Logs the market SDK in with the user's uid, rd, hqRights and current L2 privilege, or logs
     * out when there is no user; rerun on login-state and rights changes.
     */
    public static void setMarketUser(Context context) {
        UPUser user = UPUserManager.getUser(context);
        if (user == null || !MarketService.isSupportL2()) {
            UPMarketManager.userLogout(context);
        } else {
            UPMarketManager.userLogin(
                    context,
                    user.getUid(),
                    user.rd,
                    user.hqRights,
                    UPUserPrivilegeUtil.isL2(context)
            );
        }
    }

    private static void registerLifecycleCallback(Application application) {
        // Each register method returns early if its callback or receiver already exists, so
        // repeated calls register only once.
        if (sLifecycleCallback != null) {
            return;
        }
        sLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivityRef = new WeakReference<>(activity);

                // Shows a kick dialog that could not be shown earlier because no activity was
                // resumed.
                if (sNeedShowL2KickedDialog) {
                    showL2BeKickedDialog();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                sCurrentActivityRef = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(sLifecycleCallback);
    }

    private static void registerLocalReceiver(Context context) {
        if (sLocalReceiver != null) {
            return;
        }

        sLocalReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions go to handleAlarmNew, which uses the action to set isNew.
                if ("ACTION_ALARM_MSG_RECEIVED".equals(intent.getAction())) {
                    handleAlarmNew(context, intent);
                } else if ("ACTION_ALARM_MSG_CLICKED".equals(intent.getAction())) {
                    handleAlarmNew(context, intent);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_ALARM_MSG_RECEIVED");
        intentFilter.addAction("ACTION_ALARM_MSG_CLICKED");

        LocalBroadcastManager.getInstance(context).registerReceiver(sLocalReceiver, intentFilter);
    }

    private static void registerReceiver(Context context) {
        if (sReceiver != null) {
            return;
        }
        sReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A login-state change re-applies the market user, broadcasts
                // ACTION_USER_RIGHT_CHANGED locally and clears the kick state, dismissing any kick
                // dialog.
                if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                    MarketService.setMarketUser(context);
                    // 发个通知
                    LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                    MarketService.setL2BeKicked(false);
                } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS".equals(intent.getAction())) {
                    MarketService.setL2BeKicked(false);
                } else if ("velrodor.sdk.market.ACTION_L2_KICK_OFF".equals(intent.getAction())) {
                    // The kick gets a local broadcast and a dialog only when its token equals the
                    // current user's hqRights and user rights are initialized; otherwise only the
                    // flag is set, so isL2Online turns false with no dialog, shown now or later.
                    final String token = intent.getStringExtra("token");
                    UPUser user = UPUserManager.getUser(context);
                    if (user != null && TextUtils.equals(user.hqRights, token) && UPUserManager.isUserRightInited(context)) {
                        LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(new Intent("ACTION_L2_KICK_OFF"));
                        MarketService.setL2BeKicked(true);
                    } else {
                        sIsL2BeKicked = true;
                    }
                } else if ("USER_INFO_CHANGE_ACTION".equals(intent.getAction())
                        && intent.getBooleanExtra("isRightChange", false)) {
                    MarketService.setMarketUser(context);
                    // 发个通知
                    LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        intentFilter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
        intentFilter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        intentFilter.addAction("USER_INFO_CHANGE_ACTION");

        // From API 33 on it is not exported, so only broadcasts sent from within the app reach
        // this receiver; before 33 a receiver registered at run time is always exported.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(sReceiver, intentFilter);
        }
    }

    private static void setL2BeKicked(boolean isKick) {
        // Both flags take the same value: true shows the dialog now or on the next resume, false
        // dismisses any shown dialog and drops a pending one.
        sNeedShowL2KickedDialog = sIsL2BeKicked = isKick;
        if (sNeedShowL2KickedDialog) {
            showL2BeKickedDialog();
        } else {
            hideL2BeKickedDialog();
        }
    }

    private static void showL2BeKickedDialog() {
        WeakReference<Activity> activityRef = sCurrentActivityRef;
        // Returns with sNeedShowL2KickedDialog still set when no activity is resumed or it has
        // been collected, so onActivityResumed retries.
        if (activityRef == null) {
            return;
        }
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        UPAlertDialog dialog = new UPAlertDialog(context);
        dialog.setMessage(sAppContext.getString(R.string.up_market_l2_be_kicked_message));
        dialog.setConfirmButton(sAppContext.getString(R.string.up_market_i_got_it), null);
        // The dialog stays until the confirm button, which gets no listener of its own, is
        // pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        sL2KickedDialogRef = new WeakReference<>(dialog);

        // Cleared only after showing, so each pending request shows one dialog.
        sNeedShowL2KickedDialog = false;
    }

    private static void hideL2BeKickedDialog() {
        WeakReference<UPAlertDialog> dialogRef = sL2KickedDialogRef;
        if (dialogRef != null) {
            UPAlertDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
            sL2KickedDialogRef = null;
        }
    }

    private static void handleAlarmNew(Context context, Intent intent) {
        final MarketAlarmNewData newContent = new MarketAlarmNewData();
        final MarketDBManager dbManager = MarketDBManager.getInstance(context);
        // Missing extras give setCode -1 and a null code; isNew is true for a received message and
        // false for a clicked one; uid is empty when no user is signed in.
        newContent.setCode = intent.getIntExtra("setCode", -1);
        newContent.code = intent.getStringExtra("code");
        newContent.isNew = "ACTION_ALARM_MSG_RECEIVED".equals(intent.getAction());
        UPUser user = UPUserManager.getUser(context);
        newContent.uid = user != null ? user.uid : "";
        // The database write goes through UPThreadUtil.execute instead of running inside
        // onReceive; all fields are filled first, so the Runnable sees the finished object.
        UPThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                dbManager.updateAlarmNewData(newContent);
            }
        });
    }
}
