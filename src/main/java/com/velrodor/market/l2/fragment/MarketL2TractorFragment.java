/*
 * Shows an L2 pool list with columns indexed 0 to 8: name and code, price, change ratio, then the
 * count, volume and amount of buy deals and of sell deals. startRefreshData fetches the pool
 * through UPMarketManager and passes it to the base class with setDataList. sortData and
 * updateView both branch on the same column index, so a column added to one needs matching
 * handling in the other. MarketL2TopLevelFragment extends this class and changes only the title,
 * headings and request type.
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

public class MarketL2TractorFragment extends MarketL2BaseFragment<UPMarketL2PoolData> {
    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_l2_tractor_title);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_l2_tractor_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        // Columns 0 to 3 have weights summing to 14.5 and every later column defaults to 4.5; on a
        // 1080 px screen column 1 is (int)(1080 × 3 / 14.5) = 223 px and each of columns 4 to 8 is
        // 335 px.
        float weight = 4.5f;
        switch (columnIndex) {
            case 0:
                weight = 4.0f;
                break;
            case 1:
                weight = 3.0f;
                break;
            case 2:
                weight = 4.0f;
                break;
            case 3:
                weight = 3.5f;
                break;
        }

        float percent = weight / (4.0f + 3.0f + 4.0f + 3.5f);
        int width = (int) (UPScreenUtil.getScreenWidth(getContext()) * percent);

        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int columnIndex) {
        // The base view is cast to TextView, as updateView also does; buy columns 3 to 5 get the
        // rise color and sell columns 6 to 8 the fall color once here, since updateView sets no
        // color for them.
        TextView view = (TextView) super.onCreateView(context, parent, columnIndex);
        switch (columnIndex) {
            case 3:
            case 4:
            case 5:
                view.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
                break;
            case 6:
            case 7:
            case 8:
                view.setTextColor(UPMarketUIStockUtil.getFallColor(context));
                break;
        }
        return view;
    }

    @Override
    public void sortData(final List<UPMarketL2PoolData> dataList, final int sortColumnIndex, final int sortType) {
        if (dataList == null) {
            return;
        }

        Collections.sort(dataList, new Comparator<UPMarketL2PoolData>() {
            @Override
            public int compare(UPMarketL2PoolData lhs, UPMarketL2PoolData rhs) {
                int result = 0;
                if (sortColumnIndex == 1) {
                    result = UPMathUtil.compare(lhs.nowPrice, rhs.nowPrice);
                } else if (sortColumnIndex == 2) {
                    result = UPMathUtil.compare(lhs.changeRatio, rhs.changeRatio);
                } else if (sortColumnIndex == 3) {
                    // Deal counts compare by subtraction, whose sign gives the order; the other
                    // columns go through UPMathUtil.compare.
                    result = lhs.buyItem.dealNum - rhs.buyItem.dealNum;
                } else if (sortColumnIndex == 4) {
                    result = UPMathUtil.compare(lhs.buyItem.dealVol, rhs.buyItem.dealVol);
                } else if (sortColumnIndex == 5) {
                    result = UPMathUtil.compare(lhs.buyItem.dealAmount, rhs.buyItem.dealAmount);
                } else if (sortColumnIndex == 6) {
                    result = lhs.sellItem.dealNum - rhs.sellItem.dealNum;
                } else if (sortColumnIndex == 7) {
                    result = UPMathUtil.compare(lhs.sellItem.dealVol, rhs.sellItem.dealVol);
                } else if (sortColumnIndex == 8) {
                    result = UPMathUtil.compare(lhs.sellItem.dealAmount, rhs.sellItem.dealAmount);
                }
                // Column 0 compares all rows equal; sortType 1 keeps the comparator's order and
                // any other value reverses it.
                return sortType == 1 ? result : -result;
            }
        });
    }

    @Override
    public void startRefreshData(int refreshType) {
        UPMarketParam param = new UPMarketParam();
        // Type 1 selects this fragment's pool; the callback passes the list and success flag to
        // setDataList unchanged.
        param.setType(1);
        UPMarketManager.requestL2PoolData(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                setDataList(response.getL2PoolDataList(), response.isSuccessful());
            }
        });
    }

    @Override
    public void updateFixedView(TextView codeNameView, TextView zbjyView, TextView trendView, UPMarketL2PoolData stockData) {
        codeNameView.setText(stockData.name);
        zbjyView.setText(stockData.code);
    }

    @Override
    public void updateView(View view, int columnIndex, UPMarketL2PoolData stockData) {
        TextView textView = (TextView) view;
        Context context = getContext();
        if (columnIndex == 1) {
            // The price is colored by the change ratio, not by its own value, so it matches the
            // change column.
            textView.setText(UPStringUtil.toString(stockData.nowPrice, 2));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, stockData.changeRatio));
        } else if (columnIndex == 2) {
            textView.setText(UPStringUtil.toStringWithPercent(stockData.changeRatio, true));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, stockData.changeRatio));
        } else if (columnIndex == 3) {
            textView.setText(String.valueOf(stockData.buyItem.dealNum));
        } else if (columnIndex == 4) {
            textView.setText(String.valueOf(stockData.buyItem.dealVol));
        } else if (columnIndex == 5) {
            // Amounts go through toStringWithUnit, while counts and volumes print their raw
            // values.
            textView.setText(UPStringUtil.toStringWithUnit(stockData.buyItem.dealAmount, 1));
        } else if (columnIndex == 6) {
            textView.setText(String.valueOf(stockData.sellItem.dealNum));
        } else if (columnIndex == 7) {
            textView.setText(String.valueOf(stockData.sellItem.dealVol));
        } else if (columnIndex == 8) {
            textView.setText(UPStringUtil.toStringWithUnit(stockData.sellItem.dealAmount, 1));
        }
    }
}
