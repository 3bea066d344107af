/*
 * Dialog listener that, on confirm, walks the WebView back through its history and clears the web
 * cache. It also closes the end-side drawer when one exists. Cancel does nothing.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.app.Dialog;
import android.view.Gravity;

import cn.com.zalronix.www.fcscsdklib.view.CustomDialog;

/**
 * 关闭webView回调
 */
class WebCloseListener implements CustomDialog.OnCloseListener {
    public final FirstCapitalOpenAccountActivity activity;

    public WebCloseListener(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, boolean confirm) {
        if (confirm) {
            while (activity.mWebView.canGoBack()) {
                activity.mWebView.goBack();
            }
            activity.clearWebCache();
            if (null != activity.mDrawerLayout) {
                activity.mDrawerLayout.closeDrawer(Gravity.END);
            }
        }
    }
}
