/*
 * Shows a paged strip of index quotes above an embedded stock list fragment, and keeps the quotes
 * live through a market monitor. onCreate builds mIndexDataList from three parallel resource
 * arrays, and initView then lays that list out three per page in a view pager and attaches the
 * list fragment. startRefreshData subscribes to quotes for every entry under TAG_INDEX. Each
 * response is matched back to entries by stock code and written into both mIndexDataList and the
 * page views. stopRefreshData cancels that subscription and deactivates the child list, which
 * startRefreshData reactivates with the fragment's current active state.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.base2.ui.viewpager.UPViewPager;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketViewPagerAdapter;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情模块Fragment
 */
public class MarketHqGZFragment extends MarketBaseFragment {

    /**
     * Monitor tag for the index subscription; start and stop must use the same value so that
     * stopMonitor cancels the right request.
     */
    private static final int TAG_INDEX = 0;

    private UPViewPager mIndexViewPager;
    private UPCirclePageIndicator mIndexIndicator;

    /**
     * Stays null on API levels below Jelly Bean, which is why every use of it is null-checked.
     */
    private MarketListFragment mListFragment;

    /**
     * Shared by the pager layout, the quote request, the response handler and click routing;
     * position i*3+j in this list is page i, slot j. Entries are replaced by live data as
     * responses arrive.
     */
    private ArrayList<UPMarketData> mIndexDataList;

    private UPMarketMonitorAgent mMonitor;

    private void initIndexView() {
        // Ceiling division by three: 7 entries give (7+2)/3 = 3 pages, 6 entries give 8/3 = 2
        // pages, and an empty list gives no pages at all.
        int pageCount = (mIndexDataList.size() + 3 - 1) / 3;

        ArrayList<View> viewList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            MarketHThreeChildView childView = new MarketHThreeChildView(getContext());
            // Only the last page can be short: with 7 entries, page 2 holds 7-3*2 = 1 slot and
            // every other page holds 3.
            int childCount = (i == pageCount - 1) ? (mIndexDataList.size() - 3 * i) : 3;
            childView.initViews(childCount, true);
            for (int j = 0; j < childCount; j++) {
                int index = i * 3 + j;
                childView.setText(j, 0, mIndexDataList.get(index).name);
                // Passes the list position, so the one shared click listener can open the stock
                // page at the right entry.
                childView.setChildClickListener(j, index, mIndexClickListener);
            }
            viewList.add(childView);
        }
        MarketViewPagerAdapter pagerAdapter = new MarketViewPagerAdapter(viewList);
        mIndexViewPager.setAdapter(pagerAdapter);
        mIndexIndicator.setViewPager(mIndexViewPager);
    }

    private void initListFragment() {
        // Below Jelly Bean the list container is hidden and no child fragment is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mRootView.findViewById(R.id.up_base_ui_nested_scroll_id_content).setVisibility(View.GONE);
        } else {
            mListFragment = MarketListFragment.instance(2);
            // Syncs the new child with this fragment's current active state before it is attached.
            mListFragment.setActiveState(mIsActiveState);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.up_base_ui_nested_scroll_id_content, mListFragment);
            ft.commit();
        }
    }

    private void setIndexData(List<UPMarketData> marketDataList) {
        if (marketDataList == null) {
            return;
        }
        // Walks the pager's child views using the same three-per-page mapping built in
        // initIndexView. Response entries are matched by code, so their order in marketDataList
        // does not matter, and a code absent from the response leaves its slot unchanged.
        for (int i = 0; i < mIndexViewPager.getChildCount(); i++) {
            MarketHThreeChildView childView = (MarketHThreeChildView) mIndexViewPager.getChildAt(i);
            for (int j = 0; j < childView.getChildCount(); j++) {
                int index = i * 3 + j;
                UPMarketBaseData marketData = MarketDataUtil.getDataByCode(marketDataList, mIndexDataList.get(index).code);
                if (marketData != null) {
                    ((ArrayList) mIndexDataList).set(index, marketData);
                    childView.setText(j, 0, marketData.name);
                    // When UPMathUtil treats the price as zero, the price, change and ratio
                    // columns show "--", while the text colors and background still follow
                    // changeValue.
                    childView.setText(j, 1, UPMathUtil.isZero(marketData.nowPrice)
                            ? "--" : UPStringUtil.toString(marketData.nowPrice, marketData.precise));
                    childView.setText(j, 2, UPMathUtil.isZero(marketData.nowPrice)
                            ? "--" : UPStringUtil.toString(marketData.changeValue, marketData.precise, true));
                    childView.setText(j, 3, UPMathUtil.isZero(marketData.nowPrice)
                            ? "--" : MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                    childView.setTextColor(j, 1, marketData.changeValue);
                    childView.setTextColor(j, 2, marketData.changeValue);
                    childView.setTextColor(j, 3, marketData.changeValue);
                    childView.setChildBgColor(j, marketData.changeValue);
                }
            }
        }
    }

    private void startRefreshIndexData() {
        UPMarketParam param = new UPMarketParam();
        param.setSimpleData(true);
        // Requests every configured entry, by set code and code, in a single subscription.
        for (int i = 0, size = mIndexDataList.size(); i < size; i++) {
            param.add(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        mMonitor.startMonitorStockHq(TAG_INDEX, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setIndexData(response.getDataList());
                }
                // Runs on failure too, so the pull-to-refresh indicator ends once any response
                // arrives.
                stopRefreshLayout();
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_gz_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getResources().getString(R.string.up_market_gz_fragment_title);
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mIndexViewPager = view.findViewById(R.id.up_market_index_viewpager);
        mIndexIndicator = view.findViewById(R.id.up_market_index_indicator);

        // Needs mIndexDataList from onCreate, as well as the pager and indicator found just above.
        initIndexView();
        initListFragment();

        UPRefreshLayout refreshLayout = view.findViewById(R.id.up_market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] mSetCodes = getResources().getIntArray(R.array.up_market_gz_index_setCodes);
        String[] mCodes = getResources().getStringArray(R.array.up_market_gz_index_codes);
        String[] mNames = getResources().getStringArray(R.array.up_market_gz_index_names);

        // Builds the entry list from set-code, code and name arrays that must line up by position.
        mIndexDataList = MarketDataUtil.makeDataList(mSetCodes, mCodes, mNames, 5);
    }

    @Override
    public void startRefreshData(int from) {
        startRefreshIndexData();
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
    }

    @Override
    public void stopRefreshData() {
        // Deactivates the child list rather than removing it, so startRefreshData can reactivate
        // it later.
        stopRefreshIndexData();
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }

    /**
     * 停止刷新指数的行情信息
     */
    public void stopRefreshIndexData() {
        mMonitor.stopMonitor(TAG_INDEX);
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the list position handed to setChildClickListener; the whole list goes to
            // the stock page so it can start at that entry.
            int index = (int) v.getTag();
            MarketRouteUtil.startStockActivity(getContext(), mIndexDataList, index);
        }
    };
}
