/*
 * Holds eleven price and volume fields of one record, covering balance, reference, limit and
 * imbalance values. It converts them to and from the Jce tagged form at tags 0 to 10. All fields
 * are primitives, so writeTo always emits every tag, while readFrom treats each one as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHK extends JceStruct {
    public double dBalancePrice = 0.0d;
    public long lBalanceVol = 0;
    public double dReferencePrice = 0.0d;
    public double dLowLimitPrice = 0.0d;
    public double dHighLimitPrice = 0.0d;
    /**
     * The only byte field, stored at tag 5.
     */
    public byte cDirection = 0;
    public long lImbalanceVol = 0;
    /**
     * The four buy and sell limit prices at tags 7 to 10 follow the overall low and high limits at
     * tags 3 and 4.
     */
    public double dBuyLowLimitPrice = 0.0d;
    public double dBuyHighLimitPrice = 0.0d;
    public double dSellLowLimitPrice = 0.0d;
    public double dSellHighLimitPrice = 0.0d;

    public HStockHK() {
    }

    public HStockHK(double dBalancePrice, long lBalanceVol, double dReferencePrice, double dLowLimitPrice, double dHighLimitPrice, byte cDirection, long lImbalanceVol, double dBuyLowLimitPrice, double dBuyHighLimitPrice, double dSellLowLimitPrice, double dSellHighLimitPrice) {
        this.dBalancePrice = dBalancePrice;
        this.lBalanceVol = lBalanceVol;
        this.dReferencePrice = dReferencePrice;
        this.dLowLimitPrice = dLowLimitPrice;
        this.dHighLimitPrice = dHighLimitPrice;
        this.cDirection = cDirection;
        this.lImbalanceVol = lImbalanceVol;
        this.dBuyLowLimitPrice = dBuyLowLimitPrice;
        this.dBuyHighLimitPrice = dBuyHighLimitPrice;
        this.dSellLowLimitPrice = dSellLowLimitPrice;
        this.dSellHighLimitPrice = dSellHighLimitPrice;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field itself as its fallback. On a fresh object a missing tag
        // yields 0 or 0.0, while on a reused object the field keeps its earlier value.
        jceInputStream.saveResetPrecision();
        this.dBalancePrice = jceInputStream.read(this.dBalancePrice, 0, false);
        this.lBalanceVol = jceInputStream.read(this.lBalanceVol, 1, false);
        this.dReferencePrice = jceInputStream.read(this.dReferencePrice, 2, false);
        this.dLowLimitPrice = jceInputStream.read(this.dLowLimitPrice, 3, false);
        this.dHighLimitPrice = jceInputStream.read(this.dHighLimitPrice, 4, false);
        this.cDirection = jceInputStream.read(this.cDirection, 5, false);
        this.lImbalanceVol = jceInputStream.read(this.lImbalanceVol, 6, false);
        this.dBuyLowLimitPrice = jceInputStream.read(this.dBuyLowLimitPrice, 7, false);
        this.dBuyHighLimitPrice = jceInputStream.read(this.dBuyHighLimitPrice, 8, false);
        this.dSellLowLimitPrice = jceInputStream.read(this.dSellLowLimitPrice, 9, false);
        this.dSellHighLimitPrice = jceInputStream.read(this.dSellHighLimitPrice, 10, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The tag for each field here mirrors readFrom. Changing a tag in one method without the
        // other breaks round trips.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.dBalancePrice, 0);
        jceOutputStream.write(this.lBalanceVol, 1);
        jceOutputStream.write(this.dReferencePrice, 2);
        jceOutputStream.write(this.dLowLimitPrice, 3);
        jceOutputStream.write(this.dHighLimitPrice, 4);
        jceOutputStream.write(this.cDirection, 5);
        jceOutputStream.write(this.lImbalanceVol, 6);
        jceOutputStream.write(this.dBuyLowLimitPrice, 7);
        jceOutputStream.write(this.dBuyHighLimitPrice, 8);
        jceOutputStream.write(this.dSellLowLimitPrice, 9);
        jceOutputStream.write(this.dSellHighLimitPrice, 10);
        // Follows the last write, so the bracket opened by savePrecision closes after all eleven
        // fields are written.
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
