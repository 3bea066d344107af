/*
 * Camera callback run once the photo is captured. It clears the capturing flag and sets the saving
 * flag. It then hands the image bytes to showConfirmState so the user can confirm or retake.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.hardware.Camera;

/**
 * 拍照完成回调
 */
class PictureTakenCallback implements Camera.PictureCallback {
    public final FcscTakeIdCardActivity activity;

    public PictureTakenCallback(FcscTakeIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (FcscTakeIdCardActivity.isDebugEnabled(activity))
            new StringBuilder().append("onPictureTaken camera:").append(camera);
        FcscTakeIdCardActivity.setCapturing(activity, false);

        FcscTakeIdCardActivity.setSaving(activity, true);

        FcscTakeIdCardActivity.showConfirmState(activity, data);
    }
}
