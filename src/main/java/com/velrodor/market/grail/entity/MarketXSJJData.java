/*
 * Plain holder for one dated restricted-share unlock point and its totals.
 */
package com.velrodor.market.grail.entity;

/**
 * 限售解禁数据
 *
 */
public class MarketXSJJData {
    public long date;
    public double sumPrice;       //解禁市值
    public double ringRatio;       //环比
    public String totalSumPrice; //解禁总市值
}
