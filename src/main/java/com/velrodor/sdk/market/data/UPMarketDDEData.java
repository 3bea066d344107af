package com.velrodor.sdk.market.data;

/**
 * 行情SDK DDE(大单动向)数据结构: 一个时间点的成交额、成交量、成交笔数资金流向
 */
public final class UPMarketDDEData {

    /**
     * 时间
     */
    public int time;

    /**
     * 按成交额统计的资金流向, 服务器未返回时为null
     */
    public UPMarketMoneyFlowData amountItem;

    /**
     * 按成交量统计的资金流向, 服务器未返回时为null
     */
    public UPMarketMoneyFlowData volItem;

    /**
     * 按成交笔数统计的资金流向, 服务器未返回时为null
     */
    public UPMarketMoneyFlowData numItem;
}
