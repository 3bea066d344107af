/*
 * Minimal billing holder with only a user name and an order price.
 */
package com.rendatro.qcy.entity;

public class BillInfo {
    public String userName;
    public String orderPrice;
}
