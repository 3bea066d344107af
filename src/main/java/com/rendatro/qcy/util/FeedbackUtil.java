/*
 * Opens the feedback SDK's screen, optionally setting its translucent flag first so the screen
 * opens with it.
 */
package com.rendatro.qcy.util;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

public class FeedbackUtil {

    public static void openFeedback() {
        FeedbackAPI.openFeedbackActivity();
    }

    public static void openTranslucentFeedback(boolean translucent){
        FeedbackAPI.setTranslucent(translucent);
        FeedbackAPI.openFeedbackActivity();
    }

}
