/*
 * Holds one stock position: code, name and market, account and user ids, frozen amount and date,
 * actual and balance quantities, cost and last prices, profit and its rate, a tradable flag, a
 * creation time and a message. Every field is read and set through plain accessors.
 */
package com.briterel.dkwg.entity;

/**
 * Description ：持仓
 */
public class StockHoldedModel {
    private String code;// 股票代码
    /**
     * frozen_num and frozen_date are strings, while actual_num and stock_balance are doubles, so a
     * frozen count must be parsed before it is compared with the held quantities.
     */
    private String frozen_num;// 冻结数量
    private String trading_market;// 交易市场
    private int id;
    private String code_name;// 股票名称
    private String frozen_date;// 冻结日期
    private String partner_account;// 账号
    private double actual_num;// 实际数量
    private String userid;// 用户ID
    private double stock_balance;// 股票余额
    /**
     * Stores whatever int it is given; nothing in this class limits it to 0 or 1.
     */
    private int canTrade;// 是否可交易 0：否，1：是
    /**
     * profit and profit_rate are stored values. Nothing here derives them from cost_price,
     * last_price and the quantities, so they change only through their setters.
     */
    private double profit;// 盈亏
    private double cost_price;// 成本价
    /**
     * The explicit 0 matches Java's default for double, so a last price that was never set reads
     * 0, the same as a real zero price.
     */
    private double last_price = 0;
    private double profit_rate;// 盈亏比例

    /**
     * create_date is a long, whereas frozen_date is kept as a string.
     */
    private long create_date;

    private String message;

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFrozen_num() {
        return frozen_num;
    }

    public void setFrozen_num(String frozen_num) {
        this.frozen_num = frozen_num;
    }

    public String getTrading_market() {
        return trading_market;
    }

    public void setTrading_market(String trading_market) {
        this.trading_market = trading_market;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public String getFrozen_date() {
        return frozen_date;
    }

    public void setFrozen_date(String frozen_date) {
        this.frozen_date = frozen_date;
    }

    public String getPartner_account() {
        return partner_account;
    }

    public void setPartner_account(String partner_account) {
        this.partner_account = partner_account;
    }

    public double getActual_num() {
        return actual_num;
    }

    public void setActual_num(double actual_num) {
        this.actual_num = actual_num;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public double getStock_balance() {
        return stock_balance;
    }

    public void setStock_balance(double stock_balance) {
        this.stock_balance = stock_balance;
    }

    public int getCanTrade() {
        return canTrade;
    }

    public void setCanTrade(int canTrade) {
        this.canTrade = canTrade;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public double getLast_price() {
        return last_price;
    }

    public void setLast_price(double last_price) {
        this.last_price = last_price;
    }

    public double getProfit_rate() {
        return profit_rate;
    }

    public void setProfit_rate(double profit_rate) {
        this.profit_rate = profit_rate;
    }
}
