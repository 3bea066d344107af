/*
 * Handler that runs the capture activity's autofocus when it receives MSG_AUTOFOCUS, so a delayed
 * message can pace repeated focus passes.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.os.Handler;
import android.os.Message;

/**
 * 处理自动对焦消息
 */
class CaptureHandler extends Handler {
    public final FcscTakeIdCardActivity activity;

    public CaptureHandler(FcscTakeIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only MSG_AUTOFOCUS triggers autofocus. All other messages are ignored.
        if (msg.what == FcscTakeIdCardActivity.MSG_AUTOFOCUS) {
            FcscTakeIdCardActivity.triggerAutoFocus(activity);
        }
    }
}
