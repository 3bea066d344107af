package com.rendatro.qcy.ui.activity.compliance;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.rendatro.qcy.ui.activity.WebActivity;
import com.briterel.router.Route;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

@Route(scheme = "qcyzt", host = "riskEvaluation")
public class EvaluateRequestActivity extends WebActivity {
    public static final String AGREE_NEXT_URL = "qcyzt://agree.next";
    public static final int REQUEST_CODE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the url is already in the intent when WebActivity's
        // onCreate runs.
        getIntent().putExtra("url", "file:///android_asset/web/xxdjsm.html");
        super.onCreate(savedInstanceState);
        CordovaWebView view = this.appView;
        ((SystemWebView) view.getView()).setWebViewClient(new AgreeWebViewClient((SystemWebViewEngine) view.getEngine()));
    }

    @Override
    public void onActivityResult(int tab, int resultCode, Intent data) {
        super.onActivityResult(tab, resultCode, data);
        // Any request code or result ends this activity, and resultCode and data are passed upward
        // unchanged.
        setResult(resultCode, data);
        finish();
    }

    public static void proceedToWeb(EvaluateRequestActivity that) {
        that.launchWebActivity();
    }

    public final void launchWebActivity() {
        Intent intent = getIntent();
        // Reuses the incoming intent, so all of its extras, including the compliance key, reach
        // the next screen. EvaluateWebActivity replaces the url extra there.
        intent.setClass(this, EvaluateWebActivity.class);
        startActivityForResult(intent, 100);
    }

    public class AgreeWebViewClient extends WebActivity.WebClient {
        public AgreeWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The url is matched ignoring case, and returning true keeps the web view from loading
            // it.
            if (EvaluateRequestActivity.AGREE_NEXT_URL.equalsIgnoreCase(url)) {
                EvaluateRequestActivity.proceedToWeb(EvaluateRequestActivity.this);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
