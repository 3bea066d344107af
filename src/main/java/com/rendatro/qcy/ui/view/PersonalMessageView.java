/*
 * A StockView whose text is built by makeText into the builder it is given: the stock name in a
 * fixed color, then price and change colored by trade status and the sign of change. Each colored
 * part is filled into the stock_view_text resource and passed through Html.fromHtml before it is
 * appended.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.rendatro.stock.StockView;

public class PersonalMessageView extends StockView {
    public PersonalMessageView(@NonNull Context context) {
        super(context);
    }

    public PersonalMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends, in order, the name (only when non-empty), two spaces, the price, two spaces, then
     * either the change ratio or, for an invalid trade status, the status name. The price is
     * written as stock.price plus an empty string, with no fixed decimal format, so 10.5 appears
     * as "10.5".
     */
    @Override
    public void makeText(Stock stock, SpannableStringBuilder sb) {
        if(!TextUtils.isEmpty(stock.name)) {
            String stockTextSp = getResources().getString(R.string.stock_view_text, "#004390", stock.name);
            sb.append(Html.fromHtml(stockTextSp));
        }
        // This separator is appended even without a name, so the text can then start with two
        // spaces.
        sb.append("  ");
        // Invalid trade status uses the flat color for both parts and shows the status name where
        // the change ratio would go.
        if(!StockInfo.isValidStock(stock.tradeStatus)) {
            String stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorStr(R.color.stock_view_stock_flat), stock.price+"");
            sb.append(Html.fromHtml(stockTextSp));
            sb.append("  ");
            stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorStr(R.color.stock_view_stock_flat), StockInfo.getInvalidStringName(getContext(), stock.tradeStatus));
            sb.append(Html.fromHtml(stockTextSp));
        } else if(stock.change > 0){
            String stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorStr(R.color.stock_view_stock_up), stock.price+"");
            sb.append(Html.fromHtml(stockTextSp));
            sb.append("  ");
            stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorStr(R.color.stock_view_stock_up),
                    StockInfo.getValidChangeRatio(stock.changeRatio, stock.change));
            sb.append(Html.fromHtml(stockTextSp));
        } else if(stock.change < 0) {
            String stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorStr(R.color.stock_view_stock_down), stock.price+"");
            sb.append(Html.fromHtml(stockTextSp));
            sb.append("  ");
            stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorStr(R.color.stock_view_stock_down),
                    StockInfo.getValidChangeRatio(stock.changeRatio, stock.change));
            sb.append(Html.fromHtml(stockTextSp));
        } else {
            String stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorStr(R.color.stock_view_stock_flat), stock.price+"");
            sb.append(Html.fromHtml(stockTextSp));
            sb.append("  ");
            stockTextSp = getResources().getString(R.string.stock_view_text,
                    getColorStr(R.color.stock_view_stock_flat),
                    StockInfo.getValidChangeRatio(stock.changeRatio, stock.change));
            sb.append(Html.fromHtml(stockTextSp));
        }
    }
}
