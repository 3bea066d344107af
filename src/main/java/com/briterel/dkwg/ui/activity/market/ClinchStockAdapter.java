package com.briterel.dkwg.ui.activity.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.binding.ClinchStockItemBinding;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.ClinchStockItem;
import com.rendatro.qcy.util.DateFormatUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of the simulated account's deals (当日成交 / 历史成交): buy or sell and name, deal price,
 * deal count, deal amount and time. The list is held, not copied: the caller refills it and
 * calls notifyDataSetChanged.
 */
public class ClinchStockAdapter extends BaseAdapter {

    private final Context context;
    private final List<ClinchStockItem> items;
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public ClinchStockAdapter(Context context, List<ClinchStockItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClinchStockItemBinding binding;
        if (convertView == null) {
            binding = ClinchStockItemBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ClinchStockItemBinding) convertView.getTag();
        }
        ClinchStockItem item = items.get(position);
        // "b" is a buy and "s" a sell, as on the friends' position screen.
        String operation = "";
        if ("b".equalsIgnoreCase(item.getOperation())) {
            operation = "买 ";
            binding.stockName.setTextColor(context.getResources().getColor(R.color.stock_up));
        } else if ("s".equalsIgnoreCase(item.getOperation())) {
            operation = "卖 ";
            binding.stockName.setTextColor(context.getResources().getColor(R.color.stock_down));
        }
        binding.stockName.setText(operation + item.getCode_name());
        binding.clinchPrice.setText(decimalFormat.format(item.getDeal_price()));
        binding.amount.setText(String.valueOf(item.getDeal_num()));
        binding.clinchTotalPrice.setText(decimalFormat.format(item.getDeal_amount()));
        binding.clinchTime.setText(DateFormatUtil.format(item.getDeal_time(), "MM-dd HH:mm"));
        return binding.getRoot();
    }
}
