package com.rendatro.qcy.ui.activity.compliance;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class EvaluateWebActivity extends WebActivity {
    public static final String AGREE_FINISH_URL = "qcyzt://agreeFinish";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Overwrites the url carried over in the previous screen's intent. The format fills
        // AgreementUrls.fxcpPagePath with the fixed code.
        getIntent().putExtra("url", String.format(AgreementUrls.fxcpPagePath, "3030000"));
        super.onCreate(savedInstanceState);
        CordovaWebView view = this.appView;
        ((SystemWebView) view.getView()).setWebViewClient(new FinishWebViewClient((SystemWebViewEngine) view.getEngine()));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = event.getKeyCode() == 4;
        // Only action 0 of key code 4 is caught here; every other key event goes on to the
        // superclass.
        if (event.getAction() != 0 || !handled) {
            return super.dispatchKeyEvent(event);
        }
        showDeleteDialog(this, "提示", "您还未完成风险测评，确定要退出吗?");
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs on every stop, not only on finishing, so user details are fetched again each
        // time the screen stops being visible.
        UserHelper.fetchUserDetail(getApplicationContext(), null);
    }

    public void showDeleteDialog(Activity act, String title, String body) {
        // The negative button only closes the dialog; the positive button also finishes this
        // activity.
        new ConfirmDialog.Builder(act).setTitle(title).setNegativeButton(17039360, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EvaluateWebActivity.this.finish();
            }
        }).setMessage(body).create().show();
    }

    public static void onAgreeFinish(EvaluateWebActivity that) {
        that.proceedNext();
    }

    public final void proceedNext() {
        ComplianceStep callback = ComplianceFlowManager.getInstance().getCallback(this);
        // With a step, the step decides what happens next, and this activity stays open unless the
        // step finishes it.
        if (callback != null) {
            callback.next(this);
            return;
        }
        setResult(-1);
        super.finish();
    }

    public class FinishWebViewClient extends WebActivity.WebClient {
        public FinishWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (EvaluateWebActivity.AGREE_FINISH_URL.equalsIgnoreCase(url)) {
                EvaluateWebActivity.onAgreeFinish(EvaluateWebActivity.this);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
