/*
 * A platform WebView that reports each scroll change, with new and old offsets, to an optional
 * engine listener after the normal scroll handling has run.
 */
package com.velrodor.sdk.hybrid.engine.system;

import android.content.Context;
import android.webkit.WebView;

import com.velrodor.sdk.hybrid.engine.UPHybridEngine;

/**
 * 系统WebView: 把滚动变化报告给引擎的滚动监听
 */
final class SystemWebView extends WebView {
    private UPHybridEngine.WebViewScrollListener mScrollListener;

    SystemWebView(Context context) {
        super(context);
    }

    void setScrollListener(UPHybridEngine.WebViewScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as usual and nothing is reported.
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
