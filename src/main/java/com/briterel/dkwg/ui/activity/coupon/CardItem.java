package com.briterel.dkwg.ui.activity.coupon;

/**
 * One card or ticket of the list in /api/user/card/enableList.do and disableList.do. startTime and
 * endTime are epoch milliseconds written as numbers in strings; status 1 marks a used one.
 */
public class CardItem {
    public String id;
    public String title;
    public String intro;
    public int status;
    public String expireText;
    public String startTime;
    public String endTime;
}
