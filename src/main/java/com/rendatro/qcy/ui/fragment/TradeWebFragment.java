/*
 * Shows a web page from the url argument in a WebView obtained from a shared provider, with a
 * progress bar and the page title in the top bar. When the page at the original URL finishes
 * loading, a script read from the app's assets is formatted with a tab value taken from the URL
 * fragment and run in the page. Back actions first walk the WebView's history before leaving the
 * screen.
 */
package com.rendatro.qcy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.widget.web.ProviderWebView;
import com.rendatro.qcy.ui.widget.web.WebViewProvider;
import com.rendatro.qcy.util.FileUtil;

import app.binding.FragmentWebBinding;

import java.io.InputStream;
import java.net.URI;

public class TradeWebFragment extends ViewBindingFragment<FragmentWebBinding> {

    public static final String KEY_URL = "url";
    public ProviderWebView webView;
    public String url;
    /**
     * Checked before injecting the script; it is reset to false after every page finish.
     */
    public boolean injected;

    /**
     * Returns true when the WebView consumed the back press by going to the previous page.
     */
    public boolean onBackPressed() {

        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public void onFinish() {

        // Leaves the screen only when there is no web history to go back through.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onFinish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        url = requireArguments().getString(KEY_URL);

        webView = WebViewProvider.getInstance().obtain(this, "tradeWeb");
        webView.setWebChromeClient(new WebProgressChromeClient());
        webView.setWebViewClient(new WebPageFinishedClient());

        // The provider's view is added programmatically to fill the content container.
        getBinding().contentLayout.addView((View) webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView.loadUrl(url);


        initTopBarForLeft(view, "");
    }

    public class WebPageFinishedClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url2) {
            super.onPageFinished(view, url2);

            // Only the original URL triggers injection; redirects or links to other pages do not.
            if (!injected && TextUtils.equals(url2, url)) {
                try {
                    String tab = "0";
                    String fragment = URI.create(url).getFragment();
                    // The fragment's suffix picks the tab: "…tab=1" gives "1", "…tab=3" gives "3",
                    // and anything else, including no fragment, keeps "0".
                    if (fragment != null && fragment.endsWith("tab=0")) {
                        tab = "0";
                    } else if (fragment != null && fragment.endsWith("tab=1")) {
                        tab = "1";
                    } else if (fragment != null && fragment.endsWith("tab=3")) {
                        tab = "3";
                    }

                    final InputStream icon_back = requireContext().getAssets().open("web/js/dycy_trade.js");
                    String dycy_trade = FileUtil.readString(icon_back, "utf-8");

                    StringBuilder js = new StringBuilder();
                    js.append("javascript:(function() {");
                    // The asset's text is a format string that receives the tab value, and the
                    // result is wrapped in an immediately invoked function run through a
                    // javascript: URL.
                    js.append(String.format(dycy_trade, tab));
                    js.append("})()");
                    view.loadUrl(js.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Because the flag is cleared here, the injection runs again each time the original
            // URL finishes loading.
            injected = false;
        }
    }

    public class WebProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            getBinding().progressLayout.progressBar.setProgress(newProgress);
            // The bar stays visible while loading and hides once progress reaches 100.
            if (newProgress < 100) {
                getBinding().progressLayout.progressBar.setVisibility(View.VISIBLE);
            } else {
                getBinding().progressLayout.progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each title the page reports replaces the top bar title.
            initTopBarForLeft(getView(), title);
        }
    }
}
