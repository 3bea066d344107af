/*
 * Index button that supplies its own layout and picks a rise, fall or flat icon from the sign of
 * changeValue. It also expands single-character market abbreviations into full index names before
 * the base class shows them.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 大盘指数控件
 */
public class MarketStockIndexButtonView extends MarketBaseIndexButtonView implements View.OnClickListener {
    public MarketStockIndexButtonView(Context context) {
        this(context, null);
    }

    public MarketStockIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.up_market_stock_index_button_view;
    }

    @Override
    public void setExpandIcon(boolean expand, UPMarketData data) {
        // Null data or a zero change falls to the flat icons. When expand is true, the collapse
        // image is chosen.
        if (data != null && data.changeValue > 0) {
            mIcon.setImageResource(expand ? R.drawable.up_market_stock_index_rise_collapse : R.drawable.up_market_stock_index_rise_expand);
        } else if (data != null && data.changeValue < 0) {
            mIcon.setImageResource(expand ? R.drawable.up_market_stock_index_fall_collapse : R.drawable.up_market_stock_index_fall_expand);
        } else {
            mIcon.setImageResource(expand ? R.drawable.up_market_stock_index_equal_collapse : R.drawable.up_market_stock_index_equal_expand);
        }
    }

    @Override
    public void setNameText(String name) {
        // Only these three exact names are replaced. Any other name, including null, goes to the
        // base class unchanged.
        if ("沪".equals(name)) {
            name = "上证指数";
        } else if ("深".equals(name)) {
            name = "深证指数";
        } else if ("创".equals(name)) {
            name = "创业板指";
        }
        super.setNameText(name);
    }
}
