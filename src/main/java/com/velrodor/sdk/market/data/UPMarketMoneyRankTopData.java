/*
 * Shared stock record plus one double used to order a top list.
 */
package com.velrodor.sdk.market.data;

/**
 * 资金流向排行TOP数据
 */
public final class UPMarketMoneyRankTopData extends UPMarketBaseData {
    /**
     * 排序的值
     */
    public double rankValue;

    public UPMarketMoneyRankTopData() {
        rankValue = 0;
    }
}
