/*
 * Shows a list of UPMarketXSBYYStockData rows. requestScrollData fetches the whole list in one
 * call and passes it to the base class through setDataList. updateFixedView fills each row's name
 * and code cells, and updateView fills value columns 1 to 5. Sorting happens on the device in
 * sortData, using the column index and sort type the base class passes in. A tap opens the stock
 * screen with every row, using each row's bdCode as the stock code.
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
import com.velrodor.sdk.market.data.UPMarketXSBYYStockData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketListYYDetailFragment extends MarketListBaseFragment<UPMarketXSBYYStockData> implements View.OnClickListener {

    /**
     * Set once a network-error toast has been shown for the current request. requestScrollData
     * clears it, so at most one toast appears per request even if the callback fires more than
     * once.
     */
    private boolean sIsToastNetError;

    public static MarketListYYDetailFragment instance() {
        MarketListYYDetailFragment fragment = new MarketListYYDetailFragment();
        // Starts with sort type 2, and sortData treats any type other than 1 as reversed order.
        fragment.mSortType = 2;
        return fragment;
    }


    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_list_gz_yy_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        // Columns 0 to 5 weigh 4, 3.5, 4, 4, 9 and 4.5, and any higher index also gets 4.5. Those
        // six sum to 29, twice the divisor below, so together the columns are twice the screen
        // width.
        float weight = 4;
        if (columnIndex == 0) {
            weight = 4;
        } else if (columnIndex == 1) {
            weight = 3.5f;
        } else if (columnIndex == 2) {
            weight = 4;
        } else if (columnIndex == 3) {
            weight = 4;
        } else if (columnIndex == 4) {
            weight = 9;
        } else {
            weight = 4.5f;
        }
        weight /= 14.5f;
        // The cast truncates. On a 1080 px screen column 4 gets 9 / 14.5 * 1080 = 670.3, so 670
        // px, and column 1 gets 260.7, so 260 px.
        return new ViewGroup.LayoutParams((int) (weight * UPScreenUtil.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_list_detail_help) {
            UPRouter.navigate(getContext(), "");
        }
    }


    @Override
    public void onItemClick(List<UPMarketXSBYYStockData> dataList, int position) {
        // A null list or a position past the end does nothing.
        if (dataList != null && position < dataList.size()) {
            ArrayList<UPMarketData> datas = new ArrayList<>();
            // Every row is converted, not only the tapped one, so position still points at the
            // same row in datas.
            for (UPMarketXSBYYStockData data : dataList) {
                UPMarketData marketData = new UPMarketData();
                marketData.setCode = data.setCode;
                // The code passed on is the row's bdCode, not its code field.
                marketData.code = data.bdCode;
                datas.add(marketData);
            }
            MarketRouteUtil.startStockActivity(getContext(), datas, position);
        }
    }

    @Override
    public void onItemLongClick(View view, List<UPMarketXSBYYStockData> list, int index) {

    }


    @Override
    public void sortData(List<UPMarketXSBYYStockData> list, final int sortColumn, final int sortType) {
        if (list == null) {
            return;
        }
        // Collections.sort is stable, so rows that compare equal keep their current order. When
        // sortColumn is 0 or above 5, every row compares equal and the whole order is kept.
        Collections.sort(list, new Comparator<UPMarketXSBYYStockData>() {
            @Override
            public int compare(UPMarketXSBYYStockData data1, UPMarketXSBYYStockData data2) {
                int result = 0;
                if (sortColumn == 1) {
                    result = UPMathUtil.compare(data1.price, data2.price);
                } else if (sortColumn == 2) {
                    // Codes are compared as numbers: "830001" becomes 830001. Any code that fails
                    // to parse counts as 0, so all such rows sort together.
                    result = UPMathUtil.compare(codeToInt(data1.bdCode), codeToInt(data2.bdCode));
                } else if (sortColumn == 3) {
                    result = UPMathUtil.compare(data1.status, data2.status);
                } else if (sortColumn == 4) {
                    result = UPMathUtil.compare(data1.endDate, data2.endDate);
                } else if (sortColumn == 5) {
                    result = UPMathUtil.compare(data1.volume, data2.volume);
                }
                // Only sortType 1 keeps the comparison as is; any other value, including the
                // starting 2, flips it.
                if (sortType != 1) {
                    result = -result;
                }
                return result;
            }
        });
    }


    @Override
    public void startRefreshData(int flag) {
        // The flag is ignored; a refresh sends the same full request as a scroll, from the stored
        // mFromPosition.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {

    }


    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);
        UPMarketParam param = new UPMarketParam(47, null);
        sIsToastNetError = false;
        UPMarketManager.requestYYStockList(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // The toast needs all three conditions: none shown yet for this request, a failed
                // response and no network. A failure while connected shows no toast.
                if (!sIsToastNetError && !response.isSuccessful() && !AndroidUtil.isNetworkAvailable(getContext())) {
                    UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    sIsToastNetError = true;
                }
                // The list always goes in from index 0 with its own size as the count, or 0 when
                // the response has no list.
                setDataList(response.getXsbYYStockList(), 0, response.getXsbYYStockList() == null ? 0 : response.getXsbYYStockList().size(), response.isSuccessful());
                // If the fragment is no longer active when the response arrives, refreshing is
                // stopped, though stopRefreshData has no body in this class.
                if (!mIsActiveState) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public boolean sortDataByRefreshData() {
        // Returns false; in this class rows are ordered on the device by sortData.
        return false;
    }

    @Override
    public void updateFixedView(TextView leftUinText, TextView rightUinText, TextView excessText, UPMarketXSBYYStockData xsbyyStockData) {
        // A null row shows "--" in both cells and hides excessText. A non-null row does not change
        // excessText's visibility.
        if (xsbyyStockData == null) {
            leftUinText.setText("--");
            rightUinText.setText("--");
            excessText.setVisibility(View.GONE);
        } else {
            leftUinText.setText(xsbyyStockData.name);
            rightUinText.setText(xsbyyStockData.code);
        }
    }

    @Override
    public void updateView(View view, int columnIndex, UPMarketXSBYYStockData yydata) {
        TextView textView = (TextView) view;
        // Column 0 and any index above 5 leave the view unchanged.
        if (columnIndex == 1) {
            String priceStr = UPMarketUIStockUtil.getValidText(yydata.price, 3);
            textView.setText(priceStr);
        } else if (columnIndex == 2) {
            String code = String.valueOf(yydata.bdCode);
            textView.setText(code);
        } else if (columnIndex == 3) {
            String status = getString(R.string.up_market_stock_xsb_yy_status_yysb);
            // Status 2 selects the second label; every other status value, including 0, shows the
            // first.
            if (yydata.status == 2) {
                status = getString(R.string.up_market_stock_xsb_yy_status_zzzx);
            }
            textView.setText(status);
        } else if (columnIndex == 4) {
            // The start and end dates go into the date-range format string as their String.valueOf
            // forms.
            String dateRangeStr = getString(R.string.up_market_stock_xsb_yy_date_range, String.valueOf(yydata.startDate),
                    String.valueOf(yydata.endDate));
            textView.setText(dateRangeStr);
        } else if (columnIndex == 5) {
            textView.setText(UPStringUtil.toStringWithUnit(yydata.volume));
        }
    }


    /**
     * Returns 0 for a null, empty, non-numeric or out-of-range code, because every parse exception
     * is swallowed.
     */
    private int codeToInt(String code) {
        int result = 0;
        try {
            result = Integer.parseInt(code);
        } catch (Exception e) {
        }
        return result;
    }
}
