/*
 * Index list view that behaves like MarketOptionalIndexExpandView, overriding only
 * isShowSubjectChange to return false.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velrodor.market.optional.view.MarketOptionalIndexExpandView;

/**
 * 大盘指数列表控件
 */
public class MarketStockIndexExpandView extends MarketOptionalIndexExpandView {
    public MarketStockIndexExpandView(Context context) {
        this(context, null);
    }

    public MarketStockIndexExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isShowSubjectChange() {
        return false;
    }
}
