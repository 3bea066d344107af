/*
 * Holds one flat row that combines per-entry fields with summary fields: its fields match every
 * field of DealRecordBean's BuyBean and SaleBean (buy, sale, id, the two rates, fundSize, leader,
 * optionTimes, showName, storeName, xtBGColor, isT, isXt) together with every non-list field of
 * ShopDataBean (the four sums, their four rates and upReason), plus a viewType. It has no nested
 * types or lists, and every member is a plain getter or setter.
 */
package com.example.geeklibrary.model.bean.longhubang;

public class BuyOrSaleBean {

    /**
     * Counts such as buy, sale and the four sums are ints defaulting to 0; their matching rates
     * are kept as separate text fields, so no rate is derived from its count here.
     */
    private int buy;
    private String buyRate;
    private int buySumBuy;
    private String buySumBuyRate;
    private int buySumSale;
    private String buySumSaleRate;
    private String fundSize;
    /**
     * id is an int that reads 0 when never set.
     */
    private int id;
    /**
     * isT and isXt are reached through isT()/setT and isXt()/setXt, so by JavaBeans naming their
     * properties are t and xt.
     */
    private boolean isT;
    private boolean isXt;
    private String leader;
    /**
     * optionTimes is text here, while ActiveFundsBean and CoordinateDepartmentBean hold their
     * times count as an int.
     */
    private String optionTimes;
    private int sale;
    private String saleRate;
    private int saleSumBuy;
    private String saleSumBuyRate;
    private int saleSumSale;
    private String saleSumSaleRate;
    private String showName;
    private String storeName;
    /**
     * upReason matches the summary side: in DealRecordBean it sits on ShopDataBean, not on each
     * buy or sale entry.
     */
    private String upReason;
    private String xtBGColor;
    /**
     * viewType is the one field with no counterpart in DealRecordBean's BuyBean, SaleBean or
     * ShopDataBean.
     */
    private int viewType;

    /**
     * xtBGColor is text; nothing here checks its format.
     */
    public String getXtBGColor() {
        return xtBGColor;
    }

    public void setXtBGColor(String xtBGColor) {
        this.xtBGColor = xtBGColor;
    }

    public int getBuy() {
        return buy;
    }

    public String getBuyRate() {
        return buyRate;
    }

    public int getBuySumBuy() {
        return buySumBuy;
    }

    public String getBuySumBuyRate() {
        return buySumBuyRate;
    }

    public int getBuySumSale() {
        return buySumSale;
    }

    public String getBuySumSaleRate() {
        return buySumSaleRate;
    }

    public String getFundSize() {
        return fundSize;
    }

    public int getId() {
        return id;
    }

    public String getLeader() {
        return leader;
    }

    public String getOptionTimes() {
        return optionTimes;
    }

    public int getSale() {
        return sale;
    }

    public String getSaleRate() {
        return saleRate;
    }

    public int getSaleSumBuy() {
        return saleSumBuy;
    }

    public String getSaleSumBuyRate() {
        return saleSumBuyRate;
    }

    public int getSaleSumSale() {
        return saleSumSale;
    }

    public String getSaleSumSaleRate() {
        return saleSumSaleRate;
    }

    public String getShowName() {
        return showName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUpReason() {
        return upReason;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isT() {
        return isT;
    }

    public boolean isXt() {
        return isXt;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public void setBuyRate(String buyRate) {
        this.buyRate = buyRate;
    }

    public void setBuySumBuy(int buySumBuy) {
        this.buySumBuy = buySumBuy;
    }

    public void setBuySumBuyRate(String buySumBuyRate) {
        this.buySumBuyRate = buySumBuyRate;
    }

    public void setBuySumSale(int buySumSale) {
        this.buySumSale = buySumSale;
    }

    public void setBuySumSaleRate(String buySumSaleRate) {
        this.buySumSaleRate = buySumSaleRate;
    }

    public void setFundSize(String fundSize) {
        this.fundSize = fundSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setOptionTimes(String optionTimes) {
        this.optionTimes = optionTimes;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public void setSaleRate(String saleRate) {
        this.saleRate = saleRate;
    }

    public void setSaleSumBuy(int saleSumBuy) {
        this.saleSumBuy = saleSumBuy;
    }

    public void setSaleSumBuyRate(String saleSumBuyRate) {
        this.saleSumBuyRate = saleSumBuyRate;
    }

    public void setSaleSumSale(int saleSumSale) {
        this.saleSumSale = saleSumSale;
    }

    public void setSaleSumSaleRate(String saleSumSaleRate) {
        this.saleSumSaleRate = saleSumSaleRate;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setT(boolean t) {
        isT = t;
    }

    public void setUpReason(String upReason) {
        this.upReason = upReason;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setXt(boolean xt) {
        isXt = xt;
    }
}
