/*
 * A horizontal LinearLayout holding up to three inflated item views, each with four text views
 * that callers fill by index. initViews creates the items, and every setter finds an item in
 * mChildViews by index and does nothing for an index past the created count. Items are either
 * margined cards or flat cells split by thin dividers, and setChildBgColor and setTextColor colour
 * them by the sign of a value.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;

/**
 * 横向排列最多三个子项的视图
 */
public class MarketHThreeChildView extends LinearLayout {
    /**
     * Holds only item views, not dividers, so an index here differs from getChildAt once dividers
     * exist.
     */
    private final ArrayList<View> mChildViews = new ArrayList<>(3);

    public MarketHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getChildViewCount() {
        return mChildViews.size();
    }

    public void initViews(int tvCount, boolean hasMargin) {
        initViews(tvCount, hasMargin, false, false);
    }

    /**
     * The count is capped at 3 and becomes the weight sum; each call appends items without
     * removing earlier ones.
     */
    public void initViews(int tvCount, boolean hasMargin, boolean tv3Small, boolean tv4Small) {
        tvCount = Math.min(tvCount, 3);
        setWeightSum(tvCount);
        Resources res = getContext().getResources();
        int margin = res.getDimensionPixelSize(R.dimen.up_market_h_three_child_margin);
        int textSize = res.getDimensionPixelSize(R.dimen.up_market_h_three_child_small_text_size);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tvCount; i++) {
            View itemView = inflater.inflate(R.layout.up_market_h_three_child_item, this, false);
            mChildViews.add(itemView);
            // Every card gets a left margin and the last also a right one, so gaps are even: m A m
            // B m C m for three items.
            if (hasMargin) {
                itemView.setBackgroundResource(R.drawable.up_market_index_equal_bg_shape);
                LayoutParams params = (LayoutParams) itemView.getLayoutParams();
                params.leftMargin = margin;
                if (i == tvCount - 1) {
                    params.rightMargin = margin;
                }
            } else {
                itemView.setBackgroundResource(R.drawable.up_common_content_item_selector);
            }
            // Shrinks that text view to the small text size, applied in pixels since the dimension
            // is already in pixels.
            if (tv3Small) {
                ((TextView) itemView.findViewById(R.id.up_market_tv3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (tv4Small) {
                ((TextView) itemView.findViewById(R.id.up_market_tv4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            addView(itemView);
            // Flat mode adds a 1 px divider, inset 15 dp at top and bottom, after each item but
            // the last; three items make five children.
            if (!hasMargin && i != tvCount - 1) {
                View divider = new View(getContext());
                divider.setBackgroundResource(R.color.up_common_divider_color);
                LayoutParams params = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                params.topMargin = params.bottomMargin = UPScreenUtil.dp2px(15.0F);
                addView(divider, params);
            }
        }
    }

    /**
     * UPMathUtil.compare against 0.0 picks the rise background for positive, fall for negative and
     * equal for zero; this replaces the background set in initViews, including the flat-mode
     * selector.
     */
    public void setChildBgColor(int childIndex, double value) {
        View child = getChildView(childIndex);
        if (child != null) {
            int compareValue = UPMathUtil.compare(value, 0.0);
            if (compareValue > 0) {
                child.setBackgroundResource(R.drawable.up_market_index_rise_bg_shape);
            } else if (compareValue < 0) {
                child.setBackgroundResource(R.drawable.up_market_index_fall_bg_shape);
            } else {
                child.setBackgroundResource(R.drawable.up_market_index_equal_bg_shape);
            }
        }
    }

    /**
     * The tag set here is stored on the item view, so the listener can read it from the view it
     * receives.
     */
    public void setChildClickListener(int childIndex, Object tag, OnClickListener listener) {
        View child = getChildView(childIndex);
        if (child != null) {
            child.setTag(tag);
            child.setOnClickListener(listener);
        }
    }

    public void setText(int childIndex, int tvIndex, String text) {
        TextView tv = getChildSubView(childIndex, tvIndex);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * The colour comes from UPMarketUIStockUtil for this value; an unknown child or text index
     * leaves everything unchanged.
     */
    public void setTextColor(int childIndex, int tvIndex, double value) {
        TextView tv = getChildSubView(childIndex, tvIndex);
        if (tv != null) {
            tv.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), value));
        }
    }

    /**
     * tvIndex 0 to 3 maps to tv1 to tv4; any other value returns null, so the setters do nothing.
     */
    private TextView getChildSubView(int childIndex, int tvIndex) {
        View child = getChildView(childIndex);
        if (child != null) {
            if (tvIndex == 0) {
                return child.findViewById(R.id.up_market_tv1);

            } else if (tvIndex == 1) {
                return child.findViewById(R.id.up_market_tv2);

            } else if (tvIndex == 2) {
                return child.findViewById(R.id.up_market_tv3);

            } else if (tvIndex == 3) {
                return child.findViewById(R.id.up_market_tv4);
            }
        }
        return null;
    }

    private View getChildView(int index) {
        // Only indices below the created count return an item; others give null.
        if (index < mChildViews.size()) {
            return mChildViews.get(index);
        }
        return null;
    }
}
