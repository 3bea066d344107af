/*
 * Holds one stock's alert settings: two price thresholds as doubles, two rate thresholds as text,
 * plus code, name and id. Identity is the stock code alone, so equals and hashCode let hash
 * collections keep at most one alert per code.
 */
package com.briterel.dkwg.entity;

/**
 * 预警的信息
 */
public class StockWarnItem {

    private double higher_price;//最高价
    private double less_price;//最低价
    private String rise_Rate;//涨幅
    private String fall_Rate;//跌幅
    private String stock_code;//股票代码
    private String stock_name;//股票名称
    private int id;

    @Override
    public boolean equals(Object o)
    {
        // Only stock_code is compared, so two items with the same code but different prices, rates
        // or id are equal. This item's stock_code must be set, since it is dereferenced without a
        // null check; if the other item's code is null, the result is false.
        if(o instanceof StockWarnItem){
             StockWarnItem item = (StockWarnItem)o;
            return  this.getStock_code().equals(item.getStock_code());
        }
       else{
            return false;
        }
    }

    /**
     * Matches equals by hashing the code alone; a null code hashes to 0.
     */
    @Override
    public int hashCode()
    {
        return stock_code == null ? 0 : stock_code.hashCode();
    }

    public String getFall_Rate() {
        return fall_Rate;
    }

    public double getHigher_price() {
        return higher_price;
    }

    public int getId() {
        return id;
    }

    public double getLess_price() {
        return less_price;
    }

    public String getRise_Rate() {
        return rise_Rate;
    }

    public String getStock_code() {
        return stock_code;
    }

    public String getStock_name()
    {
        return stock_name;
    }

    public void setFall_Rate(String fall_Rate) {
        this.fall_Rate = fall_Rate;
    }

    public void setHigher_price(double higher_price) {
        this.higher_price = higher_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLess_price(double less_price) {
        this.less_price = less_price;
    }

    public void setRise_Rate(String rise_Rate) {
        this.rise_Rate = rise_Rate;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }


}
