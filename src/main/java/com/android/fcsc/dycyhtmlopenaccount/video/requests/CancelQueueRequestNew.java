package com.android.fcsc.dycyhtmlopenaccount.video.requests;

import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * Leaves the witness queue; abnormal_exit "1" when the session ended in error.
 */
public class CancelQueueRequestNew extends VideoRequest {
    public CancelQueueRequestNew(Map<String, String> params, ResponseListener<JSONObject> listener) {
        super(params, listener);
    }

    @Override
    protected String action() {
        return "cancel";
    }
}
