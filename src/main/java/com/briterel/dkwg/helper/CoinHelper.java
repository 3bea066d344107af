/*
 * Fetches the user's coin balance from /api/user/queryCoin.do, uses a loading dialog when an
 * Activity is given, forwards the outcome to an optional caller callback, and on success caches
 * the balance in SessionManager under coin.
 */
package com.briterel.dkwg.helper;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.StringUtils;

import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.http.RequestCallback;

/**
 * 金币查询工具类
 */
public class CoinHelper {

    /**
     * A null activity skips the dialog; requestCallback may also be null.
     */
    public static void queryCoin(final Activity activity, LifecycleOwner from, final RequestCallback<String> requestCallback) {
        LoadingDialog menu = null;
        if (activity != null) {
            menu = new LoadingDialog(activity);
            menu.setMessage("");
        }
        // The effectively final copy lets the anonymous callback capture a dialog that may be
        // null.
        final LoadingDialog loadingDialog = menu;
        ApiClient.getInstance().postRequest(null, "/api/user/queryCoin.do", new RequestCallback<String>(from) {
            @Override
            public void onError(int httpCode, int code, String message, String messageEN) {
                super.onError(httpCode, code, message, messageEN);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (requestCallback != null) {
                    requestCallback.onError(httpCode, code, message, messageEN);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The caller's onSuccess runs before the cache is written, so it cannot read the
                // new coin value from SessionManager yet.
                if (requestCallback != null) {
                    requestCallback.onSuccess(result);
                }
                QcyApp application = QcyApp.getInstance();
                // An empty result is stored as 0 rather than leaving the old value.
                if (!StringUtils.isEmpty(result)) {
                    SessionManager.getInstance().putValue(application, "coin", result);

                } else {
                    SessionManager.getInstance().putValue(application, "coin", "0");
                }

            }
        });

    }


}
