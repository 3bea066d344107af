package cn.com.zalronix.www.fcscsdklib;

import android.os.Build;

import cn.com.zalronix.www.fcscsdklib.util.IDCardBitmapHelper;
import cn.com.zalronix.www.fcscsdklib.util.Tools;

class IdCardEncodeTask implements Runnable {
    public final FirstCapitalOpenAccountActivity activity;
    public final String idCardPath;

    public IdCardEncodeTask(FirstCapitalOpenAccountActivity activity, String idCardPath) {
        this.activity = activity;
        this.idCardPath = idCardPath;
    }

    @Override
    public void run() {
        try {
            activity.mImgBase64 = IDCardBitmapHelper.getBase64IdCardWithCompress(idCardPath);
            // Below KitKat, blanks are stripped from the Base64 text before it is sent to the
            // page.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.mImgBase64 = Tools.replaceBlank(activity.mImgBase64);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            activity.mImgBase64 = "";
        }
        // MSG_UPLOAD_IMG_OCR makes JsMessageHandler pass the image, type and OCR JSON to the
        // page. On an error it is sent with an empty image.
        activity.mHandler.sendEmptyMessage(FirstCapitalOpenAccountActivity.MSG_UPLOAD_IMG_OCR);
    }
}
