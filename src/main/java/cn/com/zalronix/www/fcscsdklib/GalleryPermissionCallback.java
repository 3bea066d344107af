/*
 * Storage permission result for picking an ID card image from the gallery. A grant opens the
 * picker, and a plain denial shows a toast. A never-ask denial shows the dialog that leads to
 * system settings.
 */
package cn.com.zalronix.www.fcscsdklib;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.util.ToastMsg;

/**
 * 打开相册的权限
 */
class GalleryPermissionCallback implements PermissionsUtil.CheckPermissionCallback {
    public final FirstCapitalOpenAccountActivity activity;

    public GalleryPermissionCallback(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(boolean isNeverAsk) {
        if (isNeverAsk) {
            //需要去系统设置去打开
            activity.gotoSetting("您暂未允许手机“存储”的权限");
        } else {
            ToastMsg.showToastMsg(activity.getApplicationContext(), "从相册上传身份证需要您允许“存储”的权限");
        }
    }

    @Override
    public void onGranted() {
        activity.startPickeGallery();
    }
}
