/*
 * Shows a paged list of live rooms requested with a hasPay flag, reloaded by pull-to-refresh and
 * extended by load-more. loadData posts pageNo, pageSize and hasPay, then replaces or appends rows
 * and ends load-more once a page comes back short. It also switches to the empty layout when there
 * are no rows and advances page. onRefresh raises loadGeneration so replies to requests sent
 * before it are ignored. Tapping a row stores its position and opens LiveProxyActivity; a
 * ReserveSuccessEvent from EventBus, subscribed while the view exists, then marks that row as
 * reserved.
 */
package com.rendatro.qcy.ui.fragment.userservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.entity.ReserveSuccessEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.adapter.SafeBaseAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DensityUtil;

import com.rendatro.qcy.ui.widget.ActionKey;

import app.binding.UserServiceLiveBinding;

import com.rendatro.qcy.ui.adapter.LiveRoomItemProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserServiceLiveFragment extends ViewBindingFragment<UserServiceLiveBinding> implements SwipeRefreshLayout.OnRefreshListener {
    public LiveRoomAdapter adapter;
    public final int requestCode = 1001;
    public LoadingView loadingDialog;
    /**
     * Data index of the last tapped row, or -1 before any tap; onReserveSuccess updates this row.
     */
    public int selectedPosition = -1;
    /**
     * Next page to request, starting at 1; advanced only on success, so a failed load-more asks
     * for the same page again.
     */
    public int page = 1;
    /**
     * Also the short-page threshold: a reply with fewer rows ends load-more.
     */
    public int pageSize = 20;
    /**
     * Set by onRefresh so the blocking loading view is not shown during a pull-to-refresh; cleared
     * when the reply arrives.
     */
    public boolean refreshing = false;
    /**
     * Raised only by onRefresh; each request captures it, and its callbacks return early if it has
     * changed, so an older load-more cannot append rows to refreshed data.
     */
    private int loadGeneration = 0;

    /**
     * 预约直播成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveSuccess(ReserveSuccessEvent event) {
        // The range check skips the update when no row was tapped, or when the list has since
        // become shorter than the stored position.
        List<LiveRoomApiDto> list = adapter.getData();
        int size = list.size();
        if (selectedPosition != -1 && selectedPosition < size) {
            list.get(selectedPosition).isReservation = 1;
            // selectedPosition is a data index while notifyItemChanged takes an adapter position,
            // so the header count is added; with one header, data row 2 is adapter row 3.
            adapter.notifyItemChanged(selectedPosition + adapter.getHeaderLayoutCount());
        }
    }

    @ActionKey
    public void loadData() {
        // The blocking loading view appears only for page 1 outside a pull-to-refresh, and is
        // attached to contentFrame.
        if (page == 1 && !refreshing) {
            // 首次加载且不是下拉刷新时，显示加载框
            loadingDialog = new LoadingView(getActivity(), getBinding().contentFrame, this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        Map<String, Object> params = new HashMap<>();
        // pageNo and pageSize go in as integers, while hasPay is the string "1".
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        params.put("hasPay", "1");
        // Captured at send time; onRefresh increments the counter before it calls loadData, so the
        // refresh request carries the new value.
        final int generation = loadGeneration;
        ApiClient.getInstance().postJson(params,
                "/api/v2/liveroom/payList.do", new RequestCallback<List<LiveRoomApiDto>>(this) {
                    @Override
                    public void onSuccess(List<LiveRoomApiDto> list) {
                        super.onSuccess(list);
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A short page means the list has ended: with pageSize 20, a reply of 20
                        // rows keeps load-more open, and a reply of 7 ends it.
                        if (list.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        if (adapter.getData().size() == 0) {
                            getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                        } else {
                            getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                            getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        // Advanced after the rows are applied, so the next load-more asks for the
                        // following page.
                        page++;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                        refreshing = false;
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg, String detail) {
                        super.onFailure(code, subCode, msg, detail);
                        if (generation != loadGeneration) {
                            return;
                        }
                        // The spinner and the refreshing flag are also cleared on failure, so a
                        // later first-page load can show the loading view again.
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                        refreshing = false;
                        // On page 1 the error becomes the loading view's title if that view
                        // exists; a failed refresh without one leaves the current rows untouched.
                        // A failure on a later page marks load-more as failed.
                        if (page == 1) {
                            if (loadingDialog != null) {
                                loadingDialog.setTitle(msg);
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes, so events no longer reach code that reads the adapter;
        // the check makes this do nothing if registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Order matters: page and refreshing are set and the counter raised before loadData reads
        // them.
        page = 1;
        refreshing = true;
        loadGeneration++;
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadData runs, because the callbacks write to it.
        adapter = new LiveRoomAdapter();
        DensityUtil.dp2px(getActivity(), 15f);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, getBinding().recyclerView);
        // The first page is requested as soon as the view is created, not when the fragment
        // becomes visible.
        loadData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so a later ReserveSuccessEvent marks this row.
                selectedPosition = position;
                // The field is named explicitly because the callback parameter called adapter
                // hides it.
                LiveRoomApiDto item = (LiveRoomApiDto) UserServiceLiveFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), LiveProxyActivity.class);
                intent.putExtra("roomId", item.id);
                startActivity(intent);
            }
        });
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);

        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Every item uses the single view type 1. registerItemProvider binds LiveRoomItemProvider to that same type.
     */
    public static class LiveRoomAdapter extends SafeBaseAdapter<LiveRoomApiDto, BaseViewHolder> {
        /**
         * Static, so every LiveRoomAdapter shares it. The provider is registered with the value
         * read at registration, while getViewType reads it on each call, so the two must stay
         * equal.
         */
        public static int viewType = 1;

        public LiveRoomAdapter() {
            // Passes no initial data; rows arrive through setNewData and addData in loadData.
            super(null);
            finishInitialize();
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new LiveRoomItemProvider(viewType));
        }

        @Override
        public int getViewType(LiveRoomApiDto entity) {
            return viewType;
        }
    }
}
