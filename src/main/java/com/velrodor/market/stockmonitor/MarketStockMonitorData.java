/*
 * Pairs a stock with its first message; either may be null.
 */
package com.velrodor.market.stockmonitor;

/**
 * 大盘监测类
 *
 */
public class MarketStockMonitorData {
    public MarketStockInfo stockInfo;

    public MarketStockMsgInfo stockMsgInfo;

    public MarketStockMonitorData() {

    }
}
