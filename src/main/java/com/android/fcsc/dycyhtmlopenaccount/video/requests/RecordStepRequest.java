package com.android.fcsc.dycyhtmlopenaccount.video.requests;

import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * Records a step of the customer's witness session (step_desc) with the service.
 */
public class RecordStepRequest extends VideoRequest {
    public RecordStepRequest(Map<String, String> params, ResponseListener<JSONObject> listener) {
        super(params, listener);
    }

    @Override
    protected String action() {
        return "record_step";
    }
}
