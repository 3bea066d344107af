/*
 * Handles the reply to the unfollow request sent by UnfollowConfirmListener. It closes the loading
 * view either way. On success it posts a BigCastFocusEvent with state 0 for the author taken from
 * the listener's item, and on failure it shows the server message.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Context;

import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class UnfollowCallback extends RequestCallback<Void> {
    public final UnfollowConfirmListener listener;
    public final LoadingView loading;

    public UnfollowCallback(UnfollowConfirmListener listener, Context context, LoadingView loading) {
        super(context);
        this.listener = listener;
        this.loading = loading;
    }

    @Override
    public void onSuccess(Void object) {
        super.onSuccess(object);
        loading.dismiss();
        EventBus.getDefault().post(new BigCastFocusEvent(listener.item.bignameDto.userid, 0, 0L));
    }

    @Override
    public void onFailure(int status, int errCode, String message, String detail) {
        super.onFailure(status, errCode, message, detail);
        loading.dismiss();
        // The provider's context must be an Activity for this toast cast.
        ToastUtil.showToast((Activity) listener.provider.mContext, message);
    }
}
