/*
 * Holds one room's stock update: the room id, stock codes wrapped in StockDataBean, a stock info
 * string and activity entries.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;

public class LiveSocketStockBean {
    public String roomid;
    public ArrayList<StockDataBean> stockDatas;
    public String stockInfo;
    public ArrayList<LiveActivityBean> activityDatas;

    public static class StockDataBean {
        public String stockCode;
    }

}
