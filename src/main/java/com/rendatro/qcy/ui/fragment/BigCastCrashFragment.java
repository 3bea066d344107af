/*
 * Shows a paged list of records fetched by UserHelper.queryConsume when the "type" argument is 0
 * or by queryIncome when it is 1, with pull-to-refresh and load-more. A refresh or load-more calls
 * requestPage, which sends the current page index and PAGE_SIZE with this fragment as the
 * callback. onLoaded or onError then switch to the UI thread, update the adapter or the empty
 * view, and call updateLoadMoreState, which decides whether another page exists and advances
 * mPageIndex. The login state and user id recorded in onViewCreated decide whether becoming
 * visible triggers an automatic refresh.
 */
package com.rendatro.qcy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ConsumeEntity;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.ui.activity.setting.MySpentActivity;
import com.rendatro.qcy.ui.adapter.ConsumeHistoryAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

import java.util.List;

public class BigCastCrashFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
        PullToRefreshListView2.OnLoadMoreListener, UserHelper.ConsumeCallback {

    /**
     * Sent as the page size, and a list length that is a multiple of it is taken to mean more
     * pages may exist.
     */
    public static final int PAGE_SIZE = 20;
    public ConsumeHistoryAdapter mAdapter;
    public View noDataLayout;
    public ListView mListView;
    public PullToRefreshListView2 mPullToRefreshListView;
    /**
     * The page index starts at 1, is reset to 1 on refresh, and is advanced only by
     * updateLoadMoreState after a full page.
     */
    public int mPageIndex = 1;
    /**
     * Login state at view creation: if true, the first visible triggers a refresh; if false,
     * refreshes wait for a change of user id in onUserVisible.
     */
    public boolean mLoadedFirst;
    public String mLoadedUserId;
    public int type = 0;

    /**
     * The cast requires the host to be MySpentActivity, and with no host the request is skipped; a
     * type other than 0 or 1 sends no request.
     */
    public void requestPage() {
        MySpentActivity mySpentActivity = (MySpentActivity) getActivity();
        if (mySpentActivity == null) return;
        if (type == 0) {
            UserHelper.queryConsume(getContext(), mPageIndex + "", PAGE_SIZE + "", this);
        } else if (type == 1) {
            UserHelper.queryIncome(getContext(), mPageIndex + "", PAGE_SIZE + "", this);
        }
    }

    @Override
    public void loadmore() {
        mListView.smoothScrollToPosition(mListView.getBottom());
        // The 200 ms delay lets the scroll start before the next page is requested, using the
        // index updateLoadMoreState already advanced.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPage();
            }
        }, 200);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Clearing mLastListSize lets a first page of exactly PAGE_SIZE items enable load-more
        // again, even if the previous list had the same size.
        mLastListSize = 0;
        mPageIndex = 1;
        requestPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadedUserId = SessionManager.getInstance().getUserId(getContext());
        mLoadedFirst = SessionManager.getInstance().isLogin(getContext());
        initViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.big_crash, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // type is read here, after onViewCreated has created mAdapter, so the arguments must be
        // set; type 1 switches the adapter to income mode.
        type = getArguments().getInt("type", 0);
        mAdapter.setIncome(type == 1);
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        if (mLoadedFirst) {
            mPullToRefreshListView.setRefreshing(300);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String userId = SessionManager.getInstance().getUserId(getContext());
        // A refresh happens only if the user was not logged in at view creation and the user id
        // has changed, such as after logging in; mLoadedUserId is updated each time so the same id
        // does not refresh twice.
        if (!mLoadedFirst && !TextUtils.equals(userId, mLoadedUserId)) {  //用户登录成功,或者下次切换
            mPullToRefreshListView.setRefreshing(300);
        }
        mLoadedUserId = userId;
    }

    public void initViews(View view) {
        noDataLayout = view.findViewById(R.id.no_data_layout);
        TextView nodata_txt = (TextView) view.findViewById(R.id.nodata_txt);
        ImageView nodata_img = (ImageView) view.findViewById(R.id.nodata_img);
        nodata_txt.setText("暂无收支记录");
        noDataLayout.setVisibility(View.GONE);
        nodata_img.setBackgroundResource(R.drawable.crash_img);
        mPullToRefreshListView = view.findViewById(R.id.pull_refresh_list);
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setHeaderDividersEnabled(false);
        mPullToRefreshListView.setOnRefreshListener(this);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setDividerHeight(0);
        mListView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        mAdapter = new ConsumeHistoryAdapter(requireContext());
        mListView.setAdapter(mAdapter);
    }

    public boolean isActivityAttached() {
        return getActivity() != null;
    }

    public int mLastListSize;

    public final void updateLoadMoreState() {
        List<ConsumeEntity> list = mAdapter.getItems();
        // Example: an adapter holding 20 items with mLastListSize 0 enables load-more, sets
        // mLastListSize to 20 and mPageIndex to 2; if it then holds 27, or still 20 after an empty
        // page, the else branch shows no more.
        boolean canLoadMore = list != null && list.size() > 0 && list.size() % PAGE_SIZE == 0;  //自增数量为分页大小倍数，即标识可加载更多数据
        if (canLoadMore && mLastListSize != list.size()) {
            mLastListSize = list.size();
            mPullToRefreshListView.setRefreshViewLoadMore(this);
            mPageIndex++;
            mPullToRefreshListView.showLoadMore();
        } else {
            mPullToRefreshListView.setRefreshViewLoadMore(null);
            mPullToRefreshListView.showNoMore();
        }
    }

    @Override
    public void onError(String message) {
        // Callbacks may arrive off the main thread, and attachment is checked again inside the
        // runnable because the fragment may detach before it runs.
        if (!isActivityAttached()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAttached()) return;
                mPullToRefreshListView.onRefreshComplete(300);
                mPullToRefreshListView.onLoadMoreFailed();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoaded(List<ConsumeEntity> entities) {
        if (!isActivityAttached()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAttached()) return;
                mPullToRefreshListView.onRefreshComplete(300);
                // && binds tighter than ||, so the empty view shows for a null result or an empty
                // first page, while an empty later page goes to the else branch and is passed to
                // the adapter.
                if (entities == null || entities.size() == 0 && mPageIndex == 1) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    mPullToRefreshListView.setVisibility(View.GONE);
                    mListView.setEnabled(false);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setEnabled(true);
                    mAdapter.updateItems(entities, mPageIndex);
                }
                updateLoadMoreState();
            }
        });
    }
}
