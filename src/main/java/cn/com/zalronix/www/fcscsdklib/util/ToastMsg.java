/*
 * Shows a message briefly in a toast with the short display duration.
 */
package cn.com.zalronix.www.fcscsdklib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastMsg {
    public static void showToastMsg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
