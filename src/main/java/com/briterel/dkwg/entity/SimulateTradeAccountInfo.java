/*
 * Holds a simulated trading account's figures, each behind a plain getter and setter: total,
 * available, frozen and market-value amounts, day, week and month profit, total income and its
 * rate, a position text and this month's trade count.
 */
package com.briterel.dkwg.entity;

public class SimulateTradeAccountInfo {
    private long id;
    /**
     * Double fields default to 0.0 when never set, which reads the same as a real zero.
     */
    private double total_assets;//总资产
    private double available_amount;//可用资金
    private double freezing_amount;//冻结资金
    private double stock_value;//市值
    private double day_income;//今日盈亏
    private double week_income;//近一周盈亏
    private double month_income;//近一月盈亏
    /**
     * Unlike the double amounts around it, this rate is a string, so any arithmetic on it must
     * first parse it and handle null or non-numeric text.
     */
    private String total_income_rate;
    private double total_income;//总收益

    /**
     * Also a string. Unlike the other fields, its name is camelCase.
     */
    private String totalPosition;
    private int month_trading_num;//本月交易次数

    public double getFreezing_amount() {
        return freezing_amount;
    }

    public void setFreezing_amount(double freezing_amount) {
        this.freezing_amount = freezing_amount;
    }

    public String getTotalPosition() {
        return totalPosition;
    }

    public void setTotalPosition(String totalPosition) {
        this.totalPosition = totalPosition;
    }

    public double getTotal_assets() {
        return total_assets;
    }

    public void setTotal_assets(double total_assets) {
        this.total_assets = total_assets;
    }

    public double getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(double available_amount) {
        this.available_amount = available_amount;
    }

    public double getStock_value() {
        return stock_value;
    }

    public void setStock_value(double stock_value) {
        this.stock_value = stock_value;
    }

    public double getDay_income() {
        return day_income;
    }

    public void setDay_income(double day_income) {
        this.day_income = day_income;
    }

    public double getWeek_income() {
        return week_income;
    }

    public void setWeek_income(double week_income) {
        this.week_income = week_income;
    }

    public double getMonth_income() {
        return month_income;
    }

    public void setMonth_income(double month_income) {
        this.month_income = month_income;
    }

    public String getTotal_income_rate() {
        return total_income_rate;
    }

    public void setTotal_income_rate(String total_income_rate) {
        this.total_income_rate = total_income_rate;
    }

    public double getTotal_income() {
        return total_income;
    }

    public void setTotal_income(double total_income) {
        this.total_income = total_income;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMonth_trading_num() {
        return month_trading_num;
    }

    public void setMonth_trading_num(int month_trading_num) {
        this.month_trading_num = month_trading_num;
    }
}
