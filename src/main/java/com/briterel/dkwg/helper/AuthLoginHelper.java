/*
 * Runs a WeChat login for an Activity: WxUtils returns an authorization result as JSON, a code of
 * 0 passes its result string to UserHelper.loginByThirdParty, and on server success the Activity
 * can be closed with RESULT_OK. The Activity is held for the helper's lifetime and also serves as
 * the LifecycleOwner for the WeChat callback.
 */
package com.briterel.dkwg.helper;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.ToastUtil;
import base.common.lib.util.WxAppUtils;

import com.rendatro.qcyzt.wxapi.WxUtils;
import com.briterel.dkwg.http.RequestCallback;

import org.json.JSONObject;

public class AuthLoginHelper {
    private final Activity activity;
    private final boolean finishOnSuccess;

    public AuthLoginHelper(Activity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    public void startWeChatLogin() {
        // The cast requires the Activity to implement LifecycleOwner; any other Activity throws
        // ClassCastException here.
        WxUtils.login(activity, WxAppUtils.getAppId(activity), new WxUtils.WxCallback((LifecycleOwner) activity) {
            @Override
            public void onSuccess(Object res) {
                try {
                    JSONObject jo = new JSONObject(res.toString());
                    // A missing code reads as 0 via optInt and also proceeds; any other value ends
                    // the flow without feedback.
                    if (jo.optInt("code") == 0) {
                        requestLogin(jo.optString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String mess) {
                ToastUtil.showToast(activity, mess);
            }

            // Cancelling the WeChat prompt does nothing.
            @Override
            public void onCancel() {

            }
        });
    }

    private void requestLogin(String code) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("正在登录...");
        UserHelper.loginByThirdParty(activity,
                code,
                new RequestCallback<JSONObject>() {
                    @Override
                    public void onError(int httpCode, int code, String message, String messageEN) {
                        super.onError(httpCode, code, message, messageEN);
                        loadingDialog.dismiss();
                        ToastUtil.showToast(activity, message);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        loadingDialog.dismiss();
                        // Without finishOnSuccess, success only dismisses the dialog.
                        if (finishOnSuccess) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                });

    }
}
