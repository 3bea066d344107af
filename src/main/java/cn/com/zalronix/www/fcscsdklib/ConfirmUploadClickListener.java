/*
 * Click listener for the confirm button after a shot. It hides the confirm and retake buttons so
 * neither can be pressed again during the save. It then hands the captured photo bytes to a new
 * SavePictureTask on the activity.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.view.View;

/**
 *  确认上传
 */
class ConfirmUploadClickListener implements View.OnClickListener {
    public final FcscTakeIdCardActivity activity;
    public final byte[] photoData;

    public ConfirmUploadClickListener(FcscTakeIdCardActivity activity, byte[] data) {
        this.activity = activity;
        this.photoData = data;
    }

    @Override
    public void onClick(View view) {
        FcscTakeIdCardActivity.getOkButton(activity).setVisibility(View.INVISIBLE);
        FcscTakeIdCardActivity.getRetakeButton(activity).setVisibility(View.INVISIBLE);

        activity.new SavePictureTask().execute(photoData);
    }
}
