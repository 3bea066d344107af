/*
 * Shows the money-flow ranking: price, change ratio, and main net inflow with its ratio over 1, 3,
 * 5 and 10 days. requestScrollData starts a UPMarketMonitorAgent watch for 30 rows from startNo.
 * The server sorts them by mSortType and by the column that MarketListUtil.sortFundFlow maps from
 * mSortColumnIndex. Each response goes to setDataList at mFromPosition with the server's total.
 * sortData is empty, so rows keep the server's order. The watch runs until stopRefreshData stops
 * it, which also happens when a response arrives while the page is inactive.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPRouter;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketMoneyRankData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

/**
 * 资金流向界面
 */
public class MarketListFundFlowFragment extends MarketListBaseFragment<UPMarketMoneyRankData> implements View.OnClickListener {

    /**
     * Created on the first request and reused. Every start and stop uses monitor id 0, so a new
     * request and stopRefreshData act on the same watch.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Cleared at each request and set after one network-error toast, so that request shows no
     * more.
     */
    private boolean sIsToastNetError;

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_list_inflow_titles);
    }

    /**
     * Converts the UI column index into the sort column sent to the server.
     */
    public int getSortColumn() {
        return MarketListUtil.sortFundFlow(mSortColumnIndex);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Widths are direct shares of the screen width. Index 1 takes 0.22, indexes 4, 6, 8 and 10
        // keep 0.24, and the default label catches 0, 2, 3, 5, 7, 9 and any higher index at 0.3.
        // On a 1080 px screen these give 237, 259 and 324 px.
        float scale = 0.24f;
        switch (index) {
            case 1:
                scale = 0.22f;
                break;
            case 2:
            case 3:
            case 5:
            case 7:
            case 9:
            default:
                scale = 0.3f;
                break;
            case 4:
            case 6:
            case 8:
            case 10:
                break;
        }
        return new ViewGroup.LayoutParams((int) (UPScreenUtil.getScreenWidth(getContext()) * scale), ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void updateFixedView(TextView nameTV, TextView codeTV, TextView tagTV, UPMarketMoneyRankData stockData) {
        if (stockData == null) {
            nameTV.setText("--");
            codeTV.setText("--");
            tagTV.setVisibility(View.GONE);
        } else {
            nameTV.setText(stockData.name);
            codeTV.setText(stockData.code);
            // Rows with data fill the tag from tagType.
            updateStockTag(tagTV, stockData.tagType);
        }
    }

    @Override
    public void updateView(View view, int columnIndex, UPMarketMoneyRankData stockData) {
        TextView itemText = (TextView) view;
        Context context = getContext();
        // Column 2 and odd columns 5, 7 and 9 show net inflow amounts, and even columns 4 to 10
        // show their ratios, for 1, 3, 5 and 10 days. Column 1 is the price, colored by
        // changeRatio, and column 3 is the change ratio, colored by changeValue. The flow items
        // are read directly, so each must be present.
        switch (columnIndex) {
            case 1:
                itemText.setText(UPStringUtil.toString(stockData.nowPrice, 2));
                itemText.setTextColor(UPMarketUIStockUtil.getTextColor(context, stockData.changeRatio));
                break;
            case 2:
                setMainNetInText(itemText, stockData.dayFlowItem.mainNetIn);
                break;
            case 3:
                itemText.setText(MarketStockUtil.getValidChangeRatio(stockData.changeRatio, stockData.changeValue));
                itemText.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), stockData.changeValue));
                break;
            case 4:
                setMainNetRatio(itemText, stockData.dayFlowItem.mainNetRatio);
                break;
            case 5:
                setMainNetInText(itemText, stockData.day3FlowItem.mainNetIn);
                break;
            case 6:
                setMainNetRatio(itemText, stockData.day3FlowItem.mainNetRatio);
                break;
            case 7:
                setMainNetInText(itemText, stockData.day5FlowItem.mainNetIn);
                break;
            case 8:
                setMainNetRatio(itemText, stockData.day5FlowItem.mainNetRatio);
                break;
            case 9:
                setMainNetInText(itemText, stockData.day10FlowItem.mainNetIn);
                break;
            case 10:
                setMainNetRatio(itemText, stockData.day10FlowItem.mainNetRatio);
                break;
        }

    }

    @Override
    public void startRefreshData(int position) {
        // The position argument is ignored; the watch restarts from mFromPosition.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            // Uses the same id 0 as the start call, so this stops the watch begun in
            // requestScrollData.
            mMonitor.stopMonitor(0);
        }
    }

    @Override
    public void onItemLongClick(View view, List<UPMarketMoneyRankData> dataList, int position) {

    }

    @Override
    public void requestScrollData(final int startNo) {
        super.requestScrollData(startNo);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        UPMarketParam param = new UPMarketParam(0, null);
        param.setSortColumn(getSortColumn());
        param.setSortOrder(mSortType);
        param.setStartNo(startNo);
        // Each request asks for 30 rows starting at startNo.
        param.setWantNum(30);
        param.setSimpleData(true);
        sIsToastNetError = false;
        mMonitor.startMonitorMoneyRankData(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (!sIsToastNetError && !response.isSuccessful() && !AndroidUtil.isNetworkAvailable(getContext())) {
                    UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    sIsToastNetError = true;
                }
                // Rows are placed at mFromPosition, not startNo, with getTotalNum as the list
                // total.
                setDataList(response.getMoneyRankDataList(), mFromPosition, response.getTotalNum(), response.isSuccessful());
                // A response that arrives after the page went inactive stops the watch.
                if (!mIsActiveState) {
                    stopRefreshData();
                }
            }
        });
    }

    private void setMainNetInText(TextView itemText, double mainNetIn) {
        // The color follows the value through getTextColor, and the text uses the unit format.
        itemText.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), mainNetIn));
        itemText.setText(UPStringUtil.toStringWithUnit(mainNetIn));
    }

    private void setMainNetRatio(TextView itemText, double ratio) {
        itemText.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), ratio));
        itemText.setText(UPStringUtil.toStringWithPercent(ratio, true));
    }

    @Override
    public View onCreateTitleView(int index,String title){
        // Only the first title gets the fixed layout with a help icon, whose clicks go to onClick.
        // Other titles use the base view.
        if(index == 0){
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View view = layoutInflater.inflate(R.layout.up_market_list_detail_fixed_title,null);
            ((TextView)view.findViewById(R.id.up_market_list_detail_name)).setText(title);
            view.findViewById(R.id.up_market_list_detail_help).setOnClickListener(this);
            return view;
        }else{
            return super.onCreateTitleView(index, title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_market_list_detail_help) {
            UPRouter.navigate(getContext(), "");
        }
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // The default sort is column 2, the one-day main net inflow.
        return 2;
    }

    @Override
    public void sortData(List<UPMarketMoneyRankData> dataList, int sortColumn, int sortType) {

    }
}
