/*
 * Stand-in for the Aliyun user-feedback SDK (not served by the registry). The feedback page is the
 * vendor's service: opening it here shows a short notice that feedback is unavailable.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.widget.Toast;

public class FeedbackAPI {

    public static Application sApplication;
    public static boolean sTranslucent;

    public static void init(Application application, String appKey, String appSecret) {
        sApplication = application;
    }

    public static void setTranslucent(boolean translucent) {
        sTranslucent = translucent;
    }

    public static void openFeedbackActivity() {
        if (sApplication != null) {
            Toast.makeText(sApplication, "意见反馈暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
