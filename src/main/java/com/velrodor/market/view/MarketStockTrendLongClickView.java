/*
 * Shows the data of one point of a trend or K-line chart during a long press, as a time line above
 * a grid of titled value cells. setData rebuilds the grid only when the chart kind, K-line type or
 * after-hours flag changes, choosing the fields and cells per row from those flags and the
 * orientation. It then fills in the time and each cell. Every value cell is tagged with its field
 * id, and setContentValue reads that tag to pick what to show. onFinishInflate is where the inner
 * layout is added and the time and grid containers are found, so this view must be inflated from a
 * layout before setData is called.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 分时或者K线的长按View
 */
public class MarketStockTrendLongClickView extends LinearLayout {

    /**
     * Maps each value cell id to its title string; every id placed in a field list must be a key
     * here.
     */
    private static final SparseIntArray sTitleMap;

    static {
        sTitleMap = new SparseIntArray();

        sTitleMap.put(R.id.up_market_trend_long_now_price, R.string.up_market_trend_long_now_price);
        sTitleMap.put(R.id.up_market_trend_long_avg_price, R.string.up_market_trend_long_avg_price);
        sTitleMap.put(R.id.up_market_trend_long_change_value, R.string.up_market_trend_long_change_value);
        sTitleMap.put(R.id.up_market_trend_long_deal_vol, R.string.up_market_trend_long_deal_vol);
        sTitleMap.put(R.id.up_market_trend_long_deal_amount, R.string.up_market_trend_long_deal_amount);
        sTitleMap.put(R.id.up_market_trend_long_after_deal_vol, R.string.up_market_trend_long_after_deal_vol);
        sTitleMap.put(R.id.up_market_trend_long_after_deal_amount, R.string.up_market_trend_long_after_deal_amount);
        sTitleMap.put(R.id.up_market_trend_long_change_ratio, R.string.up_market_trend_long_change_ratio);
        sTitleMap.put(R.id.up_market_trend_long_open_price, R.string.up_market_trend_long_open_price);
        sTitleMap.put(R.id.up_market_trend_long_close_price, R.string.up_market_trend_long_close_price);
        sTitleMap.put(R.id.up_market_trend_long_high_price, R.string.up_market_trend_long_high_price);
        sTitleMap.put(R.id.up_market_trend_long_low_price, R.string.up_market_trend_long_low_price);
    }

    private TextView mTimeView;
    private ViewGroup mContentView;
    /**
     * Holds the value cells in the order of the field list they were built from.
     */
    private TextView[] mValueViews;

    /**
     * Flags the current grid was built for; setData compares them with incoming data to decide
     * whether to rebuild.
     */
    private boolean mIsKLine;
    private int mKLineType;
    private boolean mIsAfterData;


    public MarketStockTrendLongClickView(Context context) {
        this(context, null);
    }

