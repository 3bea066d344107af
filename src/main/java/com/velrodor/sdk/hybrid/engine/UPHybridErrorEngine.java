/*
 * Fallback engine returned by the factory when no web view can be built. Its view is a scroll view
 * holding a centred red failure message, and navigation queries return false. Loading, script,
 * user agent and listener calls do nothing.
 */
package com.velrodor.sdk.hybrid.engine;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * UP Hybrid Error引擎
 */
public final class UPHybridErrorEngine extends UPHybridEngine {

    /**
     * Has no initialiser, so the value that initWebView assigns during the super constructor is
     * kept.
     */
    private NestedScrollView mScrollView;

    public UPHybridErrorEngine(Context context) {
        // The base constructor calls initWebView, so mScrollView exists before any other method
        // can use it.
        super(context, false);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public void clearHistory() {
    }

    @Override
    public void executeJavascript(String script, JavascriptCallback callback) {
    }

    @Override
    public String getName() {
        return "Error";
    }

    @Override
    public String getTitle() {
        // Same failure message as the view, reported as the page title.
        return "页面加载失败，请检查系统设置";
    }

    @Override
    public String getUrl() {
        // Nothing is ever loaded, so the URL is empty.
        return "";
    }

    @Override
    public View getWebView() {
        return mScrollView;
    }

    @Override
    public void initWebView() {
        mScrollView = new NestedScrollView(mContext);
        TextView tv = new TextView(mContext);
        // The single-argument setTextSize takes sp units.
        tv.setTextSize(32);
        tv.setText("\n页面加载失败\n\n请检查系统设置");
        tv.setTextColor(Color.RED);
        tv.setGravity(Gravity.CENTER);
        mScrollView.addView(tv);
    }

    @Override
    public boolean goBack() {
        return false;
    }

    @Override
    public boolean goForward() {
        return false;
    }

    @Override
    public void loadHTMLString(String html) {
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public void reload() {
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The only navigation-style call that does work here, applied to the scroll view.
        mScrollView.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void setUserAgent(String userAgent) {
    }

    @Override
    public void setWebViewScrollListener(WebViewScrollListener listener) {
    }

    @Override
    public void stopLoading() {
    }
}
