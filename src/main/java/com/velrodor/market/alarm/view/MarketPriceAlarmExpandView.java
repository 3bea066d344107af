/*
 * A collapsible section: clicking the head shows or hides the child container and swaps the arrow
 * icon and the explain text to match. An optional title comes from the
 * upMarketPriceAlarmExpandView_title XML attribute or from setTitle. Views added with the
 * single-argument addView go into the container rather than beside the head.
 */
package com.velrodor.market.alarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.market.R;

/**
 * 价格预警的展开收缩的组件
 */
public class MarketPriceAlarmExpandView extends RelativeLayout implements View.OnClickListener {

    private TextView mTitle;
    private TextView mExplain;
    private ImageView mArrow;
    private LinearLayout mContainer;

    public MarketPriceAlarmExpandView(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmExpandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceAlarmExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.up_market_price_alarm_expand_view, this);
        mTitle = (TextView) findViewById(R.id.up_market_alarm_expand_title);
        mExplain = (TextView) findViewById(R.id.up_market_alarm_expand_explain);
        mArrow = (ImageView) findViewById(R.id.up_market_alarm_expand_arrow);
        mContainer = (LinearLayout) findViewById(R.id.up_market_alarm_expand_container);

        findViewById(R.id.up_market_alarm_expand_head).setOnClickListener(this);

        // The styled attributes are read and then recycled; an empty or missing title leaves the
        // layout's default text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UPMarketPriceAlarmExpandView, defStyleAttr, 0);
        String title = ta.getString(R.styleable.UPMarketPriceAlarmExpandView_upMarketPriceAlarmExpandView_title);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        ta.recycle();
    }

    @Override
    public void onClick(View view) {
        // The container's current visibility is the only state kept, so each click flips it.
        if (mContainer.getVisibility() == View.VISIBLE) {
            mContainer.setVisibility(View.GONE);
            mArrow.setImageResource(R.drawable.up_common_expand_arrow);
            mExplain.setText(R.string.up_market_price_alarm_expand);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            mArrow.setImageResource(R.drawable.up_common_collapse_arrow);
            mExplain.setText(R.string.up_market_price_alarm_collapse);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Only this one-argument overload is redirected; the other addView overloads still add to this
     * layout itself.
     */
    @Override
    public void addView(View view) {
        mContainer.addView(view);
    }

    /**
     * Clears just the container and keeps the inflated head.
     */
    @Override
    public void removeAllViews() {
        mContainer.removeAllViews();
    }
}
