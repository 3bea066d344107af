/*
 * Loads the list of VIP live rooms from the server and passes either the list or the error message
 * to a single CommunicationListener.
 */
package com.briterel.dkwg.ui.activity.vip.communication;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.entity.VipCommunicationModel;
import com.rendatro.qcy.http.RequestCallback;

import java.util.List;

public class VipCommunicationSource {
    private CommunicationListener listener;
    private Context context;
    public VipCommunicationSource(Context context) {
        this.context = context;
    }

    /**
     * Sends no query parameters; the outcome reaches the listener only if setListener was called
     * before the response arrives, otherwise it is dropped.
     */
    public void loadLiveRooms() {
        ApiClient.getInstance().getRequest(
                null,
                "/api/user/card/vipLiveRoom.do",
                new RequestCallback<List<VipCommunicationModel>>(context) {
                    @Override
                    public void onFailure(int code, int errno, String message, String data) {
                        super.onFailure(code, errno, message, data);
                        if (listener != null) listener.onError(message);
                    }

                    @Override
                    public void onSuccess(List<VipCommunicationModel> list) {
                        super.onSuccess(list);
                        if (listener != null) listener.onLoaded(list);
                    }
                }
        );
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of later results.
     */
    public void setListener(CommunicationListener listener) {
        this.listener = listener;
    }

    /**
     * Both methods must be implemented, unlike the abstract listener class used for VIP
     * portfolios.
     */
    public interface CommunicationListener {
        void onLoaded(List<VipCommunicationModel> list);
        void onError(String error);
    }
}
