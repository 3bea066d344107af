/*
 * Shows six collapsible sections of global quotes, each with its own title view, list view and
 * adapter, and subscribes to live data only while a section is expanded. onCreate loads
 * per-section icons, names, codes and set codes into parallel two-dimensional arrays whose first
 * index is the section number. initView wires the title, list and adapter for each section using
 * that same number. The section number doubles as the monitor tag, so expanding section i starts
 * monitoring under tag i and collapsing it stops tag i. Responses replace the adapter's data, and
 * item clicks open the stock page.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketGlobalListAdapter;
import com.velrodor.market.utils.MarketRouteUtil;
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
 * 行情模块，全球Fragment
 */
public class MarketHqGlobalFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener
        , MarketBaseRecyclerAdapter.OnItemClickListener {

    /**
     * Section titles from resources; initView iterates over this length, so it must not exceed the
     * six title and list views.
     */
    private String[] mTitles;

    /**
     * mTitleView, mListView and mAdapter are indexed by section number 0 to 5, in the order the
     * views are listed in initView.
     */
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private MarketGlobalListAdapter[] mAdapter;

    /**
     * Row lengths 5, 4, 4, 5, 6 and 5 set how many placeholder items getOrderedData builds per
     * section; the name, code and set-code rows for a section need at least as many entries.
     */
    private int[][] mIcons;
    private String[][] mNames;
    private String[][] mCodes;
    private int[][] mSetCodes;

    private List<UPMarketData> getOrderedData(int tag) {
        // Builds placeholder entries that carry only name, set code and code, in resource order,
        // for the adapter to hold before or without live data.
        List<UPMarketData> dataList = new ArrayList<>(mIcons[tag].length);
        for (int i = 0; i < mIcons[tag].length; i++) {
            UPMarketData data = new UPMarketData();
            data.name = mNames[tag][i];
            data.setCode = mSetCodes[tag][i];
            data.code = mCodes[tag][i];
            dataList.add(data);
        }
        return dataList;
    }

    private UPMarketMonitorAgent mMonitor;

    /**
     * The tag is captured as final so that the callback updates the adapter of the section that
     * made the request.
     */
    private void startRefreshWithTag(final int tag) {
        UPMarketParam param = new UPMarketParam();
        param.setSimpleData(true);
        // The request size follows mCodes, while the placeholder list follows mIcons; the two rows
        // are expected to match in length.
        for (int i = 0, size = mCodes[tag].length; i < size; i++) {
            param.add(mSetCodes[tag][i], mCodes[tag][i]);
        }

        mMonitor.startMonitorStockHq(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    mAdapter[tag].setData(response.getDataList());
                }
                // Whether the request failed or returned nothing, an empty adapter falls back to
                // showOrderedData instead of staying empty.
                if (mAdapter[tag].getItemCount() == 0) {
                    mAdapter[tag].showOrderedData();
                }
                // Called for every response from any section, which ends the pull-to-refresh
                // indicator.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.stopMonitor(tag);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_global_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_global_fragment_title);
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mTitleView = new MarketExpandableTitleView[]{
                view.findViewById(R.id.up_market_common_title),
                view.findViewById(R.id.up_market_euro_us_index_title),
                view.findViewById(R.id.up_market_asia_pac_index_title),
                view.findViewById(R.id.up_market_bulk_commodity_title),
                view.findViewById(R.id.up_market_foreign_exchange_title),
                view.findViewById(R.id.up_market_rmb_exchange_title)
        };
        mListView = new MarketVFullyListView[]{
                view.findViewById(R.id.up_market_common_list),
                view.findViewById(R.id.up_market_euro_us_index_list),
                view.findViewById(R.id.up_market_asia_pac_index_list),
                view.findViewById(R.id.up_market_bulk_commodity_list),
                view.findViewById(R.id.up_market_foreign_exchange_list),
                view.findViewById(R.id.up_market_rmb_exchange_list)
        };

        // Sized from the list views, giving six slots.
        mAdapter = new MarketGlobalListAdapter[mListView.length];
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].setMoreIconVisibility(View.GONE);
            // Passes i as the expand tag, which onExpand receives back to pick the section.
            mTitleView[i].setExpandContentView(mListView[i], i, this);

            // Each adapter gets its section's icons and names plus that section's placeholder
            // list.
            mAdapter[i] = new MarketGlobalListAdapter(getContext(), mIcons[i], mNames[i], getOrderedData(i));
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }

        UPRefreshLayout refreshLayout = view.findViewById(R.id.up_market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(R.array.up_market_global_titles);

        // Rows follow section order (common, euro-us index, asia-pac index, bulk commodity,
        // foreign exchange, rmb exchange), matching the view order in initView and the resource
        // arrays below.
        mIcons = new int[][]{
                new int[]{
                        R.drawable.up_market_global_us,
                        R.drawable.up_market_global_japan,
                        R.drawable.up_market_global_au,
                        R.drawable.up_market_global_oil,
                        R.drawable.up_market_global_us_rmb
                },
                new int[] {
                        R.drawable.up_market_global_us,
                        R.drawable.up_market_global_us,
                        R.drawable.up_market_global_uk,
                        R.drawable.up_market_global_france
                },
                new int[] {
                        R.drawable.up_market_global_japan,
                        R.drawable.up_market_global_korea,
                        R.drawable.up_market_global_cn,
                        R.drawable.up_market_global_bay
                },
                new int[] {
                        R.drawable.up_market_global_au,
                        R.drawable.up_market_global_oil,
                        R.drawable.up_market_global_cu,
                        R.drawable.up_market_global_ai,
                        R.drawable.up_market_global_zn
                },
                new int[] {
                        R.drawable.up_market_global_us,
                        R.drawable.up_market_global_us_hk,
                        R.drawable.up_market_global_us_japan,
                        R.drawable.up_market_global_us_cad,
                        R.drawable.up_market_global_pound_japan,
                        R.drawable.up_market_global_pound_euro
                },
                new int[] {
                        R.drawable.up_market_global_us_rmb,
                        R.drawable.up_market_global_pound_rmb,
                        R.drawable.up_market_global_euro_rmb,
                        R.drawable.up_market_global_japan_rmb,
                        R.drawable.up_market_global_cad_rmb
                }
        };

        mNames = new String[][]{
                getResources().getStringArray(R.array.up_market_global_common_names),
                getResources().getStringArray(R.array.up_market_global_euro_us_index_names),
                getResources().getStringArray(R.array.up_market_global_asia_pac_index_names),
                getResources().getStringArray(R.array.up_market_global_bulk_commodity_names),
                getResources().getStringArray(R.array.up_market_global_foreign_exchange_names),
                getResources().getStringArray(R.array.up_market_global_rmb_exchange_names)
        };
        mSetCodes = new int[][]{
                getResources().getIntArray(R.array.up_market_global_common_setCodes),
                getResources().getIntArray(R.array.up_market_global_euro_us_index_setCodes),
                getResources().getIntArray(R.array.up_market_global_asia_pac_index_setCodes),
                getResources().getIntArray(R.array.up_market_global_bulk_commodity_setCodes),
                getResources().getIntArray(R.array.up_market_global_foreign_exchange_setCodes),
                getResources().getIntArray(R.array.up_market_global_rmb_exchange_setCodes)
        };
        mCodes = new String[][] {
                getResources().getStringArray(R.array.up_market_global_common_codes),
                getResources().getStringArray(R.array.up_market_global_euro_us_index_codes),
                getResources().getStringArray(R.array.up_market_global_asia_pac_index_codes),
                getResources().getStringArray(R.array.up_market_global_bulk_commodity_codes),
                getResources().getStringArray(R.array.up_market_global_foreign_exchange_codes),
                getResources().getStringArray(R.array.up_market_global_rmb_exchange_codes)
        };
    }

    @Override
    public void onExpand(Object tag, boolean expanded) {
        // A null tag is ignored. Otherwise the tag is the section index set in initView, and
        // expanding or collapsing starts or stops that section's monitor.
        if (tag != null) {
            int intTag = (int) tag;
            if (expanded) {
                startRefreshWithTag(intTag);
            } else {
                stopRefreshWithTag(intTag);
            }
        }
    }

    @Override
    public void onClick(Object tag, int index) {

    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> marketDataList, int index) {
        // Forwards the adapter's list and the clicked position, so the stock page opens on the
        // clicked entry.
        MarketRouteUtil.startStockActivity(getContext(), marketDataList, index);
    }

    @Override
    public void startRefreshData(int from) {
        // Only expanded sections are refreshed. If none is expanded, no callback will arrive to
        // end the refresh indicator, so it is stopped here.
        boolean isExpanded = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                startRefreshWithTag(i);
                isExpanded = true;
            }
        }
        if (!isExpanded) {
            stopRefreshLayout();
        }
    }

    @Override
    public void stopRefreshData() {
        // Stops every section's tag, expanded or not.
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }
}
