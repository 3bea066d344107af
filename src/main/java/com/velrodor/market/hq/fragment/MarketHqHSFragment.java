/*
 * Shows the mainland A-share section of the market home page: a paged strip of index quotes, two
 * collapsible "hot" blocks for industry and concept sectors, and an embedded stock list fragment.
 * Index entries come from resources in onCreate and are spread over ViewPager pages of three. Each
 * hot block is fetched only while its title view is expanded, and each section is a separate
 * subscription on one UPMarketMonitorAgent, keyed by the constants below. startRefreshData and
 * stopRefreshData start or stop every section and pass the fragment's active state to the child
 * list fragment. Taps on quotes or block rows open stock detail, and taps on block titles open the
 * full block screen.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketViewPagerAdapter;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情主页大陆A股模块fragment
 */
public class MarketHqHSFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * These keys serve both as monitor keys and as expand-click tags. TAG_HOT_INDUSTRY and
     * TAG_HOT_CONCEPT are also what setBlockData and startRefreshBlockData branch on.
     */
    private static final int TAG_INDEX = 0;
    private static final int TAG_HOT_INDUSTRY = 1;
    private static final int TAG_HOT_CONCEPT = 2;

    private ViewPager mIndexViewPager;
    private UPCirclePageIndicator mIndexIndicator;

    private MarketHThreeChildView mHotIndustryContent;
    private MarketHThreeChildView mHotConceptContent;

    private MarketListFragment mListFragment;

    private MarketExpandableTitleView mHotIndustryTitle;
    private MarketExpandableTitleView mHotConceptTitle;

    /**
     * mIndexDataList is updated in place by setIndexData. The two hot lists are replaced wholesale
     * by setBlockData and stay null until the first successful block response.
     */
    private ArrayList<UPMarketData> mIndexDataList;
    private ArrayList<UPMarketData> mHotIndustryDataList;
    private ArrayList<UPMarketData> mHotConceptDataList;

    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_hs_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_hs_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mIndexViewPager = (ViewPager) rootView.findViewById(R.id.up_market_index_viewpager);
        mIndexIndicator = (UPCirclePageIndicator) rootView.findViewById(R.id.up_market_index_indicator);

        mHotIndustryTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_hot_industry_title);
        mHotConceptTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_hot_concept_title);
        mHotIndustryContent = (MarketHThreeChildView) rootView.findViewById(R.id.up_market_hot_industry_content);
        mHotConceptContent = (MarketHThreeChildView) rootView.findViewById(R.id.up_market_hot_concept_content);

        initIndexView();
        initBlockView();
        initListFragment();

        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(R.id.up_market_refresh_layout));
    }

    @Override
    public void onClick(Object clickTag, int position) {
        if (clickTag != null) {
            int tag = (Integer) clickTag;

            // Block type 1 is used for industry and 2 for concept, the same values
            // startRefreshBlockData passes to setType for each block.
            if (tag == TAG_HOT_INDUSTRY) {
                MarketRouteUtil.startBlockActivity(getContext(), 1);
            } else if (tag == TAG_HOT_CONCEPT) {
                MarketRouteUtil.startBlockActivity(getContext(), 2);
            }
        }
    }

    /**
     * Required by the View.OnClickListener interface and left empty. Actual taps are handled by
     * the listener fields below.
     */
    @Override
    public void onClick(View v) {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here because initIndexView, called later from initView, derives the page count
        // from this list's size.
        mIndexDataList = MarketDataUtil.makeDataList(getResources().getIntArray(R.array.up_market_hs_index_setCodes),
                getResources().getStringArray(R.array.up_market_hs_index_codes),
                getResources().getStringArray(R.array.up_market_hs_index_names), 5);
    }

    @Override
    public void onExpand(Object clickTag, boolean selected) {
        if (clickTag == null) {
            return;
        }
        int tag = (Integer) clickTag;
        if (selected) {
            // Any other tag is ignored, so only the two hot blocks start or stop monitors on
            // expand.
            if (tag == TAG_HOT_INDUSTRY || tag == TAG_HOT_CONCEPT) {
                startRefreshBlockData(tag);
            }
        } else {
            if (tag == TAG_HOT_INDUSTRY || tag == TAG_HOT_CONCEPT) {
                stopRefreshBlockData(tag);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> dataList, int position) {
        MarketRouteUtil.startStockActivity(getContext(), dataList, position);
    }

    @Override
    public void startRefreshData(int why) {
        startRefreshIndexData();

        if (mHotIndustryTitle.isExpanded()) {
            startRefreshBlockData(TAG_HOT_INDUSTRY);
        }
        if (mHotConceptTitle.isExpanded()) {
            startRefreshBlockData(TAG_HOT_CONCEPT);
        }
        // mListFragment is null below Jelly Bean, where initListFragment hides its container
        // instead.
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
        stopRefreshBlockData(TAG_HOT_INDUSTRY);
        stopRefreshBlockData(TAG_HOT_CONCEPT);

        if (mListFragment != null) {
            // The child list is always deactivated here, whatever this fragment's own state is.
            mListFragment.setActiveState(false);
        }
    }

    private void initIndexView() {
        int pageSize = 3;
        // Ceiling division, so a partial last page still gets a page. For example, 5 indices give
        // (5 + 2) / 3 = 2 pages.
        int pageCount = (mIndexDataList.size() + pageSize - 1) / pageSize;
        ArrayList<View> viewList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            MarketHThreeChildView vThreeChildView = new MarketHThreeChildView(getContext());
            vThreeChildView.initViews(pageSize, true);

            for (int j = 0; j < pageSize; j++) {
                int index = i * pageSize + j;
                // Slots past the last index are hidden. With 5 indices, page 1 shows slots 0 and 1
                // and hides slot 2.
                if (index > mIndexDataList.size() - 1) {
                    vThreeChildView.getChildAt(j).setVisibility(View.GONE);
                } else {
                    vThreeChildView.setText(j, 0, mIndexDataList.get(index).name);
                    // The tag is the global index i * 3 + j, not the slot number, so
                    // mIndexClickListener opens the right entry from any page.
                    vThreeChildView.setChildClickListener(j, index, mIndexClickListener);
                }
            }

            viewList.add(vThreeChildView);
        }

        MarketViewPagerAdapter adapter = new MarketViewPagerAdapter(viewList);
        mIndexViewPager.setAdapter(adapter);
        // Keeps every page attached, so setIndexData can reach all of them through the ViewPager's
        // children.
        mIndexViewPager.setOffscreenPageLimit(pageCount - 1);
        mIndexIndicator.setViewPager(mIndexViewPager);
    }

    private void initBlockView() {
        mHotIndustryTitle.setTitle(getString(R.string.up_market_hot_industry));
        mHotConceptTitle.setTitle(getString(R.string.up_market_hot_concept));
        mHotIndustryTitle.setExpandContentView(mHotIndustryContent, TAG_HOT_INDUSTRY, this);
        mHotConceptTitle.setExpandContentView(mHotConceptContent, TAG_HOT_CONCEPT, this);

        // Three slots per block, matching the setWantNum(3) request in startRefreshBlockData.
        mHotIndustryContent.initViews(3, false, true, false);
        mHotConceptContent.initViews(3, false, true, false);

        // Each slot's tag is its position, read back by the hot click listeners as the index into
        // that block's data list.
        for (int i = 0; i < 3; i++) {
            mHotIndustryContent.setChildClickListener(i, i, mHotIndustryClickListener);
        }

        for (int i = 0; i < 3; i++) {
            mHotConceptContent.setChildClickListener(i, i, mHotConceptClickListener);
        }
    }

    private void initListFragment() {
        // Below API 16 the list container is hidden and mListFragment stays null, which is why the
        // refresh methods check it for null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mRootView.findViewById(R.id.up_market_list_content).setVisibility(View.GONE);
        } else {
            mListFragment = MarketListFragment.instance(1);
            // Set before the transaction so the child starts with this fragment's current active
            // state.
            mListFragment.setActiveState(mIsActiveState);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.up_market_list_content, mListFragment);
            transaction.commit();
        }
    }

    private void setIndexData(List<UPMarketData> dataList) {
        if (dataList == null) {
            return;
        }

        // Child i is treated as page i, and slot j on it maps to index i * 3 + j. For example,
        // page 1 slot 2 is index 5.
        for (int i = 0; i < mIndexViewPager.getChildCount(); i++) {
            MarketHThreeChildView childView = (MarketHThreeChildView) mIndexViewPager.getChildAt(i);

            for (int j = 0; j < childView.getChildViewCount(); j++) {
                int index = i * 3 + j;
                // Skips hidden slots on the last, partly filled page.
                if (index > mIndexDataList.size() - 1) {
                    continue;
                }
                // Looked up by code, so the response order does not matter. Unmatched entries keep
                // their previous values.
                UPMarketBaseData baseData = MarketDataUtil.getDataByCode(dataList, mIndexDataList.get(index).code);
                if (baseData != null) {
                    ((ArrayList) mIndexDataList).set(index, baseData);
                    childView.setText(j, 0, baseData.name);
                    childView.setText(j, 1, UPStringUtil.toString(baseData.nowPrice, baseData.precise));
                    // Columns are name, price, change and change ratio, with the colours of
                    // columns 1 to 3 and the background following changeValue.
                    childView.setText(j, 2, UPStringUtil.toString(baseData.changeValue, baseData.precise, true));
                    childView.setText(j, 3, MarketStockUtil.getValidChangeRatio(baseData.changeRatio, baseData.changeValue));
                    childView.setTextColor(j, 1, baseData.changeValue);
                    childView.setTextColor(j, 2, baseData.changeValue);
                    childView.setTextColor(j, 3, baseData.changeValue);
                    childView.setChildBgColor(j, baseData.changeValue);
                }
            }
        }
    }

    private void setBlockData(int type, List<UPMarketData> dataList) {
        if (dataList == null) {
            return;
        }

        MarketHThreeChildView childView;
        if (type == TAG_HOT_CONCEPT) {
            childView = mHotConceptContent;
            // The response list is kept as is, so click positions in mHotConceptClickListener line
            // up with the slots filled below.
            mHotConceptDataList = (ArrayList<UPMarketData>) dataList;
        } else {
            childView = mHotIndustryContent;
            mHotIndustryDataList = (ArrayList<UPMarketData>) dataList;
        }
        // Fills one slot per returned row. The request asks for 3 rows, the number of slots
        // created in initBlockView.
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketData marketData = dataList.get(i);
            childView.setText(i, 0, UPMarketUIStockUtil.getValidText(marketData.name));
            // Columns are the block's name and change ratio, then its lead stock's name and change
            // ratio. Only the block ratio in column 1 is coloured.
            childView.setText(i, 1, MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue, marketData.nowPrice));
            childView.setText(i, 2, UPMarketUIStockUtil.getValidText(marketData.headName));
            childView.setText(i, 3, MarketStockUtil.getValidChangeRatio(marketData.headChangeRatio, marketData.headChangeValue, marketData.headNowPrice));
            childView.setTextColor(i, 1, marketData.changeValue);
        }
    }

    private void startRefreshIndexData() {
        UPMarketParam param = new UPMarketParam();
        param.setSimpleData(true);
        int indexCount = mIndexDataList.size();
        for (int i = 0; i < indexCount; i++) {
            param.add(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        mMonitor.startMonitorStockHq(TAG_INDEX, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setIndexData(response.getDataList());
                }
                // Called on every response, success or not, so pull-to-refresh always finishes
                // once the index data answers.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.stopMonitor(TAG_INDEX);
    }

    private void startRefreshBlockData(int tag) {
        UPMarketParam param = new UPMarketParam(0, null);
        if (tag == TAG_HOT_CONCEPT) {
            param.setType(2);
        } else {
            param.setType(1);
        }
        param.setSortColumn(1);
        // Sorted on column 1 with order 2, the same order the HK rising lists use, taking the top
        // 3 rows.
        param.setSortOrder(2);
        param.setWantNum(3);
        param.setSimpleData(true);
        // Unlike the HK lists, this callback does not stop its monitor, so the block keeps
        // updating until stopRefreshBlockData or a collapse.
        mMonitor.startMonitorStockByType(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setBlockData(tag, response.getDataList());
                }
            }
        });
    }

    private void stopRefreshBlockData(int tag) {
        mMonitor.stopMonitor(tag);
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            MarketRouteUtil.startStockActivity(getContext(), mIndexDataList, tag);
        }
    };

    private View.OnClickListener mHotIndustryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            // Passes mHotIndustryDataList, which is null if the user taps before the first block
            // response arrives.
            MarketRouteUtil.startStockActivity(getContext(), mHotIndustryDataList, tag);
        }
    };

    private View.OnClickListener mHotConceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            MarketRouteUtil.startStockActivity(getContext(), mHotConceptDataList, tag);
        }
    };
}
