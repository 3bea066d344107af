/*
 * Shows a sortable list of pool stocks, fetched with UPMarketManager.requestL2PoolData using type
 * 3, with buy and sell deal counts and volumes read from each row's buyItem and sellItem. There is
 * no mode: the title, the column titles and the request are fixed. Buy columns 3–4 take the rise
 * colour and sell columns 5–6 the fall colour, once, when the view is created; updateView sets
 * their text and colours only the price and change columns. startRefreshData has no in-flight
 * guard, so every call sends a new request and each response goes to setDataList with its success
 * flag.
 */
package com.velrodor.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketL2PoolData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主力出逃Fragment
 *
 */
public class MarketL2MainExitFragment extends MarketL2BaseFragment<UPMarketL2PoolData> {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_l2_main_force_title);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_l2_main_force_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int column) {
        // Every branch of the switch assigns weight, so this initial value is never the result.
        float weight = 4;
        switch (column) {
            case 0:
                weight = 4;
                break;
            case 1:
                weight = 3;
                break;
            case 2:
                weight = 4;
                break;
            case 3:
                weight = 3.5f;
                break;
            default:
                // Columns 4, 5 and 6 share the weight 4.5.
                weight = 4.5f;
                break;
        }

        // For example, column 4 on a 1080 px screen is 1080 × 4.5 / 14.5 ≈ 335.2, truncated to 335
        // px.
        float sum = 14.5f;
        float screenWidth = UPScreenUtil.getScreenWidth(getContext());
        return new ViewGroup.LayoutParams((int) (screenWidth * (weight / sum)), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int column) {
        TextView child = (TextView) super.onCreateView(context, parent, column);
        // The side colours are set only here and are never reset in updateView.
        if (column == 3 || column == 4) {
            child.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
        } else if (column == 5 || column == 6) {
            child.setTextColor(UPMarketUIStockUtil.getFallColor(context));
        }

        return child;
    }

    @Override
    public void sortData(final List<UPMarketL2PoolData> list, final int sortColumnIndex, final int sortType) {
        if (list == null) {
            return;
        }

        // The sort is stable, so indexes 0 or above 6 compare equal and keep the order. Deal
        // counts are compared by int subtraction and volumes through UPMathUtil.compare; sortType
        // 1 gives ascending order, anything else reverses it.
        Collections.sort(list, new Comparator<UPMarketL2PoolData>() {
            @Override
            public int compare(UPMarketL2PoolData o1, UPMarketL2PoolData o2) {
                int ret = 0;
                if (sortColumnIndex == 1) {
                    ret = UPMathUtil.compare(o1.nowPrice, o2.nowPrice);
                } else if (sortColumnIndex == 2) {
                    ret = UPMathUtil.compare(o1.changeRatio, o2.changeRatio);
                } else if (sortColumnIndex == 3) {
                    ret = o1.buyItem.dealNum - o2.buyItem.dealNum;
                } else if (sortColumnIndex == 4) {
                    ret = UPMathUtil.compare(o1.buyItem.dealVol, o2.buyItem.dealVol);
                } else if (sortColumnIndex == 5) {
                    ret = o1.sellItem.dealNum - o2.sellItem.dealNum;
                } else if (sortColumnIndex == 6) {
                    ret = UPMathUtil.compare(o1.sellItem.dealVol, o2.sellItem.dealVol);
                }

                // sortType 1 为升序，其余为降序
                return sortType == 1 ? ret : -ret;
            }
        });
    }

    @Override
    public void startRefreshData(int flag) {
        UPMarketParam param = new UPMarketParam();
        // This is a pool request with type 3, and its rows are read with getL2PoolDataList rather
        // than getIndexStockList.
        param.setType(3);
        UPMarketManager.requestL2PoolData(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                setDataList(response.getL2PoolDataList(), response.isSuccessful());
            }
        });
    }

    @Override
    public void updateFixedView(TextView stockNameTv, TextView stockCodeTv, TextView stockTypeTv, UPMarketL2PoolData data) {
        // Only the name and code are filled; stockTypeTv is not touched.
        stockNameTv.setText(data.name);
        stockCodeTv.setText(data.code);
    }

    @Override
    public void updateView(View child, int column, UPMarketL2PoolData data) {
        TextView textView = (TextView) child;
        Context context = getContext();

        if (column == 1) { // 最新
            textView.setText(UPStringUtil.toString(data.nowPrice, 2));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.changeRatio));
        } else if (column == 2) { // 涨幅
            // The change text comes from toStringWithPercent with true as its second argument; its
            // colour, like the price's, follows changeRatio.
            textView.setText(UPStringUtil.toStringWithPercent(data.changeRatio, true));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.changeRatio));
        } else if (column == 3) { // 买入-笔数
            // Counts and volumes are shown as plain String.valueOf text, with no unit or grouping
            // applied here.
            textView.setText(String.valueOf(data.buyItem.dealNum));
        } else if (column == 4) { // 买入-量
            textView.setText(String.valueOf(data.buyItem.dealVol));
        } else if (column == 5) { // 卖出-笔数
            textView.setText(String.valueOf(data.sellItem.dealNum));
        } else if (column == 6) {  // 卖出-量
            textView.setText(String.valueOf(data.sellItem.dealVol));
        }
    }
}
