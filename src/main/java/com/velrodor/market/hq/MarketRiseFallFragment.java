/*
 * Shows a ranked list of stock quotes for one market business type, sorted on the server by a
 * column the user picks. The value in mBusiness drives the same chain of business checks in
 * getSortColumn, getListTitles and updateView, so column titles, the sort ids sent in requests and
 * cell rendering stay in step. requestScrollData builds a UPMarketParam from the business, the
 * mapped sort column and the sort order. In paged mode it starts a monitor that delivers 30 rows
 * from a start number; otherwise it makes one request for 200 rows. Both paths hand results to
 * setDataList, startRefreshData repeats the last request, and stopRefreshData stops monitor 0.
 */
package com.velrodor.market.hq;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.utils.MarketHqListUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

public class MarketRiseFallFragment extends MarketListBaseFragment<UPMarketData> {
    /**
     * Set by newInstance and restored from the arguments in onCreate; 0 is only the default before
     * either runs.
     */
    public int mBusiness = 0;
    /**
     * Created lazily on the first paged request and then reused, so stopRefreshData can stop the
     * same agent's monitor 0.
     */
    private UPMarketMonitorAgent mMonitor;

    // Maps a list column index to the server-side sort column id
    private int getSortColumn(int index) {
        // Indexes 1 and 3 map the same way for every business type. Index 2 falls through to the
        // per-business mappers, and each of them returns the default 1 for it.
        if (index == 1) {
            return 6;
        } else if (index == 3) {
            return 10;
        }

        // The first matching check wins, in the same order as getListTitles and updateView. For
        // example, a KCB business with index 7 goes to getKCBSortColumn and gets 12.
        if (MarketHqListUtil.isKCBBusiness(mBusiness)) {
            return getKCBSortColumn(index);
        } else if (MarketHqListUtil.isFundBusiness(mBusiness)
                || MarketHqListUtil.isBondBusiness(mBusiness)) {
            return getFundSortColumn(index);
        } else if (MarketHqListUtil.isGGTBusiness(mBusiness)) {
            return getGGTSortColumn(index);
        } else if (MarketHqListUtil.isHSBusiness(mBusiness)
                || MarketHqListUtil.isXSBBusiness(mBusiness)) {
            return getHSSortColumn(index);
        }
        // A business that matches none of the checks sorts by column 1 for every index except 1
        // and 3.
        return 1;
    }

    public static MarketRiseFallFragment newInstance(int business) {
        // Defaults to a single non-paged request of up to 200 rows.
        return newInstance(business, false);
    }

