/*
 * Shows a list of news, notice or research briefs for the security held in mData, with the mode
 * set by mNewsType. startRefreshData picks the path. In notice mode, refreshColumnData first loads
 * the column tabs, and refreshNoticeData then loads the briefs for the selected column. The other
 * modes request the brief list directly. Every list response ends in onResponse, which hides the
 * loading view and then fills the adapter or shows an empty or network-error view whose retry
 * calls startRefreshData again. For categories accepted by isHSAB or isBlock, a footer is attached
 * once a list reaches 20 items; tapping it routes to a link built from the current security, last
 * item and selected column.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.common.UPRouter;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketStockNewsAdapter;
import com.velrodor.market.view.MarketStockNoticeHeaderView;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.news.UPNewsManager;
import com.velrodor.sdk.news.callback.UPNewsListCallback;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsListData;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

/**
 * 新闻、公告、研报界面
 */
public class MarketStockNewsFragment extends MarketBaseFragment implements MarketStockNoticeHeaderView.OnTabSelectedListener {
    /**
     * 新闻
     */
    public static final int NEWS_TYPE_NEWS = 1;
    /**
     * 公告
     */
    public static final int NEWS_TYPE_NOTICE = 2;
    /**
     * 研报
     */
    public static final int NEWS_TYPE_RESEARCH = 3;

    private RecyclerView mRecyclerView;
    private UPEmptyView mEmptyView;
    private View mLoadingView;

    /**
     * Stays null unless initWithData saw a category accepted by isHSAB or isBlock, so onResponse
     * and initWithData only attach a footer for those categories.
     */
    private View mFooterView;

    private MarketStockNewsAdapter mAdapter;
    /**
     * Holds one of the three NEWS_TYPE constants. It drives the title, the request code, the
     * divider rule and the footer link type, and it is set only by newInstance or restored in
     * onCreate.
     */
    private int mNewsType;

