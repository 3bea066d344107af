package com.velrodor.sdk.market.data;

/**
 * 期货名称数据
 *  + {@link #type} 类型
 *  + {@link #name} 名称
 */
public final class UPMarketFutureNameData {
    public int type;
    public String name;

    /**
     * Leaves name null and type 0. Use the two-argument form to set both.
     */
    public UPMarketFutureNameData() {
    }

    public UPMarketFutureNameData(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
