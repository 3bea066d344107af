/*
 * Uploads one local file as a multipart POST field named "file" and reduces the JSON array the
 * server returns to the "url" of its first element. Failures are passed to the caller's callback
 * unchanged.
 */
package com.briterel.dkwg.util;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.http.ApiClient;
import lib.core.net.RequestConfig;

import com.rendatro.qcy.http.RequestCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MyUpload {

    /**
     * callback may be null; the inner callback's base handlers still run and the result is then
     * dropped.
     */
    public static void upload(LifecycleOwner lifecycle, final String filePath, final RequestCallback<String> callback) {
        RequestCallback<JSONArray> innerCallback = new RequestCallback<JSONArray>(lifecycle) {

            @Override
            public void onFailure(int type, int e, String code, String errorMessage) {
                super.onFailure(type, e, code, errorMessage);
                if (callback != null) {
                    callback.onFailure(type, e, code, errorMessage);
                }
            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                if (callback != null) {
                    // An empty array makes optJSONObject(0) return null, so the optString call
                    // would throw.
                    String url = jsonArray.optJSONObject(0).optString("url");
                    callback.onSuccess(url);
                }
            }
        };
        Map<String, File> temp = new HashMap<>(1);
        // The path is wrapped without any existence check.
        temp.put("file", new File(filePath));
        RequestConfig options = RequestConfig.create().setMethod("POST").setShowProgress(false).setContentType("multipart/form-data");
        ApiClient.getInstance().request("/api/system/upload.do", null, null, temp, options, innerCallback);
    }
}