    @Override
    public void startRefreshData(int refreshType) {
        // Without a security there is nothing to request, so no loading or empty state is changed
        // here.
        if (mData == null) {
            return;
        }
        // Notice mode needs the column tabs before it can ask for briefs, so it goes through
        // refreshColumnData instead of requesting the list directly.
        if (mNewsType == NEWS_TYPE_NOTICE) {
            refreshColumnData();
        } else {
            UPUser user = UPUserManager.getUser(getContext());
            // A user who is not signed in is sent as an empty uid rather than null.
            String uid = user != null ? user.getUid() : "";
            UPNewsManager.getMarketBriefList(getContext(), uid, getRequestType(mData.setCode, mData.category), mData.code, new UPNewsListCallback() {
                @Override
                public void onGetNewsListResponse(UPNewsListData response) {
                    onResponse(response);
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_news_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Precedence: notice and research labels win first. The news label is used for isHSAB
        // categories, setCode 2 or a US market. Everything else, including a null mData, gets the
        // zx label.
        if (mNewsType == NEWS_TYPE_NOTICE) {
            return context.getString(R.string.up_market_stock_factor_tab_notice);
        }
        if (mNewsType == NEWS_TYPE_RESEARCH) {
            return context.getString(R.string.up_market_stock_factor_tab_research);
        }
        if (mData != null) {
            if (UPMarketCategoryUtil.isHSAB(mData.category)) {
                return context.getString(R.string.up_market_stock_factor_tab_news);
            }
            if (mData.setCode == 2 || UPMarketCategoryUtil.isUSMarket(mData.setCode)) {
                return context.getString(R.string.up_market_stock_factor_tab_news);
            }
        }
        return context.getString(R.string.up_market_stock_factor_tab_zx);
    }

    public int getNewsType() {
        return mNewsType;
    }

    @Override
    public void initView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.up_market_list_view);
        mEmptyView = rootView.findViewById(R.id.up_market_empty_view);
        mLoadingView = rootView.findViewById(R.id.up_market_loading_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        final int paddingLR = getResources().getDimensionPixelSize(R.dimen.up_common_item_padding_left);
        // The divider is 1 unit high and is inset on both sides by the common item padding.
        // setEnableFooterDivider also draws it under the footer.
        UPDividerItemDecoration decoration = new UPDividerItemDecoration(getContext(), 1, paddingLR, paddingLR, new UPDividerItemDecoration.Callback() {
            @Override
            public boolean needItemDecoration(int position) {
                // 公告界面第一项不绘制divider
                return mNewsType != NEWS_TYPE_NOTICE || position > 0;
            }
        });
        decoration.setEnableFooterDivider(true);
        mRecyclerView.addItemDecoration(decoration);
        // The adapter captures mNewsType at construction, so the type must already be set by
        // newInstance or restored state when initView runs.
        mAdapter = new MarketStockNewsAdapter(getContext(), mNewsType);
        // Column tab taps in the adapter come back through onTabSelected.
        mAdapter.setOnTabSelectedListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initWithData(View rootView, @NonNull UPMarketData data) {
        mAdapter.setSetCode(data.setCode);
        if  (UPMarketCategoryUtil.isHSAB(data.category) || UPMarketCategoryUtil.isBlock(data.category)) {
            mFooterView = createFooterView(getContext());
            // Covers data that arrived before initWithData, using the same 20-item threshold as
            // onResponse. The footer is cleared first so it is never added twice.
            if (mAdapter.getDataCount() >= 20) {
                mAdapter.clearFootView();
                mAdapter.addFootView(mFooterView);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mNewsType is not stored in fragment arguments, so after recreation this saved value is
        // the only way to recover it.
        if (savedInstanceState != null) {
            mNewsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mNewsType);
    }

    @Override
    public void onTabSelected(int position, UPNewsColumnInfo info) {
        // Drops the previous column's items and footer and shows loading, so the old list never
        // stays visible under the new tab.
        mAdapter.clearFootView();
        mAdapter.setNewsListData(null);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);

        refreshNoticeData(info);
    }

    private void refreshColumnData() {
        UPNewsManager.requestColumnInfo(getContext(), 0, new UPNewsListCallback() {
            @Override
            public void onGetNewsListResponse(UPNewsListData data) {
                // On success the tabs are stored first, because refreshNoticeData reads the
                // selected column from the adapter.
                if (data.isSuccessful()) {
                    mAdapter.setColumnData(data.getColumnInfoList());
                    refreshNoticeData(mAdapter.getSelectedColumn());
                } else {
                    // On failure, existing tabs are kept. An empty-data view shows only if the
                    // list is also empty. With no tabs at all, a network error with retry is shown
                    // instead.
                    if (mAdapter.getColumnCount() > 0) {
                        if (mAdapter.getDataCount() == 0) {
                            mLoadingView.setVisibility(View.GONE);
                            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                        }
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry swaps the error view for the loading view before
                                // re-running the whole refresh, which for notice mode refetches
                                // the tabs.
                                mLoadingView.setVisibility(View.VISIBLE);
                                v.setVisibility(View.GONE);
                                startRefreshData(0);
                            }
                        });
                    }
                }
            }
        });
    }

    private void refreshNoticeData(UPNewsColumnInfo info) {
        if (mData == null) {
            return;
        }
        UPUser user = UPUserManager.getUser(getContext());
        String uid = user != null ? user.getUid() : "";
        // A null column leaves infos null, and the request is sent with no column filter.
        UPNewsColumnInfo[] infos = null;
        if (info != null) {
            infos = new UPNewsColumnInfo[] {info};
        }
        UPNewsManager.requestColumnBriefList(getContext(), uid, getRequestType(mData.setCode, mData.category), mData.code, infos, new UPNewsListCallback() {
            @Override
            public void onGetNewsListResponse(UPNewsListData data) {
                onResponse(data);
            }
        });
    }

    /**
     * Shared end point for the direct news or research request and the per-column notice request.
     */
    private void onResponse(UPNewsListData data) {
        mLoadingView.setVisibility(View.GONE);
        if (data != null && data.isSuccessful()) {
            mEmptyView.setVisibility(View.GONE);
            if (data.getNewsList() != null) {
                int size = data.getNewsList().size();
                // A list of 25 with a footer present clears and re-adds the footer, then replaces
                // the items. A list of 5 skips the footer step and only replaces the items.
                if (size > 0) {
                    // 数量不少于20时显示footer view
                    if (mFooterView != null && size >= 20) {
                        mAdapter.clearFootView();
                        mAdapter.addFootView(mFooterView);
                    }
                    mAdapter.setNewsListData(data.getNewsList());
                    return;
                }
            }
            // A successful but null or empty list shows the empty-data view only when nothing is
            // shown yet; items already loaded are kept.
            if (mAdapter.getDataCount() == 0) {
                mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                mAdapter.clearFootView();
            }
        } else {
            // A failed or null response keeps any items already shown and reports a network error
            // only for an empty list.
            if (mAdapter.getDataCount() == 0) {
                mAdapter.clearFootView();
                mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);
                        mLoadingView.setVisibility(View.VISIBLE);
                        startRefreshData(0);
                    }
                });
            }
        }
    }

    private View createFooterView(final Context context) {
        View footerView = LayoutInflater.from(context).inflate(R.layout.up_market_stock_news_footer, mRecyclerView, false);
        // The link is built at tap time, so it reflects the current mode, security, last loaded
        // item and selected column.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri.Builder uriBuilder = Uri.parse("https://stocknews.example/news").buildUpon();
                // The type parameter is decided in order: notice gives "2" and research gives "3".
                // Otherwise category 6, 8 and 7 give "4", "5" and "6", and anything else gives
                // "1".
                if (mNewsType == NEWS_TYPE_NOTICE) {
                    uriBuilder.appendQueryParameter("type", "2");
                } else if (mNewsType == NEWS_TYPE_RESEARCH) {
                    uriBuilder.appendQueryParameter("type", "3");
                } else if (mData.category == 6) {
                    uriBuilder.appendQueryParameter("type", "4");
                } else if (mData.category == 8) {
                    uriBuilder.appendQueryParameter("type", "5");
                } else if (mData.category == 7) {
                    uriBuilder.appendQueryParameter("type", "6");
                } else {
                    uriBuilder.appendQueryParameter("type", "1");
                }
                uriBuilder.appendQueryParameter("mc", String.valueOf(mData.setCode));
                uriBuilder.appendQueryParameter("sc", mData.code);
                // The name parameter sn is added only when the security has a non-empty name.
                if (!TextUtils.isEmpty(mData.name)) {
                    uriBuilder.appendQueryParameter("sn", mData.name);
                }
                uriBuilder.appendQueryParameter("channel", "up");
                // bi carries the newsId of the adapter's last item when there is one.
                UPNewsListInfo info = mAdapter.getLastItem();
                if (info != null) {
                    uriBuilder.appendQueryParameter("bi", info.newsId);
                }
                UPNewsColumnInfo columnInfo = mAdapter.getSelectedColumn();
                if (columnInfo != null) {
                    uriBuilder.appendQueryParameter("ct", String.valueOf(columnInfo.type));
                    uriBuilder.appendQueryParameter("crt", String.valueOf(columnInfo.reqType));
                    // The column args are joined with underscores, so {"3","7"} becomes "3_7", and
                    // an empty array gives an empty string.
                    if (columnInfo.args != null) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < columnInfo.args.length; i++) {
                            builder.append(columnInfo.args[i]);
                            if (i < columnInfo.args.length - 1) {
                                builder.append("_");
                            }
                        }
                        uriBuilder.appendQueryParameter("cas", builder.toString());
                    }
                }
                UPRouter.navigate(context, uriBuilder.toString());
            }
        });
        return footerView;
    }

    /**
     * The mode is checked first, and for notice and research only setCode 2 changes the code. In
     * news mode, setCode checks beat category checks, so setCode 8 with category 6 gives 10, not
     * 40. Unmatched input falls back to 22.
     */
    private int getRequestType(int setCode, int category) {
        if (mNewsType == NEWS_TYPE_NOTICE) {
            if (setCode == 2) {
                return 55;
            } else {
                return 23;
            }
        } else if (mNewsType == NEWS_TYPE_RESEARCH) {
            if (setCode == 2) {
                return 256;
            } else {
                return 24;
            }
        } else if (setCode == 8) {
            return 10;
        } else if (setCode == 2) {
            return 54;
        } else if (UPMarketCategoryUtil.isUSMarket(setCode)) {
            return 51;
        } else if (setCode == 16) {
            return 67;
        } else if (setCode == 17) {
            return 68;
        } else if (category == 18) {
            return 83;
        } else if (category == 6) {
            return 40;
        } else if (category == 8) {
            return 41;
        } else if (category == 7) {
            return 42;
        } else if (category == 5) {
            return 11;
        } else if (category == 15) {
            return 14;
        } else if (category == 13) {
            return 44;
        } else if (category == 9) {
            return 43;
        } else if (category == 17) {
            return 70;
        }
        return 22;
    }

    /**
     * 获取新闻界面实例
     *
     * @param newsType   新闻类型, {@link #NEWS_TYPE_NEWS}, {@link #NEWS_TYPE_NOTICE}, {@link #NEWS_TYPE_RESEARCH}
     * @param data 品种信息
     * @return 新闻界面实例
     */
    public static MarketStockNewsFragment newInstance(int newsType, UPMarketData data) {
        // Fields are set directly rather than through arguments. onSaveInstanceState carries only
        // mNewsType, not mData.
        MarketStockNewsFragment fragment = new MarketStockNewsFragment();
        fragment.mNewsType = newsType;
        fragment.mData = data;
        return fragment;
    }

}
