/*
 * Shows a sortable list of index stocks for one of two alert modes, TYPE_UP or any other value,
 * filled by UPMarketManager.requestIndexStockList and read from each row's sdtj fields. Columns
 * 1–5 are text cells and columns 6–9 are MarketL2RatingBar views showing a star count, so
 * onCreateView and updateView must agree on which index holds which view class. The mode is set by
 * newInstance and restored in onCreate. It picks the title, the request code and the warning text
 * in column 4. Refresh results pass to setDataList with their success flag, and sortData orders
 * the rows by the sdtj field behind the chosen column.
 */
package com.velrodor.market.l2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.l2.view.MarketL2RatingBar;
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
 * 涨跌提醒界面
 *
 */
public class MarketL2LightFragment extends MarketL2BaseFragment<UPMarketIndexStockData> {
    /**
     * Only TYPE_UP is tested for the request code and the signal text, so any other value acts as
     * TYPE_DOWN there, but its title is null unless it equals TYPE_DOWN.
     */
    public static final int TYPE_UP = 0;
    public static final int TYPE_DOWN = 1;

    private static final String ARG_TYPE = "type";

    private int mType;


    /**
     * The type is held in this field and in the arguments; a default-constructed instance without
     * arguments has type 0, which is TYPE_UP.
     */
    public static MarketL2LightFragment newInstance(int type) {
        MarketL2LightFragment f = new MarketL2LightFragment();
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
            // Arguments persist through system re-creation, while the field set in newInstance
            // does not, so this restores the mode; it falls back to the current value if the key
            // is missing and runs before super.onCreate.
            mType = args.getInt(ARG_TYPE, mType);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getFragmentTitle(Context context) {
        if (mType == TYPE_UP) {
            return context.getString(R.string.up_market_l2_sdtj_up_title);
        } else if (mType == TYPE_DOWN) {
            return context.getString(R.string.up_market_l2_sdtj_down_title);
        } else {
            return null;
        }
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_l2_light_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int column) {
        // Columns 5 and above, which have no case, use this weight of 3.5.
        float weight = 3.5f;
        switch (column) {
            case 0:
                weight = 4;
                break;
            case 1:
                weight = 3;
                break;
            case 2:
            case 3:
                weight = 3.5f;
                break;
            case 4:
                weight = 4;
                break;
        }

        // The width is screen width × weight / 14, truncated; for example, column 1 on a 1080 px
        // screen is 1080 × 3 / 14 ≈ 231.4, which becomes 231 px.
        float sum = 14f;
        float screenWidth = UPScreenUtil.getScreenWidth(getContext());
        return new ViewGroup.LayoutParams((int) (screenWidth * (weight / sum)), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int column) {
        switch (column) {
            case 6:
            case 7:
            case 8:
            case 9:
                // Star columns get a right-aligned rating bar, padded on the right by the shared
                // item padding dimension. These views are not TextViews, so no text or colour call
                // may be made on them.
                MarketL2RatingBar ratingBar = new MarketL2RatingBar(context);
                ratingBar.setGravity(Gravity.RIGHT);
                int padding = getResources().getDimensionPixelSize(R.dimen.up_market_base_item_padding);
                ratingBar.setPadding(0, 0, padding, 0);
                return ratingBar;
        }

        // Columns 0–5 use the parent's default cell view, which updateView casts to TextView.
        return super.onCreateView(context, parent, column);
    }

    @Override
    public void sortData(final List<UPMarketIndexStockData> list, final int sortColumnIndex, final int sortType) {
        if (list == null) {
            return;
        }

        // The sort is stable, so columns outside 1–9, including 0, leave the order as is; sortType
        // 1 gives ascending order and any other value reverses it. Column 3 compares the raw time
        // number, which follows clock order when the value is HHMM.
        Collections.sort(list, new Comparator<UPMarketIndexStockData>() {
            @Override
            public int compare(UPMarketIndexStockData o1, UPMarketIndexStockData o2) {
                int ret = 0;
                if (sortColumnIndex == 1) {
                    ret = UPMathUtil.compare(o1.sdtj.nowPrice, o2.sdtj.nowPrice);
                } else if (sortColumnIndex == 2) {
                    ret = UPMathUtil.compare(o1.sdtj.nowRise, o2.sdtj.nowRise);
                } else if (sortColumnIndex == 3) {
                    ret = UPMathUtil.compare(o1.sdtj.time, o2.sdtj.time);
                } else if (sortColumnIndex == 4) {
                    ret = UPMathUtil.compare(o1.sdtj.signalStatus, o2.sdtj.signalStatus);
                } else if (sortColumnIndex == 5) {
                    ret = UPMathUtil.compare(o1.sdtj.count, o2.sdtj.count);
                } else if (sortColumnIndex == 6) {
                    ret = UPMathUtil.compare(o1.sdtj.speed, o2.sdtj.speed);
                } else if (sortColumnIndex == 7) {
                    ret = UPMathUtil.compare(o1.sdtj.cjqd, o2.sdtj.cjqd);
                } else if (sortColumnIndex == 8) {
                    ret = UPMathUtil.compare(o1.sdtj.tjnl, o2.sdtj.tjnl);
                } else if (sortColumnIndex == 9) {
                    ret = UPMathUtil.compare(o1.sdtj.tjzl, o2.sdtj.tjzl);
                }

                // sortType 1 为升序，其余为降序
                return sortType == 1 ? ret : -ret;
            }
        });
    }

    @Override
    public void startRefreshData(int flag) {
        // Further refreshes are ignored while a request is pending; the callback clears the flag
        // before passing the data on.
        if (mIsRequesting) {
            return;
        }

        // TYPE_UP requests list type 19; any other mode requests 20.
        int type = mType == TYPE_UP ? 19 : 20;
        mIsRequesting = true;

        Context context = getContext();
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
        // Only the name and code are filled; stockTypeTv is left unchanged.
        stockNameTv.setText(data.name);
        stockCodeTv.setText(data.code);
    }

    @Override
    public void updateView(View child, int column, UPMarketIndexStockData data) {
        // Each branch casts child on its own, because columns 6–9 hold rating bars and a single
        // TextView cast before the branches would throw for them.
        Context context = getContext();

        if (column == 1) { // 最新
            TextView textView = (TextView) child;
            textView.setText(UPStringUtil.toString(data.sdtj.nowPrice, 2));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.sdtj.nowRise));
        } else if (column == 2) { // 涨幅
            TextView textView = (TextView) child;
            double rise = data.sdtj.nowRise;
            textView.setText(MarketStockUtil.getValidChangeRatio(rise, rise));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.sdtj.nowRise));
        } else if (column == 3) { // 时间
            // time is read as an HHMM integer. 935 has three digits, is padded to "0935" and shown
            // as "09:35"; 1402 already has four digits, skips the padding and becomes "14:02". The
            // colon insert at index 2 needs at least two digits.
            StringBuilder b = new StringBuilder(String.valueOf(data.sdtj.time));
            if (b.length() == 3) {
                b.insert(0, "0");
            }

            ((TextView) child).setText(b.insert(2, ":").toString());
        } else if (column == 4) { // 信号
            int id;
            // signalStatus 1 selects the first message of each pair, and any other value,
            // including 0, selects the second. In TYPE_UP, 1 gives up_warning and anything else
            // rocket_warning; in the other mode, 1 gives down_warning and anything else
            // high_down_warning.
            if (mType == TYPE_UP) {
                id = data.sdtj.signalStatus == 1 ? R.string.up_market_l2_sdtj_up_warning : R.string.up_market_l2_sdtj_rocket_warning;
            } else {
                id = data.sdtj.signalStatus == 1 ? R.string.up_market_l2_sdtj_down_warning : R.string.up_market_l2_sdtj_high_down_warning;
            }
            ((TextView) child).setText(id);
        } else if (column == 5) { // 次数
            ((TextView) child).setText(String.valueOf(data.sdtj.count));
        } else if (column == 6) { // 速度
            ((MarketL2RatingBar) child).setStarNumber(data.sdtj.speed);
        } else if (column == 7) { // 成交强度
            ((MarketL2RatingBar) child).setStarNumber(data.sdtj.cjqd);
        } else if (column == 8) {
            ((MarketL2RatingBar) child).setStarNumber(data.sdtj.tjnl);
        } else if (column == 9) {
            ((MarketL2RatingBar) child).setStarNumber(data.sdtj.tjzl);
        }
    }
}
