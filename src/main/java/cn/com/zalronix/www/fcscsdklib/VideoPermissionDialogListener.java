/*
 * Closing the video explanation dialog with either button leads to a check for both camera and
 * microphone. The stored intent is started only when both are granted. A permanent refusal opens
 * the activity's settings dialog, and an ordinary refusal shows a toast naming both permissions.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.Manifest;
import android.app.Dialog;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.util.ToastMsg;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialog;

/**
 * After the camera/microphone explanation: asks for both and opens the video screen once granted.
 */
class VideoPermissionDialogListener implements CustomDialog.OnCloseListener {
    public final FirstCapitalOpenAccountActivity activity;
    public final android.content.Intent intent;

    public VideoPermissionDialogListener(FirstCapitalOpenAccountActivity activity, android.content.Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(Dialog dialog, boolean confirm) {
        // The null description skips a second explanation, and the confirm flag is not read.
        PermissionsUtil.checkPermission(activity, null, new PermissionsUtil.CheckPermissionCallback() {
            @Override
            public void onGranted() {
                activity.startActivity(intent);
            }

            @Override
            public void onDenied(boolean isNeverAsk) {
                // isNeverAsk is true when any of the denied permissions can no longer be
                // requested, so only the settings page can grant it.
                if (isNeverAsk) {
                    activity.gotoSetting("您暂未允许手机“摄像头”和“麦克风”的权限");
                } else {
                    ToastMsg.showToastMsg(activity.getApplicationContext(), "视频见证需要您允许“摄像头”和“麦克风”的权限");
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }
}
