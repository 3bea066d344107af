/*
 * Coupon details holder with no logic; unlike Coupon, its effective and expiry dates are strings.
 */
package com.rendatro.qcy.entity;

public class CouponInfo {
    public String name;
    public String description;
    public int isEnable;
    public int type;
    public String effectiveDate;
    public String expiryDate;
    public String goodsNo;
    public String action;
    public String bignameIco;
    public String bignameId;
}
