/*
 * Holds a stock name and code and converts them into a SelfStock.
 */
package com.rendatro.qcy.entity;

public class NetStock {
    public String stock_name;
    public String stock_code;

    /**
     * Fills a temporary SelfStock with name and code, turns it into a stock with toStock, then
     * returns the SelfStock that makeSelfStock builds from that stock.
     */
    public SelfStock toSelfStock(){
        SelfStock selfStock = new SelfStock();
        selfStock.setLocalName(stock_name);
        selfStock.setLocalCode(stock_code);
        return SelfStock.makeSelfStock(selfStock.toStock());
    }
}
