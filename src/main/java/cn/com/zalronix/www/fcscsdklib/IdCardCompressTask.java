package cn.com.zalronix.www.fcscsdklib;

import android.net.Uri;

import cn.com.zalronix.www.fcscsdklib.util.IDCardBitmapHelper;

/**
 * Compresses an ID card picture chosen from the gallery to Base64 and hands it to the page
 * (message 2 of JsMessageHandler). On an error an empty image is sent.
 */
class IdCardCompressTask implements Runnable {
    public final FirstCapitalOpenAccountActivity activity;
    public final Uri data;

    public IdCardCompressTask(FirstCapitalOpenAccountActivity activity, Uri data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            activity.mImgBase64 = IDCardBitmapHelper.getBase64IdCardWithCompress(activity, data);
        } catch (Throwable e) {
            e.printStackTrace();
            activity.mImgBase64 = "";
        }
        activity.mHandler.sendEmptyMessage(FirstCapitalOpenAccountActivity.MSG_UPLOAD_IMG);
    }
}
