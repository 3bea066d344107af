/*
 * Ranking list whose behaviour comes from a list type and a source type set in instance(). The
 * list type picks the column titles, the MarketListUtil formatter for each cell, the server sort
 * column and the query type. requestScrollData builds a UPMarketParam for a window of
 * REQUEST_NUMBER rows starting at the requested index and starts a monitor keyed by the list type.
 * Each callback response goes into setDataList with the stored start position, and the monitor
 * stops once the fragment is no longer active. Source type 2 forces rise/fall formatting and
 * sorting and keeps the default title view for column 0.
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
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPRouter;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.List;

public class MarketListDetailFragment extends MarketListBaseFragment<UPMarketData> implements View.OnClickListener {
    /**
     * Created lazily on the first request and reused; stopRefreshData stops it with the same
     * list-type key.
     */
    private UPMarketMonitorAgent mMonitor;
    private int mListType;
    private int mSrcType;
    /**
     * Keeps the network-error toast to one showing until the next requestScrollData resets it,
     * even if the monitor calls back many times.
     */
    private boolean sIsToastNetError = false;

    /**
     * The fields are set directly on the new instance; the sort order defaults to 2, type 21 uses
     * 1, and the order is passed to setSortOrder on each request.
     */
    public static MarketListDetailFragment instance(int type, int srcType) {
        MarketListDetailFragment fragment = new MarketListDetailFragment();
        fragment.mListType = type;
        fragment.mSrcType = srcType;
        fragment.mSortType = 2;
        if (type == 21) {
            fragment.mSortType = 1;
        }
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        // Types 10 to 20 share one title set; type 1 and any unlisted type get null.
        switch (mListType) {
            case 0:
            case 21:
                return getResources().getStringArray(R.array.up_market_list_rise_titles);
            case 2:
                return getResources().getStringArray(R.array.up_market_list_upspeed_titles);
            case 3:
                return getResources().getStringArray(R.array.up_market_list_turnover_titles);
            case 4:
                return getResources().getStringArray(R.array.up_market_list_vol_ratio_titles);
            case 5:
                return getResources().getStringArray(R.array.up_market_list_deal_titles);
            case 6:
                return getResources().getStringArray(R.array.up_market_list_horse_titles);
            case 7:
                return getResources().getStringArray(R.array.up_market_list_national_titles);
            case 8:
                return getResources().getStringArray(R.array.up_market_list_weight_titles);
            case 9:
                return getResources().getStringArray(R.array.up_market_list_gdr_titles);
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                return getResources().getStringArray(R.array.up_market_list_gz_titles);
            case 22:
                return getResources().getStringArray(R.array.up_market_list_swing_ratio_titles);
        }
        return null;
    }

    public int getListType() {
        return mListType;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Widths are shares of 14.5 units of screen width: column 1 takes 3.5, columns 0, 2 and 3
        // take 4, and the rest take 4.5, or 5.4 for type 6.
        float step;
        switch (index) {
            case 1:
                step = 3.5f;
                break;
            case 0:
            case 2:
            case 3:
                step = 4;
                break;
            default:
                step = mListType == 6 ? 5.4f : 4.5f;
                break;
        }
        step = step / 14.5f;
        // Example: on a 1080-pixel screen, column 1 gets (int) (1080 * 3.5 / 14.5) = (int) 260.69
        // = 260 pixels.
        return new ViewGroup.LayoutParams((int) (UPScreenUtil.getScreenWidth(getContext()) * step), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_list_detail_help) {
            // 处理帮助页点击
            UPRouter.navigate(getContext(), "");
        }
    }

    @Override
    public void sortData(List<UPMarketData> dataList, int column, int sortType) {

    }

    @Override
    public View onCreateTitleView(int column, String text) {
        // Column 0 gets its own title with a help button that is routed to onClick, except for
        // source type 2.
        if (column == 0 && mSrcType != 2) {
            // 创建标题视图
            View titleView = LayoutInflater.from(getContext()).inflate(R.layout.up_market_list_detail_fixed_title, null);
            ((TextView) titleView.findViewById(R.id.up_market_list_detail_name)).setText(text);
            titleView.findViewById(R.id.up_market_list_detail_help).setOnClickListener(this);
            return titleView;
        } else {
            return super.onCreateTitleView(column, text);
        }
    }

    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        // The window starts at fromPosition, holds REQUEST_NUMBER rows and is ordered by the
        // server using the current sort column and direction.
        UPMarketParam mayParam = new UPMarketParam(0, null);
        mayParam.setSortColumn(getSortColumn());
        mayParam.setSortOrder(mSortType);
        mayParam.setStartNo(fromPosition);
        mayParam.setWantNum(REQUEST_NUMBER);
        mayParam.setSimpleData(false);
        // 根据列表类型设置查询类型
        if (mListType == 6) {
            mayParam.setType(41);
        } else if (mListType == 7) {
            mayParam.setType(42);
        } else if (mListType == 8) {
            mayParam.setType(43);
        } else if (mListType == 9) {
            mayParam.setType(81);
        } else if (mListType == 10) {
            mayParam.setType(68);
        } else if (mListType == 11) {
            mayParam.setType(71);
        } else if (mListType == 12) {
            mayParam.setType(72);
        } else if (mListType == 13) {
            mayParam.setType(69);
        } else if (mListType == 14) {
            mayParam.setType(70);
        } else if (mListType == 15) {
            mayParam.setType(73);
        } else if (mListType == 16) {
            mayParam.setType(74);
        } else if (mListType == 17) {
            mayParam.setType(93);
        } else if (mListType == 18) {
            mayParam.setType(94);
        }
        // Reset for each new request, so the next failure without a network can show the toast
        // again.
        sIsToastNetError = false;
        mMonitor.startMonitorStockByType(mListType, mayParam, new UPMarketCallback() {

            @Override
            public void onResponse(UPMarketResponse response) {
                // The toast appears only when the response failed and the device reports no
                // network.
                if (!sIsToastNetError && !response.isSuccessful() && !AndroidUtil.isNetworkAvailable(getContext())) {
                    UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    sIsToastNetError = true;
                }
                // mFromPosition is read when the response arrives, so it holds the start of the
                // most recent request.
                setDataList(response.getDataList(), mFromPosition, response.getTotalNum(), response.isSuccessful());
                // When the fragment is inactive, the response is still delivered once and then
                // monitoring stops.
                if (!mIsActiveState) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void startRefreshData(int position) {
        // The position argument is ignored; the refresh restarts from the last requested window.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        // The monitor is null until the first request, so there is nothing to stop before then.
        if (mMonitor != null) {
            mMonitor.stopMonitor(mListType);
        }
    }

    @Override
    public void onItemLongClick(View view, List<UPMarketData> data, int position) {
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, UPMarketData data) {
        // A null row shows placeholders and hides the tag instead of leaving old values.
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            nameView.setText(data.name);
            codeView.setText(data.code);
            updateStockTag(tagView, data.tagType);
        }
    }

    /**
     * 通过排序后的MarketData设置
     */
    @Override
    public void updateView(View view, int columnIndex, UPMarketData data) {
        TextView textView = (TextView) view;
        Context context = getContext();
        // Source type 2 overrides the list type and always uses the rise/fall formatter.
        if (mListType == 0 || mListType == 21 || mSrcType == 2) {
            MarketListUtil.setItemForRise(textView, context, columnIndex, data);
            return;
        }
        // List types without a case here, such as 10 to 20, leave the cell untouched.
        switch (mListType) {
            case 2:
                MarketListUtil.setItemForUpSpeed(textView, context, columnIndex, data);
                break;
            case 5:
                MarketListUtil.setItemForDeal(textView, context, columnIndex, data);
                break;
            case 4:
                MarketListUtil.setItemForVolRatio(textView, context, columnIndex, data);
                break;
            case 3:
                MarketListUtil.setItemForTurnover(textView, context, columnIndex, data);
                break;
            case 6:
                MarketListUtil.setItemForHorse(textView, context, columnIndex, data);
                break;
            case 7:
                MarketListUtil.setItemForNational(textView, context, columnIndex, data);
                break;
            case 8:
                MarketListUtil.setItemForWeight(textView, context, columnIndex, data);
                break;
            case 9:
                MarketListUtil.setItemForGDR(textView, context, columnIndex, data);
                break;
            case 22:
                MarketListUtil.setItemForSwingRatio(textView, context, columnIndex, data);
                break;
        }
    }

    /**
     * Maps the tapped column index to the server's sort column for the current list type.
     */
    private int getSortColumn() {
        // 涨跌排行及来源类型为2时按涨跌排序
        if (mListType == 0 || mListType == 21 || mSrcType == 2) {
            return MarketListUtil.sortRiseFall(mSortColumnIndex);
        }
        // List types without a case below request sort column 0.
        int sortColumn = 0;
        switch (mListType) {
            case 2:
                sortColumn = MarketListUtil.sortUpSpeed(mSortColumnIndex);
                break;
            case 3:
                sortColumn = MarketListUtil.sortTurnover(mSortColumnIndex);
                break;
            case 4:
                sortColumn = MarketListUtil.sortVolRatio(mSortColumnIndex);
                break;
            case 5:
                sortColumn = MarketListUtil.sortDeal(mSortColumnIndex);
                break;
            case 6:
                sortColumn = MarketListUtil.sortHorse(mSortColumnIndex);
                break;
            case 7:
                sortColumn = MarketListUtil.sortNational(mSortColumnIndex);
                break;
            case 8:
                sortColumn = MarketListUtil.sortWeight(mSortColumnIndex);
                break;
            case 9:
                sortColumn = MarketListUtil.sortGDR(mSortColumnIndex);
                break;
            case 22:
                sortColumn = MarketListUtil.sortSwingRatio(mSortColumnIndex);
                break;
        }
        return sortColumn;
    }
}
