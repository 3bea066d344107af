package com.velrodor.sdk.market.data;

/**
 * 大单交易对应的交易数据
 *  + {@link #setCode} 市场代码，参考{@link UPMarketType}
 *  + {@link #code} 股票代码
 *  + {@link #name} 股票名称
 *  + {@link #nowPrice} 当前价格
 *  + {@link #changeRatio} 涨跌幅
 *  + {@link #orderTime} 订单时间
 *  + {@link #orderType} 订单类型，参考{@link com.velrodor.sdk.market.constant.UPMarketDXJLType}
 *  + {@link #orderNum} 订单数量
 *  + {@link #orderHands} 订单手数
 */
public class UPMarketDXJLStockData {

    /**
     * 市场编号，参考{@link UPMarketType}
     */
    public int setCode;
    /**
     * 股票代码
     */
    public String code;
    /**
     * 股票名称
     */
    public String name;
    /**
     * 最新价格
     */
    public double nowPrice;
    /**
     * 涨跌幅
     */
    public double changeRatio;
    /**
     * 订单时间
     */
    public int orderTime;
    /**
     * 订单类型，参考{@link com.velrodor.sdk.market.constant.UPMarketDXJLType}
     */
    public int orderType;
    /**
     * 订单数量
     */
    public double orderNum;
    /**
     * 订单手数
     */
    public double orderHands;

    /**
     * orderType starts at 0, which is also SUPER_BUY in UPMarketDXJLType, so an unfilled record
     * reads as that type. orderNum and orderHands are doubles, not integers.
     */
    public UPMarketDXJLStockData() {
        setCode = 0;
        code = "";
        name = "";
        nowPrice = 0;
        changeRatio = 0;
        orderTime = 0;
        orderType = 0;
        orderNum = 0;
        orderHands = 0;
    }
}
