/*
 * Stock code, name and market number (setCode, copied from iMarket).
 */
package com.velrodor.market.stockmonitor;

public class MarketStockInfo {
    public String code;
    public String name;
    public int setCode;

    public MarketStockInfo() {

    }
}
