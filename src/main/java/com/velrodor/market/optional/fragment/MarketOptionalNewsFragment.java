/*
 * Shows news for the stocks in the signed-in user's watchlist, and shows a login prompt or an
 * empty-watchlist prompt when either is missing. A refresh clears the per-column cache and the
 * adapter. For types 20 and 21 it first loads column tags. It then asks for up to 500 news ids for
 * the watchlist and loads their details in pages of up to 20 ids. The first page's id response is
 * cached per column, and load-more and version checks read it back. mColumn, mStockInfos and
 * mIsRequesting are shared by the request callbacks and the tag click listener. Changes that
 * arrive while the fragment is hidden are held in mDataChanged until startRefreshData(1) runs.
 */
package com.velrodor.market.optional.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.optional.adapter.MarketOptionalNewsAdapter;
import com.velrodor.sdk.news.UPNewsManager;
import com.velrodor.sdk.news.callback.UPNewsIdListCallBack;
import com.velrodor.sdk.news.callback.UPNewsListCallback;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsIdListRsp;
import com.velrodor.sdk.news.entity.UPNewsListData;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.taf.protocol.News.StockInfo;

import java.util.ArrayList;
import java.util.List;

public class MarketOptionalNewsFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * When this message arrives the handler hides the float layout; showFloatLayout posts it 1500
     * ms after putting the banner on screen.
     */
    private static final int MSG_SHOW_FLOAT_LAYOUT = 0;

    /**
     * Set only through instance(). The values 20 and 21 make refreshData load column tags first,
     * and the value is also passed to the adapter and to every news request.
     */
    private int mType;
    /**
     * Column whose tag is selected; it stays null when no tags were loaded, and getColumnInt then
     * maps it to the cache key -1.
     */
    private UPNewsColumnInfo mColumn = null;
    /**
     * Built by onOptionalDataChange and sent with every id-list request; it stays null until that
     * method has run at least once.
     */
    private StockInfo[] mStockInfos;

    private View mLoadingView;
    private View mFloatLayout;
    private TextView mFloatText;
    private UPEmptyView mLoginView;
    private UPEmptyView mNoOptionalView;
    private UPEmptyView mEmptyView;
    private RecyclerView mListView;
    private ViewGroup mTagLayout;
    private LinearLayout mTagContainer;
    private UPRefreshLayout mRefreshLayout;

    private MarketOptionalNewsAdapter mAdapter;

    /**
     * Set when an id-list request fails or returns unsuccessfully; onNetworkAvailable reloads only
     * while this is true.
     */
    private boolean mRequestFailed = false;
    /**
     * Set by watchlist or login changes that arrive while the fragment is not visible;
     * startRefreshData(1) consumes it and clears it.
     */
    private boolean mDataChanged = false;
    /**
     * True while an id-list or news-detail request is in flight; tag clicks are ignored during
     * that time so the column cannot change under a pending response.
     */
    private boolean mIsRequesting = false;

    /**
     * Keyed by column type as returned by getColumnInt; holds the id-list response whose first
     * detail page has loaded, for load-more paging and for the version sent on pull-to-refresh.
     */
    private SparseArray<UPNewsIdListRsp> mCache = new SparseArray<>();

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_FLOAT_LAYOUT) {
                mFloatLayout.setVisibility(View.GONE);
            }
            return true;
        }
    });

    /**
     * The column's type doubles as the cache and adapter key; no column gives -1, so the untabbed
     * list has its own slot.
     */
    private int getColumnInt(UPNewsColumnInfo column) {
        return column == null ? -1 : column.type;
    }

    private View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switching columns mid-request would store the pending response under the wrong
            // column key, so clicks during any load are dropped.
            if (mIsRequesting || mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                return;
            }
            showRecyclerView();
            UPNewsColumnInfo column = (UPNewsColumnInfo) v.getTag();
            // Clicking the tag that is already selected only re-shows the list; it does not
            // reload.
            if (column != null && column != mColumn) {
                mColumn = column;
                // All tags are cleared first so that exactly one stays selected after the click.
                int count = mTagContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = mTagContainer.getChildAt(i);
                    child.setSelected(false);
                }
                v.setSelected(true);
                mAdapter.setColumnType(getColumnInt(mColumn));
                mRefreshLayout.startRefreshing();
            }
        }
    };

    /**
     * The type goes straight into a field and is read in initView and refreshData, so it must be
     * set before the view is created.
     */
    public static MarketOptionalNewsFragment instance(int type) {
        MarketOptionalNewsFragment fragment = new MarketOptionalNewsFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_optional_news_fragment;
    }

    @Override
    public void initView(View view) {
        mTagLayout = view.findViewById(R.id.up_market_news_tag_layout);
        mTagContainer = view.findViewById(R.id.up_market_news_tag_container);
        mRefreshLayout = view.findViewById(R.id.up_market_refresh_layout);
        mListView = view.findViewById(R.id.up_market_news_list_view);
        mFloatLayout = view.findViewById(R.id.up_market_news_float_layout);
        mFloatText = view.findViewById(R.id.up_market_news_float_text_tv);
        mLoadingView = view.findViewById(R.id.up_market_news_progress_bar);
        mLoginView = view.findViewById(R.id.up_market_news_login_layout);
        mNoOptionalView = view.findViewById(R.id.up_market_news_no_optional_layout);
        mEmptyView = view.findViewById(R.id.up_market_news_no_data);
        Context context = getContext();
        Resources resources = getResources();
        mLoginView.setButtonClickListener(this);
        mNoOptionalView.setButtonClickListener(this);

        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        // Overrides only onLayoutChildren; scrolling and measuring are the stock
        // LinearLayoutManager behaviour.
        mListView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    // layout errors are ignored
                }
            }
        });
        mListView.addItemDecoration(new UPDividerItemDecoration(context, resources.getDimensionPixelSize(R.dimen.up_common_item_padding_left)));
        // The adapter is told the fragment is active exactly when it is visible to the user.
        mAdapter = new MarketOptionalNewsAdapter(context, mType, new MarketOptionalNewsAdapter.Callback() {
            @Override
            public boolean isActive() {
                return isVisibleToUser();
            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * Handles the buttons of the two prompt views: the login prompt opens login and the
     * empty-watchlist prompt opens stock search.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (v == mLoginView) {
            UPRouterUtil.gotoUserLoginActivity(context);
        } else if (v == mNoOptionalView) {
            UPRouterUtil.gotoMarketSearch(context);
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout listView) {
        super.onRefresh(listView);
        // Load-more pages through the id list cached for the current column; if no first page has
        // loaded for it yet there is nothing to page, so the spinner is just stopped.
        UPNewsIdListRsp rsp = mCache.get(getColumnInt(mColumn));
        if (rsp != null) {
            getNewsList(rsp, 1);
        } else {
            listView.stop();
        }
    }

    @Override
    public void onNetworkAvailable() {
        // A network return while hidden is ignored; the next visible refresh picks up the data
        // instead.
        if (!isVisibleToUser()) {
            return;
        }
        if (mRequestFailed) {
            refreshData();
        }
    }

    public void onOptionalDataChange(List<UPOptional> optionals) {
        List<StockInfo> list = new ArrayList<>();
        // A null or empty watchlist yields an empty array rather than null, so mStockInfos is
        // non-null after this call.
        if (optionals != null && !optionals.isEmpty()) {
            for (UPOptional optional : optionals) {
                StockInfo info = new StockInfo();
                info.stock_code = optional.code;
                info.stock_name = optional.name;
                info.market = optional.setCode;
                list.add(info);
            }
        }
        mStockInfos = list.toArray(new StockInfo[0]);
        // A visible fragment reloads at once; a hidden one only marks the change so it loads when
        // next shown.
        if (isVisibleToUser()) {
            refreshData();
        } else {
            mDataChanged = true;
        }
    }

    public void onLoginStateChange() {
        if (isVisibleToUser()) {
            refreshData();
        } else {
            mDataChanged = true;
        }
    }

    @Override
    public void startRefreshData(int type) {
        // Type 1 reloads only after a deferred change or when nothing has been loaded yet, so
        // returning to the fragment keeps an existing list.
        if (type == 1) {
            if (mDataChanged) {
                refreshData();
                mDataChanged = false;
            } else if (mAdapter.getItemCount() == 0) {
                refreshData();
            }
        } else if (type == 2) {
            Context context = getContext();
            String uid;
            UPUser user = UPUserManager.getUser(context);
            if (user == null) {
                mRefreshLayout.stop();
                showLoginView();
                return;
            } else {
                uid = user.uid;
            }
            List<UPOptional> optionals = UPOptionalManager.getOptionals(context);
            if (optionals == null || optionals.isEmpty()) {
                mRefreshLayout.stop();
                showNoOptionalView();
                return;
            }
            mAdapter.updateHqData(20);
            UPNewsIdListRsp rsp = mCache.get(getColumnInt(mColumn));
            // Sending the cached version lets the server answer with the same version when nothing
            // changed; without a cached response "-1" is sent, which forces a full list.
            String versionId = rsp != null ? rsp.getVersion() : "-1";
            getNewsIdList(context, uid, 0, versionId);
        }
    }

    @Override
    public void stopRefreshData() {

    }

    private void refreshData() {
        Context context = getContext();
        // Cache and adapter are emptied before the login and watchlist checks, so a logged-out
        // user or an emptied watchlist leaves no stale news behind.
        mCache.clear();
        mAdapter.clear();
        String uid;
        UPUser user = UPUserManager.getUser(context);
        if (user == null) {
            showLoginView();
            return;
        } else {
            uid = user.uid;
        }
        List<UPOptional> optionals = UPOptionalManager.getOptionals(context);
        if (optionals == null || optionals.isEmpty()) {
            showNoOptionalView();
            return;
        }
        showLoadingView();
        // Type 20 asks for column type 2 and type 21 for column type 1; any other type skips tags
        // and keeps mColumn as it is.
        if (mType == 20) {
            getTagList(uid, 2);
        } else if (mType == 21) {
            getTagList(uid, 1);
        } else {
            getNewsIdList(context, uid, 0, "-1");
        }
    }

    /**
     * Rebuilds the tag row from the column response and makes the first column current. The id
     * list is requested whatever the outcome, so a failed tag request still loads news, using the
     * old tags and mColumn.
     */
    private void getTagList(final String uid, int type) {
        final Context context = getContext();
        UPNewsManager.requestColumnInfo(context, type, new UPNewsListCallback() {
            @Override
            public void onGetNewsListResponse(UPNewsListData data) {
                if (!isVisibleToUser()) {
                    return;
                }
                if (data.isSuccessful()) {
                    // Tags are removed only after a successful response, so a failed request keeps
                    // the previous row.
                    mTagContainer.removeAllViews();
                    List<UPNewsColumnInfo> infoList = data.getColumnInfoList();
                    if (infoList != null && !infoList.isEmpty()) {
                        for (int i = 0; i < infoList.size(); i++) {
                            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.up_market_optional_news_tag_view, mTagContainer, false);
                            UPNewsColumnInfo info = infoList.get(i);
                            if (i == 0) {
                                mColumn = info;
                                view.setSelected(true);
                                mAdapter.setColumnType(getColumnInt(mColumn));
                            }
                            view.setText(info.name);
                            view.setTag(info);
                            view.setOnClickListener(mTagClickListener);
                            mTagContainer.addView(view);
                        }
                    }
                }
                // The tag bar is shown only when at least one tag exists, which covers both an
                // empty and a failed response.
                if (mTagContainer.getChildCount() > 0) {
                    mTagLayout.setVisibility(View.VISIBLE);
                } else {
                    mTagLayout.setVisibility(View.GONE);
                }
                getNewsIdList(context, uid, 0, "-1");
            }
        });
    }

    /**
     * Requests up to 500 ids for the watchlist in the current column. The local stop flag stays
     * true unless a detail request follows, because in that case getNewsList's own callback stops
     * the refresh and clears mIsRequesting.
     */
    private void getNewsIdList(final Context context, final String uid, final int newsType, final String versionId) {
        mIsRequesting = true;
        UPNewsManager.getStocksNews(context, uid, mType, "-1", newsType, 500, mColumn, versionId, mStockInfos, new UPNewsIdListCallBack() {
            @Override
            public void onGetNewsIdListResponse(UPNewsIdListRsp uRsp) {
                // Late responses for a hidden fragment only release the spinner and the busy flag
                // and change nothing else.
                if (!isVisibleToUser()) {
                    mRefreshLayout.stop();
                    mIsRequesting = false;
                    return;
                }
                boolean stop = true;
                if (uRsp == null || !uRsp.isSuccessful()) {
                    mRequestFailed = true;
                    showErrorView();
                    UPToast.makeText(context, R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                } else {
                    mRequestFailed = false;
                    // An unchanged version means nothing new arrived: the list is left as it is
                    // and the banner gets a count of 0, which selects its "none" text.
                    if (TextUtils.equals(uRsp.getVersion(), versionId)) {
                        showFloatLayout(0);
                    } else {
                        List<String> newsIdList = uRsp.getIdList();
                        int columnType = getColumnInt(mColumn);
                        if (newsIdList == null || newsIdList.isEmpty()) {
                            // An empty id list clears this column's news before the empty view is
                            // shown.
                            mAdapter.setNewsListData(null, columnType);
                            showEmptyView();
                        } else {
                            stop = false;
                            getNewsList(uRsp, 0);
                            mAdapter.setStockList(columnType, uRsp.getStockList());
                        }
                    }
                }
                if (stop) {
                    mRefreshLayout.stop();
                    mIsRequesting = false;
                }
            }
        });
    }

    /**
     * Loads details for one page of at most 20 ids. With newsType 0 the page is the first 20 ids.
     * With newsType 1 the page starts after the items the adapter already holds; for example, 45
     * ids and 40 loaded items give ids 40 to 44.
     */
    private void getNewsList(final UPNewsIdListRsp uRsp, final int newsType) {
        final Context context = getContext();
        String[] ids = new String[0];
        List<String> newsIdList = uRsp.getIdList();
        if (newsType == 0) {
            if (newsIdList != null && !newsIdList.isEmpty()) {
                ids = new String[Math.min(newsIdList.size(), 20)];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = newsIdList.get(i);
                }
            }
        } else {
            // 加载更多已有数据
            int idListSize = newsIdList == null ? 0 : newsIdList.size();
            List<UPNewsListInfo> listInfos = mAdapter.getNewsListData(getColumnInt(mColumn));
            int adapterListSize = listInfos == null ? 0 : listInfos.size();
            // When the adapter already holds as many items as there are ids, ids stays empty and
            // the no-more-data toast below is shown.
            if (adapterListSize < idListSize) {
                // 如果需要加载更多
                ids = new String[Math.min(idListSize - adapterListSize, 20)];
                for (int i = adapterListSize; i < adapterListSize + ids.length; i++) {
                    ids[i - adapterListSize] = newsIdList.get(i);
                }
            }
        }
        if (ids.length == 0) {
            // 没有数据
            UPToast.makeText(context, getString(R.string.up_market_news_none_data_tip), Toast.LENGTH_SHORT).show();
            mIsRequesting = false;
            mRefreshLayout.stop();
        } else {
            UPUser user = UPUserManager.getUser(context);
            // The request is sent with the user's uid, or an empty string when nobody is signed
            // in.
            String userName = user != null ? user.getUid() : "";
            mIsRequesting = true;
            UPNewsManager.getNewsList(context, userName, mType, ids, "-1", new UPNewsListCallback() {
                @Override
                public void onGetNewsListResponse(UPNewsListData data) {
                    if (!isVisibleToUser()) {
                        mRefreshLayout.stop();
                        mIsRequesting = false;
                        return;
                    }
                    if (data == null || !data.isSuccessful()) {
                        showErrorView();
                    } else {
                        int columnType = getColumnInt(mColumn);
                        if (newsType == 0) {
                            // Only a first-page load replaces the cache, so later load-more pages
                            // keep indexing into the same id list.
                            mCache.put(columnType, uRsp);
                        }
                        // A null list shows the empty view, which does nothing when the adapter
                        // still has items, for example after a load-more that returned nothing.
                        if (data.getNewsList() == null) {
                            if (newsType == 1) {
                                UPToast.makeText(context, getString(R.string.up_market_news_none_data_tip), Toast.LENGTH_SHORT).show();
                            }
                            showEmptyView();
                        } else {
                            showRecyclerView();
                            List<UPNewsListInfo> newList = data.getNewsList();
                            if (newsType == 0) {
                                // The old list is read before it is replaced so getNewSize can
                                // count how many items are new at the top.
                                List<UPNewsListInfo> oldDataList = mAdapter.getNewsListData(columnType);
                                mAdapter.setNewsListData(newList, columnType);
                                showFloatLayout(getNewSize(newList, oldDataList));
                            } else {
                                mAdapter.addNewsListData(newList, newsType, columnType);
                            }
                        }
                    }
                    mRefreshLayout.stop();
                    mIsRequesting = false;
                }
            });
        }
    }

    /**
     * Each show method sets the visibility of every panel, so adding a panel means updating all of
     * them.
     */
    private void showNoOptionalView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoginView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.VISIBLE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        // An error or empty result never hides a list that already has items; the empty view
        // appears only over an empty list.
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry button goes through onNetworkAvailable, so it reloads only while the fragment
        // is visible and the last id request failed.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetworkAvailable();
            }
        });
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The float layout is left as it is, so a banner shown just before this call stays up until
     * the handler hides it.
     */
    private void showRecyclerView() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * A positive count uses the formatted "new items" text and zero uses the "none" text; either
     * way the banner is hidden again 1500 ms later.
     */
    private void showFloatLayout(int count) {
        if (count > 0) {
            mFloatText.setText(getString(R.string.up_market_news_float_text, count));
        } else {
            mFloatText.setText(getString(R.string.up_market_news_float_text_none));
        }
        mFloatLayout.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_FLOAT_LAYOUT, 1500);
    }

    /**
     * Counts how many new items sit above the previous top item. For example, with old top id A
     * and new ids X, Y, A, the result is 2. An empty old list, or an old top id missing from the
     * new list, counts the whole new list.
     */
    private int getNewSize(List<UPNewsListInfo> newList, List<UPNewsListInfo> oldList) {
        int size = newList.size();
        if (oldList == null || oldList.isEmpty()) {
            return size;
        }
        String oldId = oldList.get(0).newsId;
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(newList.get(i).newsId, oldId)) {
                return i;
            }
        }
        return size;
    }
}
