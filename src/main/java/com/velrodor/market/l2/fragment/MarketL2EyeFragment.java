/*
 * Shows a sortable list of index stocks in one of two modes, attack (TYPE_ATTACK) or retreat (any
 * other value), filled by UPMarketManager.requestIndexStockList. The mode is set by newInstance
 * and restored from the arguments in onCreate. It then picks the title, the request type code and
 * the fixed colour of columns 3 and 4. Each refresh hands the response list and its success flag
 * to setDataList. sortData and updateView read each row's hysz fields by column index, so a column
 * must keep the same index in getListTitles, getTitleLayoutParams, sortData and updateView.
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
 * 进攻/撤退列表界面
 *
 */
public class MarketL2EyeFragment extends MarketL2BaseFragment<UPMarketIndexStockData> {
    /**
     * Only TYPE_ATTACK is tested by value when picking the request code and the colours, so any
     * other int behaves like TYPE_RETREAT there, but its title is null unless it equals
     * TYPE_RETREAT.
     */
    public static final int TYPE_ATTACK = 0;
    public static final int TYPE_RETREAT = 1;

    /**
     * Set by newInstance before the fragment is attached, then again from the arguments in
     * onCreate; the title, colour and request-code choices all read it.
     */
    private int mType;

    private static final String ARG_TYPE = "type";

    /**
     * The type is kept in the field and in fragment arguments; an instance built any other
     * way without arguments keeps the default 0, which is TYPE_ATTACK.
     */
    public static MarketL2EyeFragment newInstance(int type) {
        MarketL2EyeFragment f = new MarketL2EyeFragment();
        f.mType = type;
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The system keeps arguments when it re-creates the fragment, but not the field set in
            // newInstance, so reading them here restores the mode. The current value is the
            // fallback if the key is missing, and the mode is set before super.onCreate runs.
            mType = args.getInt(ARG_TYPE, mType);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getFragmentTitle(Context context) {
        if (mType == TYPE_ATTACK) {
            return context.getString(R.string.up_market_l2_hysz_attack_title);
        } else if (mType == TYPE_RETREAT) {
            return context.getString(R.string.up_market_l2_hysz_retreat_title);
        } else {
            return null;
        }
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_l2_eye_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int column) {
        // Columns with no case, such as 4, keep this weight of 3.
        float weight = 3;
        switch (column) {
            case 0:
                weight = 4;
                break;
            case 1:
            case 2:
                weight = 3.5f;
                break;
            case 3:
                weight = 2.5f;
                break;
            case 5:
                weight = 3.5f;
                break;
        }

        // Each width is screen width × weight / 13.5, truncated to int; for example, column 0 on a
        // 1080 px screen gets 1080 × 4 / 13.5 = 320 px. The divisor is a constant and is not
        // computed from the weights, so changing one weight resizes only that column.
        float sum = 13.5f;
        float screenWidth = UPScreenUtil.getScreenWidth(getContext());
        return new ViewGroup.LayoutParams((int) (screenWidth * (weight / sum)), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int column) {
        TextView child = (TextView) super.onCreateView(context, parent, column);

        // The colour of columns 3 and 4 is set once, when the cell view is made, and updateView
        // never changes it: every row shows the rise colour in attack mode and the fall colour
        // otherwise.
        if (column == 3 || column == 4) {
            child.setTextColor(mType == TYPE_ATTACK ? UPMarketUIStockUtil.getRiseColor(context) : UPMarketUIStockUtil.getFallColor(context));
        }
        return child;
    }

    @Override
    public void sortData(final List<UPMarketIndexStockData> list, final int sortColumnIndex, final int sortType) {
        if (list == null) {
            return;
        }

        // Collections.sort is stable, so a column index outside 1–5, including the name column 0,
        // makes every comparison 0 and keeps the list order. Any sortType other than 1 negates ret
        // and gives descending order.
        Collections.sort(list, new Comparator<UPMarketIndexStockData>() {
            @Override
            public int compare(UPMarketIndexStockData o1, UPMarketIndexStockData o2) {
                int ret = 0;
                if (sortColumnIndex == 1) {
                    ret = UPMathUtil.compare(o1.hysz.nowPrice, o2.hysz.nowPrice);
                } else if (sortColumnIndex == 2) {
                    ret = UPMathUtil.compare(o1.hysz.nowRise, o2.hysz.nowRise);
                } else if (sortColumnIndex == 3) {
                    ret = UPMathUtil.compare(o1.hysz.xl, o2.hysz.xl);
                } else if (sortColumnIndex == 4) {
                    ret = UPMathUtil.compare(o1.hysz.qd, o2.hysz.qd);
                } else if (sortColumnIndex == 5) {
                    ret = UPMathUtil.compare(o1.hysz.xg, o2.hysz.xg);
                }

                // sortType 1 为升序，其余为降序
                return sortType == 1 ? ret : -ret;
            }
        });
    }

    @Override
    public void startRefreshData(int flag) {
        // A refresh that arrives while one is in flight is dropped; the flag is set before sending
        // and cleared in the callback before setDataList runs.
        if (mIsRequesting) {
            return;
        }

        final Context context = getContext();

        // TYPE_ATTACK asks for list type 15; any other mode asks for 16.
        int type = mType == TYPE_ATTACK ? 15 : 16;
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
        // Only the name and code are filled; stockTypeTv is left as it was created.
        stockNameTv.setText(data.name);
        stockCodeTv.setText(data.code);
    }

    @Override
    public void updateView(View child, int column, UPMarketIndexStockData data) {
        TextView textView = (TextView) child;
        Context context = getContext();

        if (column == 1) { // 最新
            textView.setText(UPStringUtil.toString(data.hysz.nowPrice, 2));
            // The price colour is chosen from nowRise, not from the price itself.
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.hysz.nowRise));
        } else if (column == 2) { // 涨幅
            double rise = data.hysz.nowRise;
            // The rise value is passed as both arguments of getValidChangeRatio.
            textView.setText(MarketStockUtil.getValidChangeRatio(rise, rise));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.hysz.nowRise));
        } else if (column == 3) {
            textView.setText(String.valueOf(data.hysz.xl));
        } else if (column == 4) {
            textView.setText(UPStringUtil.toString(data.hysz.qd, 0));
        } else if (column == 5) {
            // An xg of exactly 0 gets the fall colour, as any negative value does; only a positive
            // xg gets the rise colour.
            int textColor = data.hysz.xg > 0 ? UPMarketUIStockUtil.getRiseColor(context) : UPMarketUIStockUtil.getFallColor(context);
            textView.setTextColor(textColor);
            textView.setText(UPStringUtil.toString(data.hysz.xg, 2));
        }
    }
}
