/*
 * Runs the agreement web page inside WebActivity and installs a WebView client that watches for
 * AGREEMENT_FINISH_URL. When the page navigates there, in any letter case, the activity returns
 * RESULT_OK with its launch intent, and ComplianceActivity treats that as confirmation. All other
 * URLs go to the parent client.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.rendatro.qcy.ui.activity.WebActivity;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class ConfirmingWebActivity extends WebActivity {
    public static final String AGREEMENT_FINISH_URL = "qcyzt://agreeFinish";

    public class AgreementWebViewClient extends WebActivity.WebClient {
        public AgreementWebViewClient(SystemWebViewEngine e) {
            super(e);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (AGREEMENT_FINISH_URL.equalsIgnoreCase(url)) {
                finishAgreed();

                // Returning true stops the WebView from trying to load the custom scheme itself.
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public final void finishAgreed() {
        Intent i = getIntent();
        if (i == null) {
            i = new Intent();
        }

        setResult(RESULT_OK, i);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SystemWebView) appView.getView()).setWebViewClient(new AgreementWebViewClient((SystemWebViewEngine)appView.getEngine()));
    }
}
