/*
 * Plain holder for one watched stock: its code, name, a rule string and a watch frequency, read
 * and written through getters and setters.
 */
package com.rendatro.qcy.entity;

public class StaringInfo {
    /**
     * The only field without accessors, so callers read and set it directly. Nothing in this class
     * sets or checks it.
     */
    public boolean flag;
    private int frequency;  // 关注频率:0实时;
    private String rules;  //规则
    private String stockCode;  //股票代码
    private String stockName;  //股票名称

    public int getFrequency() {
        return frequency;
    }

    public String getRules() {
        return rules;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
