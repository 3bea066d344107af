/*
 * Holder for one past billing or invoice record: order fields, user, mail address, timestamps and
 * a url.
 */
package com.rendatro.qcy.entity;

public class BillHistory {
    public String id;
    public int status;
    public String orderNo;
    public String orderName;
    public String orderPrice;
    public String userId;
    public String userName;
    public String mailAddress;
    public long createTime;
    public long updateTime;
    public String url;
}
