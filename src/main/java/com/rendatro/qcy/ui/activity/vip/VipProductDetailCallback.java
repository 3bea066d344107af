/*
 * Passes a successful SimpleData result, cast to VipProduct, with the held activity to the static
 * VipProductActivity.showRiskWarning. Failures are left to the interface's default onFailure,
 * which this class calls without adding anything.
 */
package com.rendatro.qcy.ui.activity.vip;

import com.rendatro.qcy.entity.VipProduct;
import com.rendatro.qcy.http.SimpleData;

public final class VipProductDetailCallback implements SimpleData.SimpleCallback {

    public final VipProductActivity activity;

    public VipProductDetailCallback(VipProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        VipProductActivity.showRiskWarning(activity, ((VipProduct) data));
    }

    @Override
    public void onFailure(int code, int optype, String msg, String desc) {
        SimpleData.SimpleCallback.super.onFailure(code, optype, msg, desc);
    }
}
