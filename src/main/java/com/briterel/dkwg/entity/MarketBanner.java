/*
 * Holds one market banner value with its top flag, type, code and tag. The constructor does not
 * set percent, so it stays 0 until assigned.
 */
package com.briterel.dkwg.entity;

public class MarketBanner {

    public float value;
    public boolean top;
    public String type;
    public String code;
    public String tag;
    public float percent;

    public MarketBanner(float value, boolean top, String type, String code, String tag) {
        this.value = value;
        this.top = top;
        this.type = type;
        this.code = code;
        this.tag = tag;
    }
}
