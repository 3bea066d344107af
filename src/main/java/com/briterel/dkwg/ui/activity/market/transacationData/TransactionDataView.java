package com.briterel.dkwg.ui.activity.market.transacationData;

/**
 * The transaction data page as its presenter drives it.
 */
public interface TransactionDataView {

    void finishRefresh();

    void showToast(String msg);

    /** Opens the stock's dragon list details for the presenter's date. */
    void openDragonStock();
}
