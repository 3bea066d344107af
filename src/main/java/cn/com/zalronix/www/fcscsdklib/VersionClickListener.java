/*
 * Click listener that shows a toast with the app version and the AnyChat SDK version after a quick
 * burst of taps.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatCoreSDK;

/**
 * 快速连续点击显示版本号和anychat版本
 */
class VersionClickListener implements View.OnClickListener {
    public final FirstCapitalOpenAccountActivity activity;
    public long lastClickTime;
    public int clickCount;

    public VersionClickListener(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
        lastClickTime = System.currentTimeMillis();
        clickCount = 0;
    }

    @Override
    public void onClick(View view) {
        clickCount++;
        long current = System.currentTimeMillis();
        // lastClickTime changes only on a reset, so the 2000 ms window runs from the reset click,
        // not from the previous click. The reset click leaves the count at 0, so a toast needs 7
        // more clicks inside that window. The same holds from construction.
        if (current - lastClickTime > 2000) {
            clickCount = 0;
            lastClickTime = current;
        } else {
            if (clickCount > 6) {
                // The SDK is initialised each time the toast fires, before its main and sub
                // version numbers are read.
                AnyChatCoreSDK.getInstance(activity.getApplicationContext()).InitSDK(Build.VERSION.SDK_INT, 0);
                String anyChartVersion = AnyChatCoreSDK.getInstance(activity.getApplicationContext()).GetSDKMainVersion() + "." +
                        AnyChatCoreSDK.getInstance(activity.getApplicationContext()).GetSDKSubVersion();
                Toast.makeText(activity.getApplicationContext(), "版本号：" + "6.0.3" + "\n" +
                        "anychat 版本号：" + anyChartVersion, Toast.LENGTH_LONG).show();
                clickCount = 0;
                lastClickTime = current;
            }
        }

    }
}
