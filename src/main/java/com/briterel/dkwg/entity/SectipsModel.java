package com.briterel.dkwg.entity;

/**
 * Description ：标星分析
 */
public class SectipsModel {
    public int tipsType;//标星类型 1.多空研判 2.融资余额 3.机构评级 4.质押统计 5.业绩预告 6.北向资金 7.大宗交易 8.券商金股推荐 9.限售解禁 10.股东增减持 11.解禁股东 12.资金流向 13.高管增减持
    public String tipsDesc;
    public String ticker;//股票代码
    public String secShortName;//股票名


    @Override
    public String toString() {
        // No separators: AB, 600000, d and 3 give AB600000d3, and null fields print as null.
        return secShortName + ticker + tipsDesc + tipsType;
    }
}
