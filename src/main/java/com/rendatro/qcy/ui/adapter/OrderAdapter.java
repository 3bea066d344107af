/*
 * Binds order cards in one of two modes: purchase orders when mode is 0 and refund orders
 * otherwise. convert first collects labelled InfoItem pairs for the mode, then fills the fixed
 * child rows of info_layout in order and hides the rows left over. Contract rows are filled the
 * same way from item.contracts, and each opens PDFViewActivity with that contract's url. Status
 * codes map to fixed labels.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Order;
import com.rendatro.qcy.ui.activity.PDFViewActivity;
import com.rendatro.qcy.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Fixed per adapter: 0 selects purchase-order rows and labels, and any other value selects
     * refund rows.
     */
    public final int mode;

    public OrderAdapter(int mode) {
        super(R.layout.item_order);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, Order item) {
        ViewGroup info_layout = helper.getView(R.id.info_layout);
        ViewGroup contract_layout = helper.getView(R.id.contract_layout);

        // The number of rows comes from the layout's child count, and each child must contain
        // R.id.name and R.id.info views. Info items beyond that count are never shown.
        TextView[] infoTip = new TextView[info_layout.getChildCount()];
        TextView[] infoValue = new TextView[info_layout.getChildCount()];
        for (int i = 0; i < infoTip.length; i++) {
            View view = info_layout.getChildAt(i);
            infoTip[i] = view.findViewById(R.id.name);
            infoValue[i] = view.findViewById(R.id.info);
        }

        TextView[] contractTip = new TextView[contract_layout.getChildCount()];
        for (int i = 0; i < contractTip.length; i++) {
            View view = contract_layout.getChildAt(i);
            contractTip[i] = view.findViewById(R.id.name);
        }

        TextView timeView = helper.getView(R.id.time);
        TextView statusView = helper.getView(R.id.status);
        TextView typeView = helper.getView(R.id.type);
        TextView titleView = helper.getView(R.id.title);

        List<InfoItem> infoItems = new ArrayList<>();
        // Purchase mode yields 5 rows, or 6 when orderType 1 or 2 adds an upgrade-type row after
        // the order number.
        if (mode == 0) {
            timeView.setText("下单时间: "
                    + DateUtils.formatWithDefault(item.createTime));
            infoItems.add(new InfoItem("订单号:", item.outTradeNo));
            if (item.orderType == 0) {
                typeView.setText("新单");
                typeView.setBackground(createRoundedBackground(Color.parseColor("#F85943")));
            } else if (item.orderType == 1) {
                typeView.setText("抵扣费用单");
                typeView.setBackground(createRoundedBackground(Color.parseColor("#F85943")));
                infoItems.add(new InfoItem("升级类型:", "抵扣费用"));
            } else if (item.orderType == 2) {
                typeView.setText("延长服务期单");
                typeView.setBackground(createRoundedBackground(Color.parseColor("#F85943")));
                infoItems.add(new InfoItem("升级类型:", "延长服务期"));
            }
            infoItems.add(new InfoItem("合同编号：", item.contractNum));
            infoItems.add(new InfoItem("合同服务期:",
                    DateUtils.formatWithDefault(item.startTime)
                    + "至" + DateUtils.formatWithDefault(item.endTime)));
            infoItems.add(new InfoItem("支付金额:",
                    item.price + "元"));
        } else {
            // Refund mode always yields three rows: refund order number, original service period
            // and refund amount.
            timeView.setText("申请时间: "
                    + DateUtils.formatWithDefault(item.createTime));
            infoItems.add(new InfoItem("退款订单号：", item.orderNo));
            infoItems.add(new InfoItem("原订单服务期:",
                    DateUtils.formatWithDefault(item.startTime)
                    + "至" + DateUtils.formatWithDefault(item.endTime)));
            infoItems.add(new InfoItem("退款金额:",
                    item.price + "元"));
            typeView.setText("退费单");
            typeView.setBackground(createRoundedBackground(Color.parseColor("#3B87DD")));
        }

        // Unlisted status codes set empty text so that a recycled card does not keep a previous
        // status.
        if (item.status == 8) {
            statusView.setText("已开通");
        } else if (item.status == 9) {
            statusView.setText("已终止");
        } else if (item.status == 10) {
            statusView.setText("已暂停");
        } else if (item.status == 11) {
            statusView.setText("已退费");
        } else if (item.status == 4) {
            statusView.setText("已退款");
        } else {
            statusView.setText("");
        }

        titleView.setText(item.name);

        // For example, a refund card has 3 items; with 6 child rows, rows 0 to 2 are filled and
        // rows 3 to 5 are hidden.
        for (int i = 0; i < infoTip.length; i++) {
            if (i < infoItems.size()) {
                info_layout.getChildAt(i).setVisibility(View.VISIBLE);
                InfoItem infoItem = infoItems.get(i);
                infoTip[i].setText(infoItem.key);
                infoValue[i].setText(infoItem.value);
            } else {
                info_layout.getChildAt(i).setVisibility(View.GONE);
            }
        }

        List<Order.Contract> contracts = item.contracts;
        // A null contract list is treated as empty, which hides every contract row.
        if (contracts == null) {
            contracts = new ArrayList<>();
        }
        for (int i = 0; i < contractTip.length; i++) {
            if (i < contracts.size()) {
                Order.Contract contract = contracts.get(i);
                View view = contract_layout.getChildAt(i);
                view.setVisibility(View.VISIBLE);
                contractTip[i].setText(contract.name);
                // The listener is reset on each bind so that a recycled row opens its current
                // contract, not an earlier one.
                view.setOnClickListener(v -> {
                    openContract(contract, v);
                });
            } else {
                contract_layout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates a new drawable on each call so that each type tag gets its own colour.
     */
    public final Drawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        return drawable;
    }

    private void openContract(Order.Contract contract, View view) {
        Intent intent = new Intent(mContext, PDFViewActivity.class);
        intent.putExtra("url", contract.url);
        mContext.startActivity(intent);
    }

    /**
     * A label and value pair, added in display order and consumed by index when the info rows are
     * filled.
     */
    public static class InfoItem {
        public String key;
        public String value;

        public InfoItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
