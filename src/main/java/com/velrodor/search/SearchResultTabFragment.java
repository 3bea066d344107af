/*
 * Base class for a single search-result page: a RecyclerView inside a refresh layout, plus an
 * empty view and a loading view, fed by paged search requests sent through getManager.
 * startRefreshData and onTextChanged ask for the first page whenever the input differs from
 * mLastQuery, and onLoadMore asks for the next page from getStartNum. onSearchComplete ignores
 * replies to stale queries, updates mLastQuery, and passes the response to the subclass's
 * setResponse. setResponse fills SearchResultAdapter, which then chooses between the empty view
 * and the results. instance must be used to create pages, so that mType and mCallback are set
 * before initView runs.
 */
package com.velrodor.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.manager.UPSearchResponse;
import com.velrodor.search.view.SearchBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果中各类型数据Fragment
 */
public abstract class SearchResultTabFragment<T> extends SearchBaseFragment {
    public SearchResultAdapter mAdapter;
    /**
     * Chooses the subclass, the refresh-layout settings and the request type.
     */
    public int mType;
    /**
     * Copied into the where field of each request.
     */
    public String mWhere;
    private UPEmptyView mEmptyView;//异常view
    public View mLoadingView;//加载中view

    /**
     * TYPE_STOCK gives a stock page and any other type a news page. mType must be set before initView,
     * which reads it.
     */
    public static SearchResultTabFragment instance(int type,Callback callback) {
        SearchResultTabFragment fragment;
        if (type == TYPE_STOCK) {
            fragment = new SearchResultStockFragment();
        } else {
            fragment = new SearchResultNewsFragment();
        }
        fragment.mType = type;
        fragment.mCallback = callback;
        return fragment;
    }

    /**
     * Needs initView to have run first, because both views are looked up there.
     */
    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_search_result_sub_fragment;
    }

    @Override
    public void initView(View view) {
        UPRefreshLayout refreshLayout = view.findViewById(R.id.up_search_result_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.up_search_result_recycler_view);
        setRefreshLayoutListener(refreshLayout);
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        // Stock pages allow neither pull-to-refresh nor load more. Every other page allows load
        // more and draws a coloured divider of a set height.
        if (mType == TYPE_STOCK) {
            refreshLayout.setRefreshEnabled(false);
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            refreshLayout.setRefreshEnabled(false);
            refreshLayout.setLoadMoreEnabled(true);
            itemDecoration.setDividerColor(getResources().getColor(R.color.up_common_content_bg_color));
            itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.up_search_divider_height));
        }
        mAdapter = new SearchResultAdapter();
        mEmptyView = view.findViewById(R.id.up_search_result_empty_view);
        mLoadingView = view.findViewById(R.id.up_search_result_loading_view);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void startRefreshData(int source) {
        String input = getCurrentInput();
        // mLastQuery holds the query whose last reply succeeded, so calling again with the same
        // input sends no request.
        if (!TextUtils.equals(mLastQuery,input)) {
            showLoadingView();
            startSearch(input, 0);
        }
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Load more only continues the query already on screen. If the input has changed, the
        // spinner is stopped and nothing is requested.
        if (!TextUtils.equals(mLastQuery, getCurrentInput())) {
            refreshLayout.stop();
            return;
        }
        // The offset comes from the subclass: the row count for news pages, or the larger running
        // count for the adviser page.
        startSearch(mLastQuery, getStartNum());
    }

    /**
     * Default of a single view type, 0, which the adapter returns for every row unless a subclass
     * overrides it.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public int getStartNum() {
        return 0;
    }

    /**
     * 当网络变为可用时被调用
     */
    @Override
    public void onNetworkAvailable() {
        // Stock pages are not reloaded when the network comes back.
        if (mType == TYPE_STOCK) {
            return;
        }
        // Still searches only if the input differs from mLastQuery, for example after a failed
        // first page has cleared it.
        startRefreshData(3);
    }

    @Override
    public void onSearchComplete(UPSearchRequest request, UPSearchResponse response) {
        // Replies to an older query, or arriving after the fragment is detached, are ignored, but
        // hideRefreshLayout still runs so the spinner stops.
        if (request.query.equals(getCurrentInput()) && isAdded()) {
            // A startNum above zero marks a load-more reply: a request from 20 appends rows, while
            // one from 0 replaces them.
            boolean isLoadMore = request.startNum > 0;
            boolean isSuccess = response.isSuccessful;
            if (isSuccess) {
                mLastQuery = request.query;
            } else {
                if(!isLoadMore) {
                    // A failed first page clears mLastQuery so that the next refresh or text
                    // change tries again. A failed load-more keeps it, because the rows already
                    // shown still belong to that query.
                    mLastQuery = null;
                }
            }
            setResponse(response,isLoadMore, isSuccess);
        }
        hideRefreshLayout();
    }

    @Override
    public void onTextChanged(String text) {
        if (!isVisibleToUser()) {
            return;
        }
        // Text equal to the last successful query starts nothing.
        if (!TextUtils.equals(text, mLastQuery)) {
            startSearch(text, 0);
        }
    }

    /**
     * 当请求之后且mAdapter中数据为空时被调用 一般会显示“暂无数据”的空白页
     * @param isNetworkAvailable 请求是否成功 失败的话显示网络异常 重新加载 类似的空白界面
     */
    public void showEmptyView(boolean isNetworkAvailable) {
        if (isNetworkAvailable) {
            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(R.string.up_search_empty_view_text));
        } else {
            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry button reruns startRefreshData, which searches again only when
                    // mLastQuery differs from the current input.
                    startRefreshData(0);
                }
            });
        }
        mLoadingView.setVisibility(View.GONE);
    }

    public void showResultView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void startSearch(String query, int startNum) {
        UPSearchRequest searchRequest = new UPSearchRequest();
        searchRequest.startNum = startNum;
        // A fixed page size of 20 rows per request.
        searchRequest.pageSize = 20;
        searchRequest.query = query;
        searchRequest.newsDataTypes = getNewsDataTypes(mType);
        // Stock pages request stock data and every other page requests news.
        searchRequest.reqType = mType == TYPE_STOCK ? UPSearchRequest.ReqType.STOCK : UPSearchRequest.ReqType.NEWS;
        searchRequest.where = mWhere;
        getManager().search(searchRequest,this);
    }

    public abstract SearchBaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, int viewType);


    public abstract void setResponse(UPSearchResponse response,boolean isLoadMore, boolean isSuccess);

    /**
     * Declared as an inner class so it can call this fragment's view-type, holder-creation and
     * empty or result view methods.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<SearchBaseViewHolder<T>> {
        public List<T> dataList = new ArrayList<>();

        public T getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return SearchResultTabFragment.this.getItemViewType(position);
        }

        public void setDataList(List<T> list,boolean isLoadMore, boolean isSuccess) {
            // A first page replaces the rows, while load more appends to them.
            if(!isLoadMore) {
                dataList.clear();
            }
            if (list != null) {
                dataList.addAll(list);
            }
            // The empty view appears only when no rows remain after the merge. isSuccess decides
            // its kind: a no-data message, or a network error with a retry button.
            if (dataList.isEmpty()) {
                showEmptyView(isSuccess);
            } else {
                showResultView();
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull SearchBaseViewHolder<T> holder, int position) {
            holder.bindView(dataList.get(position));
        }

        @NonNull
        @Override
        public SearchBaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return SearchResultTabFragment.this.createViewHolder(parent,viewType);
        }
    }
}
