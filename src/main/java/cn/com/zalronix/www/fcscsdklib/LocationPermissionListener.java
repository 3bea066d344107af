/*
 * Closing the location explanation dialog with either button starts a request for coarse and fine
 * location. The outcome goes to a JsPermissionCallback bound to the page's callback name, with
 * funcImp.mActivity used as the host.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.Manifest;
import android.app.Dialog;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialog;

/**
 * After the location explanation: asks for location and tells the page's callback '1' or '0'.
 */
class LocationPermissionListener implements CustomDialog.OnCloseListener {
    public final FuncNoImp funcImp;
    public final String jsCallback;

    public LocationPermissionListener(FuncNoImp funcImp, String jsCallback) {
        this.funcImp = funcImp;
        this.jsCallback = jsCallback;
    }

    @Override
    public void onClick(Dialog dialog, boolean confirm) {
        // Only the permissions not yet granted are asked for; the null description skips a further
        // explanation dialog.
        PermissionsUtil.checkPermission(funcImp.mActivity, null, new JsPermissionCallback(funcImp, jsCallback),
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
