/*
 * Touch listener that, on each drag move, enables pull-to-refresh only when the WebView is at the
 * top and isFoceCloseRefresh is false, and disables it otherwise. Because it returns false, the
 * WebView still gets every event.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.view.MotionEvent;
import android.view.View;

/**
 * web滑动时当前的position
 */
class WebTouchListener implements View.OnTouchListener {
    public final FirstCapitalOpenAccountActivity activity;

    public WebTouchListener(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 当webview滚动到顶部解除刷新限制，不然无法滑动webview
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (activity.mWebView.getWebScrollY() <= 0 && !activity.isFoceCloseRefresh) {
                activity.mSwipeRefreshLayout.setEnabled(true);
            } else {
                activity.mSwipeRefreshLayout.setEnabled(false);
            }
        }
        return false;
    }
}
