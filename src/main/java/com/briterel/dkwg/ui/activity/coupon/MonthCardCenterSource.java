/*
 * Fetches the VIP zone model by posting no parameters to vipZone.do, either with a loading dialog
 * over a given ViewGroup or silently. Results go to the single VipListener set through
 * setListener.
 */
package com.briterel.dkwg.ui.activity.coupon;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.VipZoneModel;
import com.rendatro.qcy.http.RequestCallback;

public class MonthCardCenterSource {
    private VipListener listener;
    private LoadingDialog loadingDialog;
    private Context context;
    public MonthCardCenterSource(Context context) {
        this.context = context;
    }

    /**
     * The identity "group" matches the key passed with viewGroup to setMessageFormatted. context
     * must be an Activity, or the cast throws ClassCastException. Each call replaces loadingDialog
     * with a new one.
     */
    @ActionKey(identity = "group")
    public void loadVipZoneInGroup(ViewGroup viewGroup) {
        loadingDialog = new LoadingDialog((Activity) context, viewGroup, this);
        loadingDialog.setMessageFormatted("group", viewGroup);
        loadingDialog.setMessage(context.getString(R.string.loading));
        ApiClient.getInstance().postRequest(null, "/api/user/card/vipZone.do", new RequestCallback<VipZoneModel>(context) {
            @Override
            public void onFailure(int i, int code, String msg, String error) {
                super.onFailure(i, code, msg, error);
                // A failure only retitles the dialog with the message; unlike loadVipZoneSilently,
                // the listener is not told.
                loadingDialog.setTitle(msg);
            }

            @Override
            public void onSuccess(VipZoneModel data) {
                super.onSuccess(data);
                // The dialog goes away before the listener receives the model.
                loadingDialog.dismiss();
                if (listener != null) {
                    listener.onLoaded(data);
                }
            }
        });
    }

    public void setListener(VipListener listener) {
        this.listener = listener;
    }

    /**
     * Shows no dialog and sends both outcomes to the listener, so without a listener both are
     * dropped.
     */
    public void loadVipZoneSilently() {
        ApiClient.getInstance().postRequest(null, "/api/user/card/vipZone.do", new RequestCallback<VipZoneModel>(context) {
            @Override
            public void onFailure(int i, int code, String msg, String error) {
                super.onFailure(i, code, msg, error);
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onSuccess(VipZoneModel data) {
                super.onSuccess(data);
                if (listener != null) {
                    listener.onLoaded(data);
                }
            }
        });
    }

    public interface VipListener {
        void onLoaded(VipZoneModel model);
        void onError(String msg);
    }
}
