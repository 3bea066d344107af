package cn.com.zalronix.www.fcscsdklib;

import cn.com.zalronix.www.fcscsdklib.util.IDCardBitmapHelper;

/**
 * Encodes the ID card photo taken with the card camera (already cut and compressed there) to
 * Base64 and hands it to the page (message 2 of JsMessageHandler).
 */
class IdCardBase64Task implements Runnable {
    public final FirstCapitalOpenAccountActivity activity;
    public final String photoPath;

    public IdCardBase64Task(FirstCapitalOpenAccountActivity activity, String photoPath) {
        this.activity = activity;
        this.photoPath = photoPath;
    }

    @Override
    public void run() {
        try {
            activity.mImgBase64 = IDCardBitmapHelper.getBase64IDcard(photoPath);
        } catch (Throwable e) {
            e.printStackTrace();
            activity.mImgBase64 = "";
        }
        activity.mHandler.sendEmptyMessage(FirstCapitalOpenAccountActivity.MSG_UPLOAD_IMG);
    }
}
