/*
 * Extends Product with a type code, a sub flag and an expand flag; toMarket copies a Product's
 * display values into a new Market.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.Product;

/**
 * @description top market
 */
public class Market extends Product {

    private String typeCode;
    private boolean sub;
    /**
     * Starts true, so a new Market is expanded until setExpand(false) is called.
     */
    private boolean expand = true;

    /**
     * Copies only change, name, changePct, code, price and type. typeCode stays null, sub false
     * and expand true, and no other Product state is carried over.
     */
    public static Market toMarket(Product product) {
        Market market = new Market();
        market.setChange(product.getChange());
        market.setName(product.getName());
        market.setChangePct(product.getChangePct());
        market.setCode(product.getCode());
        market.setPrice(product.getPrice());
        market.setType(product.getType());
        return market;
    }


    public String getTypeCode() {
        return typeCode;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isSub() {
        return sub;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Delegates to Product's toString, so typeCode, sub and expand never appear in the output.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
