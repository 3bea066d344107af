/*
 * Shows a paged message list for the user's subscribed hot topics and keeps it live with realtime
 * refresh. Each load has two steps: the presenter first fetches the subscribed topic ids, then
 * getSubscribeHotTopicsSuccess requests a page of messages with pageNum and releaseTime. Both
 * pull-to-refresh and load-more end in the same success and failure callbacks, and the isLoadMore
 * flag tells them apart. After a non-empty load, the adapter's list is handed to
 * RealtimeRefreshUtils. MY_INFO RefreshEvents delivered on the main thread then replace the
 * adapter data.
 */
package com.example.geeklibrary.view.fragment.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.MyInfoListAdapter;
import com.example.geeklibrary.base.BaseLazyFragment;
import com.example.geeklibrary.events.RefreshEvent;
import com.example.geeklibrary.events.enums.IntentType;
import com.example.geeklibrary.events.enums.RefreshType;
import com.example.geeklibrary.interfaces.MyInfoView;
import com.example.geeklibrary.model.bean.MyInfoListBean;
import com.example.geeklibrary.presenter.MyInfoPresenter;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.NetWorkConnectUtil;
import com.example.geeklibrary.utils.RealTimeRefreshUtil.RealtimeRefreshUtils;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.view.commonView.NoDataTipView;
import com.example.geeklibrary.widget.recyclerview.KRecyclerView;
import com.example.geeklibrary.widget.recyclerview.listener.OnRecyclerLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  我的-消息,     EventBus订阅
 */
public class MyInfoFragment extends BaseLazyFragment implements OnRecyclerLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, MyInfoView {

    private View view;
    private KRecyclerView mKRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MyInfoListAdapter adapter;
    /**
     * Set before each request so the shared callbacks know whether a reply answers a refresh
     * (false) or a page append (true).
     */
    private boolean isLoadMore = false;
    /**
     * Page 1 is the first page. onRefresh resets it to 1 and onRecyclerLoadMore increments it
     * before requesting, so the first load-more asks for page 2.
     */
    private int pageNum = 1;
    private MyInfoPresenter presenter;
    /**
     * Topic ids from the last subscribed-topics reply, reused by load-more so it need not fetch
     * them again.
     */
    private String topicIds = "";
    /**
     * Zero on refresh. After a non-empty first page it holds that page's first item released time,
     * and it is sent with every later page request.
     */
    private long releaseTime = 0;
    private NoDataTipView noDataTipView;
    /**
     * The list realtime refresh restarts from. It is null until the first load or event, and
     * afterwards comes from the adapter or from a MY_INFO event.
     */
    private List<MyInfoListBean.DataBean> myInfoList;

    @Override
    public void onLazyData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_info, container, false);
        // EventBus rejects registering the same subscriber twice, and onCreateView can run again
        // on the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews registers a start-refresh callback that uses presenter, which initData
        // creates.
        initViews();
        initData();
        return view;
    }

    private void initData() {
        presenter = new MyInfoPresenter(this);
    }

    private void initViews() {
        mKRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        noDataTipView = view.findViewById(R.id.no_data_tip_layout);
        noDataTipView.setType(IntentType.MY_INFO);
        mKRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mKRecyclerView.setOnRecyclerLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MyInfoListAdapter(getActivity());
        mKRecyclerView.setAdapter(adapter);
        // Shows the spinner and starts the first load through the subscribed-topics request; the
        // chain continues in getSubscribeHotTopicsSuccess.
        UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {
            @Override
            public void onStartRefresh() {
                presenter.getSubscribeHotTopics();
            }
        });
    }

    /**
     * Realtime refresh runs only while this fragment is shown. It restarts from myInfoList, the
     * loaded list or the last MY_INFO event's; a null or empty list starts nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {//false-->切换到true，停止实时刷新
            startOrStopRefreshUpOrDown(false, null);
        } else {//true-->切换到false，开始实时刷新
            startOrStopRefreshUpOrDown(true, myInfoList);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, which restarts refresh from myInfoList.
        RealtimeRefreshUtils.from().stopRealtimeRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        startOrStopRefreshUpOrDown(true, myInfoList);
    }

    /**
     * When isStart is false the list is ignored; when it is true, a null or empty list leaves
     * refresh untouched.
     */
    private void startOrStopRefreshUpOrDown(boolean isStart, List<MyInfoListBean.DataBean> list) {
        //开始刷新
        if (isStart) {
            if (!ListUtil.isEmpty(list)) {
                RealtimeRefreshUtils.from().startRefreshMyInfoUpOrDown(list, RefreshType.MY_INFO);
            }
        } else {
            //停止刷新
            RealtimeRefreshUtils.from().stopRealtimeRefresh();
        }
    }

    @Override
    public void onRecyclerLoadMore() {
        // Without a network connection pageNum stays unchanged and the footer shows a network
        // error.
        if (NetWorkConnectUtil.hasNetWorkConection(getActivity())) {
            pageNum++;
            if (pageNum != 1) {
                isLoadMore = true;
                presenter.getMyInfoList(topicIds, pageNum, releaseTime);
            }
        } else {
            mKRecyclerView.setNetworkError();
        }
    }

    @Override
    public void onRefresh() {
        // The next reply replaces the list, and the request is sent with releaseTime 0.
        isLoadMore = false;
        pageNum = 1;
        releaseTime = 0;
        presenter.getSubscribeHotTopics();
    }

    @Override
    public void getMyInfoListSuccess(MyInfoListBean bean) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        if (!ListUtil.isEmpty(bean.getData())) {
            noDataTipView.setVisibility(View.GONE);
            if (isLoadMore) {
                mKRecyclerView.setCurrentLoadComplete();
            } else {
                // Only a refresh records releaseTime. For example, if the first item was released
                // at T, every following page request passes T.
                releaseTime = bean.getData().get(0).getReleasedTime();
            }
            adapter.setData(bean.getData(), isLoadMore);
            // Reads the adapter's list back after setData so realtime refresh and later restarts
            // use what the adapter holds.
            myInfoList = adapter.getData();
            startOrStopRefreshUpOrDown(true, myInfoList);
        } else {
            // An empty reply to load-more means no more pages. An empty reply to a refresh shows
            // the no-data tip and hands the empty list to the adapter.
            if (isLoadMore) {
                mKRecyclerView.setAllLoadComplete();
            } else {
                noDataTipView.setVisibility(View.VISIBLE);
                adapter.setData(bean.getData(), isLoadMore);
                mKRecyclerView.setCancleLoadMore(false);
            }
        }
    }

    @Override
    public void getMyInfoListFailed(String error) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        // A refresh failure only stops the spinner, and the list keeps its previous contents.
        if (isLoadMore) {
            mKRecyclerView.setNetworkError();
        }
    }

    @Override
    public void getSubscribeHotTopicsSuccess(String ids) {
        // Caches the ids for later load-more calls, then requests the current page.
        topicIds = ids;
        presenter.getMyInfoList(ids, pageNum, releaseTime);
    }

    @Override
    public void getSubscribeHotTopicsFailure(String error) {
        // Ends the spinner, and no message request is made.
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until destroy, so events still arrive while the fragment is hidden or
        // paused.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Only MY_INFO events are handled; null and other types are ignored. The event's list also
        // becomes myInfoList, so the next restart uses it.
        RefreshType refreshType = event.getRefreshType();
        if (refreshType != null) {
            if (refreshType == RefreshType.MY_INFO) {
                List<MyInfoListBean.DataBean> beanList = event.<MyInfoListBean.DataBean>getCallBackList();
                myInfoList = beanList;
                adapter.changeData(beanList);
            }
        }
    }

}
