/*
 * Shows two index rows, each with price and change, plus shortcuts to money flow, messages and
 * each index's stock screen. A StockRequest is started when the view becomes visible and stopped
 * when it is hidden or detached. Its results come back as a list that is applied only when it
 * holds exactly two entries, read in the order requestStocks asked for them.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PersonalHeaderBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import com.rendatro.qcy.ui.activity.market.MoneyFlowActivity;
import com.rendatro.qcy.ui.activity.market.PersonalMessageActivity;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.rendatro.stock.StockRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonalHeaderView extends LinearLayout implements View.OnClickListener {
    public final PersonalHeaderBinding binding;

    /**
     * Created in the constructor; requestStocks starts it, and onVisibilityChanged and
     * onDetachedFromWindow stop it.
     */
    public StockRequest stockRequest;

    /**
     * Two fixed decimals for prices, e.g. 3021.456 is shown as 3021.46.
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");

    public PersonalHeaderView(Context context) {
        this(context, null);
    }

    public PersonalHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors all chain here, so binding, stockRequest, the dp_15 padding and the
     * click listeners are set up on every path.
     */
    public PersonalHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        stockRequest = new StockRequest(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = PersonalHeaderBinding.inflate(inflater, this);

        setPadding(
                getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_15)
        );

        binding.moneyFlow.setOnClickListener(this);
        binding.news.setOnClickListener(this);
        binding.SH.setOnClickListener(this);
        binding.SZ.setOnClickListener(this);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == VISIBLE) {
            requestStocks();
        } else {
            stockRequest.stop();
        }
    }

    /**
     * The list is raw, so entries are cast to Stock. Index 0 is the "000001" entry and index 1 the
     * "399001" entry, matching requestStocks; any other size is ignored and the rows keep their
     * old text.
     */
    private void updateStocks(List list) {
        if(list != null && list.size() == 2) {
            Stock stockSH = (Stock) list.get(0);
            Stock stockSZ = (Stock) list.get(1);
            bindStockRow(binding.SHPrice, binding.SHChange, stockSH);
            bindStockRow(binding.SZPrice, binding.SZChange, stockSZ);
        }
    }

    /**
     * Masks off alpha and formats six hex digits for the HTML color, e.g. 0xFFE53935 becomes
     * "#E53935".
     */
    public final String getColorHex(@ColorRes int id){
        int resColor = getResources().getColor(id) & 0x00ffffff;
        return String.format("#%06X", resColor);
    }

    /**
     * Asks for two stocks as (code, market) pairs; onClick builds detail codes from the same
     * pairs.
     */
    public final void requestStocks(){
        List<Stock> stocks = new ArrayList<>();
        stocks.add(new Stock("000001", 1));
        stocks.add(new Stock("399001", 0));
        stockRequest.start(stocks, list -> updateStocks(list));
    }

    /**
     * Picks a color by trade status and the sign of change. An invalid status uses the flat color
     * and shows the status name in the change field; positive is up, negative is down and zero is
     * flat. Both texts go through the stock_view_text resource with the color hex, then
     * Html.fromHtml.
     */
    public final void bindStockRow(TextView tvPrice, TextView tvChange, Stock stock) {
        if(!StockInfo.isValidStock(stock.tradeStatus)) {
            String stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorHex(R.color.stock_view_stock_flat), StockInfo.getInvalidStringName(getContext(), stock.tradeStatus));
            tvChange.setText(Html.fromHtml(stockTextSp));
            stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorHex(R.color.stock_view_stock_flat), priceFormat.format(stock.price));
            tvPrice.setText(Html.fromHtml(stockTextSp));
        } else if(stock.change > 0){
            String stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorHex(R.color.stock_view_stock_up),
                    StockInfo.getValidChangeRatio(stock.changeRatio, stock.change));
            tvChange.setText(Html.fromHtml(stockTextSp));
            stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorHex(R.color.stock_view_stock_up), priceFormat.format(stock.price));
            tvPrice.setText(Html.fromHtml(stockTextSp));
        } else if(stock.change < 0) {
            String stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorHex(R.color.stock_view_stock_down),
                    StockInfo.getValidChangeRatio(stock.changeRatio, stock.change));
            tvChange.setText(Html.fromHtml(stockTextSp));
            stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorHex(R.color.stock_view_stock_down), priceFormat.format(stock.price));
            tvPrice.setText(Html.fromHtml(stockTextSp));
        } else {
            String stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorHex(R.color.stock_view_stock_flat), StockInfo.getValidChangeRatio(stock.changeRatio, stock.change));
            tvChange.setText(Html.fromHtml(stockTextSp));
            stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorHex(R.color.stock_view_stock_flat), priceFormat.format(stock.price));
            tvPrice.setText(Html.fromHtml(stockTextSp));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates once the view leaves the window, even if no visibility change was reported
        // first.
        stockRequest.stop();
    }

    @Override
    public void onClick(View v) {
        // The SH and SZ rows open StockProxyActivity with a code from SelfStock.makeCode built
        // from the same market and code pairs requestStocks uses.
        if(v == binding.moneyFlow) {
            Intent intent = new Intent(getContext(), MoneyFlowActivity.class);
            intent.putExtra("type", "optional");
            getContext().startActivity(intent);
        } else if (v == binding.news) {
            Intent intent = new Intent(getContext(), PersonalMessageActivity.class);
            getContext().startActivity(intent);
        } else if (v == binding.SH) {
            String code = SelfStock.makeCode(1, "000001");
            Intent intent = new Intent(getContext(), StockProxyActivity.class);
            intent.putExtra("code", code);
            getContext().startActivity(intent);
        } else if (v == binding.SZ) {
            String code = SelfStock.makeCode(0, "399001");
            Intent intent = new Intent(getContext(), StockProxyActivity.class);
            intent.putExtra("code", code);
            getContext().startActivity(intent);
        }
    }
}
