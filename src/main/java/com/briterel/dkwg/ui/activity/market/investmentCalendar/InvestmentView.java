package com.briterel.dkwg.ui.activity.market.investmentCalendar;

import com.rendatro.qcy.entity.Product;

/**
 * The investment calendar screen as its presenter drives it.
 */
public interface InvestmentView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void toStockDetail(Product product);
}
