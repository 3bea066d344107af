/*
 * Passes each scroll of the page to one optional callback, as the change since the previous
 * position, after WebView's own handling.
 */
package com.example.geeklibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling to a callback.
 */
public class MyWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // Deltas are new minus old: moving from top 250 to top 300 reports dy 50, and
            // scrolling back up gives a negative dy.
            onScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }
}
