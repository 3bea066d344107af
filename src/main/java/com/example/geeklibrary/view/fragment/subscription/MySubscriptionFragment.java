/*
 * Shows the user's subscribed hot topics in a paged list with pull-to-refresh, and keeps those
 * rows updated in real time. The presenter is asked for a page starting at `offset` and answers
 * through `getSubscriptionListSuccess` or `getSubscriptionListFailure`, which either replace or
 * append rows depending on `isLoadMore`. After each non-empty result the adapter's list goes to
 * `RealtimeRefreshUtils`, which reports updates back through a `RefreshEvent` on EventBus.
 * `SubscribeEvent`s add or remove single rows locally. The resume, pause and hidden-changed hooks
 * start and stop the real-time refresh.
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
import com.example.geeklibrary.events.enums.IntentType;
import com.example.geeklibrary.events.enums.RefreshType;
import com.example.geeklibrary.events.enums.SubscribeOpType;
import com.example.geeklibrary.interfaces.MySubscriptionView;
import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.presenter.MySubscriptionPresenter;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.NetWorkConnectUtil;
import com.example.geeklibrary.utils.RealTimeRefreshUtil.RealtimeRefreshUtils;
import com.example.geeklibrary.utils.StringUtil;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.view.commonView.NoDataTipView;
import com.example.geeklibrary.widget.recyclerview.KRecyclerView;
import com.example.geeklibrary.widget.recyclerview.listener.OnRecyclerLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description:热点题材数据</p>
 */
public class MySubscriptionFragment extends BaseLazyFragment implements OnRecyclerLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,MySubscriptionView {

    /**
     * Root view inflated in onCreateView; initViews looks up its children through it, so it must
     * be set before initViews runs.
     */
    private View view;

    private KRecyclerView mKRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NoDataTipView noDataTipView;

    private MySubscriptionPresenter presenter;

    private HotTopicAdapter adapter;
    /**
     * Same list the adapter holds after a successful load, or the list from the last RefreshEvent;
     * stays null until then, and null or empty means real-time refresh is not started.
     */
    private List<HotTopicModel> hotTopicModels;//实时刷新

