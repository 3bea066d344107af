package com.briterel.dkwg.ui.activity.coupon;

/**
 * One recommended purchase of /api/rechargev2/recommend.do: its banner image and the action
 * (a router path) opened when it is tapped.
 */
public class RecommendItem {
    public String banner;
    public String action;
}
