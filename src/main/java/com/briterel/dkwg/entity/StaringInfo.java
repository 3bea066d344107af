/*
 * Holds one starred-stock tip: the tip kind as an int, its rule text, the stock's code and name,
 * and a flag that shows or hides an animation.
 */
package com.briterel.dkwg.entity;

public class StaringInfo {

    /**
     * frequency : 0
     * rules :
     * stockCode : 300168
     * stockName : 万达信息
     */

    private int frequency;//标星类型
    private String rules;//标星内容
    private String stockCode;//股票代码
    private String stockName;//股票名称
    /**
     * Public with no accessor, unlike the four private fields. It starts as false, which means
     * hidden.
     */
    public boolean flag;//控制动画的显示和隐藏 true 显示  false 隐藏
    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
