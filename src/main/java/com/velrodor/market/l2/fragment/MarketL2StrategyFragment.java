/*
 * Shows a strategy-signal stock list for one type and subType pair, fetched as index stock data
 * and laid out as name and code, current and day-high rise, signal date and time, and signal
 * status. The type, subType and title travel in the fragment arguments so they survive recreation.
 * onResume starts a request whose callback hands the list to the base class through setDataList;
 * sortData and updateView then key on the column index. Columns 1 and 2 use a two-line item
 * layout, and updateView looks up its title and subtitle views.
 */
package com.velrodor.market.l2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketL2Util;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MarketL2StrategyFragment extends MarketL2BaseFragment<UPMarketIndexStockData> {

    private String mTitle;

    private int mType;
    private int mSubType;

    /**
     * Sets the fields directly and also stores them in the argument Bundle, since after the system
     * recreates the fragment only the Bundle is restored, and onCreate reads it back.
     */
    public static MarketL2StrategyFragment newInstance(int type, int subType, String title) {
        final MarketL2StrategyFragment fragment = new MarketL2StrategyFragment();
        fragment.mType = type;
        fragment.mTitle = title;
        fragment.mSubType = subType;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("subType", subType);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lookup falls back to the field's current value when its key is missing.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("type", mType);
            mSubType = args.getInt("subType", mSubType);
            mTitle = args.getString("title", mTitle);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getFragmentTitle(Context context) {
        return mTitle;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_strategy_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        float weight = 0.0f;
        switch (columnIndex) {
            case 0:
                weight = 1.6f;
                break;
            case 1:
                weight = 1.9f;
                break;
            case 2:
                weight = 1.6f;
                break;
            case 3:
                weight = 1.5f;
                break;
        }

        // Weights total 6.6 across four columns, so each width is that column's share of the
        // screen; on a 1080 px screen column 0 gets (int)(1080 × 1.6 / 6.6) = 261 px, while any
        // other column index keeps weight 0 and width 0.
        float percent = weight / 6.6f;
        int width = (int) (UPScreenUtil.getScreenWidth(getContext()) * percent);

        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int columnIndex) {
        // Other columns use the base view, which updateView casts to TextView for column 3.
        switch (columnIndex) {
            case 1:
            case 2:
                return LayoutInflater.from(context).inflate(R.layout.up_market_l2_strategy_item_view, parent, false);
            default:
                return super.onCreateView(context, parent, columnIndex);
        }
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 1;
    }

    @Override
    public boolean isMaskEnable() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every time the fragment returns to the foreground.
        startRefreshData(0);
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void sortData(final List<UPMarketIndexStockData> dataList, final int sortColumnIndex, final int sortType) {
        if (dataList == null) {
            return;
        }

        Collections.sort(dataList, new Comparator<UPMarketIndexStockData>() {
            @Override
            public int compare(UPMarketIndexStockData lhs, UPMarketIndexStockData rhs) {
                // Column 0 or any unknown column leaves result at 0, so all rows compare equal and
                // the stable Collections.sort keeps the received order.
                int result = 0;
                if (sortColumnIndex == 1) {
                    result = UPMathUtil.compare(lhs.clfy.nowRise, rhs.clfy.nowRise);
                } else if (sortColumnIndex == 2) {
                    // Packs date and time into one key so the date decides first and the time
                    // breaks ties; time is the minute of the day, as updateView formats it.
                    result = UPMathUtil.compare(lhs.date * 10000 + lhs.clfy.time, rhs.date * 10000 + rhs.clfy.time);
                } else if (sortColumnIndex == 3) {
                    result = UPMathUtil.compare(lhs.clfy.signalStatus, rhs.clfy.signalStatus);
                }
                // sortType 1 keeps the comparator's order; any other value reverses it.
                return sortType == 1 ? result : -result;
            }
        });
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Drops calls while a request is outstanding; the callback clears the flag on every
        // response, successful or not.
        if (mIsRequesting) {
            return;
        }

        mIsRequesting = true;
        UPMarketParam param = new UPMarketParam();
        param.setType(mType);
        param.setSubType(mSubType);
        UPMarketManager.requestIndexStockList(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                mIsRequesting = false;
                // The response can arrive after the fragment has been detached, in which case the
                // data is discarded.
                if (isAdded()) {
                    setDataList(response.getIndexStockList(), response.isSuccessful());
                }
            }
        });
    }

    @Override
    public void updateFixedView(TextView codeNameView, TextView zbjyView, TextView trendView, UPMarketIndexStockData stockData) {
        codeNameView.setText(stockData.name);
        zbjyView.setText(stockData.code);
    }

    @Override
    public void updateView(View view, int columnIndex, UPMarketIndexStockData stockData) {
        Context context = getContext();
        if (columnIndex == 1) {
            TextView changeRatioView = view.findViewById(R.id.up_market_l2_strategy_item_title);
            TextView changeRatioNumView = view.findViewById(R.id.up_market_l2_strategy_item_subtitle);

            double changeMaxNum = stockData.clfy.todayMaxRise;
            // -1.0 marks a missing day-high rise, shown as "--" in the neutral color.
            if (changeMaxNum == -1.0) {
                changeRatioNumView.setText("--");
                changeRatioNumView.setTextColor(UPMarketUIStockUtil.getEqualColor(context));
            } else {
                changeRatioNumView.setText(MarketStockUtil.getValidChangeRatio(changeMaxNum, changeMaxNum));
                changeRatioNumView.setTextColor(UPMarketUIStockUtil.getTextColor(context, stockData.clfy.todayMaxRise));
            }

            double changeRatio = stockData.clfy.nowRise;
            changeRatioView.setText(MarketStockUtil.getValidChangeRatio(changeRatio, changeRatio));

            changeRatioView.setTextColor(UPMarketUIStockUtil.getTextColor(context, stockData.clfy.nowRise));
        } else if (columnIndex == 2) {
            TextView dateView = view.findViewById(R.id.up_market_l2_strategy_item_title);
            TextView timeView = view.findViewById(R.id.up_market_l2_strategy_item_subtitle);
            dateView.setText(MarketL2Util.coverDate(stockData.date));
            // clfy.time is split as minutes, so 570 shows as 09:30; Locale.US keeps the digits
            // ASCII on any device locale.
            timeView.setText(String.format(Locale.US, "%02d:%02d", stockData.clfy.time / 60, stockData.clfy.time % 60));
        } else if (columnIndex == 3) {
            TextView textView = (TextView) view;
            // Only status 2 counts as established; every other value gets the not-established text
            // and color.
            boolean established = stockData.clfy.signalStatus == 2;
            textView.setTextColor(ContextCompat.getColor(context, established ? R.color.up_market_l2_strategy_established_color : R.color.up_market_l2_strategy_not_established_color));
            textView.setText(established ? R.string.up_market_l2_strategy_status_established : R.string.up_market_l2_strategy_status_not_established);
        }
    }
}
