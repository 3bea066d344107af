package com.briterel.dkwg.helper;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import base.common.lib.data.UserSession;
import base.common.lib.http.HttpClient;
import base.common.lib.ui.dialog.LoadingDialog;
import base.common.lib.util.StringUtils;

import com.briterel.dkwg.WtsApp;
import com.briterel.dkwg.http.RequestCallback;

/**
 * 金币查询工具类
 */
public class CoinHelper {

    /**
     * A null activity skips the loading dialog; from scopes the request to that lifecycle owner.
     */
    public static void queryCoin(final Activity activity, LifecycleOwner from, final RequestCallback<String> requestCallback) {
        LoadingDialog menu = null;
        if (activity != null) {
            menu = new LoadingDialog(activity);
            menu.show("");
        }
        final LoadingDialog loadingDialog = menu;
        HttpClient.getInstance().post(null, "/api/user/queryCoin.do", new RequestCallback<String>(from) {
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
                // The caller is told before the cache is written, so reading "coin" inside its
                // onSuccess still returns the old value.
                if (requestCallback != null) {
                    requestCallback.onSuccess(result);
                }
                WtsApp application = WtsApp.getInstance();
                // An empty result is cached as "0"; on error the stored value is left as it was.
                if (!StringUtils.isEmpty(result)) {
                    UserSession.getInstance().put(application, "coin", result);

                } else {
                    UserSession.getInstance().put(application, "coin", "0");
                }

            }
        });

    }


}
