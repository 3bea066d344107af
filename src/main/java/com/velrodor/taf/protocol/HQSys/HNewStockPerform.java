/*
 * Holds one new-listing performance record and converts it to and from the tagged JCE stream under
 * tags 1 to 5. The record is a nested HStock plus four scalar and string fields. The nested stock
 * is decoded through a shared static prototype and is written only when set, so an instance built
 * with no arguments omits tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNewStockPerform extends JceStruct {
    /**
     * Shared prototype handed to the stream so it knows which struct type tag 1 holds; the decoded
     * result is cast back to HStock and stored in stStock.
     */
    public static HStock cache_stStock = new HStock();
    public boolean bBreakPlate;
    public double dSignProfit;
    public int iZtNDay;
    public String sListDate;
    public HStock stStock;

    public HNewStockPerform() {
        this.stStock = null;
        this.dSignProfit = 0.0d;
        this.iZtNDay = 0;
        // bBreakPlate starts as true, unlike the other defaults, and readFrom passes this current
        // value into the stream call for tag 4.
        this.bBreakPlate = true;
        this.sListDate = "";
    }

    public HNewStockPerform(HStock stStock, double dSignProfit, int iZtNDay, boolean bBreakPlate, String sListDate) {
        this.stStock = null;
        this.dSignProfit = 0.0d;
        this.iZtNDay = 0;
        this.bBreakPlate = true;
        this.sListDate = "";
        this.stStock = stStock;
        this.dSignProfit = dSignProfit;
        this.iZtNDay = iZtNDay;
        this.bBreakPlate = bBreakPlate;
        this.sListDate = sListDate;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stStock = (HStock) jceInputStream.read(cache_stStock, 1, false);
        this.dSignProfit = jceInputStream.read(this.dSignProfit, 2, false);
        this.iZtNDay = jceInputStream.read(this.iZtNDay, 3, false);
        this.bBreakPlate = jceInputStream.read(this.bBreakPlate, 4, false);
        this.sListDate = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        jceOutputStream.write(this.dSignProfit, 2);
        jceOutputStream.write(this.iZtNDay, 3);
        jceOutputStream.write(this.bBreakPlate, 4);
        if (this.sListDate != null) {
            jceOutputStream.write(this.sListDate, 5);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
