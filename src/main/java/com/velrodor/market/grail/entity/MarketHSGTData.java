/*
 * Holds the capital-flow values for one minute of the trading day, filled by parsing text.
 */
package com.velrodor.market.grail.entity;

/**
 * 沪深港通数据
 *
 */
public class MarketHSGTData {
    public int minutes;         //第几分钟
    public double hgtMoneyFlow = -Double.MAX_VALUE;       //沪股通资金流向
    public double sgtMoneyFlow = -Double.MAX_VALUE;       //深股通资金流向

    public void setHGTFlow(String hgt) {
        try {
            // The parsed value is negated and scaled by 100000000, so "1.5" becomes -150000000;
            // unparseable text leaves the field unchanged, initially -Double.MAX_VALUE.
            this.hgtMoneyFlow = -Double.parseDouble(hgt) * 100000000;
        } catch (Exception ignored) {
        }
    }

    public void setSGTFlow(String sgt) {
        try {
            this.sgtMoneyFlow = -Double.parseDouble(sgt) * 100000000;
        } catch (Exception ignored) {
        }
    }
}
