/*
 * Stand-in for the Aliyun mobile push SDK (not served by the registry). Delivering pushes needs the
 * vendor's server and service, which are not here: no push ever arrives through this class.
 */
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.push.common.util.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a notification that opened the activity to the listener: the intent's "title", "summary"
 * and "ext" (a JSON object) extras. An intent without a title is not a notification and is ignored.
 */
public class PopupNotifyClick {

    public final PopupNotifyClickListener mListener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        mListener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        onMessage(intent);
    }

    public void onNewIntent(Intent intent) {
        onMessage(intent);
    }

    public void onMessage(Intent intent) {
        if (intent == null || intent.getStringExtra("title") == null) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        String extJson = intent.getStringExtra("ext");
        if (extJson != null) {
            try {
                ext = JSONUtils.toMap(new JSONObject(extJson));
            } catch (JSONException e) {
                ext = new HashMap<>();
            }
        }
        mListener.onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), ext);
    }
}
