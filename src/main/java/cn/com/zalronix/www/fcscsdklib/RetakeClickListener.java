/*
 * Retake button handler that returns the capture screen to live preview. It clears the capturing
 * and saving flags and restarts the camera preview. It schedules autofocus 2000 ms later, turns
 * off the mask's preview mode, and leaves only the shutter button visible.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.view.View;

/**
 * 点击重新拍照
 */
class RetakeClickListener implements View.OnClickListener {
    public final FcscTakeIdCardActivity activity;

    public RetakeClickListener(FcscTakeIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FcscTakeIdCardActivity.setCapturing(activity, false);
        FcscTakeIdCardActivity.setSaving(activity, false);

        // The preview stops after Camera.takePicture, so it must be restarted before focusing or
        // shooting again.
        FcscTakeIdCardActivity.getCamera(activity).startPreview();
        FcscTakeIdCardActivity.scheduleAutoFocus(activity, 2000);
        FcscTakeIdCardActivity.getMaskView(activity).setPreviewMode(false);
        FcscTakeIdCardActivity.getOkButton(activity).setVisibility(View.INVISIBLE);
        FcscTakeIdCardActivity.getRetakeButton(activity).setVisibility(View.INVISIBLE);
        FcscTakeIdCardActivity.getTakePictureButton(activity).setVisibility(View.VISIBLE);
    }
}
