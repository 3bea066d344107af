/*
 * Simple bean for a stock entry with an index, a code and a name, read and written only through
 * getters and setters.
 */
package com.rendatro.qcy.entity.stock;

public class StockAdd {
    private String index;
    private String stockCode;//股票代码
    private String stockName;//股票名称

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

    /**
     * Omits index; for code 123 and name abc it yields {stockCode='123', stockName='abc'}.
     */
    @Override
    public String toString() {
        return "{" +
                "stockCode='" + stockCode + '\'' +
                ", stockName='" + stockName + '\'' +
                '}';
    }
}