    /**
     * Fund and bond rows use indexes 4 to 10, and the ids in getFundSortColumn follow the same
     * order. Indexes 1 to 3 are drawn in updateView, and any other index leaves the text as it
     * was.
     */
    private void updateFundView(TextView view, int index, UPMarketData data) {
        if (index == 4) {
            view.setText(UPStringUtil.toString(data.yClosePrice, data.precise));
        } else if (index == 5) {
            view.setText(UPStringUtil.toStringWithUnit(data.dealVol));
        } else if (index == 6) {
            view.setText(UPStringUtil.toStringWithUnit(data.dealAmount));
        } else if (index == 7) {
            view.setText(UPStringUtil.toString(data.openPrice, data.precise));
            // Open, high and low are coloured by comparing them with the previous close.
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.openPrice, data.yClosePrice));
        } else if (index == 8) {
            view.setText(UPStringUtil.toString(data.highPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.highPrice, data.yClosePrice));
        } else if (index == 9) {
            view.setText(UPStringUtil.toString(data.lowPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.lowPrice, data.yClosePrice));
        } else if (index == 10) {
            // Turnover comes last in this layout, matching sort id 4 in getFundSortColumn.
            view.setText(UPStringUtil.toStringWithPercent(data.turnoverRate));
        }
    }

    /**
     * Same layout as the fund view without the turnover column, so it ends at index 9, as
     * getGGTSortColumn does.
     */
    private void updateGGTView(TextView view, int index, UPMarketData data) {
        if (index == 4) {
            view.setText(UPStringUtil.toString(data.yClosePrice, data.precise));
        } else if (index == 5) {
            view.setText(UPStringUtil.toStringWithUnit(data.dealVol));
        } else if (index == 6) {
            view.setText(UPStringUtil.toStringWithUnit(data.dealAmount));
        } else if (index == 7) {
            view.setText(UPStringUtil.toString(data.openPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.openPrice, data.yClosePrice));
        } else if (index == 8) {
            view.setText(UPStringUtil.toString(data.highPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.highPrice, data.yClosePrice));
        } else if (index == 9) {
            view.setText(UPStringUtil.toString(data.lowPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.lowPrice, data.yClosePrice));
        }
    }

    @Override
    public void sortData(List<UPMarketData> data, int index, int sortType) {

    }

    /**
     * Order comes from the sort column and order sent in requestScrollData, so rows are shown in
     * the order the response delivers them.
     */
    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    /**
     * Adds the PE ratio at 10 and turnover at 11 to the shared 4 to 9 layout. These match ids 13
     * and 4 in getHSSortColumn.
     */
    private void updateHSView(TextView view, int index, UPMarketData data) {
        if (index == 4) {
            view.setText(UPStringUtil.toString(data.yClosePrice, data.precise));
        } else if (index == 5) {
            view.setText(UPStringUtil.toStringWithUnit(data.dealVol));
        } else if (index == 6) {
            view.setText(UPStringUtil.toStringWithUnit(data.dealAmount));
        } else if (index == 7) {
            view.setText(UPStringUtil.toString(data.openPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.openPrice, data.yClosePrice));
        } else if (index == 8) {
            view.setText(UPStringUtil.toString(data.highPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.highPrice, data.yClosePrice));
        } else if (index == 9) {
            view.setText(UPStringUtil.toString(data.lowPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.lowPrice, data.yClosePrice));
        } else if (index == 10) {
            view.setText(MarketStockUtil.getPeRatioStr(getContext(), data.peRatio));
        } else if (index == 11) {
            view.setText(UPStringUtil.toStringWithPercent(data.turnoverRate));
        }
    }

    /**
     * Current volume is inserted at index 7, which moves open, high and low to 8 to 10.
     * getKCBSortColumn shifts its ids the same way (7 to 12, 8 to 34), so an edit here needs the
     * matching edit there.
     */
    private void updateKCBView(TextView view, int index, UPMarketData data) {
        if (index == 4) {
            view.setText(UPStringUtil.toString(data.yClosePrice, data.precise));
        } else if (index == 5) {
            view.setText(UPStringUtil.toStringWithUnit(data.dealVol));
        } else if (index == 6) {
            view.setText(UPStringUtil.toStringWithUnit(data.dealAmount));
        } else if (index == 7) {
            view.setText(UPStringUtil.toStringWithUnit(data.nowVol));
            // The colour depends on the buy/sell flag as well as the volume itself.
            view.setTextColor(MarketStockUtil.getNowVolColor(getContext(), data.nowVol, data.nowVolBSFlag));
        } else if (index == 8) {
            view.setText(UPStringUtil.toString(data.openPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.openPrice, data.yClosePrice));
        } else if (index == 9) {
            view.setText(UPStringUtil.toString(data.highPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.highPrice, data.yClosePrice));
        } else if (index == 10) {
            view.setText(UPStringUtil.toString(data.lowPrice, data.precise));
            view.setTextColor(UPMarketUIStockUtil.getValidTextColor(getContext(), data.lowPrice, data.yClosePrice));
        } else if (index == 11) {
            view.setText(UPStringUtil.toStringWithPercent(data.turnoverRate));
        } else if (index == 12) {
            view.setText(UPStringUtil.toStringWithPercent(data.swingRatio));
        } else if (index == 13) {
            view.setText(UPStringUtil.toStringWithPercent(data.upSpeed));
            view.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.upSpeed));
        } else if (index == 14) {
            view.setText(UPStringUtil.toString(data.volRatio, data.precise));
            view.setTextColor(MarketStockUtil.getVolRatioTextColor(getContext(), data.volRatio));
        } else if (index == 15) {
            // Missing extended data shows as a zero percentage instead of failing on null.
            UPMarketData.ExtData extData = data.extData;
            view.setText(UPStringUtil.toStringWithPercent(extData == null ? 0.0 : extData.committee));
        } else if (index == 16) {
            view.setText(MarketStockUtil.getPeRatioStr(getContext(), data.peRatio));
        } else if (index == 17) {
            view.setText(MarketStockUtil.getPbRatioStr(data.pbRatio));
        } else if (index == 18) {
            view.setText(UPStringUtil.toStringWithUnit(data.circulationMarketValue));
        } else if (index == 19) {
            view.setText(UPStringUtil.toStringWithUnit(data.totalMarketValue));
        }
    }

    /**
     * Any index outside 4 to 10 falls back to 1, which also covers index 2 for fund and bond
     * lists.
     */
    private int getFundSortColumn(int index) {
        if (index == 4) {
            return 33;
        } else if (index == 5) {
            return 11;
        } else if (index == 6) {
            return 5;
        } else if (index == 7) {
            return 34;
        } else if (index == 8) {
            return 35;
        } else if (index == 9) {
            return 36;
        } else if (index == 10) {
            return 4;
        }
        return 1;
    }

    /**
     * Same ids as the fund mapping for 4 to 9, with no entry for 10 because the GGT layout has no
     * turnover column.
     */
    private int getGGTSortColumn(int index) {
        if (index == 4) {
            return 33;
        } else if (index == 5) {
            return 11;
        } else if (index == 6) {
            return 5;
        } else if (index == 7) {
            return 34;
        } else if (index == 8) {
            return 35;
        } else if (index == 9) {
            return 36;
        }
        return 1;
    }

    /**
     * Extends the shared 4 to 9 ids with 13 for the PE ratio and 4 for turnover, matching
     * updateHSView.
     */
    private int getHSSortColumn(int index) {
        if (index == 4) {
            return 33;
        } else if (index == 5) {
            return 11;
        } else if (index == 6) {
            return 5;
        } else if (index == 7) {
            return 34;
        } else if (index == 8) {
            return 35;
        } else if (index == 9) {
            return 36;
        } else if (index == 10) {
            return 13;
        } else if (index == 11) {
            return 4;
        }
        return 1;
    }

    /**
     * Covers indexes 4 to 19 to match updateKCBView. Ids 33 to 36, 11 and 5 keep their meaning
     * across all four mappers, just at shifted indexes.
     */
    private int getKCBSortColumn(int index) {
        if (index == 4) {
            return 33;
        } else if (index == 5) {
            return 11;
        } else if (index == 6) {
            return 5;
        } else if (index == 7) {
            return 12;
        } else if (index == 8) {
            return 34;
        } else if (index == 9) {
            return 35;
        } else if (index == 10) {
            return 36;
        } else if (index == 11) {
            return 4;
        } else if (index == 12) {
            return 2;
        } else if (index == 13) {
            return 8;
        } else if (index == 14) {
            return 3;
        } else if (index == 15) {
            return 17;
        } else if (index == 16) {
            return 13;
        } else if (index == 17) {
            return 14;
        } else if (index == 18) {
            return 15;
        } else if (index == 19) {
            return 16;
        }
        return 1;
    }

    @Override
    public boolean isMaskEnable() {
        return MarketHqListUtil.isKCBBusiness(mBusiness)
                || MarketHqListUtil.isKCBBusiness(mBusiness)
                || MarketHqListUtil.isFundBusiness(mBusiness)
                || MarketHqListUtil.isBondBusiness(mBusiness)
                || MarketHqListUtil.isGGTBusiness(mBusiness)
                || MarketHqListUtil.isHSBusiness(mBusiness)
                || MarketHqListUtil.isXSBBusiness(mBusiness);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // The width is a fraction of screen width. For example, on a 1080 px screen index 1 gets
        // 0.272 × 1080 = 293.76, truncated to 293, and the other indexes get 393.
        float ratio = 0.364f;
        if (index == 1) {
            ratio = 0.272f;
        } else if (index == 3) {
            ratio = 0.272f;
        }
        // For the recognised business types the fraction is divided by 1.18. Index 1 on a 1080 px
        // screen then gets about 0.2305 × 1080 ≈ 248.95, truncated to 248, and the default columns
        // get about 333.
        if (isMaskEnable()) {
            ratio = ratio / 1.18f;
        }
        return new ViewGroup.LayoutParams((int) (UPScreenUtil.getScreenWidth(getContext()) * ratio), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public String[] getListTitles() {
        // The branch chosen here mirrors updateView and getSortColumn, so each title sits over the
        // cell drawn and the sort id requested for that index.
        String[] tmp = null;
        if (MarketHqListUtil.isKCBBusiness(mBusiness)) {
            tmp = getResources().getStringArray(R.array.up_market_rise_fall_list_kcb_titles);
        } else if (MarketHqListUtil.isFundBusiness(mBusiness)
                || MarketHqListUtil.isBondBusiness(mBusiness)) {
            tmp = getResources().getStringArray(R.array.up_market_rise_fall_list_fund_titles);
        } else if (MarketHqListUtil.isGGTBusiness(mBusiness)) {
            tmp = getResources().getStringArray(R.array.up_market_rise_fall_list_ggt_titles);
        } else if (MarketHqListUtil.isHSBusiness(mBusiness)
                || MarketHqListUtil.isXSBBusiness(mBusiness)) {
            tmp = getResources().getStringArray(R.array.up_market_rise_fall_list_hs_titles);
        } else {
            tmp = getResources().getStringArray(R.array.up_market_rise_fall_list_titles);
        }
        return tmp;
    }

    @Override
    public void requestScrollData(final int pageNo) {
        // Remembers the page start so startRefreshData can repeat the request for the same page.
        mFromPosition = pageNo;
        UPMarketParam param = new UPMarketParam();
        param.setType(mBusiness);
        // The visible column index is turned into a server sort id first. Sending mSortColumnIndex
        // directly would sort on the wrong field.
        int column = getSortColumn(mSortColumnIndex);
        param.setSortColumn(column);
        param.setSortOrder(mSortType);
        // 200 applies only to the single request; paged mode overrides it with 30 rows from the
        // start number.
        param.setWantNum(200);
        if (mLoadByPage) {
            param.setStartNo(pageNo);
            param.setWantNum(30);
            if (mMonitor == null) {
                mMonitor = new UPMarketMonitorAgent(getContext());
            }
            // The callback reports the pageNo captured here together with the server's total
            // count, so results go to the requested page.
            mMonitor.startMonitorStockByType(0, param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    setDataList(response.getDataList(), pageNo, response.getTotalNum(), response.isSuccessful());
                }
            });
        } else {
            // A single request with no monitor, so only this response fills the list and
            // stopRefreshData has nothing to stop in this mode.
            UPMarketManager.requestStockByType(getContext(), param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    setDataList(response.getDataList(), response.isSuccessful());
                }
            });
        }
    }

    @Override
    public void startRefreshData(int refreshCount) {
        // refreshCount is not used; the refresh just repeats the last request from the remembered
        // start position.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        // The agent exists only after a paged request, so in non-paged mode this does nothing.
        if (mMonitor != null) {
            mMonitor.stopMonitor(0);
        }
    }

    /**
     * Configuration is written to fields on the new instance and kept in its arguments.
     */
    public static MarketRiseFallFragment newInstance(int business, boolean loadByPage) {
        MarketRiseFallFragment fragment = new MarketRiseFallFragment();
        // The fields are set directly so the instance is configured at once, and the same values
        // go into the arguments so they survive when Android recreates the fragment through its
        // no-argument constructor.
        fragment.mBusiness = business;
        fragment.mLoadByPage = loadByPage;
        Bundle args = new Bundle();
        args.putInt("business", business);
        args.putBoolean("loadByPage", loadByPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // If a key is missing, the current field value is kept.
            mBusiness = args.getInt("business", mBusiness);
            mLoadByPage = args.getBoolean("loadByPage", mLoadByPage);
        }
        // The fields are restored before super.onCreate, so any setup it does sees the restored
        // business and paging mode.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateFixedView(TextView stockNameTV, TextView codeTV, TextView stockTagView, UPMarketData data) {
        // A null row shows dashes and hides the tag view instead of failing on the missing data.
        if (data == null) {
            stockNameTV.setText("--");
            codeTV.setText("--");
            stockTagView.setVisibility(View.GONE);
        } else {
            stockNameTV.setText(data.name);
            codeTV.setText(data.code);
            updateStockTag(stockTagView, data.tagType);
        }
    }

    @Override
    public void updateView(View view, int index, UPMarketData data) {
        // Every cell view is assumed to be a TextView; any other view would make this cast throw.
        TextView textView = (TextView) view;
        // Indexes 1 to 3 are drawn here for every business type. The per-business updaters have no
        // branch for them, so they never overwrite these cells.
        if (index == 1) {
            textView.setText(UPMarketUIStockUtil.getValidText(data.nowPrice, data.precise));
            // Price, ratio and change are all coloured by the sign of the change value, so the
            // three cells in a row always share a colour.
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.changeValue));
        } else if (index == 2) {
            textView.setText(MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.changeValue));
        } else if (index == 3) {
            textView.setText(UPStringUtil.toString(data.changeValue, data.precise, true));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.changeValue));
        }
        // A business that matches none of these checks fills only indexes 1 to 3.
        if (MarketHqListUtil.isKCBBusiness(mBusiness)) {
            updateKCBView(textView, index, data);
        } else if (MarketHqListUtil.isFundBusiness(mBusiness) ||
                MarketHqListUtil.isBondBusiness(mBusiness)) {
            updateFundView(textView, index, data);
        } else if (MarketHqListUtil.isGGTBusiness(mBusiness)) {
            updateGGTView(textView, index, data);
        } else if (MarketHqListUtil.isHSBusiness(mBusiness) || MarketHqListUtil.isXSBBusiness(mBusiness)) {
            updateHSView(textView, index, data);
        }
    }
}
