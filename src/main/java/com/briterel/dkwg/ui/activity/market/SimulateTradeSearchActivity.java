/*
 * Stock search screen that returns the chosen stock to its caller instead of opening it. Each
 * query rebuilds the list adapter from FMStockProvider's results, and a row tap either rejects the
 * stock or finishes with its code and name as the result.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.briterel.dkwg.helper.FMStockProvider;

import java.util.ArrayList;
import java.util.List;

public class SimulateTradeSearchActivity extends StockSearchAct {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item listener is attached only when the list exists after the parent's setup.
        if (null != getListView()) {
            getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Fmstock stock = (Fmstock) parent.getAdapter().getItem(position);
                    if (null == stock) {
                        return;
                    }

                    // Stocks whose type is "1" are refused with a toast and the screen stays open.
                    // Any other stock finishes with RESULT_OK, passing "code" and "name" extras.
                    if ("1".equals(stock.getType())) {
                        showToast("不能交易指数型股票");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("code", stock.getCode());
                        intent.putExtra("name", stock.getName());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public synchronized void showMessages(String message) {
        if(StringUtils.isBlank(message)){
            ListView listView = getListView();
            StockSearchAdapter adapter = new StockSearchAdapter(this, 0, new ArrayList<Fmstock>());
            listView.setAdapter(adapter);
            return;
        }

        List<Fmstock> stocks = FMStockProvider.searchStocks(message);
        if(null != stocks){
            ListView listView = getListView();
            StockSearchAdapter adapter = new StockSearchAdapter(this, 0, stocks);
            listView.setAdapter(adapter);
        }else {
            ListView listView = getListView();
            StockSearchAdapter adapter = new StockSearchAdapter(this, 0, new ArrayList<Fmstock>());
            listView.setAdapter(adapter);
        }
    }

    public class StockSearchAdapter extends SearchResultAdapter{
        public StockSearchAdapter(Context context, int resource, List<Fmstock> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            ((View) view.findViewById(R.id.ic_add).getParent()).setVisibility(View.GONE);
            return view;
        }
    }
}
