/*
 * One query result: retCode -1 and dataList null unless groups arrived.
 */
package com.velrodor.market.stockmonitor;

import java.util.List;

public class MarketStockMonitorResponse {
    public List<MarketStockMonitorData> dataList;
    public int retCode = -1;
    public long leftSize;

    public MarketStockMonitorResponse() {

    }
}
