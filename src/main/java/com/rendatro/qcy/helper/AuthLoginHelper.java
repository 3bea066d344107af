/*
 * Signs a user in through WeChat: loginByWechat starts the WeChat flow, and a reply whose JSON
 * code is 0 passes its result string to loginWithResult, which hands it to
 * UserHelper.loginByThirdParty. On success it dismisses the loading view, sends a login analytics
 * event and, if finishOnSuccess is set, returns RESULT_OK and finishes the activity. On failure it
 * dismisses the view and shows the error text as a toast.
 */
package com.rendatro.qcy.helper;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.WxPreferences;
import com.rendatro.qcyzt.wxapi.WxUtils;

import app.analytics.AnalyticsHelper;

import org.json.JSONObject;

public class AuthLoginHelper {
    public final Activity activity;
    public final boolean finishOnSuccess;

    public AuthLoginHelper(Activity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    public void loginByWechat() {
        // The activity is cast to LifecycleOwner, so passing one that does not implement it throws
        // ClassCastException here.
        WxUtils.login(activity, WxPreferences.getAuthId(activity), new WxUtils.WxCallback((LifecycleOwner) activity) {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(activity, error);
            }

            @Override
            public void onResult(Object result) {
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // Any other code, or a result that is not valid JSON, ends here with no
                    // message to the user; parse errors are only printed.
                    if (object.optInt("code") == 0) {
                        loginWithResult(object.optString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public final void loginWithResult(String result) {
        LoadingView loading = new LoadingView(activity);
        loading.setMessage("正在登录...");
        UserHelper.loginByThirdParty(activity, result, new RequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);

                loading.dismiss();
                AnalyticsHelper.sendCustomEvent("login", 0L, "LOGIN",null);

                if (finishOnSuccess) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorString, String errorBody) {
                super.onFailure(errorType, errorCode, errorString, errorBody);
                loading.dismiss();
                ToastUtil.showToast(activity, errorString);
            }
        });
    }
}
