/*
 * Hosts two MarketPriceVolItemView charts and a description TextView, all inflated from one
 * layout. setTrendData writes the description, then passes the same data to both charts:
 * mSZItemView with isShSz false and mAllItemView with true. setTradeStatus forwards one status to
 * both charts. The description reads mSZItemView.isTrading, so calling setTradeStatus before
 * setTrendData keeps the predict wording in step with the charts.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;

public class MarketPriceVolView extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    private TextView mPriceVolDescTv;

    private MarketPriceVolItemView mSZItemView;
    private MarketPriceVolItemView mAllItemView;

    public MarketPriceVolView(Context context) {
        this(context, null);
    }

    public MarketPriceVolView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceVolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The lookups below run after inflating into this view, so the layout has to provide all
        // four ids.
        LayoutInflater.from(context).inflate(R.layout.up_market_hq_hs_price_vol_view, this);
        mPriceVolDescTv = (TextView) findViewById(R.id.up_market_price_vol_desc);
        mSZItemView = (MarketPriceVolItemView) findViewById(R.id.up_market_price_vol_view_sz);
        mAllItemView = (MarketPriceVolItemView) findViewById(R.id.up_market_price_vol_view_all);
        findViewById(R.id.up_market_price_vol_dddx).setOnClickListener(this);
    }

    /**
     * Null or empty data leaves the current text unchanged; only the first entry is read.
     */
    private void setPriceVolDesc(UPMarketTrendData trendData) {
        if (trendData == null || trendData.priceVolList == null || trendData.priceVolList.isEmpty())
            return;
        UPMarketTrendData.PriceVolTrend priceVolTrend = trendData.priceVolList.get(0);
        //沪深量变化金额拼接
        double value = priceVolTrend.dPredictSHSZAmout;
        // The amount comes from dPredictSHSZAmout and is shown without a sign; the direction word
        // and the colour come from dChgSHSZAmout instead.
        String szStrAmount = UPStringUtil.toStringWithUnit(Math.abs(value), 2);
        //涨幅显示
        String addString = mContext.getString(priceVolTrend.dChgSHSZAmout > 0 ? R.string.up_market_stock_price_vol_add_text : R.string.up_market_stock_price_vol_reduce_text);
        String szStrPercent = addString + UPStringUtil.toStringWithPercent(Math.abs(priceVolTrend.dChgSHSZAmout), false);
        int textColor = UPStockUtil.getTextColor(getContext(), priceVolTrend.dChgSHSZAmout);
        // Amount and percent are wrapped in font tags coloured by the change's sign; the first
        // format argument is the predict text while trading and empty otherwise.
        Spanned desc = Html.fromHtml(mContext.getString(R.string.up_market_stock_price_vol_desc_text, mSZItemView.isTrading ? mContext.getString(R.string.up_market_stock_price_vol_predict_text) : "", "<font color=" + textColor + ">" + szStrAmount + "</font>", "<font color=" + textColor + ">" + szStrPercent + "</font>", priceVolTrend.sPvDesc));
        mPriceVolDescTv.setText(desc);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public void setTradeStatus(int status) {
        mSZItemView.setTradeStatus(status);
        mAllItemView.setTradeStatus(status);
    }

    public void setTrendData(UPMarketTrendData data) {
        // The description is set first, so it reads the isTrading value left by the last
        // setTradeStatus call.
        setPriceVolDesc(data);
        mSZItemView.setData(data, false);
        mAllItemView.setData(data, true);
    }
}
