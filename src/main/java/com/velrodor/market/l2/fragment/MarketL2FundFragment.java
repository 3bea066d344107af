/*
 * Shows a sortable list of index stocks in one of two fund modes, TYPE_GOLD or any other value,
 * filled by UPMarketManager.requestIndexStockList. newInstance stores the mode in a field and in
 * the arguments, and onCreate restores it. The mode then chooses the title and the request type
 * code. Responses go to setDataList with their success flag, and sortData and updateView read each
 * row's zjxf fields by column index, so the indexes in getListTitles, getTitleLayoutParams,
 * sortData and updateView must stay aligned. Columns 4 and 5 have a fixed rise colour; column 3 is
 * coloured per row by its sign.
 */
package com.velrodor.market.l2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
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

/**
 * 资金类列表界面（TYPE_GOLD / TYPE_DIE）
 *
 */
public class MarketL2FundFragment extends MarketL2BaseFragment<UPMarketIndexStockData> {
    /**
     * Only TYPE_GOLD is tested when picking the request code, so any other value requests as
     * TYPE_DIE does, but its title is null unless it equals TYPE_DIE.
     */
    public static final int TYPE_GOLD = 0;
    public static final int TYPE_DIE = 1;

    private static final String KEY_TYPE = "type";

    private int mType;


    /**
     * The type is kept in this field and in the arguments; an instance not made here has type 0,
     * which is TYPE_GOLD.
     */
    public static MarketL2FundFragment newInstance(int type) {
        MarketL2FundFragment f = new MarketL2FundFragment();
        f.mType = type;
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The arguments survive system re-creation of the fragment, unlike the field set in
            // newInstance, so the mode is restored from them. The current value is the fallback if
            // the key is absent, and this runs before super.onCreate so the mode is set first.
            mType = args.getInt(KEY_TYPE, mType);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getFragmentTitle(Context context) {
        if (mType == TYPE_GOLD) {
            return context.getString(R.string.up_market_l2_zjxf_gold_title);
        } else if (mType ==TYPE_DIE) {
            return context.getString(R.string.up_market_l2_zjxf_die_title);
        } else {
            return null;
        }
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_l2_fund_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int column) {
        // Column indexes above 5 fall back to this default of 3.
        float weight = 3;
        switch (column) {
            case 0:
                weight = 4;
                break;
            case 1:
                weight = 3;
                break;
            case 2:
                weight = 3.5f;
                break;
            case 3:
                weight = 4;
                break;
            case 4:
            case 5:
                weight = 3.5f;
                break;
        }

        // The width is screen width × weight / 14.5, truncated; for example, column 3 on a 1080 px
        // screen is 1080 × 4 / 14.5 ≈ 297.9, which becomes 297 px.
        float sum = 14.5f;
        float screenWidth = UPScreenUtil.getScreenWidth(getContext());
        return new ViewGroup.LayoutParams((int) (screenWidth * (weight / sum)), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int column) {
        TextView child = (TextView) super.onCreateView(context, parent, column);
        // This colour is fixed at creation; updateView only sets the text of these two columns.
        if (column == 4 || column == 5) {
            child.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
        }
        return child;
    }

    @Override
    public void sortData(final List<UPMarketIndexStockData> list, final int sortColumnIndex, final int sortType) {
        if (list == null) {
            return;
        }

        // The sort is stable: column indexes outside 1–5, including 0, compare equal and leave the
        // order unchanged. sortType 1 keeps the order ascending; any other value negates the
        // result for descending order.
        Collections.sort(list, new Comparator<UPMarketIndexStockData>() {
            @Override
            public int compare(UPMarketIndexStockData o1, UPMarketIndexStockData o2) {
                int ret = 0;
                if (sortColumnIndex == 1) {
                    ret = UPMathUtil.compare(o1.zjxf.nowPrice, o2.zjxf.nowPrice);
                } else if (sortColumnIndex == 2) {
                    ret = UPMathUtil.compare(o1.zjxf.nowRise, o2.zjxf.nowRise);
                } else if (sortColumnIndex == 3) {
                    ret = UPMathUtil.compare(o1.zjxf.zjqd, o2.zjxf.zjqd);
                } else if (sortColumnIndex == 4) {
                    ret = UPMathUtil.compare(o1.zjxf.zlbl, o2.zjxf.zlbl);
                } else if (sortColumnIndex == 5) {
                    ret = UPMathUtil.compare(o1.zjxf.shbl, o2.zjxf.shbl);
                }

                // sortType 1 为升序，其余为降序
                return sortType == 1 ? ret : -ret;
            }
        });
    }

    @Override
    public void startRefreshData(int flag) {
        // The call is skipped while a request is pending; mIsRequesting is set before sending and
        // cleared in the callback before setDataList runs.
        if (mIsRequesting) {
            return;
        }

        Context context = getContext();

        // TYPE_GOLD requests list type 17; any other mode requests 18.
        int type = mType == TYPE_GOLD ? 17 : 18;
        mIsRequesting = true;
        UPMarketParam param = new UPMarketParam();
        param.setType(type);
        UPMarketManager.requestIndexStockList(context, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                mIsRequesting = false;
                setDataList(response.getIndexStockList(), response.isSuccessful());
            }
        });
    }

    @Override
    public void updateFixedView(TextView stockNameTv, TextView stockCodeTv, TextView stockTypeTv, UPMarketIndexStockData data) {
        // Only the name and code are filled; stockTypeTv is not touched.
        stockNameTv.setText(data.name);
        stockCodeTv.setText(data.code);
    }

    @Override
    public void updateView(View child, int column, UPMarketIndexStockData data) {
        TextView textView = (TextView) child;
        Context context = getContext();

        if (column == 1) { // 最新
            textView.setText(UPStringUtil.toString(data.zjxf.nowPrice, 2));
            // The price colour is chosen from nowRise rather than from the price.
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.zjxf.nowRise));
        } else if (column == 2) { // 涨幅
            double rise = data.zjxf.nowRise;
            // The same rise value is passed as both arguments of getValidChangeRatio.
            textView.setText(MarketStockUtil.getValidChangeRatio(rise, rise));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.zjxf.nowRise));
        } else if (column == 3) {
            // A zjqd of 0 or below gets the fall colour; the text comes from toStringWithUnit with
            // 1 as its second argument.
            int textColor = data.zjxf.zjqd > 0 ? UPMarketUIStockUtil.getRiseColor(context) : UPMarketUIStockUtil.getFallColor(context);
            textView.setTextColor(textColor);
            textView.setText(UPStringUtil.toStringWithUnit(data.zjxf.zjqd, 1));
        } else if (column == 4) {
            // UPStringUtil formats two decimals, then a literal percent sign is appended. No
            // scaling happens here, so the value is shown as received; column 5 is built the same
            // way.
            textView.setText(UPStringUtil.toString(data.zjxf.zlbl, 2).concat("%"));
        } else if (column == 5) {
            textView.setText(UPStringUtil.toString(data.zjxf.shbl, 2).concat("%"));
        }
    }
}
