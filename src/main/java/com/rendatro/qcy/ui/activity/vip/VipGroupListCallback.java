/*
 * Hands a successful SimpleData result to VipExchange2ChooseGroupActivity by casting it to an
 * ArrayList and passing it, with the activity given at construction, to the static onGroupsLoaded.
 * Failures go to the interface's default onFailure unchanged.
 */
package com.rendatro.qcy.ui.activity.vip;

import com.rendatro.qcy.http.SimpleData;

import java.util.ArrayList;

public final class VipGroupListCallback implements SimpleData.SimpleCallback {

    public final VipExchange2ChooseGroupActivity activity;

    public VipGroupListCallback(VipExchange2ChooseGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast throws ClassCastException unless the result is an ArrayList.
        VipExchange2ChooseGroupActivity.onGroupsLoaded(activity, ((ArrayList) data));
    }

    @Override
    public void onFailure(int code, int optype, String msg, String desc) {
        SimpleData.SimpleCallback.super.onFailure(code, optype, msg, desc);
    }
}
