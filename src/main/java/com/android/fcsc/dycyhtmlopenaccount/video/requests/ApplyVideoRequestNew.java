package com.android.fcsc.dycyhtmlopenaccount.video.requests;

import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * Joins the witness queue (or asks for the queue position while waiting); the reply carries error_no and, once a desk is free, the room to enter.
 */
public class ApplyVideoRequestNew extends VideoRequest {
    public ApplyVideoRequestNew(Map<String, String> params, ResponseListener<JSONObject> listener) {
        super(params, listener);
    }

    @Override
    protected String action() {
        return "apply";
    }
}
