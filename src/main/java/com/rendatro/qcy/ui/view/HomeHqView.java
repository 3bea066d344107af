/*
 * Displays quotes for three market indexes and keeps them fresh by polling through one
 * StockRequest while the view is visible. requestQuotes starts polling with three codes in a fixed
 * order, and each result goes to updateIndexes, which relies on that same order to fill the three
 * cells and the trading-status text. Polling stops when the view is hidden or detached. A tap on a
 * cell opens that index's quote screen, and a tap on the status text navigates to a routed page.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import com.rendatro.qcy.ui.fragment.market.PersonalMarketFragment;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.rendatro.stock.StockRequest;
import com.briterel.router.Router;

import app.binding.HomeHqBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页大盘行情View
 */
public class HomeHqView extends FrameLayout implements View.OnClickListener {

    /**
     * The same instance is started when the view becomes visible and stopped when it is hidden or
     * detached.
     */
    public final StockRequest stockRequest;
    public final HomeHqBinding binding;
    /**
     * Radii in setCornerRadii order, as x,y pairs for top-left, top-right, bottom-right and
     * bottom-left: this one rounds the top-left and bottom-left corners by 5dp.
     */
    public final float[] topCorners = {
            DensityUtil.dp2px(5), DensityUtil.dp2px(5),
            0, 0,
            0, 0,
            DensityUtil.dp2px(5), DensityUtil.dp2px(5)
    };
    /**
     * No rounded corners, used for the middle cell.
     */
    public final float[] noCorners = {
            0, 0,
            0, 0,
            0, 0,
            0, 0
    };
    /**
     * Rounds the top-right and bottom-right corners by 5dp.
     */
    public final float[] bottomCorners = {
            0, 0,
            DensityUtil.dp2px(5), DensityUtil.dp2px(5),
            DensityUtil.dp2px(5), DensityUtil.dp2px(5),
            0, 0
    };
    /**
     * Always two decimals: 3021.5 is shown as 3021.50.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("0.00");


    public HomeHqView(@NonNull Context context) {
        this(context, null);
    }

    public HomeHqView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHqView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.stockRequest = new StockRequest(context, 3000);
        binding = HomeHqBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        binding.layoutSH.setOnClickListener(this);
        binding.layoutSZ.setOnClickListener(this);
        binding.layoutCY.setOnClickListener(this);
        binding.hqStatus.setOnClickListener(this);
    }

    /**
     * 更新大盘行情
     */
    private void updateIndexes(List<Stock> stocks) {
        // A result that is not exactly three stocks is ignored and the views keep their old
        // values; positions 0 to 2 follow the order used in requestQuotes.
        if (stocks == null || stocks.size() != 3) {
            return;
        }
        bindQuote(binding.SHPrice, binding.SHChange, stocks.get(0));
        bindQuote(binding.SZPrice, binding.SZChange, stocks.get(1));
        bindQuote(binding.CYPrice, binding.CYChange, stocks.get(2));

        applyChangeBackground(binding.layoutSH, stocks.get(0), topCorners);
        applyChangeBackground(binding.layoutSZ, stocks.get(1), noCorners);
        applyChangeBackground(binding.layoutCY, stocks.get(2), bottomCorners);

        // The trading status is read from the first stock only and stands for all three.
        String tradeStatus = StockInfo.getTradeStatus(getContext(), stocks.get(0).tradeStatus);
        binding.hqStatus.setText(String.format("\u6caa\u6df1%s", tradeStatus));
    }

