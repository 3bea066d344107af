/*
 * An X5 WebView that reports changes of its web content scroll position to an optional engine
 * listener. While attached to a window it listens to its view tree's scroll notifications, reads
 * the web scroll offsets and reports only when they differ from the last values seen.
 */
package com.velrodor.sdk.hybrid.engine.x5;

import android.content.Context;
import android.view.ViewTreeObserver;

import com.tencent.smtt.sdk.WebView;
import com.velrodor.sdk.hybrid.engine.UPHybridEngine;

/**
 * X5 WebView: 把页面滚动位置的变化报告给引擎的滚动监听
 */
final class X5WebView extends WebView {
    private UPHybridEngine.WebViewScrollListener mScrollListener;
    private int mLastScrollX;
    private int mLastScrollY;

    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int x = getWebScrollX();
            int y = getWebScrollY();
            // Tree notifications can arrive without this page having moved; comparing with the
            // last position filters them, e.g. last (0,100) and now (0,100) reports nothing.
            if (mScrollListener != null && (x != mLastScrollX || y != mLastScrollY)) {
                mScrollListener.onScrollChanged(x, y, mLastScrollX, mLastScrollY);
            }
            // The last position is updated even with no listener, so a listener set later receives
            // correct old values.
            mLastScrollX = x;
            mLastScrollY = y;
        }
    };

    X5WebView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered per attach and removed in onDetachedFromWindow, so a
        // reattached view registers again.
        getViewTreeObserver().addOnScrollChangedListener(mOnScrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChanged);
        super.onDetachedFromWindow();
    }

    void setScrollListener(UPHybridEngine.WebViewScrollListener listener) {
        mScrollListener = listener;
    }
}
