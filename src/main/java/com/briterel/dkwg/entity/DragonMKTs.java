package com.briterel.dkwg.entity;

/**
 * 关联营业部bean
 */
public class DragonMKTs {
    public int rank;//排名
    public String sales;//营业部名称
    /**
     * Ratios arrive on a 0 to 100 scale, as in the sample value 27.509 in DragonSalesModel.
     */
    public double buyPro;//买入额占总成交比例
    public double sellPro;//卖出额占总成交比例
    public double buyVal;//买入额
    public double sellVal;//卖出额

}
