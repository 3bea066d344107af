package com.briterel.dkwg.ui.activity.market.dragonList;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.DragonSalesDataModel;
import com.rendatro.qcy.entity.Product;

/**
 * One stock's dragon list details: loads the sales seats of the day through
 * DragonStockDetailsSource and publishes them for the binding. The date row offers the other days
 * the stock was on the list; any other click (the top bar's 查看行情) opens the stock.
 */
public class DragonStockPresenter implements DragonStockDetailsSource.DetailsListener {

    public final ObservableField<DragonSalesDataModel> sales = new ObservableField<>();

    private final DragonStockView view;
    private final DragonStockDetailsSource source;
    private String date;
    private String code;
    private String name;

    public DragonStockPresenter(DragonStockView view, DragonStockDetailsSource source) {
        this.view = view;
        this.source = source;
        source.setListener(this);
    }

    public void init(Intent intent) {
        date = intent.getStringExtra(DragonStockActivity.DATE);
        code = intent.getStringExtra(DragonStockActivity.CODE);
        name = intent.getStringExtra(DragonStockActivity.NAME);
        if (name != null) {
            view.setTitle(name);
        }
        source.requestSales(date, code);
    }

    public void selectDate(String date) {
        this.date = date;
        source.requestSales(date, code);
    }

    public void onClick(View v) {
        DragonSalesDataModel model = sales.get();
        if (v.getId() == R.id.history_date) {
            if (model != null && model.rankhis != null) {
                view.showHistoryDate(model.rankhis);
            }
        } else {
            Product product = new Product();
            product.setCode(code);
            product.setName(name);
            product.setType(0);
            view.startProductDetails(product);
        }
    }

    @Override
    public void onSalesLoaded(DragonSalesDataModel model) {
        if (model == null) {
            return;
        }
        if (model.date != null) {
            date = model.date;
        }
        // The name only: setTitle sets the bar up again with the title alone, which would drop its 查看行情.
        if (model.secShortname != null && model.secShortname.length() > 0) {
            name = model.secShortname;
        }
        sales.set(model);
    }

    @Override
    public void onError(String errorMessage) {
    }
}
