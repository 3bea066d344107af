/*
 * Holds one coupon's id, logo, name, memo text, type code and owner userid as private fields, each
 * with a plain getter and setter.
 */
package com.briterel.dkwg.entity;

public class CouponsItem
{
    private int id;
    private String coupon_logo;
    private String coupon_name;
    private String coupon_mome;
    /**
     * An int code that nothing here checks against the listed values, so any other number is
     * stored and returned unchanged.
     */
    private int coupon_type;// ": 1,//优惠券类型：1：VIP优惠券 2：积分券 3：知币券
    /**
     * Here userid is an int, while other holders in this package keep userid as a String.
     */
    private int userid;

    public int getId()
    {
        return id;
    }

    public String getCoupon_logo()
    {
        return coupon_logo;
    }

    public String getCoupon_name()
    {
        return coupon_name;
    }

    public String getCoupon_mome()
    {
        return coupon_mome;
    }

    public int getCoupon_type()
    {
        return coupon_type;
    }

    public int getUserid()
    {
        return userid;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setCoupon_logo(String coupon_logo)
    {
        this.coupon_logo = coupon_logo;
    }

    public void setCoupon_name(String coupon_name)
    {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_mome(String coupon_mome)
    {
        this.coupon_mome = coupon_mome;
    }

    public void setCoupon_type(int coupon_type)
    {
        this.coupon_type = coupon_type;
    }

    public void setUserid(int userid)
    {
        this.userid = userid;
    }
}
