/*
 * Starts the risk evaluation chain by reading the user's saved answer. When the parsed level is
 * not -1, it shows the remote result page. Otherwise it loads a blank page and starts
 * EvaluateRequestActivity. Results from any screen it starts are passed straight back to its own
 * caller.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.content.Intent;
import android.os.Bundle;

import session.SessionManager;

import com.rendatro.cordova.plugin.general.RouteFilter;
import com.rendatro.qcy.entity.PaymentEvaluate;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.briterel.router.Router;

public class EvaluateResultActivity extends WebActivity implements RouteFilter {
    public static final int REQUEST_CODE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String answer = SessionManager.getInstance().getUserValue(this, "answer");
        boolean notPass = false;
        PaymentEvaluate evaluate = PaymentEvaluate.swapEvaluate(answer);
        // notPass ends up true exactly when the parsed level is not -1, and that choice selects
        // the result page.
        if (evaluate.level != -1) {
            notPass = true;
        }
        if (notPass) {
            String url = "https://web.sample-broker.example/m/cpResult";
            // -Dqcy.server=http://127.0.0.1:PORT: the page comes from that server.
            String server = System.getProperty("qcy.server");
            if (server != null && !server.isEmpty()) {
                // Only the scheme and host are replaced with the property value; the path is kept.
                url = url.replaceFirst("^https?://[^/]+", server);
            }
            getIntent().putExtra("url", url);
        } else {
            getIntent().putExtra("url", "about:blank");
        }
        super.onCreate(savedInstanceState);
        // No evaluation yet: start the questionnaire instead
        if (!notPass) {
            openRequestActivity();
        }
    }

    public final void openRequestActivity() {
        Intent intent = getIntent();
        intent.setClass(this, EvaluateRequestActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public boolean onFilter(String url, boolean backgroundThread) {
        // A url the router cannot map returns false and is left unhandled here. backgroundThread
        // is not used.
        Intent intent = Router.getInstance().buildIntentByPath(this, url);
        if (intent == null) {
            return false;
        }
        startActivityForResult(intent, 100);
        return true;
    }

    @Override
    public void onActivityResult(int tab, int resultCode, Intent data) {
        super.onActivityResult(tab, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
