package com.briterel.dkwg.ui.activity.sign;

import com.briterel.dkwg.entity.SignDetailsModel;

import java.util.List;

/**
 * What SignPresenter asks of the sign-in screen.
 */
public interface SignView {
    /**
     * fullScreen: the loading view covers the content (first load); otherwise a small dialog.
     */
    void showDialog(boolean fullScreen);

    void dismissDialog(boolean success, boolean full);

    /**
     * The gifts of reward index (0 left, 1 centre, 2 right).
     */
    void showPopupWindow(int index, List<SignDetailsModel.Gift> gifts);

    /**
     * The month's cells, a week a row; 0 is a blank cell.
     */
    void makeCalendar(int[] days);

    void makeCalendarSelect(int[] selectedDays);

    void showRuleView();
}