    /**
     * 将颜色整数值转换为#号字符串
     */
    public final String toHexColor(int color) {
        // Masks off the alpha byte and pads to six hex digits: 0xFFE5331D becomes #E5331D, and
        // 0xFF00FF00 becomes #00FF00.
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * 绑定数据
     */
    public final void bindQuote(TextView priceView, TextView changeView, Stock stock) {
        // The sign of change alone picks one color for both price and change text; the string
        // resource gets the hex color and the text as its format arguments.
        if (stock.change > 0) {
            //涨
            changeView.setText(Html.fromHtml(getResources().getString(R.string.stock_view_text,
                    toHexColor(Color.parseColor("#E5331D")),
                    StockInfo.getValidChangeRatio(stock.changeRatio, stock.change)
            )));
            priceView.setText(Html.fromHtml(getResources().getString(R.string.stock_view_text,
                    toHexColor(Color.parseColor("#E5331D")),
                    priceFormat.format(stock.price)
            )));
        } else if (stock.change < 0) {
            //跌
            changeView.setText(Html.fromHtml(getResources().getString(R.string.stock_view_text,
                    toHexColor(Color.parseColor("#199817")),
                    StockInfo.getValidChangeRatio(stock.changeRatio, stock.change)
            )));
            priceView.setText(Html.fromHtml(getResources().getString(R.string.stock_view_text,
                    toHexColor(Color.parseColor("#199817")),
                    priceFormat.format(stock.price)
            )));
        } else {
            //平
            changeView.setText(Html.fromHtml(getResources().getString(R.string.stock_view_text,
                    toHexColor(Color.parseColor("#4D5E74")),
                    StockInfo.getValidChangeRatio(stock.changeRatio, stock.change)
            )));
            priceView.setText(Html.fromHtml(getResources().getString(R.string.stock_view_text,
                    toHexColor(Color.parseColor("#4D5E74")),
                    priceFormat.format(stock.price)
            )));
        }
    }

    /**
     * 根据涨跌属性修改view背景颜色
     */
    public final void applyChangeBackground(View bgView, Stock stock, float[] corners) {
        // Reuses the view's existing background when it has one, so the corners argument applies
        // only to a newly created drawable; otherwise the layout's own radii stay and only the
        // fill color changes.
        GradientDrawable drawable = (GradientDrawable) bgView.getBackground();
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(corners);
            bgView.setBackground(drawable);
        }
        if (stock.change > 0) {
            //涨
            drawable.setColor(Color.parseColor("#FFEEEB"));
        } else if (stock.change < 0) {
            //跌
            drawable.setColor(Color.parseColor("#EAF6EC"));
        } else {
            //平
            drawable.setColor(Color.parseColor("#EEEDF0"));
        }
    }

    /**
     * 请求大盘行情
     */
    public final void requestQuotes() {
        List<Stock> stocks = new ArrayList<>();
        // The second Stock argument is 1 for the first code and 0 for the others, matching the
        // values passed to SelfStock.makeCode in onClick.
        stocks.add(new Stock("000001", 1));
        stocks.add(new Stock("399001", 0));
        stocks.add(new Stock("399006", 0));
        // Each result is delivered to updateIndexes.
        stockRequest.start(stocks, this::updateIndexes);
    }


    @Override
    public void onClick(View view) {
        if (view == binding.layoutSH) {
            //上证
            Intent intent = new Intent(getContext(), StockProxyActivity.class);
            intent.putExtra("code", SelfStock.makeCode(1, "000001"));
            getContext().startActivity(intent);
        } else if (view == binding.layoutSZ) {
            //深证
            Intent intent = new Intent(getContext(), StockProxyActivity.class);
            intent.putExtra("code", SelfStock.makeCode(0, "399001"));
            getContext().startActivity(intent);
        } else if (view == binding.layoutCY) {
            //创业
            Intent intent = new Intent(getContext(), StockProxyActivity.class);
            intent.putExtra("code", SelfStock.makeCode(0, "399006"));
            getContext().startActivity(intent);
        } else if (view == binding.hqStatus) {
            //跳转到自选列表
            String mPageUrl = Router.getInstance().getRoutes(PersonalMarketFragment.class, null)[0].getRawPath();
            Router.getInstance().navigateByPath(getContext(), mPageUrl,"qcyzt");
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes, so any VISIBLE report restarts
        // the request and any other value stops it.
        if (visibility == VISIBLE) {
            //可见：进行数据刷新
            requestQuotes();
        } else {
            //不可见：准备进行停止操作
            stockRequest.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Polling restarts on reattach, which calls onVisibilityChanged again.
        stockRequest.stop();
    }

}
