/*
 * Camera and storage permission result for automatic ID card scanning. A grant starts the scan
 * activity, and a plain denial shows a toast. A never-ask denial shows the dialog that leads to
 * system settings.
 */
package cn.com.zalronix.www.fcscsdklib;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.util.ToastMsg;

/**
 * 自动扫描身份证，拍照权限
 */
class ScanPermissionCallback implements PermissionsUtil.CheckPermissionCallback {
    public final FirstCapitalOpenAccountActivity activity;

    public ScanPermissionCallback(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(boolean isNeverAsk) {
        if (isNeverAsk) {
            //提示去打开相机和存储权限
            activity.gotoSetting("您暂未允许手机“相机”和“存储”的权限");
        } else {
            ToastMsg.showToastMsg(activity.getApplicationContext(), "自动扫描身份证需要您允许“相机”和“存储”的权限");
        }
    }

    @Override
    public void onGranted() {
        activity.startScanActivity();
    }
}
