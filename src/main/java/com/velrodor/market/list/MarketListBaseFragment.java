/*
 * Base for market quote list screens built on MarketL2BaseFragment. It builds each row from a
 * fixed name/code/tag column plus one text cell per further title, and each cell is found again by
 * its title used as a view tag. It opens the stock page on a row click. When scrolling stops, it
 * asks for a window of REQUEST_NUMBER rows around the visible range. Subclasses override
 * requestScrollData to fetch that window and return the results through the four-argument
 * setDataList, which stores the list, chooses the empty, error or list state and stops the refresh
 * layout.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.market.R;
import com.velrodor.market.l2.fragment.MarketL2BaseFragment;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;
import java.util.List;

/**
 * UPMarket 行情列表基Fragment
 *
 */
public abstract class MarketListBaseFragment<T> extends MarketL2BaseFragment<T> {
    /**
     * Size of each page window requested around the visible rows.
     */
    public static final int REQUEST_NUMBER = 30;

    /**
     * Start index of the latest requested window; subclasses pass it back as the page start
     * number.
     */
    public int mFromPosition = 0;
    /**
     * When false, stopping a scroll never triggers a new window request.
     */
    public boolean mLoadByPage = true;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_list_base_fragment;
    }

    @Override
    public void onBindFixedView(View fixedView, T data, int position) {
        updateFixedView((TextView) fixedView.findViewById(R.id.up_market_name), (TextView) fixedView.findViewById(R.id.up_market_code), (TextView) fixedView.findViewById(R.id.up_market_tag), data);
    }

    @Override
    public void onBindOtherView(View otherView, T data, int position) {
        int length = mListTitles.length;
        // Column 0 is the fixed view, so the cells start at title index 1 and match the tags set
        // in onCreateOtherView.
        for (int i = 1; i < length; i++) {
            TextView view = (TextView) otherView.findViewWithTag(mListTitles[i]);
            if (data == null) {
                view.setText("--");
                view.setTextColor(getResources().getColor(R.color.up_common_primary_color));
            } else {
                updateView(view, i, data);
            }
        }
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View fixedView = LayoutInflater.from(getContext()).inflate(R.layout.up_market_l2_column_name_view, parent, false);
        fixedView.setLayoutParams(getTitleLayoutParams(0));
        return fixedView;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            // Each cell gets the width from getTitleLayoutParams with the same index as its
            // header, so the columns line up.
            View view = LayoutInflater.from(context).inflate(R.layout.up_market_l2_column_text_view, container, false);
            view.setTag(mListTitles[i]);
            container.addView(view, getTitleLayoutParams(i));
        }
        return container;
    }

    @Override
    public void onItemClick(List<T> data, int position) {
        ArrayList<UPMarketData> marketDataList = mMarketDataList;
        // The bounds check and the route use mMarketDataList rather than the data argument; the
        // whole list and the position are passed on.
        if (marketDataList != null && position >= 0 && position < marketDataList.size()) {
            MarketRouteUtil.startStockActivity(getContext(), mMarketDataList, position);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //不按照分页加载则直接退出
        if (!mLoadByPage) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
            // Example: first 10 and last 19 give visibleCount 8, so the start is max(10 - (30 - 8)
            // / 2, 0) = max(-1, 0) = 0; first 40 and last 49 give 29.
            int visibleCount = lastVisibleItemPosition - firstVisibleItemPosition - 1;
            int startPos = Math.max(firstVisibleItemPosition - (REQUEST_NUMBER - visibleCount) / 2, 0);
            requestScrollData(startPos);
        }
    }

    /**
     * Here the start is only recorded; subclasses call super and then issue the actual request.
     */
    public void requestScrollData(int fromPosition) {
        mFromPosition = fromPosition;
    }

    @Override
    public void setDataList(List<T> list) {
        // -1 for the start and the total means no paging information, and the data counts as a
        // success.
        setDataList(list, -1, -1, true);
    }

    public void setDataList(List<T> list, int startNo, int total, boolean successful) {
        // Results that arrive after the fragment is detached are dropped before any resources or
        // views are touched.
        if (!isAdded()) {
            return;
        }
        if (successful) {
            // 成功返回数据
            mDataList = list;
            // While the list is scrolling, the data is stored but not shown, and this return also
            // skips stopping the refresh layout.
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            // Cleared so that sortMarketData below rebuilds the list used for row clicks.
            mMarketDataList = null;
            if (list == null || list.isEmpty()) {
                showEmptyView();
            } else {
                // With the default true, the order of the refreshed data is kept and sortData is
                // not called.
                if (!sortDataByRefreshData()) {
                    sortData(list, mSortColumnIndex, mSortType);
                }
                sortMarketData(list);
                showRecycleView();
            }
            mListView.setPageData(list, startNo, total);
        } else {
            // 返回失败
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        mListView.getRefreshLayout().stop();
    }

    /**
     * 由刷新数据进行排序
     */
    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }
}
