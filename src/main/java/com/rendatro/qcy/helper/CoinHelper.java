/*
 * Asks the content service for the user's coin balance and saves it in the session under "coin"
 * before passing it to the caller. A loading dialog is shown only when an activity is given. Both
 * the callback and the lifecycle owner go straight to SimpleData.requestDataWithLoading.
 */
package com.rendatro.qcy.helper;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.http.SimpleData;
import com.rendatro.qcy.util.StringUtils;

import com.rendatro.qcy.ui.widget.LoadingDialog;
import session.SessionManager;

public class CoinHelper {

    /**
     * @param lifecycleOwner
     * @Description : 从服务端获取金币（用于同步），并更新本地
     * 若不需要通知，可以回调传null
     */
    public static void fetchCoin(Activity activity, LifecycleOwner lifecycleOwner, final RequestCallback<String> callback) {
        // No dialog is built without an activity, and the null is passed to the request as it is.
        LoadingDialog loadingDialog = null;
        if (activity != null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage("");
        }

        SimpleData.requestDataWithLoading(ServiceLocator.getContentService().getCoinBalance(), loadingDialog, new SimpleData.SimpleCallback<String>() {
            @Override
            public void onFailure(int businessCode, int requestType, String message, String data) {
                // The callback is optional; a failure is passed on with all four fields unchanged.
                if (callback != null) {
                    callback.onFailure(businessCode, requestType, message, data);
                }
            }

            @Override
            public void onSuccess(String data) {
                // The session write uses the application instance, so it does not depend on the
                // activity, which may be null.
                final QcyApp app = QcyApp.getInstance();

                // An empty balance is stored as "0", but the callback below still gets the
                // original data, not the substituted value.
                if (!StringUtils.isEmpty(data)) {
                    SessionManager.getInstance().putValue(app, "coin", data);
                } else {
                    SessionManager.getInstance().putValue(app, "coin", "0");
                }

                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        }, lifecycleOwner);
    }


}
