/*
 * Adapts a private copy of mixed calendar entries held as Objects. getView fills name, code and
 * detail according to the runtime type of each entry, and each of the four model types has its own
 * detail text. setItems replaces the copy and redraws.
 */
package com.briterel.dkwg.ui.activity.market.investmentCalendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.EquDivModel;
import com.briterel.dkwg.entity.EquShareFloatModel;
import com.briterel.dkwg.entity.EquspoModel;
import com.briterel.dkwg.entity.SectipsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the investment calendar: stock name and code, and the entry of its category (the
 * dividend plan, the tip, the unlocked shares, the issue).
 */
public class InvestmentAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Typed as Object because one list mixes the four model types.
     */
    private final List<Object> items = new ArrayList<>();

    public InvestmentAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Object> list) {
        items.clear();
        // A null list just clears the rows.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_investment_calendar, null);
        }
        TextView name = convertView.findViewById(R.id.name);
        TextView code = convertView.findViewById(R.id.code);
        TextView detail = convertView.findViewById(R.id.detail);
        Object item = items.get(position);
        // An entry of any other type leaves the three texts as the inflated or reused row already
        // had them.
        if (item instanceof EquDivModel) {
            EquDivModel m = (EquDivModel) item;
            name.setText(m.secShortName);
            code.setText(m.ticker);
            detail.setText(m.plan);
        } else if (item instanceof SectipsModel) {
            SectipsModel m = (SectipsModel) item;
            name.setText(m.secShortName);
            code.setText(m.ticker);
            detail.setText(m.tipsDesc);
        } else if (item instanceof EquShareFloatModel) {
            EquShareFloatModel m = (EquShareFloatModel) item;
            name.setText(m.secShortName);
            code.setText(m.ticker);
            // %.0f and %.2f need floating-point fields. Example: 1500000 and 2.5 give
            // 解禁1500000股，占总股本2.50%. propOfTotal is printed as it is, and %% gives the percent
            // sign.
            detail.setText(String.format(Locale.US, "解禁%.0f股，占总股本%.2f%%", m.floatSharesNum, m.propOfTotal));
        } else if (item instanceof EquspoModel) {
            EquspoModel m = (EquspoModel) item;
            name.setText(m.secShortName);
            code.setText(m.ticker);
            // %d needs an integer issueShares; Locale.US keeps the dot as the decimal point, so an
            // issue price of 8.5 shows as 发行价8.50元.
            detail.setText(String.format(Locale.US, "发行价%.2f元，发行%d股，上市日%s", m.issuePrice, m.issueShares, m.listDate));
        }
        return convertView;
    }
}
