/*
 * Plain holder for one dated margin-trading point: close price and balance.
 */
package com.velrodor.market.grail.entity;

/**
 * 融资融券数据
 *
 */
public class MarketRZRQData {
    public float closePrice;
    public double buyBalance;
    public int date;     //日期
    public String formatDate;
}
