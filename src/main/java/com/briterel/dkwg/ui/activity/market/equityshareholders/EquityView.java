package com.briterel.dkwg.ui.activity.market.equityshareholders;

/**
 * The shareholders page as its presenter drives it.
 */
public interface EquityView {

    void refreshComplete();

    void showToast(String s);
}
