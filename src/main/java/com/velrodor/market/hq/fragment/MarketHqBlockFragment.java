/*
 * Shows block rankings in two parts: an optional three-page pager of top-three money-flow entries,
 * and four expandable sections that each list six entries of one block type. initView builds the
 * views and adapters, and the base class's refresh cycle calls startRefreshData and
 * stopRefreshData, which start or stop a market monitor for the current pager page and for every
 * expanded section. The monitor agent is shared state: each subscription is keyed by an id, 0 to 3
 * for sections and 100 to 102 for pager pages, so stopping one does not cancel another. Responses
 * fill adapters or pager pages; list taps open a stock screen and header taps open a block screen.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketService;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketBlockListAdapter;
import com.velrodor.market.adapter.MarketViewPagerAdapter;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.view.MarketBlockFlowTop3View;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌看盘-板块页面
 *
 */

public class MarketHqBlockFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Monitor ids for the pager pages. They sit above the section indices 0 to 3, which are also
     * used as ids, so both kinds of subscription can run on the one agent without clashing.
     */
    private static final int TAG_FLOW_INDUSTRY = 100;
    private static final int TAG_FLOW_CONCEPT = 101;
    private static final int TAG_FLOW_REGION = 102;
    /**
     * Indexed by pager page: page 0 is industry, 1 is concept and 2 is region. The same value
     * serves as the "more" button tag and as the monitor id.
     */
    private final int[] TAG_FLOW = {TAG_FLOW_INDUSTRY, TAG_FLOW_CONCEPT, TAG_FLOW_REGION};

    private String[] mTitles;
    private MarketExpandableTitleView[] mTitleView;
    private View[] mListTitleView;
    private MarketVFullyListView[] mListView;
    /**
     * Block type requested for each section, in the same order as the title, list and header
     * arrays; the section index selects it.
     */
    private int[] mBlockType;
    private MarketBlockListAdapter[] mAdapter;

    private ViewPager mFlowViewPager;
    private UPCirclePageIndicator mFlowIndicator;
    private View mFlowViewContainer;
    /**
     * Pager page whose data is being monitored. It starts at 0, and onPageSelected updates it only
     * after stopping the old page's subscription.
     */
    private int mFlowCurrentPage;

    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_block_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_block_fragment_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(R.array.up_market_block_titles);
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mFlowViewContainer = view.findViewById(R.id.up_market_flow_container);
        mFlowViewPager = view.findViewById(R.id.up_market_flow_viewpager);
        mFlowIndicator = view.findViewById(R.id.up_market_flow_indicator);
        // When the money UI is not shown, the pager is never filled and its container is hidden;
        // startRefreshFlowTop3 checks that visibility to skip the request.
        if (MarketService.canShowMoneyUI()) {
            initFlowTop3View();
        } else {
            mFlowViewContainer.setVisibility(View.GONE);
        }

        mTitleView = new MarketExpandableTitleView[]{view.findViewById(R.id.up_market_all_rise_title), view.findViewById(R.id.up_market_concept_rise_title), view.findViewById(R.id.up_market_industry_rise_title), view.findViewById(R.id.up_market_region_rise_title)};
        mListTitleView = new View[]{view.findViewById(R.id.up_market_all_rise_list_title), view.findViewById(R.id.up_market_concept_rise_list_title), view.findViewById(R.id.up_market_industry_rise_list_title), view.findViewById(R.id.up_market_region_rise_list_title)};
        mListView = new MarketVFullyListView[]{view.findViewById(R.id.up_market_all_rise_list), view.findViewById(R.id.up_market_concept_rise_list), view.findViewById(R.id.up_market_industry_rise_list), view.findViewById(R.id.up_market_region_rise_list)};
        // Order matches the title and view arrays: section 0 uses type 4, section 1 uses 2,
        // section 2 uses 1 and section 3 uses 3.
        mBlockType = new int[]{4, 2, 1, 3};
        mAdapter = new MarketBlockListAdapter[mListView.length];
        // Iterates over the title resource, so it is expected to hold exactly four entries, since
        // more would index past the four-view arrays. Each section passes its index as the tag,
        // which comes back to onClick and onExpand.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].setExpandContentView(mListView[i], i, this);

            mAdapter[i] = new MarketBlockListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }

        setRefreshLayoutListener((UPRefreshLayout) view.findViewById(R.id.up_market_refresh_layout));
    }

    @Override
    public void onClick(Object tag, int position) {
        // The tag is the section index given in initView and selects the block type to open; for
        // example, tag 2 opens type 1.
        if (null != tag) {
            int index = (int) tag;
            MarketRouteUtil.startBlockActivity(getContext(), mBlockType[index]);
        }
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {
        if (null != tag) {
            int index = (int) tag;
            // Expanding starts that section's subscription and shows its column header, while
            // collapsing cancels it and hides the header, so only visible lists are kept updated.
            if (isExpand) {
                startRefreshWithTag(index);
                mListTitleView[index].setVisibility(View.VISIBLE);
            } else {
                stopRefreshWithTag(index);
                mListTitleView[index].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startRefreshData(int tag) {
        // The pager is always asked to refresh, but startRefreshFlowTop3 returns at once when the
        // pager is hidden. The tag argument is not used.
        startRefreshFlowTop3(mFlowCurrentPage);
        boolean forceRefresh = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                startRefreshWithTag(i);
                forceRefresh = true;
            }
        }
        // With no section expanded, no list response will arrive to end the pull-to-refresh, so it
        // is stopped here; flow responses never stop it.
        if (!forceRefresh) {
            stopRefreshLayout();
        }
    }

    @Override
    public void stopRefreshData() {
        // Only the current page's subscription is running, because page changes stop the previous
        // one. Section ids 0 to 3 are stopped whether or not they are expanded.
        stopRefreshWithTag(TAG_FLOW[mFlowCurrentPage]);
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> dataList, int position) {
        MarketRouteUtil.startStockActivity(getContext(), dataList, position);
    }

    private void setData(int tag, List<UPMarketData> dataList) {
        // A null or empty list shows the list's empty view; the adapter receives the list either
        // way.
        if (null != dataList && !dataList.isEmpty()) {
            mListView[tag].removeEmptyView();
        } else {
            mListView[tag].showEmptyView();
        }
        mAdapter[tag].setData(dataList);
    }

    private void startRefreshWithTag(final int tag) {
        // Requests six entries of the section's block type, sorted by column 1 in order 2, as
        // simple data. The section index doubles as the monitor id.
        UPMarketParam param = new UPMarketParam(0, null);
        param.setType(mBlockType[tag]);
        param.setSortColumn(1);
        param.setSortOrder(2);
        param.setWantNum(6);
        param.setSimpleData(true);

        mMonitor.startMonitorStockByType(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // On failure the list keeps its last data, but the refresh layout is still stopped
                // so the spinner does not hang.
                if (response.isSuccessful()) {
                    setData(tag, response.getDataList());
                }
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.stopMonitor(tag);
    }

    private void initFlowTop3View() {
        final String[] titles = getResources().getStringArray(R.array.up_market_block_flow_top3_title);
        ArrayList<View> dataList = new ArrayList<>();
        // Builds exactly three pages, one per TAG_FLOW entry, so the titles resource must hold at
        // least three strings.
        for (int i = 0; i < 3; i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.up_market_block_flow_top3_item, null);
            ((TextView) v.findViewById(R.id.up_market_flow_top3_title)).setText(titles[i]);
            View rightView = v.findViewById(R.id.up_market_flow_top3_more);
            // The "more" button carries the monitor id so onClick can pick the money-flow
            // category. The page itself carries its index i so responses can find it with
            // findViewWithTag.
            rightView.setTag(TAG_FLOW[i]);
            rightView.setOnClickListener(this);
            v.setTag(i);
            dataList.add(v);
        }

        MarketViewPagerAdapter adapter = new MarketViewPagerAdapter(dataList);
        mFlowViewPager.setAdapter(adapter);
        mFlowViewPager.setCurrentItem(mFlowCurrentPage);
        mFlowViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Order matters here: the old page's id is read from mFlowCurrentPage before it is
                // overwritten. For example, moving from page 0 to page 1 stops id 100 and then
                // starts 101.
                stopRefreshWithTag(TAG_FLOW[mFlowCurrentPage]);
                startRefreshFlowTop3(position);
                mFlowCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mFlowIndicator.setViewPager(mFlowViewPager);
    }

    private void startRefreshFlowTop3(final int tag) {
        // A hidden container means initFlowTop3View never ran, so there is no page to fill.
        if (mFlowViewContainer.getVisibility() == View.GONE) {
            return;
        }
        // The page index maps to a monitor id and a request type (industry 1, concept 2, region
        // 3), and three entries are wanted.
        final int flag = TAG_FLOW[tag];
        UPMarketParam param = new UPMarketParam();
        param.setWantNum(3);
        if (flag == TAG_FLOW_INDUSTRY) {
            param.setType(1);
        } else if (flag == TAG_FLOW_CONCEPT) {
            param.setType(2);
        } else if (flag == TAG_FLOW_REGION) {
            param.setType(3);
        }
        mMonitor.startMonitorMoneyRankTopData(flag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful() && mFlowViewPager != null) {
                    // Pages are looked up by the index tag set in initFlowTop3View; if the page is
                    // not found, the response is skipped.
                    View v = mFlowViewPager.findViewWithTag(tag);
                    if (v != null) {
                        MarketBlockFlowTop3View view = v.findViewById(R.id.up_market_flow_top3_view);
                        view.setData(response.getMoneyRankTopList());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_flow_top3_more) {
            // The tag comes from initFlowTop3View: 100, 101 and 102 route to the industry, concept
            // and region money-flow screens.
            int tag = (Integer) v.getTag();
            if (tag == TAG_FLOW_INDUSTRY) {
                UPRouterUtil.gotoMoneyFlow(getContext(), "industry");
            } else if (tag == TAG_FLOW_CONCEPT) {
                UPRouterUtil.gotoMoneyFlow(getContext(), "concept");
            } else if (tag == TAG_FLOW_REGION) {
                UPRouterUtil.gotoMoneyFlow(getContext(), "region");
            }
        }
    }
}
