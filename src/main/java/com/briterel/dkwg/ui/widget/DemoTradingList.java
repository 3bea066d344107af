/*
 * Shows a vertical list of stock holdings by inflating one row per StockHoldedModel in setAdapter
 * and adding it straight to this LinearLayout. Each row is tagged with its item's code, which ties
 * it to selectedCode and activeActionView, the fields that record the row whose action panel is
 * open so it reopens after a rebuild and closes when another row opens. Row taps go to
 * OnItemClickListener, bound only if it was set before setAdapter; the market, sell and buy
 * buttons route through onClick to OnActionClickListener with data read from their view tags.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendatro.qcy.util.NumberFormatUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.StockHoldedModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class DemoTradingList extends LinearLayout implements View.OnClickListener {

    /**
     * Two decimals for value, last price and profit rate; costFormat gives three decimals for the
     * cost price.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    private DecimalFormat costFormat = new DecimalFormat("0.000");

    /**
     * Whole-number format for the profit amount, set to round half up in the constructor, so 12.5
     * prints as 13.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0");

    /**
     * 触发编辑显示的Item
     */
    private View activeActionView;

    /**
     * 触发显示的Item代码
     */
    private String selectedCode = null;


    private List<StockHoldedModel> stockList;

    private Context context;

    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    private OnActionClickListener actionClickListener;

    public DemoTradingList(Context context) {
        this(context, null);
    }

    public DemoTradingList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DemoTradingList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        quantityFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * 获取指定位置的持仓数据
     */
    public StockHoldedModel getStock(int position) {
        // Returns null before any list is set, but throws IllegalStateException for a position
        // outside the list, including every position on an empty list.
        if (stockList == null) {
            return null;
        }

        if (position < 0 || position >= stockList.size()) {
            throw new IllegalStateException("position is out of bounds");
        }

        return stockList.get(position);
    }

    /**
     * 设置适配器，将渲染好的Item添加到容器之中
     */
    public void setAdapter(List<StockHoldedModel> stockHoldedModels) {
        // A null list is ignored and the current rows stay.
        if (stockHoldedModels == null) {
            return;
        }

        //存在激活
        if (activeActionView != null && activeActionView.getTag() != null) {
            activeActionView.setVisibility(View.GONE);
        }

        this.removeAllViews();
        stockList = stockHoldedModels;

        //循环添加
        int i = 0;
        for (; i < stockHoldedModels.size(); i++) {
            StockHoldedModel item = stockHoldedModels.get(i);
            View view = createItemView(item);

            //绑定ID
            view.setTag(item.getCode());
            // A listener set after setAdapter is not bound to rows that already exist.
            if (itemClickListener != null) {
                bindItemClickListener(i, view);
            }

            this.addView(view);
        }
    }

    /**
     * 创建Item视图UI
     */
    public View createItemView(StockHoldedModel stockHoldedModel) {

        //通过布局填充器填充布局
        View itemView = inflater.inflate(R.layout.simulated_stock_list_item, null);

        // The view with id code is filled with getActual_num times getLast_price in two decimals,
        // not with the code itself.
        TextView codeTextView = itemView.findViewById(R.id.code);
        TextView nameTextView = itemView.findViewById(R.id.name);

        //可用余额
        TextView cityValueTextView = itemView.findViewById(R.id.cityValue);
        //持仓数量
        TextView countTextView = itemView.findViewById(R.id.count);
        //现价
        TextView nowPriceTextView = itemView.findViewById(R.id.nowPrice);
        //成本价
        TextView buyPriceTextView = itemView.findViewById(R.id.buyPrice);
        //浮动盈亏
        TextView floatValueTextView = itemView.findViewById(R.id.floatValue);
        //盈亏比例
        TextView floatValuePercentTextView = itemView.findViewById(R.id.floatValuePercent);
        //市场行情
        View marketView = itemView.findViewById(R.id.market);
        //清仓
        View sellView = itemView.findViewById(R.id.sell);
        //买入
        View buyView = itemView.findViewById(R.id.buy);
        //编辑操作
        View editView = itemView.findViewById(R.id.demo_stock_trading_action);

        //设置ID-->市场
        marketView.setTag(R.id.tag_first,stockHoldedModel.getCode());
        // Each of the three buttons carries code, name, canTrade and message under tag_first to
        // tag_four; onClick reads them back and casts the third to Integer.
        marketView.setTag(R.id.tag_second,stockHoldedModel.getCode_name());
        marketView.setTag(R.id.tag_thrid,stockHoldedModel.getCanTrade());
        marketView.setTag(R.id.tag_four,stockHoldedModel.getMessage());
        marketView.setOnClickListener(this);

        //--->清仓
        sellView.setTag(R.id.tag_first,stockHoldedModel.getCode());
        sellView.setTag(R.id.tag_second,stockHoldedModel.getCode_name());
        sellView.setTag(R.id.tag_thrid,stockHoldedModel.getCanTrade());
        sellView.setTag(R.id.tag_four,stockHoldedModel.getMessage());
        sellView.setOnClickListener(this);

        //判断是不是编辑的股票
        if (selectedCode != null && selectedCode.equals(stockHoldedModel.getCode())){
            // Only the row whose code equals selectedCode shows its panel and becomes
            // activeActionView; the tag lets setAdapter and toggleActionView recognise it.
            editView.setVisibility(View.VISIBLE);
            activeActionView = editView;
            editView.setTag(stockHoldedModel.getCode());
        }else{
            editView.setVisibility(View.GONE);
        }

        //--->买入
        buyView.setTag(R.id.tag_first,stockHoldedModel.getCode());
        buyView.setTag(R.id.tag_second,stockHoldedModel.getCode_name());
        buyView.setTag(R.id.tag_thrid,stockHoldedModel.getCanTrade());
        buyView.setTag(R.id.tag_four,stockHoldedModel.getMessage());
        buyView.setOnClickListener(this);

        //设置股票数据
        codeTextView.setText(priceFormat.format(stockHoldedModel.getActual_num() * stockHoldedModel.getLast_price()));
        nameTextView.setText(stockHoldedModel.getCode_name());

        // The counts are cast to int, dropping any fraction.
        countTextView.setText("" + (int) stockHoldedModel.getStock_balance());
        cityValueTextView.setText("" + (int) stockHoldedModel.getActual_num());

        //设置成本价，现在价
        buyPriceTextView.setText(stockHoldedModel.getLast_price() == 0 ? "—" : priceFormat.format(stockHoldedModel.getLast_price()));
        nowPriceTextView.setText(costFormat.format(stockHoldedModel.getCost_price()));
        //检查盈亏原则
        double floatValue = stockHoldedModel.getProfit();
        double floatValuePercent = stockHoldedModel.getProfit_rate();
        // Sign and color follow the profit amount: a profit of 12.5 shows +13 and a rate of 3.456
        // shows +3.46%, in the up color. A loss prints a minus sign plus the absolute amount, and
        // the rate with its own sign; zero keeps the layout's default color.
        if (floatValue > 0.0D) {
            floatValueTextView.setText("+" + quantityFormat.format(floatValue));
            floatValueTextView.setTextColor(context.getResources().getColor(R.color.stock_up));
            floatValuePercentTextView.setText("+" + priceFormat.format(floatValuePercent) + "%");
            floatValuePercentTextView.setTextColor(context.getResources().getColor(R.color.stock_up));
        } else if (floatValue < 0.0D) {

            floatValueTextView.setText("-" + quantityFormat.format(Math.abs(floatValue)));
            floatValueTextView.setTextColor(context.getResources().getColor(R.color.stock_down));
            floatValuePercentTextView.setText(priceFormat.format(floatValuePercent) + "%");
            floatValuePercentTextView.setTextColor(context.getResources().getColor(R.color.stock_down));
        } else {
            floatValueTextView.setText("" + NumberFormatUtils.formatTrimmed(floatValue));
            floatValuePercentTextView.setText(priceFormat.format(floatValuePercent) + "%");
        }

        return itemView;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static OnItemClickListener getItemClickListener(DemoTradingList demoTradingList) {
        return demoTradingList.itemClickListener;
    }

    /**
     * 委托操作
     */
    public interface OnActionClickListener {
        void onSellClick(int canTrade,String code,String codeName,String message);

        void onBuyClick(int canTrade,String code,String codeName,String message);

        void onMarketClick(String code,String codeName);
    }


    /**
     * 点击进入详情
     */
    public interface OnItemClickListener {

        /**
         * 当Item被点击
         */
        void onItemClick(@NonNull DemoTradingList adapter, int position, @NonNull View convertView);
    }

    public void setOnActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * 创建获取详情的Item
     */
    public void bindItemClickListener(final int position, View itemView) {
        if (itemClickListener == null) {
            return;
        }

        itemView.findViewById(R.id.top);

        //绑定Item，触发就进入详情
        itemView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is looked up when the row is clicked, so a later
                // setOnItemClickListener call reaches rows already bound; position is the index
                // captured in setAdapter.
                DemoTradingList.getItemClickListener(DemoTradingList.this).onItemClick(DemoTradingList.this, position, v);
            }
        });
    }

    /**
     * 动态操作的隐藏与显示
     */
    public void toggleActionView(View itemView) {

        if (itemView == null) {
            return;
        }

        View actionView = itemView.findViewById(R.id.demo_stock_trading_action);

        if (actionView == null) {
            return;
        }

        // The panel takes the row's tag, the item code set in setAdapter, so it can be compared
        // with activeActionView's tag.
        actionView.setTag(itemView.getTag());

        Object tag = itemView.getTag();
        // An untagged row yields an empty selectedCode.
        String selectedCode = "";

        if (tag != null) {
            selectedCode = tag.toString();
        }

        // A panel open on a different row is hidden and forgotten before this row's panel is
        // toggled.
        if (activeActionView != null && !activeActionView.getTag().toString().equals(actionView.getTag().toString())) {
            activeActionView.setVisibility(View.GONE);
            activeActionView = null;
        }

        //点击后是否隐藏
        if (actionView.getVisibility() == View.VISIBLE) {
            actionView.setVisibility(View.GONE);
            this.selectedCode = null;
        } else {
            actionView.setVisibility(View.VISIBLE);
            activeActionView = actionView;
            this.selectedCode = selectedCode;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        //未实现接口
        if (actionClickListener == null) {
            // Without an action listener a button tap does nothing, and the open panel stays open.
            return;
        }

        // Any button tap closes the open panel and clears selectedCode before the callback runs,
        // so a rebuild from the callback shows no panel.
        if (activeActionView != null) {
            activeActionView.setVisibility(View.GONE);
            activeActionView = null;
        }
        this.selectedCode = null;

        String code = (String) view.getTag(R.id.tag_first);
        String codeName = (String) view.getTag(R.id.tag_second);
        int canTrade = (Integer) view.getTag(R.id.tag_thrid);
        String message = (String) view.getTag(R.id.tag_four);

        // The view id picks the callback; the market callback gets only code and name.
        if (id == R.id.market) {
            actionClickListener.onMarketClick(code,codeName);
        } else if (id == R.id.sell) {
            actionClickListener.onSellClick(canTrade,code,codeName,message);
        } else if (id == R.id.buy) {
            actionClickListener.onBuyClick(canTrade,code,codeName,message);
        }
    }
}
