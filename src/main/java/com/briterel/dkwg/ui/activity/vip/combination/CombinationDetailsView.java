/*
 * Screen-side operations the detail presenter drives: the title, the loading view, messages,
 * opening a stock by name and code, and ending a refresh; lookHistories serves as the history
 * text's click handler.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.view.View;

/**
 * What CombinationDetailsPresenter asks of the combination detail screen.
 */
public interface CombinationDetailsView {
    void setCommonTitle(String title);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showMessage(String message);

    void toProduct(String name, String code);

    boolean checkCanAction();

    void onRefreshComplete(boolean success);

    void lookHistories(View view);
}
