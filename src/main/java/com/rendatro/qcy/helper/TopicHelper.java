/*
 * Turns notifications on or off for a topic. Each method sends the topic id as topicid by GET to
 * its endpoint. It maps the RequestCallback outcome onto a TopicCallback, after the base
 * callback's own success or failure handling has run.
 */
package com.rendatro.qcy.helper;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class TopicHelper {

    /**
     * 专题开启通知
     */
    public static void noticeTopic(final Context context, String topicId, final TopicCallback callback) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("topicid", topicId);
        ApiClient.getInstance().getRequest(requestParams, "/api/topic/notice.do", new RequestCallback<Void>(context) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                callback.onSuccess(getErrorMessage());
            }

            @Override
            public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
                super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
                callback.onError(errMsg);
            }
        });
    }

    /**
     * 专题取消通知
     */
    public static void unnoticeTopic(final Context context, String topicId, final TopicCallback callback) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("topicid", topicId);
        ApiClient.getInstance().getRequest(requestParams, "/api/topic/unnotice.do", new RequestCallback<Void>(context) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                callback.onSuccess(getErrorMessage());
            }

            @Override
            public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
                super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
                callback.onError(errMsg);
            }
        });
    }

    /**
     * Both notice and unnotice report through this; the caller must supply a non-null instance,
     * since it is invoked without a null check.
     */
    public interface TopicCallback {
        void onError(String msg);

        void onSuccess(String msg);
    }

}
