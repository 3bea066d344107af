/*
 * Holds one traded-stock record for the day as private fields, with a getter and a setter for each
 * field and no other logic.
 */
package com.briterel.dkwg.entity;

/**
 * 今日成交股票明细类
 */
public class ClinchStockItem
{
    /**
     * Kept as a String so that codes with leading zeros keep them.
     */
    private String code;//": "100416", 代码
    private String code_name;//": "平安银行", 代码名称
    /**
     * A float holds about seven significant digits, so very large volumes lose precision in their
     * low digits; deal_price has the same limit.
     */
    private float deal_amount;//": 60774, 成交量（千股）
    private int deal_num;//": 30, 交易次数
    private float deal_price;//": 7.67, 交易价格
    private long deal_time;//": 84528000, 交易时间
    private String operation;//": "1",交易类型
    private long	stock_remaining_num;//": 0剩余股票数量

    /**
     * The getter and setter pairs only read and write the matching field. None of them validates
     * or converts, so zero, negative or null values pass through unchanged.
     */
    public String getCode()
    {
        return code;
    }

    public String getCode_name()
    {
        return code_name;
    }

    public float getDeal_amount()
    {
        return deal_amount;
    }

    public int getDeal_num()
    {
        return deal_num;
    }

    public float getDeal_price()
    {
        return deal_price;
    }

    public long getDeal_time()
    {
        return deal_time;
    }

    public String getOperation()
    {
        return operation;
    }

    public long getStock_remaining_num()
    {
        return stock_remaining_num;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setCode_name(String code_name)
    {
        this.code_name = code_name;
    }

    public void setDeal_amount(float deal_amount)
    {
        this.deal_amount = deal_amount;
    }

    public void setDeal_num(int deal_num)
    {
        this.deal_num = deal_num;
    }

    public void setDeal_price(float deal_price)
    {
        this.deal_price = deal_price;
    }

    public void setDeal_time(long deal_time)
    {
        this.deal_time = deal_time;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    public void setStock_remaining_num(long stock_remaining_num)
    {
        this.stock_remaining_num = stock_remaining_num;
    }
}
