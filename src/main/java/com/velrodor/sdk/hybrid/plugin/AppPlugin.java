/*
 * Answers app-information requests from the hybrid page under the service name "App": execute
 * matches the action string and replies through sendSuccessResult with a JSON object whose single
 * "ret" key holds the answer. Version and label come from PackageManager lookups on the host
 * package, and install checks probe fixed package names, where an exception from getPackageInfo
 * means the package is absent. The notification actions delegate to UPAndroidUtil.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.hybrid.UPHybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用相关的混合开发插件
 *
 */
public class AppPlugin extends UPHybridPlugin {

    /**
     * 构造函数
     */
    public AppPlugin() {
        super("App");
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        // Query actions reply with {"ret": value}; an unrecognised action returns false, a handled
        // one returns true.
        if (TextUtils.equals(action, "getVersion")) {
            JSONObject res = new JSONObject();
            res.put("ret", getVersionName(mContext));
            sendSuccessResult(callbackId, res);
        } else if (TextUtils.equals(action, "getPackageID")) {
            JSONObject res = new JSONObject();
            res.put("ret", mContext.getPackageName());
            sendSuccessResult(callbackId, res);
        } else if (TextUtils.equals(action, "getName")) {
            JSONObject res = new JSONObject();
            res.put("ret", getAppName(mContext));
            sendSuccessResult(callbackId, res);
        } else if (TextUtils.equals(action, "isWeixinAvailable")) {
            JSONObject res = new JSONObject();
            // Boolean checks are encoded as 0 when true and -1 when false, e.g. an installed
            // package gives {"ret":0}.
            res.put("ret", isWeixinAvailable(mContext) ? 0 : -1);
            sendSuccessResult(callbackId, res);
        } else if (TextUtils.equals(action, "isQQAvailable")) {
            JSONObject res = new JSONObject();
            res.put("ret", isQQAvailable(mContext) ? 0 : -1);
            sendSuccessResult(callbackId, res);
        } else if (TextUtils.equals(action, "isNotificationEnable")) {
            JSONObject res = new JSONObject();
            res.put("ret", UPAndroidUtil.isNotificationEnable(mContext) ? 0 : -1);
            sendSuccessResult(callbackId, res);
        } else if (TextUtils.equals(action, "gotoNotificationSettings")) {
            // Only opens the settings screen; no result is sent for this callback, though the
            // action still counts as handled.
            UPAndroidUtil.gotoNotificationSettings(mContext);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 获取APP名字
     * @param context 当前的Context
     * @return 返回APP名字
     */
    private static String getAppName(Context context) {
        // Reads the label from the host package's own ApplicationInfo; if the lookup throws
        // NameNotFoundException the page receives an empty string.
        try {
            PackageManager pm = context.getPackageManager();
            return (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取APP的版本号
     * @param context 当前的Context
     * @return 返回APP的版本号
     */
    private static String getVersionName(Context context) {
        // Returns versionName from the host package's PackageInfo, or an empty string when the
        // lookup throws NameNotFoundException.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 检测微信是否可用

     * @return 返回微信是否可用
     */
    private static boolean isWeixinAvailable(Context context) {
        // getPackageInfo throws for a package that isn't installed, so any exception here maps to
        // false.
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 检测QQ是否可用
     
     * @return 返回QQ是否可用
     */
    private static boolean isQQAvailable(Context context) {
        // Tries two package names in turn: the first one found returns true, and false comes back
        // only when both lookups throw.
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (Exception e) {
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.tim", 0);
            return true;
        } catch (Exception e) {

        }
        return false;
    }

}
