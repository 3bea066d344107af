package com.briterel.dkwg.ui.activity.coupon;

/**
 * One enabled ticket: its title and the router path opened when it is tapped.
 */
public class CouponItem {
    public String title;
    public String url;
}
