package com.briterel.dkwg.ui.activity.market.dragonList;

import com.briterel.dkwg.entity.DragonSalesDataModel;
import com.rendatro.qcy.entity.Product;

import java.util.List;

/**
 * One stock's dragon list details as its presenter drives them.
 */
public interface DragonStockView {

    void setTitle(String title);

    /** Offers the days on which the stock was on the list. */
    void showHistoryDate(List<DragonSalesDataModel.Rankhis> histories);

    void startProductDetails(Product p);
}
