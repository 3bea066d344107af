/*
 * Handler that passes ID card image results to the web page. It reads mImgBase64, mIdCardType and
 * mIdCardInfoJson from the activity and calls a page JavaScript function through the activity's
 * WebView.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.os.Handler;
import android.os.Message;

/**
 * 处理ocr回调
 */
class JsMessageHandler extends Handler {
    public final FirstCapitalOpenAccountActivity activity;

    public JsMessageHandler(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // MSG_UPLOAD_IMG sends the Base64 image and card type to getImage. MSG_UPLOAD_IMG_OCR,
            // posted by IdCardEncodeTask, also adds the OCR JSON and calls getImageByOCR.
            case FirstCapitalOpenAccountActivity.MSG_UPLOAD_IMG:
                // The fields are read when the message is handled, not when it was sent, so the
                // page gets whatever the activity holds at that moment.
                String url = "javascript:getImage(\'" + activity.mImgBase64 + "\'," + "\'" + activity.mIdCardType + "\'" + ")";
                activity.mWebView.loadUrl(url);
                break;
            case FirstCapitalOpenAccountActivity.MSG_UPLOAD_IMG_OCR:
                String ocrCall = "javascript:getImageByOCR(\'" + activity.mImgBase64
                        + "\'," + "\'" + activity.mIdCardType + "\'" + "," + "\'" + activity.mIdCardInfoJson + "\'" + ")";
                activity.mWebView.loadUrl(ocrCall);
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
