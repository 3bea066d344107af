/*
 * Layout-change listener that, on every layout pass, searches the whole window for views showing
 * "QQ浏览器" and hides the first match with GONE. Because it runs again on each relayout, the label
 * is hidden again if it comes back.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.view.View;

import java.util.ArrayList;

/**
 * 隐藏qq浏览器的顶部
 */
class HideQQBrowserLayoutListener implements View.OnLayoutChangeListener {
    public final FirstCapitalOpenAccountActivity activity;

    public HideQQBrowserLayoutListener(FirstCapitalOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ArrayList<View> views = new ArrayList<View>();
        // Flag 1 is View.FIND_VIEWS_WITH_TEXT, which matches views whose text contains the string,
        // ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(views, "QQ浏览器", 1);
        views.size();
        if (views.size() > 0) {
            views.get(0).setVisibility(View.GONE);
        }
    }
}
