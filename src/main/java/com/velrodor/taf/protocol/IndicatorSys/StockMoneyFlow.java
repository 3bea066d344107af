/*
 * Carries three parallel MoneyFlow series for one stock as a JCE struct: the stock under tag 1,
 * followed by arrays under tags 2, 3 and 4, named for amount, volume and number. readFrom decodes
 * the tags in ascending order using shared static templates. writeTo emits the same tags in the
 * same order, each only when its field is non-null, so any subset of the series can be sent.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockMoneyFlow extends JceStruct {
    public static StockInfo cache_stStock;
    public static MoneyFlow[] cache_vMoneyFlowAmt;
    public static MoneyFlow[] cache_vMoneyFlowNum;
    public static MoneyFlow[] cache_vMoneyFlowVol;
    public StockInfo stStock = null;
    public MoneyFlow[] vMoneyFlowAmt = null;
    public MoneyFlow[] vMoneyFlowVol = null;
    public MoneyFlow[] vMoneyFlowNum = null;

    static {
        // Each of the three arrays gets its own one-element template array holding a fresh
        // MoneyFlow. All instances share these templates for decoding.
        cache_stStock = new StockInfo();
        MoneyFlow[] amtFlows = new MoneyFlow[1];
        cache_vMoneyFlowAmt = amtFlows;
        amtFlows[0] = new MoneyFlow();
        MoneyFlow[] volFlows = new MoneyFlow[1];
        cache_vMoneyFlowVol = volFlows;
        volFlows[0] = new MoneyFlow();
        MoneyFlow[] numFlows = new MoneyFlow[1];
        cache_vMoneyFlowNum = numFlows;
        numFlows[0] = new MoneyFlow();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // This bracket must wrap all four field reads, and the precision returned at the end is
        // stored for the next writeTo.
        jceInputStream.saveResetPrecision();
        this.stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        // The array fields are tied to tags 2, 3 and 4, not to declaration order. Note that
        // vMoneyFlowVol is declared after vMoneyFlowAmt but read from tag 3.
        this.vMoneyFlowAmt = (MoneyFlow[]) jceInputStream.read(cache_vMoneyFlowAmt, 2, false);
        this.vMoneyFlowVol = (MoneyFlow[]) jceInputStream.read(cache_vMoneyFlowVol, 3, false);
        this.vMoneyFlowNum = (MoneyFlow[]) jceInputStream.read(cache_vMoneyFlowNum, 4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // For example, if only vMoneyFlowVol is set, the output holds just tag 3, and the other
        // three tags are absent for the reader.
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        if (this.vMoneyFlowAmt != null) {
            jceOutputStream.write(this.vMoneyFlowAmt, 2);
        }
        if (this.vMoneyFlowVol != null) {
            jceOutputStream.write(this.vMoneyFlowVol, 3);
        }
        if (this.vMoneyFlowNum != null) {
            jceOutputStream.write(this.vMoneyFlowNum, 4);
        }
        jceOutputStream.resumePrecision();
    }

    public StockMoneyFlow() {
    }

    public StockMoneyFlow(StockInfo stStock, MoneyFlow[] vMoneyFlowAmt, MoneyFlow[] vMoneyFlowVol, MoneyFlow[] vMoneyFlowNum) {
        this.stStock = stStock;
        this.vMoneyFlowAmt = vMoneyFlowAmt;
        this.vMoneyFlowVol = vMoneyFlowVol;
        this.vMoneyFlowNum = vMoneyFlowNum;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
