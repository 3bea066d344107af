/*
 * Loads sign-in details and performs the sign-in request, passing each outcome to one optional
 * SignDataCallback. Both methods send GET requests through the shared ApiClient, and each
 * anonymous RequestCallback runs the base handling before notifying the callback. The detail
 * request and the sign-in request report failures through different callback methods, so the
 * screen can tell a failed load from a failed sign-in.
 */
package com.briterel.dkwg.ui.activity.sign;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.entity.SignDetailsModel;
import com.rendatro.qcy.http.RequestCallback;

import org.json.JSONObject;

public class SignDataSource {
    private Context context;
    /**
     * Set through setCallback; results arriving while it is null are dropped.
     */
    private SignDataCallback callback;

    public SignDataSource(Context context) {
        this.context = context;
    }

    public void setCallback(SignDataCallback callback) {
        this.callback = callback;
    }

    public void loadSignDetail() {
        // The first request argument is null; the RequestCallback is built with the stored
        // context.
        ApiClient.getInstance().getRequest(null, "/api/user/sign/detail.do", new RequestCallback<SignDetailsModel>(context) {
            @Override
            public void onSuccess(SignDetailsModel model) {
                super.onSuccess(model);
                if (callback != null) {
                    callback.onDetailLoaded(model);
                }
            }

            @Override
            public void onFailure(int httpCode, int returnCode, String msg, String url) {
                super.onFailure(httpCode, returnCode, msg, url);
                if (callback != null) {
                    // Detail failures go to fail, unlike sign-in failures, which go to
                    // onSignFailed.
                    callback.fail(msg);
                }
            }
        });
    }

    public void signIn() {
        ApiClient.getInstance().getRequest(null, "/api/user/sign/sign.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);

                if (callback != null) {
                    // optString gives a string even when a key is absent, so a sparse reply does
                    // not throw here.
                    callback.onSignSuccess(object.optString("alertImage"), object.optString("action"));
                }
            }

            @Override
            public void onFailure(int httpCode, int returnCode, String msg, String url) {
                super.onFailure(httpCode, returnCode, msg, url);

                if (callback != null) {
                    // Only the message is passed on; the HTTP and return codes are not.
                    callback.onSignFailed(msg);
                }
            }
        });
    }

    /**
     * Two success paths, detail loaded and signed in, each with its own failure method.
     */
    public interface SignDataCallback {
        void onDetailLoaded(SignDetailsModel model);
        void onSignSuccess(String alertImage, String action);
        void onSignFailed(String msg);
        void fail(String msg);
    }
}
