/*
 * Camera and storage permission result for photographing an ID card. A grant starts the camera,
 * and a plain denial shows a toast. A never-ask denial shows the dialog that leads to system
 * settings.
 */
package cn.com.zalronix.www.fcscsdklib;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.util.ToastMsg;

/**
 * 唤起摄像机的权限
 */
class TakePhotoPermissionCallback implements PermissionsUtil.CheckPermissionCallback {
    public final FirstCapitalOpenAccountActivity activity;

    public TakePhotoPermissionCallback(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(boolean isNeverAsk) {
        if (isNeverAsk) {
            //去设置页面打开相机和存储权限
            activity.gotoSetting("您暂未允许手机“相机”和“存储”的权限");
        } else {
            ToastMsg.showToastMsg(activity.getApplicationContext(), "拍摄身份证上传需要您允许拨“相机”和“存储”的权限");
        }
    }

    @Override
    public void onGranted() {
        activity.startTakePhoto();
    }
}
