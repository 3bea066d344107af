/*
 * Autofocus callback that stores in the activity's reservedFlag whether focus locked, then
 * schedules the next focus pass. The next pass comes 3000 ms after a success and 10 ms after a
 * failure, so a failed focus is retried almost at once.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.hardware.Camera;

/**
 * 自动对焦回调
 */
class AutoFocusListener implements Camera.AutoFocusCallback {
    public final FcscTakeIdCardActivity activity;

    public AutoFocusListener(FcscTakeIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        new StringBuilder().append("success==").append(success);
        if (success) {
            // A null camera leaves both the flag and the schedule untouched, which ends the
            // autofocus cycle.
            if (camera != null) {
                activity.reservedFlag = true;
                FcscTakeIdCardActivity.scheduleAutoFocus(activity, 3000);
            }
        } else {
            if (camera != null) {
                activity.reservedFlag = false;
                FcscTakeIdCardActivity.scheduleAutoFocus(activity, 10);
            }
        }
    }
}
