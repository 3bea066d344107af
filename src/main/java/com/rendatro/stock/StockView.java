/*
 * Text view that shows a stock's name followed by its change ratio, coloured by direction, from a
 * live quote subscription under monitor tag 0. setCode binds the stock, shows a "--" placeholder
 * on first binding and subscribes while visible; each response passes through updateView, which
 * ignores data for other stocks and renders via makeText. The subscription is stopped on detach or
 * when hidden, and onVisibilityChanged restarts it when shown again.
 */
package com.rendatro.stock;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.List;

/**
 * 股票行情文本控件
 *
 */
public class StockView extends AppCompatTextView {
    private UPMarketMonitorAgent mMonitor;
    /**
     * Bound stock; null until the first setCode, which uses that null to decide whether to show
     * the placeholder.
     */
    private Stock mStock;

    public StockView(@NonNull Context context) {
        super(context);
        init();
    }

    public StockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMonitor = new UPMarketMonitorAgent(getContext());
    }

    /**
     * 跳转到个股行情页面
     */
    public void gotoStockDetail() {
        // Reads mStock, so setCode must have been called first.
        UPRouterUtil.gotoStockActivity(getContext(), mStock.setCode, mStock.code);
    }

    /**
     * Appends to text rather than replacing it: the name segment only when non-empty, two spaces,
     * then one segment, which is the status name in flat colour for an invalid trade status,
     * otherwise getValidChangeRatio in up, down or flat colour by the sign of change.
     */
    public void makeText(Stock stockInfo, SpannableStringBuilder text) {

        if (!TextUtils.isEmpty(stockInfo.name))
            text.append(Html.fromHtml(getResources().getString(R.string.stock_view_text, getColorStr(R.color.stock_view_stock_name), stockInfo.name)));
        text.append("  ");
        if (!StockInfo.isValidStock(stockInfo.tradeStatus)) {
            text.append(Html.fromHtml(getResources().getString(R.string.stock_view_text, getColorStr(R.color.stock_view_stock_flat), StockInfo.getInvalidStringName(getContext(), stockInfo.tradeStatus))));
        } else if (stockInfo.change > 0) {
            text.append(Html.fromHtml(getResources().getString(R.string.stock_view_text, getColorStr(R.color.stock_view_stock_up), StockInfo.getValidChangeRatio(stockInfo.changeRatio, stockInfo.change))));
        } else if (stockInfo.change < 0) {
            text.append(Html.fromHtml(getResources().getString(R.string.stock_view_text, getColorStr(R.color.stock_view_stock_down), StockInfo.getValidChangeRatio(stockInfo.changeRatio, stockInfo.change))));
        } else {
            text.append(Html.fromHtml(getResources().getString(R.string.stock_view_text, getColorStr(R.color.stock_view_stock_flat), StockInfo.getValidChangeRatio(stockInfo.changeRatio, stockInfo.change))));
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops tag 0, the tag setCode subscribes under.
        mMonitor.stopMonitor(0);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Does nothing until a stock is bound; on show, setCode resubscribes and keeps the current
        // text because mStock is already set.
        if (mStock != null) {
            if (visibility == VISIBLE) {
                setCode(mStock);
            } else {
                mMonitor.stopMonitor(0);
            }
        }
    }


    public String getColorStr(@ColorRes int colorRes) {
        // Drops the alpha byte and formats six hex digits, e.g. colour 0xFFE53935 gives "#E53935",
        // for the HTML colour in stock_view_text.
        return String.format("#%06X", (0xFFFFFF & getResources().getColor(colorRes)));
    }

    /**
     * 设置股票
     *
     * @param stockCode 股票
     */
    public void setCode(Stock stockCode) {
        // Placeholder only on first binding; rebinding to another stock keeps the old text until a
        // quote arrives.
        if (mStock == null) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(stockCode.name))
                text.append(Html.fromHtml(getResources().getString(R.string.stock_view_text, getColorStr(R.color.stock_view_stock_name), stockCode.name)));
            text.append("  ");
            text.append(Html.fromHtml(getResources().getString(R.string.stock_view_text, getColorStr(R.color.stock_view_stock_flat), "--")));
            setText(text);
        }
        mStock = stockCode;
        // While hidden the stock is stored but not subscribed; onVisibilityChanged subscribes
        // later.
        if (getVisibility() != VISIBLE) {
            return;
        }
        UPMarketParam param = new UPMarketParam();
        param.add(stockCode.setCode, stockCode.code);
        param.setHKDelay(true);
        if (param.size() == 0) {
            return;
        }

        // Tag 0 matches the stopMonitor calls in onDetachedFromWindow and onVisibilityChanged.
        mMonitor.startMonitorStockHq(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse upMarketResponse) {
                // Failed or empty responses leave the displayed text unchanged.
                if (!upMarketResponse.isSuccessful()) {
                    return;
                }
                List<UPMarketData> dataList = upMarketResponse.getDataList();
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }
                // Only the first data item is rendered.
                updateView(dataList.get(0));
            }

        });

    }

    private void updateView(UPMarketData data) {
        // Renders only data whose code and setCode equal the bound stock's, so responses for a
        // different stock are ignored.
        if (mStock != null && TextUtils.equals(mStock.code, data.code) && mStock.setCode == data.setCode) {
            SpannableStringBuilder text = new SpannableStringBuilder();

            // Copies the quote fields makeText reads into a fresh Stock, and a new builder each
            // time makes setText replace the whole text.
            Stock stockInfo = new Stock(data.code, data.name, data.setCode, data.category, data.origCategory);
            stockInfo.tradeStatus = data.tradeStatus;
            stockInfo.hyBlockName = data.hyBlockName;
            stockInfo.hyBlockCode = data.hyBlockCode;
            stockInfo.changeRatio = data.changeRatio;
            stockInfo.change = data.changeValue;
            stockInfo.price = data.nowPrice;
            stockInfo.open = data.openPrice;
            stockInfo.yClose = data.yClosePrice;
            stockInfo.low = data.lowPrice;
            stockInfo.high = data.highPrice;

            makeText(stockInfo, text);
            setText(text);
        }
    }

}
