/*
 * Closing the camera explanation dialog with either button leads to a camera permission check. If
 * the permission is granted, activity.openBankOcr is called. After a permanent refusal the
 * activity's settings dialog appears, and after an ordinary refusal a toast explains why the
 * camera is needed.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.Manifest;
import android.app.Dialog;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.util.ToastMsg;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialog;

/**
 * After the camera explanation: asks for the camera and opens the bank card scan once granted.
 */
class BankCardOcrDialogListener implements CustomDialog.OnCloseListener {
    public final FirstCapitalOpenAccountActivity activity;

    public BankCardOcrDialogListener(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, boolean confirm) {
        // The confirm flag is not read, and the null description means no second explanation is
        // shown, so the system request follows at once.
        PermissionsUtil.checkPermission(activity, null, new PermissionsUtil.CheckPermissionCallback() {
            @Override
            public void onGranted() {
                activity.openBankOcr();
            }

            @Override
            public void onDenied(boolean isNeverAsk) {
                if (isNeverAsk) {
                    activity.gotoSetting("您暂未允许手机“相机”的权限");
                } else {
                    ToastMsg.showToastMsg(activity.getApplicationContext(), "扫描银行卡需要您允许“相机”的权限");
                }
            }
        }, Manifest.permission.CAMERA);
    }
}
