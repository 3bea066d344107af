/*
 * Uploads a local file through the content service and passes the "url" field of the first object
 * in the JSON array response to the caller's RequestCallback<String>; failures are forwarded with
 * the same four arguments.
 */
package com.rendatro.qcy.util;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyUpload {
    public static void upload(LifecycleOwner owner, String filePath, RequestCallback<String> listener) {
        RequestCallback<JSONArray> requestCallback = new RequestCallback<JSONArray>(owner) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                // An empty array or a null listener leaves the listener uncalled; only the first
                // entry is read, and a missing url arrives as the empty string from optString.
                if (listener != null && jsonArray.length() > 0) {
                    JSONObject json = jsonArray.optJSONObject(0);
                    String imageUrl = json.optString("url");
                    listener.onSuccess(imageUrl);
                }
            }

            @Override
            public void onFailure(int status, int error, String issue, String message) {
                super.onFailure(status, error, issue, message);
                if (listener != null) {
                    listener.onFailure(status, error, issue, message);
                }
            }
        };
        File file = new File(filePath);
        ServiceLocator.getContentService().uploadFile(file)
                .enqueue(requestCallback);
    }
}
