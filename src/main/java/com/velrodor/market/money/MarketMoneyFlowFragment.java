/*
 * Supplies one money-flow ranking page: the column titles, column widths, sort ids and cell text
 * for each UPMarketMoneyRankData row, plus the request that loads the rows. mType chooses between
 * two layouts. Types -1 and -2 use column indexes 0–14, which include minute flows. Every other
 * type uses indexes 0–10, which hold day flows only. getSortColumn, getTitleLayoutParams and
 * updateView must agree on the same index numbering, so changing a column means editing all three
 * and the matching title array. startRefreshData either subscribes through a monitor agent or
 * sends a single request, and both paths hand the result to setDataList.
 */
package com.velrodor.market.money;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketMoneyRankData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

public class MarketMoneyFlowFragment extends MarketMoneyBaseFragment<UPMarketMoneyRankData> {

    /**
     * Factory for a tab page. The type picks the column layout used by every method below, and the
     * title is stored on the base fragment.
     */
    public static MarketMoneyFlowFragment instance(int type, String title) {
        MarketMoneyFlowFragment fragment = new MarketMoneyFlowFragment();
        fragment.mType = type;
        fragment.mTitle = title;
        return fragment;
    }

    /**
     * Factory used without a type, so mType keeps the base fragment's default. keepRefreshing
     * chooses the monitor path in startRefreshData instead of a one-shot request.
     */
    public static MarketMoneyFlowFragment instance(boolean keepRefreshing) {
        MarketMoneyFlowFragment fragment = new MarketMoneyFlowFragment();
        fragment.mKeepRefreshing = keepRefreshing;
        return fragment;
    }

    // Types -1 (optional) and -2 (hushen) use the long column set with minute flow columns
    @Override
    public String[] getListTitles() {
        return (mType != -1 && mType != -2) ? getResources().getStringArray(R.array.up_market_money_flow_list_titles) :
                getResources().getStringArray(R.array.up_market_money_flow_list_long_titles);
    }

    /**
     * Maps a displayed column index to the sort field id. Column 0 and any unmapped index return
     * 0. The day-flow ids 100–107 appear in both layouts but at shifted positions. In the long
     * layout, column 3 (the first minute flow) gives 108 and column 7 gives 100. In the short
     * layout, column 3 already gives 100.
     */
    @Override
    public int getSortColumn(int column) {
        if (mType == -1 || mType == -2) {
            if (column == 1) {
                return 6;
            } else if (column == 2) {
                return 1;
            } else if (column == 3) {
                return 108;
            } else if (column == 4) {
                return 110;
            } else if (column == 5) {
                return 112;
            } else if (column == 6) {
                return 114;
            } else if (column == 7) {
                return 100;
            } else if (column == 8) {
                return 101;
            } else if (column == 9) {
                return 102;
            } else if (column == 10) {
                return 103;
            } else if (column == 11) {
                return 104;
            } else if (column == 12) {
                return 105;
            } else if (column == 13) {
                return 106;
            } else if (column == 14) {
                return 107;
            }
        } else {
            if (column == 1) {
                return 6;
            } else if (column == 2) {
                return 1;
            } else if (column == 3) {
                return 100;
            } else if (column == 4) {
                return 101;
            } else if (column == 5) {
                return 102;
            } else if (column == 6) {
                return 103;
            } else if (column == 7) {
                return 104;
            } else if (column == 8) {
                return 105;
            } else if (column == 9) {
                return 106;
            } else if (column == 10) {
                return 107;
            }
        }
        return 0;
    }

    /**
     * Each column's width is a fraction of the screen width, and its height fills the parent.
     * Net-in amount columns get 0.3 and ratio columns get 0.24, so in the long layout indexes 3–7
     * are all 0.3 (four minute amounts, then the day amount). Example: on a 1080 px screen, index
     * 0 is 1080 × 0.32 = 345.6, cast down to 345. Any index outside the mapped range keeps percent
     * 0 and gets width 0.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float percent = 0;
        if (mType == -1 || mType == -2) {
            if (index == 0) {
                percent = 0.32f;
            } else if (index == 1) {
                percent = 0.22f;
            } else if (index == 2) {
                percent = 0.28f;
            } else if (index == 3 || index == 4 || index == 5 || index == 6 || index == 7 || index == 9 || index == 11 || index == 13) {
                percent = 0.3f;
            } else if (index == 8 || index == 10 || index == 12 || index == 14) {
                percent = 0.24f;
            }
        } else {
            if (index == 0) {
                percent = 0.32f;
            } else if (index == 1) {
                percent = 0.22f;
            } else if (index == 2) {
                percent = 0.28f;
            } else if (index == 3 || index == 5 || index == 7 || index == 9) {
                percent = 0.3f;
            } else if (index == 4 || index == 6 || index == 8 || index == 10) {
                percent = 0.24f;
            }
        }
        return new ViewGroup.LayoutParams((int) (UPScreenUtil.getScreenWidth(getContext()) * percent), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void startRefreshData(UPMarketParam param) {
        // The monitor agent is created only once and then reused, so repeated refreshes subscribe
        // through the same agent.
        if (mKeepRefreshing) {
            if (mMonitor == null) {
                mMonitor = new UPMarketMonitorAgent(getContext());
            }
            mMonitor.startMonitorMoneyRankData(-1, param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    // The list and the success flag are passed together, so setDataList is called
                    // on failed responses too.
                    setDataList(response.getMoneyRankDataList(), response.isSuccessful());
                }
            });
        } else {
            // Without keep-refreshing, a single request is sent, and the list changes only when
            // startRefreshData is called again.
            UPMarketManager.requestStockMoneyRankData(getContext(), param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    setDataList(response.getMoneyRankDataList(), response.isSuccessful());
                }
            });
        }
    }

    /**
     * Only the name and code cells of the fixed column are filled from the row.
     */
    @Override
    public void updateFixedView(TextView nameTv, TextView codeTv, TextView priceTv, UPMarketMoneyRankData itemData) {
        nameTv.setText(itemData.name);
        codeTv.setText(itemData.code);
    }

