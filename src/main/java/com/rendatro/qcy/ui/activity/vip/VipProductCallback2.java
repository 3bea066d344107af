/*
 * Forwards a successful SimpleData result, cast to VipProduct, to the static
 * VipProductActivity.setProduct together with the activity held since construction. Failures fall
 * through to the interface's default onFailure.
 */
package com.rendatro.qcy.ui.activity.vip;

import com.rendatro.qcy.entity.VipProduct;
import com.rendatro.qcy.http.SimpleData;

public final class VipProductCallback2 implements SimpleData.SimpleCallback {

    public final VipProductActivity activity;

    public VipProductCallback2(VipProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        VipProductActivity.setProduct(activity, ((VipProduct) data));
    }

    @Override
    public void onFailure(int code, int optype, String msg, String desc) {
        SimpleData.SimpleCallback.super.onFailure(code, optype, msg, desc);
    }
}
