/*
 * Passes the platform WebView's page events to the engine: page start and finish, load errors and
 * the decision whether to load a URL. Both forms of the error and URL callbacks are handled, the
 * older string-based ones and the request-based ones, and each is reduced to plain codes and URL
 * strings so the engine sees one shape for both.
 */
package com.velrodor.sdk.hybrid.engine.system;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodor.sdk.hybrid.engine.UPHybridEngine;

/**
 * 系统WebView的页面事件转给 UPHybridEngine: 开始、结束、出错与链接拦截
 */
final class SystemWebViewClient extends WebViewClient {
    private final UPHybridEngine mEngine;

    SystemWebViewClient(UPHybridEngine engine) {
        mEngine = engine;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The default handling runs first, then the engine is told the URL.
        mEngine.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mEngine.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The older callback reaches the engine with its arguments unchanged.
        mEngine.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only the main frame's failure is a page error; sub-resources are ignored.
        if (request.isForMainFrame()) {
            // getDescription returns a CharSequence; String.valueOf turns it into a String, giving
            // "null" when it is null.
            mEngine.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The engine's answer is returned as is: true keeps the WebView from loading the URL
        // itself.
        return mEngine.shouldOverrideUrlLoading(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request is reduced to its URL string so both overloads reach the same engine method.
        return mEngine.shouldOverrideUrlLoading(request.getUrl().toString());
    }
}
