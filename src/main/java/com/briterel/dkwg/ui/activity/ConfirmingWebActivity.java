package com.briterel.dkwg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class ConfirmingWebActivity extends WebActivity {

    private static final String AGREEMENT_FINISH_URL = "qcyzt://agreeFinish";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // appView is used right after this call, so the web view client can only be swapped after
        // super.onCreate.
        super.onCreate(savedInstanceState);

        ((SystemWebView) super.appView.getView()).setWebViewClient(new AgreementWebClient((SystemWebViewEngine) appView.getEngine()));

    }



    public class AgreementWebClient extends PageWebViewClient {

        public AgreementWebClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if(AGREEMENT_FINISH_URL.equalsIgnoreCase(url)){

                finishFromAgreement(ConfirmingWebActivity.this);

                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public static void finishFromAgreement(ConfirmingWebActivity activity) {

        activity.setResultAndFinish();
    }

    private void setResultAndFinish(){
        Intent data = getIntent();
        if(data == null){
            data = new Intent();
        }
        // The caller gets its own intent back along with RESULT_OK.
        setResult(RESULT_OK, data);

        super.finish();
    }

}
