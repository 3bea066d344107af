package com.velrodor.sdk.market.data;

/**
 * 行情SDK市场状态数据结构
 */
public final class UPMarketStatusData {

    /**
     * 市场时间
     */
    public long marketTime;

    /**
     * 交易状态
     */
    public byte tradeStatus;
}
