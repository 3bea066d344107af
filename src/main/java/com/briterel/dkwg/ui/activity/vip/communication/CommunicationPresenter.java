/*
 * Holds the VIP live rooms and the last load error for VipCommunicationBinding to draw. init
 * registers this presenter as the source's listener, after which each onResume asks for a fresh
 * list. Results replace items, errors land in message, and a tapped room navigates by its action
 * path.
 */
package com.briterel.dkwg.ui.activity.vip.communication;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.briterel.dkwg.entity.VipCommunicationModel;
import com.briterel.router.Router;

import java.util.List;

import app.mvp.BaseView;

/**
 * View model of VipCommunicationCircleActivity: loads the VIP live rooms into items on every
 * resume; a failure is kept in message.
 */
public class CommunicationPresenter implements VipCommunicationSource.CommunicationListener {
    public final ObservableArrayList<VipCommunicationModel> items = new ObservableArrayList<>();
    public final ObservableField<String> message = new ObservableField<>();
    private final BaseView view;
    private final VipCommunicationSource source;

    public CommunicationPresenter(BaseView view, VipCommunicationSource source) {
        this.view = view;
        this.source = source;
    }

    public void init() {
        source.setListener(this);
    }

    public void onResume() {
        source.loadLiveRooms();
    }

    public void onItemClick(View v, VipCommunicationModel item) {
        Router.getInstance().navigateByPath(v.getContext(), item.action);
    }

    @Override
    public void onLoaded(List<VipCommunicationModel> list) {
        // The list is replaced on each load, and a null result gives an empty list.
        items.clear();
        if (list != null)
            items.addAll(list);
    }

    @Override
    public void onError(String error) {
        // items are left as they were, so after an error the last rooms stay listed.
        message.set(error);
    }
}
