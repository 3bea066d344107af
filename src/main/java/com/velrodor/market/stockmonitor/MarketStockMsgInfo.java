/*
 * Digest, main title and time of a group's first message.
 */
package com.velrodor.market.stockmonitor;

public class MarketStockMsgInfo {
    public String digest;
    public String mainTitle;
    public long date;

    public MarketStockMsgInfo() {

    }
}
