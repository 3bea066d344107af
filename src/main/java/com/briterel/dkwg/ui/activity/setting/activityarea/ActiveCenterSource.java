/*
 * Fetches the activity list from the server and reports the outcome to one optional listener.
 * loadActivities sends the request through the shared ApiClient, and the anonymous RequestCallback
 * calls the base handling first and then forwards the list or the error message.
 */
package com.briterel.dkwg.ui.activity.setting.activityarea;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;

import com.rendatro.qcy.entity.ActiveCenterModel;
import com.rendatro.qcy.http.RequestCallback;

import java.util.List;

public class ActiveCenterSource {
    private Context context;
    /**
     * Set through setCallback; when it is null at response time, the outcome is dropped.
     */
    private ActiveCenterCallback callback;

    public ActiveCenterSource(Context context) {
        this.context = context;
    }

    public void setCallback(ActiveCenterCallback callback) {
        this.callback = callback;
    }

    public void loadActivities() {
        // The first request argument is null; the RequestCallback is built with the stored
        // context.
        ApiClient.getInstance().request(null, "/api/activity/list.do", new RequestCallback<List<ActiveCenterModel>>(context) {

            @Override
            public void onSuccess(List<ActiveCenterModel> models) {
                // The base handling runs before the listener is notified.
                super.onSuccess(models);
                if (callback != null) {
                    callback.onSuccess(models);
                }
            }

            @Override
            public void onFailure(int httpCode, int returnCode, String msg, String url) {
                super.onFailure(httpCode, returnCode, msg, url);
                if (callback != null) {
                    // Only the message is passed on; the HTTP and return codes stay here.
                    callback.fail(msg);
                }
            }
        });
    }

    /**
     * One method for a successful list and one for a failure message.
     */
    public interface ActiveCenterCallback {
        void onSuccess(List<ActiveCenterModel> models);
        void fail(String msg);
    }
}