    /**
     * Number of rows loaded so far, used as the start of the next page request. For example, a
     * first page of 20 rows sets it to 20, so load-more asks from 20.
     */
    private int offset = 0;// 结果偏移值
    /**
     * Tells the result callbacks whether the page should be appended to the list or replace it.
     */
    private boolean isLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hot_topic_list, container, false);
        // The guard keeps a recreated view from registering the same subscriber a second time,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        mKRecyclerView =  view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        mKRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mKRecyclerView.setOnRecyclerLoadMoreListener(this);

        adapter = new HotTopicAdapter(getActivity(), HotTopicAdapter.TYPE_SUBSCRIPTION);
        mKRecyclerView.setAdapter(adapter);

        noDataTipView = view.findViewById(R.id.no_data_tip_layout);
        noDataTipView.setType(IntentType.SUBSCRIBE_MY_SUBSCRIBE);

        mKRecyclerView.setCancleLoadMore(false);
        UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {
            @Override
            public void onStartRefresh() {
                // At this point offset is still 0 and isLoadMore is false, so the result replaces
                // the list.
                presenter.getHotTopicList(offset);
            }
        });
    }

    private void initData() {
        presenter=new MySubscriptionPresenter(this);

    }

    @Override
    public void onRecyclerLoadMore() {
        // With no connection, load-more only shows the footer's network error and sends no
        // request.
        if(!NetWorkConnectUtil.hasNetWorkConection(getActivity())){
            mKRecyclerView.setNetworkError();
            return;
        }
        // When offset is 0 (nothing loaded yet, or the last refresh came back empty), load-more
        // sends no request until a first page succeeds.
        if(offset != 0 ){
            isLoadMore = true;
            presenter.getHotTopicList(offset);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next successful result replaces the adapter data instead of
        // appending to it.
        isLoadMore = false;
        offset = 0;
        presenter.getHotTopicList(offset);
    }

    @Override
    public void getSubscriptionListSuccess(List<HotTopicModel> issueList) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        if(!ListUtil.isEmpty(issueList)){
            noDataTipView.setVisibility(View.GONE);
            if(isLoadMore) mKRecyclerView.setCurrentLoadComplete();
            adapter.setData(issueList, isLoadMore);
            // Advances the paging cursor by the page size. For example, an offset of 20 and a page
            // of 10 rows gives 30.
            offset += issueList.size();

            // Keeps a reference to the adapter's full list and restarts real-time refresh over all
            // loaded rows, not just this page.
            hotTopicModels = adapter.getData();
            startOrStopRefreshUpOrDown(true, hotTopicModels);
        }else{
            // An empty page during load-more means there are no more pages; during a refresh it
            // empties the list and shows the no-data tip, with offset left at 0.
            if(isLoadMore){
                mKRecyclerView.setAllLoadComplete();
            }else{
                noDataTipView.setVisibility(View.VISIBLE);
                adapter.setData(issueList, isLoadMore);
            }
        }
    }

    @Override
    public void getSubscriptionListFailure(String error) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        // A failed refresh only stops the spinner; the current rows and the no-data tip stay as
        // they were.
        if(isLoadMore){ mKRecyclerView.setNetworkError(); }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts real-time refresh for rows already loaded; does nothing if none are loaded yet.
        startOrStopRefreshUpOrDown(true,hotTopicModels);
    }

    @Override
    public void onPause() {
        super.onPause();
        RealtimeRefreshUtils.from().stopRealtimeRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //被遮挡和显示暂停实时刷新
        if(hidden) startOrStopRefreshUpOrDown(false,null);
        else startOrStopRefreshUpOrDown(true,hotTopicModels);
    }

    @Override
    public void onLazyData() {}

    /**
     * @param startOrStop true:开始刷新  false：暂停刷新
     * @param list        热点题材数据
     * @Description 开始或者暂停实时刷新
     */
    private void startOrStopRefreshUpOrDown(boolean startOrStop,List<HotTopicModel> list){
        // Starting needs a non-empty list; stopping ignores the list argument.
        if(startOrStop){
            if(!ListUtil.isEmpty(list)){
                RealtimeRefreshUtils.from().startRefreshHotTopicUpOrDown(list,RefreshType.MY_SUBSCRIPTION);
            }
        }else{
            RealtimeRefreshUtils.from().stopRealtimeRefresh();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        RefreshType refreshType = event.getRefreshType();
        // Only events tagged MY_SUBSCRIPTION are handled here.
        if (refreshType==null||refreshType!= RefreshType.MY_SUBSCRIPTION)return;
        List<HotTopicModel> callBackList = event.getCallBackList();
        // Keeps the refreshed list for later restarts; a null list instead triggers a full reload
        // from offset 0.
        hotTopicModels = callBackList;
        if (callBackList!=null){
           adapter.changeData(callBackList);
        }else{
            onRefresh();
        }
    }

    /**
     * @Description 订阅成功后进行的action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(SubscribeEvent event) {
        SubscribeOpType opType = event.getOpType();
        HotTopicModel model = event.getHotTopicModel();
        if(opType!=null&&opType==SubscribeOpType.ADD_SUBSCRIBE){
            // An added model with an empty id is not inserted; the whole list is reloaded instead.
            // Otherwise it is appended to the end of the adapter's list.
            if(StringUtil.isEmpty(model.id)){
                onRefresh();
                return;
            }
            adapter.getData().add(model);
        }else if(opType!=null&&opType==SubscribeOpType.DELETE_SUBSCRIBE){
            // Swaps the event's model for the adapter entry with the same id so that
            // remove(Object) finds it in the list; if several entries match, the last one wins.
            for (HotTopicModel prettyModel:adapter.getData()){
                if (model.id.equals(prettyModel.id))model=prettyModel;
            }
            adapter.getData().remove(model);
        }
        // Runs for every op type, including unknown or null ones, so the list and the no-data tip
        // always match the adapter data.
        adapter.notifyDataSetChanged();
        if(!ListUtil.isEmpty(adapter.getData())){
            noDataTipView.setVisibility(View.GONE);
        }else {
            noDataTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
