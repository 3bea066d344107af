/*
 * Plain holder for one past alarm notification: the stock, when it fired, its text, a link and the
 * alarm type.
 */
package com.velrodor.market.alarm.entity;

/**
 * 预警的历史通知
 */
public class MarketAlarmHistoryData {

    public String stockCode;
    public String stockName;
    public int setCode;
    public long time;
    public String title;
    public String content;
    public String url;
    public int alarmType;
}
