package com.rendatro.qcy.ui.widget.web;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A WebView handed out by WebViewProvider. It is built on a MutableContextWrapper so that the
 * provider can move it from one screen to the next (and back to the application context when
 * the screen goes away) without keeping an activity alive.
 */
public class ProviderWebView extends WebView {

    public ProviderWebView(Context context) {
        super(new MutableContextWrapper(context.getApplicationContext()));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Points the view at the screen that shows it now.
     */
    public void setBaseContext(Context context) {
        ((MutableContextWrapper) getContext()).setBaseContext(context);
    }
}
