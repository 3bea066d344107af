package com.velrodor.sdk.market.data;

/**
 * 行情SDK资金流向数据结构(超大单、大单、中单、小单的流入与流出)
 */
public final class UPMarketMoneyFlowData {

    /**
     * 超大单流入
     */
    public double superIn;

    /**
     * 超大单流出
     */
    public double superOut;

    /**
     * 大单流入
     */
    public double bigIn;

    /**
     * 大单流出
     */
    public double bigOut;

    /**
     * 中单流入
     */
    public double midIn;

    /**
     * 中单流出
     */
    public double midOut;

    /**
     * 小单流入
     */
    public double smallIn;

    /**
     * 小单流出
     */
    public double smallOut;
}
