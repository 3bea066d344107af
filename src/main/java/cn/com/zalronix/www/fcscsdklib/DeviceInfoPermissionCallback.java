/*
 * Handles the permission result for a page request. On grant, it builds a device description
 * string and passes it to the named JavaScript function through the activity's loadUrl. On denial,
 * it stores the denial time in the "FCSC-KH-SP" preferences, and if the user chose never ask
 * again, it points them to system settings.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.util.Tools;

/**
 * 补充个人信息获取权限后的页面操作
 */
class DeviceInfoPermissionCallback implements PermissionsUtil.CheckPermissionCallback {
    public final FuncNoImp funcImp;
    public final String jsFuncName;

    public DeviceInfoPermissionCallback(FuncNoImp funcImp, String jsFuncName) {
        this.funcImp = funcImp;
        this.jsFuncName = jsFuncName;
    }

    @Override
    public void onDenied(boolean isNeverAsk) {
        SharedPreferences preferences = funcImp.mActivity.getSharedPreferences(
                "FCSC-KH-SP", Context.MODE_PRIVATE);
        // 记录最后一次拒绝权限的时间
        preferences.edit().putLong("lastTimePermissionsDenied", System.currentTimeMillis()).apply();
        if (isNeverAsk) {
            //去设置页面设置权限
            PermissionsUtil.gotoSetting(funcImp.mActivity, "为了您更好的使用体验，请您开启电话、存储权限");
        }
    }

    @Override
    public void onGranted() {
        String networkType = Tools.GetNetworkType(funcImp.mActivity);
        // Only a non-WIFI type gets the carrier name put in front of it. A WIFI connection is
        // reported as plain "WIFI".
        if (!TextUtils.equals(networkType, "WIFI")) {
            networkType = Tools.getNetworkProvidersName(funcImp.mActivity) + networkType;
        }
        // Format is brand-model|release|network. For example, brand X and model Y on release 10
        // over WIFI gives "X-Y|10|WIFI".
        String deviceInfo = Build.BRAND + "-" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + networkType;
        //补充个人信息
        String jsCall = "javascript:" + jsFuncName + "(\'" + deviceInfo + "\')";
        funcImp.mActivity.loadUrl(jsCall);
    }
}
