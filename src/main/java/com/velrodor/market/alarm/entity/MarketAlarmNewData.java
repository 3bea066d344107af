/*
 * Holds one record per user and stock saying whether that stock has unread alarm messages.
 */
package com.velrodor.market.alarm.entity;

/**
 * 股票预警的新消息标记: 某用户某只股票是否有未读的预警消息
 */
public class MarketAlarmNewData {
    public String uid;
    public int setCode;
    public String code;
    /**
     * 是否有新预警消息
     */
    public boolean isNew;
}
