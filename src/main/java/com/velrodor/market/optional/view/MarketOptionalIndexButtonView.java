/*
 * Index button for the optional-stock screen, built on MarketBaseIndexButtonView. It supplies its
 * own layout and switches its icon between collapse and expand drawables. The base class keeps the
 * expansion state and handles clicks, since onClick only delegates to it.
 */
package com.velrodor.market.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.market.R;
import com.velrodor.market.view.MarketBaseIndexButtonView;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 自选指数button View
 */
public class MarketOptionalIndexButtonView extends MarketBaseIndexButtonView implements View.OnClickListener {

    public MarketOptionalIndexButtonView(Context context) {
        this(context, null);
    }

    public MarketOptionalIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.up_market_optional_index_button_view;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    @Override
    public void setExpandIcon(boolean isExpand, UPMarketData data) {
        // The data argument is not used here. An expanded button shows the collapse drawable and a
        // collapsed one shows the expand drawable.
        if (isExpand) {
            mIcon.setImageResource(R.drawable.up_market_optional_index_collapse);
        } else {
            mIcon.setImageResource(R.drawable.up_market_optional_index_expand);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
