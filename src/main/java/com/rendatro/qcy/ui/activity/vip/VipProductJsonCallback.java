/*
 * Turns a successful SimpleData result into a price update by casting it to JSONObject and handing
 * it, with the held activity, to VipProductActivity.applyPrice. Failures go unchanged to the
 * interface's default onFailure.
 */
package com.rendatro.qcy.ui.activity.vip;

import com.rendatro.qcy.http.SimpleData;

import org.json.JSONObject;

public final class VipProductJsonCallback implements SimpleData.SimpleCallback {
    public final VipProductActivity activity;

    public VipProductJsonCallback(VipProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        VipProductActivity.applyPrice(activity, (JSONObject) data);
    }

    @Override
    public void onFailure(int code, int optype, String msg, String desc) {
        SimpleData.SimpleCallback.super.onFailure(code, optype, msg, desc);
    }
}
