/*
 * Plain holder for one quote's name, code, market type, change percent and price, with no logic of
 * its own.
 */
package com.example.geeklibrary.model.bean;

/**
 * One stock quote of the up/down service, also built locally from a wind code "600000.SH"
 * (symbol "600000", type "SH").
 */
public class StockBean {
    private String name;
    private String symbol;
    private String type;
    /**
     * Like price, this reads 0.0 until it is set, so a quote that lacks the value cannot be told
     * apart from an unchanged one.
     */
    private double percent;
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
