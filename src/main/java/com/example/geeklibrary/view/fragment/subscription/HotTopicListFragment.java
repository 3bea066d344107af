/*
 * Shows a paged list of hot topics with pull-to-refresh and load-more, backed by a presenter that
 * reports results through the HotTopicListView callbacks. The first load fetches the user's
 * subscribed topics, stores them and then requests the list, whether or not that fetch succeeded.
 * Loaded rows feed a real-time refresher, which runs while the page is shown and resumed. It sends
 * updated rows back as RefreshEvent posts received on the main thread. Paging state lives in
 * offset and isLoadMore, which every request and callback reads or resets.
 */
package com.example.geeklibrary.view.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.HotTopicAdapter;
import com.example.geeklibrary.base.BaseLazyFragment;
import com.example.geeklibrary.events.RefreshEvent;
import com.example.geeklibrary.events.SubscribeEvent;
import com.example.geeklibrary.events.enums.RefreshType;
import com.example.geeklibrary.interfaces.HotTopicListView;
import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.presenter.HotTopicListPresenter;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.NetWorkConnectUtil;
import com.example.geeklibrary.utils.RealTimeRefreshUtil.RealtimeRefreshUtils;
import com.example.geeklibrary.utils.SubscribeUtil;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.widget.recyclerview.KRecyclerView;
import com.example.geeklibrary.widget.recyclerview.listener.OnRecyclerLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotTopicListFragment extends BaseLazyFragment implements OnRecyclerLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, HotTopicListView {
    private HotTopicAdapter adapter;
    private KRecyclerView mKRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private HotTopicListPresenter presenter;
    private View view;


    /**
     * The number of rows loaded so far, used as the next page's offset. For example, a first page
     * of 20 rows sets it to 20, and a following page of 15 rows makes it 35.
     */
    private int offset = 0;
    /**
     * Tells the result callbacks whether the last request appended a page or replaced the list.
     */
    private boolean isLoadMore = false;

    /**
     * The full adapter contents after the last successful load, or the list delivered by the last
     * real-time update. It is what the real-time refresher is restarted with.
     */
    private List<HotTopicModel> hotTopicModels;

    private void initData() {
        presenter = new HotTopicListPresenter(this);
    }

    private void initViews() {
        mKRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mKRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mKRecyclerView.setOnRecyclerLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter = new HotTopicAdapter(getActivity(), HotTopicAdapter.TYPE_HOT_TOPIC);
        mKRecyclerView.setAdapter(adapter);
        // The first load fetches subscribed topics first; the topic list is requested after that
        // succeeds or fails.
        UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {
            @Override
            public void onStartRefresh() {
                presenter.getSubscribeHotTopics();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The registration check avoids registering twice when the view is created again.
        // Unregistering happens only in onDestroy.
        view = layoutInflater.inflate(R.layout.fragment_hot_topic_list, viewGroup, false);
        //注册订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyData() {

    }

    /**
     * Stops the real-time refresh while hidden and restarts it with the last known rows when shown
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            startOrStopRefreshUpOrDown(false, null);
        } else {
            startOrStopRefreshUpOrDown(true, hotTopicModels);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        RealtimeRefreshUtils.from().stopRealtimeRefresh();
    }

    @Override
    public void onRecyclerLoadMore() {
        if (NetWorkConnectUtil.hasNetWorkConection(getActivity())) {
            // Offset 0 means no page has loaded yet, so load-more does nothing until the first
            // page arrives.
            if (offset != 0) {
                isLoadMore = true;
                presenter.getHotTopicList(offset);
            }
        } else {
            mKRecyclerView.setNetworkError();
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the success callback replaces the list instead of appending to it.
        isLoadMore = false;
        offset = 0;
        presenter.getHotTopicList(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        RefreshType refreshType = refreshEvent.getRefreshType();
        // A real-time update carries the refreshed rows. An empty update falls back to a full
        // reload from offset 0.
        if (refreshType != null && refreshType == RefreshType.HOT_TOPIC_UP_OR_DOWN) {
            hotTopicModels = refreshEvent.getCallBackList();
            if (!ListUtil.isEmpty(hotTopicModels)) {
                adapter.changeData(hotTopicModels);
            } else {
                //直接刷新
                onRefresh();
            }
        }

        if (refreshType != null && refreshType == RefreshType.HOT_TOPIC) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the refresher on resume, balancing the stop in onPause. Nothing starts while
        // the list is still empty.
        startOrStopRefreshUpOrDown(true, hotTopicModels);
    }

    /**
     * 订阅相关通知
     *
     * @param subscribeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(SubscribeEvent subscribeEvent) {
        // Rebinds every row so the rows can show the changed subscription state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 如果开启了推送，当切换到其他界面之后，会停止推送
     *
     * @param start
     */
    private void startOrStopRefreshUpOrDown(boolean start, List<HotTopicModel> hotTopicModels) {
        if (start) {
            if (!ListUtil.isEmpty(hotTopicModels)) {
                RealtimeRefreshUtils.from().startRefreshHotTopicUpOrDown(hotTopicModels, RefreshType.HOT_TOPIC_UP_OR_DOWN);
            }
        } else {
            RealtimeRefreshUtils.from().stopRealtimeRefresh();
        }
    }

    @Override
    public void getHotTopicListFailure(String message) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        // Only a failed load-more marks the list footer with a network error. A failed refresh
        // just stops the spinner.
        if (isLoadMore) {
            mKRecyclerView.setNetworkError();
        }
    }

    @Override
    public void getHotTopicListSuccess(List<HotTopicModel> hotTopicModels) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        if (!ListUtil.isEmpty(hotTopicModels)) {
            if (isLoadMore) {
                mKRecyclerView.setCurrentLoadComplete();
            }
            adapter.setData(hotTopicModels, isLoadMore);

            // The offset grows by the page size only after a non-empty page. The refresher is then
            // restarted with the whole adapter list, not just the new page.
            offset += hotTopicModels.size();
            this.hotTopicModels = adapter.getData();
            startOrStopRefreshUpOrDown(true, this.hotTopicModels);
        } else {
            // An empty page during load-more means everything is loaded. An empty refresh clears
            // the adapter and calls setCancleLoadMore(false).
            if (isLoadMore) {
                mKRecyclerView.setAllLoadComplete();
            } else {
                adapter.setData(hotTopicModels, isLoadMore);
                mKRecyclerView.setCancleLoadMore(false);
            }
        }
    }

    @Override
    public void getSubscribeHotTopicsSuccess(String nodes) {
        //保存订阅话题后获取热门话题列表
        SubscribeUtil.getDefault().subscribeTopics(nodes);
        // On first load the offset is still 0, so this requests the first page.
        presenter.getHotTopicList(offset);
    }

    @Override
    public void getSubscribeHotTopicsFailure(String message) {
        // The spinner is hidden before the list request, but the list is still requested.
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        presenter.getHotTopicList(offset);
    }
}