    /**
     * Fills one scrolling cell by column index. Index 0 is not handled here because the fixed
     * column is filled by updateFixedView. The price and change-ratio cells are both colored by
     * the sign of changeValue, not by their own values.
     */
    @Override
    public void updateView(View view, int index, UPMarketMoneyRankData itemData) {
        TextView textView = (TextView) view;
        if (mType != -1 && mType != -2) {
            if (index == 1) {
                textView.setText(UPStringUtil.toString(itemData.nowPrice, 2));
                textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.changeValue));
                updateTextSize(textView);
            } else if (index == 2) {
                textView.setText(MarketStockUtil.getValidChangeRatio(itemData.changeRatio, itemData.changeValue));
                textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.changeValue));
            } else if (index == 3) {
                // In this branch the day flow items are read without null checks, so rows shown in
                // this layout must carry dayFlowItem through day10FlowItem.
                setMainNetInText(textView, itemData.dayFlowItem.mainNetIn);
            } else if (index == 4) {
                setMainNetRatio(textView, itemData.dayFlowItem.mainNetRatio);
            } else if (index == 5) {
                setMainNetInText(textView, itemData.day3FlowItem.mainNetIn);
            } else if (index == 6) {
                setMainNetRatio(textView, itemData.day3FlowItem.mainNetRatio);
            } else if (index == 7) {
                setMainNetInText(textView, itemData.day5FlowItem.mainNetIn);
            } else if (index == 8) {
                setMainNetRatio(textView, itemData.day5FlowItem.mainNetRatio);
            } else if (index == 9) {
                setMainNetInText(textView, itemData.day10FlowItem.mainNetIn);
            } else if (index == 10) {
                setMainNetRatio(textView, itemData.day10FlowItem.mainNetRatio);
            }
        } else {
            // The long layout places four minute-flow amounts at 3–6. The day amount/ratio pairs
            // follow at 7–14, so each pair sits four indexes later than in the short layout.
            if (index == 1) {
                textView.setText(UPStringUtil.toString(itemData.nowPrice, 2));
                textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.changeValue));
                updateTextSize(textView);
            } else if (index == 2) {
                textView.setText(MarketStockUtil.getValidChangeRatio(itemData.changeRatio, itemData.changeValue));
                textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.changeValue));
            } else if (index == 3) {
                // When a flow item is missing, the cell shows 0 (formatted and colored like any
                // zero) instead of failing.
                setMainNetInText(textView, itemData.min3FlowItem != null ? itemData.min3FlowItem.mainNetIn : 0);
            } else if (index == 4) {
                setMainNetInText(textView, itemData.min5FlowItem != null ? itemData.min5FlowItem.mainNetIn : 0);
            } else if (index == 5) {
                setMainNetInText(textView, itemData.min10FlowItem != null ? itemData.min10FlowItem.mainNetIn : 0);
            } else if (index == 6) {
                setMainNetInText(textView, itemData.min30FlowItem != null ? itemData.min30FlowItem.mainNetIn : 0);
            } else if (index == 7) {
                setMainNetInText(textView, itemData.dayFlowItem != null ? itemData.dayFlowItem.mainNetIn : 0);
            } else if (index == 8) {
                setMainNetRatio(textView, itemData.dayFlowItem != null ? itemData.dayFlowItem.mainNetRatio : 0);
            } else if (index == 9) {
                setMainNetInText(textView, itemData.day3FlowItem != null ? itemData.day3FlowItem.mainNetIn : 0);
            } else if (index == 10) {
                setMainNetRatio(textView, itemData.day3FlowItem != null ? itemData.day3FlowItem.mainNetRatio : 0);
            } else if (index == 11) {
                setMainNetInText(textView, itemData.day5FlowItem != null ? itemData.day5FlowItem.mainNetIn : 0);
            } else if (index == 12) {
                setMainNetRatio(textView, itemData.day5FlowItem != null ? itemData.day5FlowItem.mainNetRatio : 0);
            } else if (index == 13) {
                setMainNetInText(textView, itemData.day10FlowItem != null ? itemData.day10FlowItem.mainNetIn : 0);
            } else if (index == 14) {
                setMainNetRatio(textView, itemData.day10FlowItem != null ? itemData.day10FlowItem.mainNetRatio : 0);
            }
        }
    }

    /**
     * Copies only the market set code and stock code into the shared UPMarketData. Its other
     * fields are left untouched.
     */
    @Override
    public void updateMarketData(UPMarketMoneyRankData itemData, UPMarketData marketData) {
        marketData.setCode = itemData.setCode;
        marketData.code = itemData.code;
    }

    /**
     * Writes the amount with a unit and colors it by the sign of the amount.
     */
    private void setMainNetInText(TextView textView, double mainNetIn) {
        textView.setText(UPStringUtil.toStringWithUnit(mainNetIn));
        textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), mainNetIn));
    }

    /**
     * Writes the ratio as a percentage and colors it by the ratio's sign.
     */
    private void setMainNetRatio(TextView textView, double mainNetRatio) {
        textView.setText(UPStringUtil.toStringWithPercent(mainNetRatio, true));
        textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), mainNetRatio));
    }
}
