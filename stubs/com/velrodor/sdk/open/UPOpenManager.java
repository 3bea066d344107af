package com.velrodor.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.sdk.open.entity.UPMiniProgramParam;
import com.velrodor.sdk.open.entity.UPShareParam;

/**
 * Stand-in for the vendor's open-platform SDK (WeChat/QQ share, mini programs, payment), which is
 * not available: availability is read from the installed packages, while share, mini program and
 * payment never reach the platform: share reports onError, the others do nothing.
 */
public final class UPOpenManager {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static boolean isWXAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQOrTIMAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    /**
     * No payment channel is available without the platform SDKs.
     */
    public static boolean isPaymentAvailable(Context context, int channel) {
        return false;
    }

    public static void share(Context context, final int type, UPShareParam param, final ShareCallback callback) {
        if (callback == null) {
            return;
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(type);
            }
        });
    }

    public static void openMiniProgram(Context context, int platform, UPMiniProgramParam param) {
    }

    public static void startPay(Activity activity, int channel, String payInfo) {
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Result of a share.
     */
    public interface ShareCallback {
        void onError(int type);

        void onComplete(int type);

        void onCancel(int type);
    }
}
