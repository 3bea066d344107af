/*
 * Mutable holder for a stock code, name and index string, exposed through getters and setters.
 */
package com.briterel.dkwg.entity.stock;

public class StockAdd {
    public String getIndex() {
        return index;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    private String stockCode;
    private String stockName;
    private String index;
    /**
     * Prints only stockCode and stockName, for example {stockCode='600000', stockName='X'}; index
     * is left out.
     */
    @Override
    public String toString() {
        return "{" +
                "stockCode='" + stockCode + '\'' +
                ", stockName='" + stockName + '\'' +
                '}';
    }
}