    public MarketStockTrendLongClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation stacks the time line above the grid.
        setOrientation(VERTICAL);
    }

    /**
     * Builds one cell per id and starts a new horizontal row every numberPerRow cells: 9 ids at 5
     * per row give rows of 5 and 4.
     */
    private void initContentView(int[] viewIds, int numberPerRow, boolean isLandscape) {
        mValueViews = new TextView[viewIds.length];

        // Old rows are dropped first, so a rebuild replaces the grid instead of adding to it.
        mContentView.removeAllViews();
        LinearLayout rowView = null;
        for (int i = 0; i < viewIds.length; i++) {
            if (i % numberPerRow == 0) {
                rowView = new LinearLayout(getContext());
                rowView.setOrientation(HORIZONTAL);
                // The weight sum equals the cells per row, so a short last row does not stretch
                // its cells to fill the width.
                rowView.setWeightSum(numberPerRow);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top margin, which keeps the gap between rows.
                if (i > 0) {
                    rowParams.topMargin = getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_long_click_item_margin_top);
                }
                mContentView.addView(rowView, rowParams);
            }

            // Inflated against the row without attaching, so the row's layout params apply, then
            // added explicitly.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.up_market_stock_trend_long_click_item, rowView, false);
            rowView.addView(itemView);

            TextView titleView = itemView.findViewById(R.id.up_market_title);
            titleView.setText(getContext().getString(sTitleMap.get(viewIds[i])));
            // In portrait, the after-hours volume and amount titles use 11sp.
            if (!isLandscape && (viewIds[i] == R.id.up_market_trend_long_after_deal_vol || viewIds[i] == R.id.up_market_trend_long_after_deal_amount)) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11); // 竖屏下将"盘后量"和"盘后额"的字号改小一点
            }

            mValueViews[i] = itemView.findViewById(R.id.up_market_value);

            // The tag holds the field id that setContentValue switches on.
            mValueViews[i].setTag(viewIds[i]);
        }

        int paddingLeftRight = getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_long_click_view_padding_left);
        int paddingTopBottom;
        int paddingBottom;
        // More than two rows use the small paddings. Seven K-line fields at 3 per row give 3 rows
        // and the small values, while six trend fields at 3 per row give 2 rows and the normal
        // values.
        if (mContentView.getChildCount() > 2) {
            paddingTopBottom = getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_long_click_view_padding_top_small);
            paddingBottom = getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_long_click_view_time_padding_bottom_small);
        } else {
            paddingTopBottom = getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_long_click_view_padding_top);
            paddingBottom = getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_long_click_view_time_padding_bottom);
        }
        // The same padding applies to top and bottom, while the time line gets its own bottom
        // padding to separate it from the grid.
        setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        mTimeView.setPadding(0, 0, 0, paddingBottom);
    }

    private void initContentView(UPMarketUIIndexBaseRender.LongClickItemData itemData) {
        boolean isLandscape = MarketStockUtil.isLandscape(getContext());

        // Landscape defaults to 4 cells per row and portrait to 3; some branches below override
        // this.
        int numberPerRow = isLandscape ? 4 : 3;
        int[] viewIds;
        if (itemData.isKLine) {
            // Non-minute K-lines of the KCB category add after-hours volume and amount, for nine
            // fields.
            if (UPMarketCategoryUtil.isKCB(itemData.origCategory) && !UPMarketUIStockUtil.isMinuteKLine(itemData.kLineType)) {
                // 科创板非分钟K线
                if (isLandscape) {
                    // 横屏下显示 "开盘价/最高价/成交量/盘后量/涨跌幅/收盘价/最低价/成交额/盘后额"
                    numberPerRow = 5;
                    // Nine fields at 5 per row give two rows of 5 and 4.
                    viewIds = new int[]{
                            R.id.up_market_trend_long_open_price, R.id.up_market_trend_long_high_price,
                            R.id.up_market_trend_long_deal_vol, R.id.up_market_trend_long_after_deal_vol,
                            R.id.up_market_trend_long_change_ratio,
                            R.id.up_market_trend_long_close_price, R.id.up_market_trend_long_low_price,
                            R.id.up_market_trend_long_deal_amount, R.id.up_market_trend_long_after_deal_amount
                    };

                } else {
                    // 竖屏下显示 "开盘价/收盘价/涨跌幅/最高价/成交量/盘后量/最低价/成交额/盘后额"
                    viewIds = new int[]{
                            R.id.up_market_trend_long_open_price, R.id.up_market_trend_long_close_price, R.id.up_market_trend_long_change_ratio,
                            R.id.up_market_trend_long_high_price, R.id.up_market_trend_long_deal_vol, R.id.up_market_trend_long_after_deal_vol,
                            R.id.up_market_trend_long_low_price, R.id.up_market_trend_long_deal_amount, R.id.up_market_trend_long_after_deal_amount
                    };
                }
            } else {
                // Seven fields: landscape at 4 per row gives rows of 4 and 3, and portrait at 3
                // per row gives 3, 3 and 1.
                if (isLandscape) {
                    // 横屏下显示 "开盘价/最高价/成交量/涨跌幅/收盘价/最低价/成交额"
                    viewIds = new int[]{
                            R.id.up_market_trend_long_open_price, R.id.up_market_trend_long_high_price,
                            R.id.up_market_trend_long_deal_vol, R.id.up_market_trend_long_change_ratio,
                            R.id.up_market_trend_long_close_price, R.id.up_market_trend_long_low_price, R.id.up_market_trend_long_deal_amount
                    };
                } else {
                    // 竖屏下显示 "开盘价/最高价/成交量/收盘价/最低价/成交额/涨跌幅"
                    viewIds = new int[]{
                            R.id.up_market_trend_long_open_price, R.id.up_market_trend_long_high_price, R.id.up_market_trend_long_deal_vol,
                            R.id.up_market_trend_long_close_price, R.id.up_market_trend_long_low_price, R.id.up_market_trend_long_deal_amount, R.id.up_market_trend_long_change_ratio
                    };
                }
            }
        } else {
            // 竖屏/横屏下都显示 "现价/涨跌/量/均价/涨跌幅/额"，每行3个
            numberPerRow = 3;
            // After-hours data swaps volume and amount for their after-hours versions, keeping six
            // cells in two rows of 3.
            viewIds = new int[]{
                    R.id.up_market_trend_long_now_price, R.id.up_market_trend_long_change_value, itemData.isAfterData ? R.id.up_market_trend_long_after_deal_vol : R.id.up_market_trend_long_deal_vol,
                    R.id.up_market_trend_long_avg_price, R.id.up_market_trend_long_change_ratio, itemData.isAfterData ? R.id.up_market_trend_long_after_deal_amount : R.id.up_market_trend_long_deal_amount
            };
        }

        initContentView(viewIds, numberPerRow, isLandscape);
    }

    private void setContentValue(UPMarketUIIndexBaseRender.LongClickItemData itemData) {
        for (TextView valueView : mValueViews) {
            Integer viewId = (Integer) valueView.getTag();
            // K-lines measure change from the close, trend points from the current price, both
            // against the previous close. Close 10.5 and previous close 10 give a change of 0.5
            // and a ratio of 0.05; a previous close of 0 gives a ratio of 0.
            double closeValue = itemData.isKLine ? itemData.closePrice : itemData.nowPrice;
            double changeValue = closeValue - itemData.yClosePrice;
            double changePercent = itemData.yClosePrice != 0.0 ? changeValue / itemData.yClosePrice : 0.0;
            if (viewId == R.id.up_market_trend_long_now_price) {
                valueView.setText(UPStringUtil.toString(itemData.nowPrice, itemData.precise));
                // Each price is colored by comparing it with the previous close.
                valueView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.nowPrice, itemData.yClosePrice));
            } else if (viewId == R.id.up_market_trend_long_avg_price) {
                // An average price of exactly 0 means there is none, so "--" is shown and the
                // color is left unchanged.
                if (itemData.avgPrice == 0) {
                    // 没有均价时显示为"--"
                    valueView.setText("--");
                } else {
                    valueView.setText(UPStringUtil.toString(itemData.avgPrice, itemData.precise));
                    valueView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.avgPrice, itemData.yClosePrice));
                }
            } else if (viewId == R.id.up_market_trend_long_change_value) {
                valueView.setText(UPStringUtil.toString(changeValue, itemData.precise));
                // The change is colored from its own value, and the ratio below uses the same
                // call, so both always show the same color.
                valueView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), changeValue));
            } else if (viewId == R.id.up_market_trend_long_change_ratio) {
                valueView.setText(UPStringUtil.toStringWithPercent(changePercent, true));
                valueView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), changeValue));
            } else if (viewId == R.id.up_market_trend_long_deal_amount){
                // Volumes and amounts are formatted with a unit and get no color here, so they
                // keep whatever color they last had.
                valueView.setText(UPStringUtil.toStringWithUnit(itemData.dealAmount));
            } else if (viewId == R.id.up_market_trend_long_deal_vol) {
                valueView.setText(UPStringUtil.toStringWithUnit(itemData.dealVol));
            } else if (viewId == R.id.up_market_trend_long_after_deal_amount) {
                valueView.setText(UPStringUtil.toStringWithUnit(itemData.afterDealAmount));
            } else if (viewId == R.id.up_market_trend_long_after_deal_vol) {
                valueView.setText(UPStringUtil.toStringWithUnit(itemData.afterDealVol));
            } else if (viewId == R.id.up_market_trend_long_open_price) {
                valueView.setText(UPStringUtil.toString(itemData.openPrice, itemData.precise));
                valueView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.openPrice, itemData.yClosePrice));
            } else if (viewId == R.id.up_market_trend_long_close_price) {
                valueView.setText(UPStringUtil.toString(itemData.closePrice, itemData.precise));
                valueView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.closePrice, itemData.yClosePrice));
            } else if (viewId == R.id.up_market_trend_long_high_price) {
                valueView.setText(UPStringUtil.toString(itemData.highPrice, itemData.precise));
                valueView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.highPrice, itemData.yClosePrice));
            } else if (viewId == R.id.up_market_trend_long_low_price) {
                valueView.setText(UPStringUtil.toString(itemData.lowPrice, itemData.precise));
                valueView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), itemData.lowPrice, itemData.yClosePrice));
            }
        }
    }

    private void setTimeText(UPMarketUIIndexBaseRender.LongClickItemData itemData) {
        if (itemData.isKLine) {
            // Minute K-lines show date and time, other K-lines only the date, and trend points the
            // trade date, a space and the minute.
            if (UPMarketUIStockUtil.isMinuteKLine(itemData.kLineType)) {
                mTimeView.setText(UPMarketUIRenderUtil.getKLineMinuteStr(itemData.date, itemData.minutes));
            } else {
                mTimeView.setText(UPMarketUIRenderUtil.getKLineDateStr(itemData.date));
            }
        } else {
            mTimeView.setText(UPMarketUIRenderUtil.getTradeDateStr(itemData.date).concat(" ").concat(UPMarketUIRenderUtil.getTradeMinuteStr(itemData.minutes)));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Attaching to this view adds the inner layout as a child; the time and grid views are
        // looked up from it right after.
        LayoutInflater.from(getContext()).inflate(R.layout.up_market_stock_trend_long_click_view, this, true);
        mTimeView = findViewById(R.id.up_market_stock_trend_time);
        mContentView = findViewById(R.id.up_market_stock_trend_content);
    }

    /**
     * 设置要显示的数据
     *
     * @param itemData 要显示的数据
     */
    public void setData(UPMarketUIIndexBaseRender.LongClickItemData itemData) {
        // No rows yet forces the first build, since the stored flags start at their defaults and
        // might match the first data.
        if (mContentView.getChildCount() == 0 || mIsKLine != itemData.isKLine || mKLineType != itemData.kLineType || mIsAfterData != itemData.isAfterData) {
            mIsKLine = itemData.isKLine;
            mKLineType = itemData.kLineType;
            mIsAfterData = itemData.isAfterData;
            initContentView(itemData);
        }
        // A point whose current and open prices UPMathUtil treats as zero is shown as "--" in
        // every cell and in the time line.
        if (UPMathUtil.isZero(new double[]{itemData.nowPrice, itemData.openPrice})) {
            mTimeView.setText("--");
            for (TextView valueView : mValueViews) {
                valueView.setText("--");
                // The primary color replaces any rise or fall color left from an earlier point.
                valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.up_common_primary_color));
            }
        } else {
            // The grid is already built for this data, so the tags in mValueViews match the fields
            // being filled.
            setTimeText(itemData);
            setContentValue(itemData);
        }
    }

}
