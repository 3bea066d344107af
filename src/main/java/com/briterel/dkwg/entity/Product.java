package com.briterel.dkwg.entity;

import java.io.Serializable;

/**
 * 产品基本信息
 */
@SuppressWarnings({"unused"})
public class Product implements Serializable{
    // The two values the type field is compared against; type's default of -1 matches neither.
    public static final int TYPE_STOCK = 0;             //股票
    public static final int TYPE_INDEX = 1;             //指数
    private String id;                                  //序列id
    private String code;                                //代码(股票代码)
    private String name;                                //名称
    // Stays -1 until setType is called, so a fresh Product is neither TYPE_STOCK nor TYPE_INDEX.
    private int type = -1;                              //类型
    // Null until setIndustryInfo is called; its class must stay Serializable, because Java
    // serialization of a Product writes this non-transient field too and fails otherwise.
    private IndustryInfo industryInfo;                  //行业信息
    private String lastTime;                            //最近更新时间
    private String lastDate;                            //最近更新日期
    private double closePrice;                          //昨收价
    // Starts at -1 rather than 0, so getPrice returns -1 until setPrice is called and an unset
    // price can be told apart from a zero price.
    private double price = -1;                          //最新价
    private double change;                              //涨跌额
    private double changePct;                           //涨跌幅
    private double swing;                               //振幅
    private double openPrice;                           //开盘价
    private double highPrice;                           //最高价
    private double lowPrice;                            //最低价
    private double volumn;                              //成交数量
    private double volumnPrice;                         //成交额
    // Starts at -1; only the value 1 counts as suspended, so -1 (never set), 0 and any other value
    // all read as not suspended.
    private int suspension = -1;                        //停牌状态（1：停牌）
    private double peRatio;                             //静态市盈率
    private double forwardRatio;                        //动态市盈率
    private double turnoverRate;                        //周转率
    private double totalValue;                          //总市值
    private double circulationValue;                    //流通市值
    private int tradeStatus;                            //交易状态

    // Compares with 1 only; for example suspension 1 gives true, while the default -1 and a value
    // of 2 both give false.
    public boolean isSuspension() {
        return suspension == 1;                         //是否停牌
    }

    public double getChange() {
        return change;
    }

    public double getChangePct() {
        return changePct;
    }

    public double getCirculationValue() {
        return circulationValue;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public String getCode() {
        return code;
    }

    public double getForwardRatio() {
        return forwardRatio;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public String getId() {
        return id;
    }

    public IndustryInfo getIndustryInfo() {
        return industryInfo;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getLastTime() {
        return lastTime;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public String getName() {
        return name;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getPeRatio() {
        return peRatio;
    }

    public double getPrice() {
        return price;
    }

    // Returns the raw code, including the -1 default, which isSuspension collapses into false.
    public int getSuspension() {
        return suspension;
    }

    public double getSwing() {
        return swing;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public double getTurnoverRate() {
        return turnoverRate;
    }

    public int getType() {
        return type;
    }

    public double getVolumn() {
        return volumn;
    }

    public double getVolumnPrice() {
        return volumnPrice;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public void setChangePct(double changePct) {
        this.changePct = changePct;
    }

    public void setCirculationValue(double circulationValue) {
        this.circulationValue = circulationValue;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setForwardRatio(double forwardRatio) {
        this.forwardRatio = forwardRatio;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustryInfo(IndustryInfo industryInfo) {
        this.industryInfo = industryInfo;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void setPeRatio(double peRatio) {
        this.peRatio = peRatio;
    }

    // Stores the value as given with no check, so passing -1 makes the price look unset again.
    public void setPrice(double price) {
        this.price = price;
    }

    // No range check; only 1 makes isSuspension return true.
    public void setSuspension(int suspension) {
        this.suspension = suspension;
    }

    public void setSwing(double swing) {
        this.swing = swing;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTurnoverRate(double turnoverRate) {
        this.turnoverRate = turnoverRate;
    }

    // Stores any int; nothing restricts it to TYPE_STOCK or TYPE_INDEX.
    public void setType(int type) {
        this.type = type;
    }

    public void setVolumn(double volumn) {
        this.volumn = volumn;
    }

    public void setVolumnPrice(double volumnPrice) {
        this.volumnPrice = volumnPrice;
    }

    /**
     * 行业信息
     */
    public static final class IndustryInfo implements Serializable {
        /**
         * IndustryInfo is static, so it serializes without a hidden reference to an outer Product,
         * and it implements Serializable because Product holds it as a field.
         */
        private double tradeRate;                       //涨跌幅度
        private String trade;                           //涨幅信息
        private String tradeTypeId;                     //涨跌标志

        public String getTrade() {
            return trade;
        }

        public double getTradeRate() {
            return tradeRate;
        }

        public String getTradeTypeId() {
            return tradeTypeId;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        /**
         * Stored as given; getTradeRate returns 0 until this is called.
         */
        public void setTradeRate(double tradeRate) {
            this.tradeRate = tradeRate;
        }

        public void setTradeTypeId(String tradeTypeId) {
            this.tradeTypeId = tradeTypeId;
        }
    }
}
