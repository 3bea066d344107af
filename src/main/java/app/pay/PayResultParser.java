/*
 * Turns a raw payment result map into a single callback: onSuccess with the result text when the
 * status matches, otherwise onError with the memo, which may be null.
 */
package app.pay;

import android.text.TextUtils;

import java.util.Map;

public final class PayResultParser {

    public static void parse(PayHelper.PayCallback callback, Map<String, String> resultMap) {

        PayHelper.PayResult payResult = new PayHelper.PayResult(resultMap);

        final String result = payResult.getResult();
        // status "9000" is treated as a successful payment
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            callback.onSuccess(result);
        } else {
            callback.onError(payResult.getMemo());
        }
    }
}
