package com.rendatro.qcy.ui.widget.web;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one ProviderWebView per key, so a page (and its session) survives when the screen that
 * shows it is closed and opened again. The view is lent to one fragment at a time: obtain detaches
 * it from the previous screen, and when the fragment is destroyed the view is detached and put
 * back on the application context.
 */
public final class WebViewProvider {

    private static WebViewProvider instance;

    public final Map<String, ProviderWebView> views = new HashMap<>();
    /**
     * The fragment each view is lent to now; only that fragment's destruction takes it back.
     */
    public final Map<String, Fragment> borrowers = new HashMap<>();

    public static synchronized WebViewProvider getInstance() {
        if (instance == null) {
            instance = new WebViewProvider();
        }
        return instance;
    }

    public ProviderWebView obtain(@NonNull Fragment owner, @NonNull String key) {
        Context context = owner.requireContext();
        ProviderWebView webView = views.get(key);
        if (webView == null) {
            webView = new ProviderWebView(context);
            views.put(key, webView);
        } else {
            detach(webView);
        }
        webView.setBaseContext(context);
        borrowers.put(key, owner);
        final ProviderWebView lent = webView;
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    if (borrowers.get(key) == owner) {
                        borrowers.remove(key);
                        detach(lent);
                        lent.setBaseContext(context.getApplicationContext());
                    }
                }
            }
        });
        return webView;
    }

    public static void detach(ProviderWebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }
}
