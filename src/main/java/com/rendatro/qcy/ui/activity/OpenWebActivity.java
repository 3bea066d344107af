package com.rendatro.qcy.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class OpenWebActivity extends WebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemWebView systemWebView = (SystemWebView) appView.getView();
        systemWebView.setWebViewClient(new OpenWebViewClient((SystemWebViewEngine) appView.getEngine()));
    }

    public class OpenWebViewClient extends WebActivity.WebClient {

        public OpenWebViewClient(SystemWebViewEngine engine) {
            super(engine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 遇到 weixin:// 链接时关闭当前页面
            if (url.startsWith("weixin://")) {
                // The activity is finished first, then the URL goes through the same parent
                // handling as any other.
                finish();
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
