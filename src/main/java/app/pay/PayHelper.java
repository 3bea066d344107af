/*
 * Runs an order payment through the SDK's PayTask on a new thread and hands the raw result map
 * back on the activity's UI thread. payAsync starts the thread, payAndNotify waits on payV2 and
 * then posts to the UI thread, and notifyResult delivers the map to onResult only. PayResult pulls
 * the three known keys out of such a map, and PayResultParser.parse uses it to pick onSuccess or
 * onError.
 */
package app.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayHelper {

    public interface PayCallback {
        void onResult(Map<String, String> resultMap);

        void onSuccess(String result);

        void onError(String errorMsg);
    }

    public static class PayResult {

        public String resultStatus;

        public String result;

        public String memo;

        /**
         * A null map leaves all three fields null; other keys are ignored, and a missing key
         * leaves its field null.
         */
        public PayResult(Map<String, String> rawResult) {

            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }


        public String getMemo() {
            return memo;
        }


        public String getResult() {
            return result;
        }


        public String getResultStatus() {
            return resultStatus;
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }
    }


    public static final String ORDER_INFO_KEY = "orderInfo";

    public static void payAsync(Activity context, Map<String, String> orderInfo, PayCallback callback) {
        Runnable payRunnable = () -> payAndNotify(context, orderInfo, callback);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void payAndNotify(Activity context, Map<String, String> orderInfo, PayCallback callback) {
        PayTask alipay = new PayTask(context);
        // If the map has no orderInfo entry, payV2 is given null.
        Map<String, String> result = alipay.payV2(orderInfo.get(ORDER_INFO_KEY), true);
        context.runOnUiThread(() -> notifyResult(callback, result));
    }

    public static void notifyResult(PayCallback callback, Map<String, String> result) {
        callback.onResult(result);
    }
}
