/*
 * Plain coupon data holder with no logic; some time fields are longs, while inverTime and
 * createTime are kept as strings.
 */
package com.rendatro.qcy.entity;

public class Coupon {
    public String consumeContentid;
    public String consumeBignameName;

    public String id;
    public String name;
    public String value;
    public String inverTime;
    public int goodsType;
    public long expiryDate;
    public String action;
    public int type;
    public String createTime;
    public String consumeId;
    public int status;
    public int consumeType;
    public long effectiveDate;
    public String consumeBignameid;
    public long expireTime;
}
