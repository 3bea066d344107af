/*
 * Shows FX rows in one of two column layouts chosen by mFXType: type 2 gets the "sg" titles,
 * widths, cells and sort keys, and every other type gets the "xj" ones. requestScrollData asks
 * UPMarketManager for the list of that type and passes the whole response to setDataList as one
 * page starting at 0. The base class then fills each row through updateFixedView and updateView,
 * and reorders rows locally through sortData's comparator. Tapping a row opens the stock page with
 * every row mapped to a UPMarketData built from its setCode and bdCode.
 */
package com.velrodor.market.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPRouter;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketXSBFXStockData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketListFXDetailFragment extends MarketListBaseFragment<UPMarketXSBFXStockData> implements View.OnClickListener {

    private static final int DEFAULT_SORT_COLUMN_INDEX = 1;
    /**
     * Cleared at the start of each request and set once the network-error toast has been shown, so
     * one request shows that toast at most once.
     */
    private boolean sIsToastNetError;
    // 2 uses the "sg" columns, any other value the "xj" columns
    private int mFXType;

    /**
     * Builds the page for one FX type. mSortType starts at 2, and sortData reverses the comparison
     * for any sort type other than 1.
     */
    public static MarketListFXDetailFragment instance(int fxType) {
        MarketListFXDetailFragment fragment = new MarketListFXDetailFragment();
        fragment.mSortType = 2;
        fragment.mFXType = fxType;
        return fragment;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return DEFAULT_SORT_COLUMN_INDEX;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public String[] getListTitles() {
        if (mFXType == 2) {
            return getResources().getStringArray(R.array.up_market_list_gz_fx_sg_titles);
        } else {
            return getResources().getStringArray(R.array.up_market_list_gz_fx_xj_titles);
        }
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Widths are shares of the screen width in units of 14.5: the scale chosen below is
        // divided by 14.5, so on a 1080 px screen sg column 3 (scale 6) gets (int)(1080 × 6 /
        // 14.5) = 446 px. Index 6 keeps the starting 7 in both layouts. The sg scales add up to 34
        // units and the xj scales to 32.5, so the columns together are more than twice the screen
        // width.
        float scale = 7;
        if (mFXType == 2) {
            switch (index) {
                case 0:
                    scale = 4f;
                    break;
                case 1:
                    scale = 3.5f;
                    break;
                case 3:
                    scale = 6f;
                    break;
                case 6:
                    break;
                default:
                    scale = 4.5f;
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    scale = 4f;
                    break;
                case 1:
                    scale = 3.5f;
                    break;
                case 2:
                    scale = 6f;
                    break;
                case 6:
                    break;
                default:
                    scale = 4f;
                    break;
            }
        }
        return new ViewGroup.LayoutParams((int) (UPScreenUtil.getScreenWidth(getContext()) * (scale / 14.5f)), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void updateFixedView(TextView nameTV, TextView codeTV, TextView tagTV, UPMarketXSBFXStockData stockData) {
        if (stockData == null) {
            nameTV.setText("--");
            codeTV.setText("--");
            tagTV.setVisibility(View.GONE);
        } else {
            nameTV.setText(stockData.name);
            codeTV.setText(stockData.code);
        }
    }

    @Override
    public void updateView(View view, int columnIndex, UPMarketXSBFXStockData stockData) {
        // Every cell is cast to TextView, so any other view passed here throws.
        TextView itemText = (TextView) view;
        if (mFXType == 2) {
            updateSGView(itemText, columnIndex, stockData);
        } else {
            updateXJView(itemText, columnIndex, stockData);
        }
    }

    /**
     * xj layout: column 1 is bdCode, 2 the low-high price range, 3 and 4 the start and end dates
     * as raw numbers, 5 the volume, and 6 the min-max volume range. Any other index leaves the
     * text as it was.
     */
    private void updateXJView(TextView itemText, int columnIndex, UPMarketXSBFXStockData stockData) {
        switch (columnIndex) {
            case 1:
                itemText.setText(stockData.bdCode);
                break;
            case 2:
                itemText.setText(UPStringUtil.toString(stockData.lowPrice, 2, false) + "-" +
                        UPStringUtil.toString(stockData.highPrice, 2, false));
                break;
            case 3:
                itemText.setText(String.valueOf(stockData.startDate));
                break;
            case 4:
                itemText.setText(String.valueOf(stockData.endDate));
                break;
            case 5:
                itemText.setText(UPStringUtil.toStringWithUnit(stockData.volume));
                break;
            case 6:
                itemText.setText(UPStringUtil.toStringWithUnit(stockData.minVol) + "-" +
                        UPStringUtil.toStringWithUnit(stockData.maxVol));
                break;
        }

    }

    /**
     * sg layout differs from xj: column 2 is the price, formatted by getValidText with 2 decimals.
     * The price range moves to column 3, column 4 is the start date, and there is no end date.
     */
    private void updateSGView(TextView itemText, int columnIndex, UPMarketXSBFXStockData stockData) {
        switch (columnIndex) {
            case 1:
                itemText.setText(stockData.bdCode);
                break;
            case 2:
                itemText.setText(UPMarketUIStockUtil.getValidText(stockData.price,2));
                break;
            case 3:
                itemText.setText(UPStringUtil.toString(stockData.lowPrice, 2, false) + "-" +
                        UPStringUtil.toString(stockData.highPrice, 2, false));
                break;
            case 4:
                itemText.setText(String.valueOf(stockData.startDate));
                break;
            case 5:
                itemText.setText(UPStringUtil.toStringWithUnit(stockData.volume));
                break;
            case 6:
                itemText.setText(UPStringUtil.toStringWithUnit(stockData.minVol) + "-" +
                        UPStringUtil.toStringWithUnit(stockData.maxVol));
                break;
        }

    }

    @Override
    public void onItemClick(List<UPMarketXSBFXStockData> dataList, int position) {
        // A position past the end is ignored. The stock page receives every row, not just the
        // tapped one, with position as its start index, so each row keeps its index there.
        if (dataList == null || position >= dataList.size()) {
            return;
        }
        ArrayList<UPMarketData> targetList = new ArrayList<>();
        for (UPMarketXSBFXStockData origData : dataList) {
            UPMarketData stockData = new UPMarketData();
            stockData.setCode = origData.setCode;
            // bdCode, not code, becomes the target's code and is paired with the row's setCode.
            stockData.code = origData.bdCode;
            targetList.add(stockData);
        }
        MarketRouteUtil.startStockActivity(getContext(), targetList, position);
    }

    @Override
    public void onItemLongClick(View view, List<UPMarketXSBFXStockData> dataList, int position) {

    }

    @Override
    public void startRefreshData(int position) {
        // The position argument is ignored; the request restarts from the base class's
        // mFromPosition.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void requestScrollData(final int startNo) {
        // Only super sees startNo. The parameters below carry just the FX type, and the response
        // is stored whole.
        super.requestScrollData(startNo);
        UPMarketParam param = new UPMarketParam(47, null);
        param.setType(mFXType);
        sIsToastNetError = false;
        UPMarketManager.requestFXStockList(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // Toasts only when the request failed and the device reports no network, and only
                // once per request.
                if (!sIsToastNetError && !response.isSuccessful() && !AndroidUtil.isNetworkAvailable(getContext())) {
                    UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    sIsToastNetError = true;
                }
                // The whole list goes in as one page at index 0, with its size as the total. A
                // null list gives a total of 0, and the success flag is passed on as it came.
                setDataList(response.getXsbFXStockList(), 0,
                        response.getXsbFXStockList()==null?0:response.getXsbFXStockList().size(), response.isSuccessful());
                if (!mIsActiveState) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_market_list_detail_help) {
            UPRouter.navigate(getContext(), "");
        }
    }

    @Override
    public void sortData(List<UPMarketXSBFXStockData> dataList, final int sortColumn, final int sortType) {
        if (dataList == null) {
            return;
        }
        // Code columns compare bdCode as integers. Range columns compare only their upper end: sg
        // column 3 and xj column 2 use highPrice, and column 6 in both layouts uses maxVol. Other
        // indexes give 0, and Collections.sort is stable, so those rows keep their order.
        Collections.sort(dataList, new Comparator<UPMarketXSBFXStockData>() {
            @Override
            public int compare(UPMarketXSBFXStockData o1, UPMarketXSBFXStockData o2) {
                int result = 0;
                if(mFXType==2){
                    switch (sortColumn) {
                        case 1:
                            result = UPMathUtil.compare(codeToInt(o1.bdCode), codeToInt(o2.bdCode));
                            break;
                        case 2:
                            result = UPMathUtil.compare(o1.price, o2.price);
                            break;
                        case 3:
                            result = UPMathUtil.compare(o1.highPrice, o2.highPrice);
                            break;
                        case 4:
                            result = UPMathUtil.compare(o1.startDate, o2.startDate);
                            break;
                        case 5:
                            result = UPMathUtil.compare(o1.volume, o2.volume);
                            break;
                        case 6:
                            result = UPMathUtil.compare(o1.maxVol, o2.maxVol);
                            break;
                    }
                }else{
                    switch (sortColumn) {
                        case 1:
                            result = UPMathUtil.compare(codeToInt(o1.bdCode), codeToInt(o2.bdCode));
                            break;
                        case 2:
                            result = UPMathUtil.compare(o1.highPrice, o2.highPrice);
                            break;
                        case 3:
                            result = UPMathUtil.compare(o1.startDate, o2.startDate);
                            break;
                        case 4:
                            result = UPMathUtil.compare(o1.endDate, o2.endDate);
                            break;
                        case 5:
                            result = UPMathUtil.compare(o1.volume, o2.volume);
                            break;
                        case 6:
                            result = UPMathUtil.compare(o1.maxVol, o2.maxVol);
                            break;
                    }
                }
                // Sort type 1 keeps the comparator's result; any other value negates it. A
                // negative result, which puts the first row before the second, turns positive, so
                // that row moves after the other.
                result = sortType == 1 ? result : -result;
                return result;
            }
        });
    }

    /**
     * Parses a code for numeric order: "600001" gives 600001 and "000123" gives 123, so "9" sorts
     * before "10". A null or non-numeric code, or a value beyond int range, throws inside parseInt
     * and becomes 0, sorting together with code "0".
     */
    private int codeToInt(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return 0;
        }
    }
}
