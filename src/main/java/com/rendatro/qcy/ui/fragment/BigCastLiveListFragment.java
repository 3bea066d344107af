/*
 * Shows a paged list of live rooms. When a uid argument is given it lists that host's rooms,
 * otherwise the full list, and it can be filtered further by signId. onViewCreated reads the
 * arguments, builds the adapter and registers for EventBus. onUserVisible loads page 1 whenever
 * the signed-in user id differs from the last one seen, and the adapter's load-more callback
 * fetches later pages through the same loadData. pageNo is shared state: it is reset to 1 before a
 * fresh load and advances only after a successful response. ReserveSuccessEvent posts mark the
 * matching row as reserved in place.
 */
package com.rendatro.qcy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.entity.ReserveSuccessEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.adapter.BaseMultiTypeAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;

import app.binding.FragmentBigcastLiveListBinding;

import com.rendatro.qcy.ui.adapter.LiveRoomItemProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import session.SessionManager;

import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.router.Router;

public class BigCastLiveListFragment extends ViewBindingFragment<FragmentBigcastLiveListBinding> {
    /**
     * Empty or null makes loadData use the full-list endpoint instead of the per-host one.
     */
    public String bigCastId = "";
    public String signId="";
    public LiveRoomAdapter adapter;
    /**
     * Next page to request; 1 means the response replaces the list rather than being appended to
     * it.
     */
    public int pageNo =  1;
    public int pageSize = 20;
    /**
     * User id seen at the last visibility; a change triggers a reload from page 1.
     */
    public String lastSessionKey = null;

    public static final String ARG_UID = "uid";
    public static final String ARG_SIGN_ID = "signId";

    public LoadingView loadingDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveSuccess(ReserveSuccessEvent event) {
        int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            LiveRoomApiDto dto = adapter.getData().get(i);
            if (TextUtils.equals(dto.id, event.roomId)) {
                dto.isReservation = 1;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @ActionKey
    public void loadData(){
        // The blocking loading view is created only for the first page; later pages rely on the
        // adapter's load-more footer.
        if (pageNo==1){
            loadingDialog = new LoadingView(getActivity(), getBinding().container, this);
            loadingDialog.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            loadingDialog.setMessage(getString(R.string.loading));
        }

        Map<String,Object> map = new HashMap<>();
        String url;
        // getString returns null when the argument is absent, and isEmpty treats that the same as
        // an empty id.
        if(!TextUtils.isEmpty(bigCastId)) {
            map.put("bignameId", bigCastId);
            url = "/api/v2/liveroom/dkList.do";
        }else {
            //随心听课 展示全部
            url = "/api/v2/liveroom/list.do";
        }

        if (!TextUtils.isEmpty(signId)){
            map.put("signId", signId);
        }

        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        ApiClient.getInstance().postJson(map, url, new RequestCallback<List<LiveRoomApiDto>>(this) {
            @Override
            public void onSuccess(List<LiveRoomApiDto> data) {
                super.onSuccess(data);
                // Page 1 replaces the data and scrolls to the top, so a reload after a user change
                // starts from a clean list.
                if (pageNo==1){
                    getBinding().recyclerView.scrollToPosition(0);
                    adapter.setNewData(data);
                }else {
                    adapter.addData(data);
                }
                // A short page ends paging: with pageSize 20, a reply of 20 rows keeps load-more
                // enabled, while 7 rows mark the end.
                if (data.size() < pageSize){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }
                if (adapter.getData().size()==0){
                    getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    getBinding().recyclerView.setVisibility(View.GONE);
                }else {
                    getBinding().emptyLayout.setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                }
                // Advanced only on success, so after a failed load-more the retry asks for the
                // same page again.
                pageNo++;
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }


            @Override
            public void onFailure(int code, int status, String message, String body) {
                super.onFailure(code, status, message, body);
                // On page 1 the error text is shown inside the loading view, which stays on
                // screen; on later pages the footer switches to its retry state.
                if (pageNo==1){
                    if (loadingDialog != null){
                        loadingDialog.setTitle(message);
                    }
                }else {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check pairs with the guarded register in onViewCreated, because
        // EventBus rejects registering the same subscriber twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String currSessionKey = SessionManager.getInstance().getUserId(getActivity());
        // lastSessionKey is null after onViewCreated, so the first visibility loads unless
        // getUserId also returns null; later visibilities reload only when the user id has
        // changed.
        if (!TextUtils.equals(lastSessionKey, currSessionKey)) {
            pageNo = 1;
            loadData();
        }
        lastSessionKey = currSessionKey;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageNo = 1;
        lastSessionKey = null;
        // Expects an arguments bundle; a missing key leaves the matching id null.
        bigCastId = getArguments().getString(ARG_UID);
        signId = getArguments().getString(ARG_SIGN_ID);
        adapter = new LiveRoomAdapter();
        getBinding().recyclerView.setAdapter(adapter);
        // Load-more reuses loadData with the current pageNo, which the last successful response
        // has already advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, getBinding().recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The fragment's adapter field is named explicitly because the listener parameter
                // of the same name shadows it.
                LiveRoomApiDto live = BigCastLiveListFragment.this.adapter.getData().get(position);
                Router.getInstance().navigateByPath(getActivity(), live.contentAction);
            }
        });

        // Pull-to-refresh is off; reloads come only from onUserVisible and load-more.
        getBinding().swipeRefreshLayout.setEnabled(false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Single view type. Every row is drawn by the LiveRoomItemProvider registered for itemType.
     */
    public static class LiveRoomAdapter extends BaseMultiTypeAdapter<LiveRoomApiDto, BaseViewHolder> {
        public static int itemType = 1;

        /**
         * Starts with no data; rows arrive through setNewData and addData in loadData.
         */
        public LiveRoomAdapter() {
            super(null);
            finishInitialize();
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new LiveRoomItemProvider(itemType));
        }

        @Override
        public int getViewType(final LiveRoomApiDto item) {
            return itemType;
        }
    }

}
