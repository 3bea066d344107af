package com.briterel.dkwg.ui.activity.vip.combination;

/**
 * What CombinationListPresenter asks of the combination list panel.
 */
public interface CombinationListView {
    void showMessage(String message);

    void showLoadingDialog();

    void dismissLoadingDialog();
}
