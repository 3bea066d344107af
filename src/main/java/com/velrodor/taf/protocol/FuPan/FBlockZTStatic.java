/*
 * Holds a market id, a code, an int counter, a double ratio and an array of FStockLastHis entries,
 * encoded as JCE tags 0 to 4. readFrom and writeTo keep the same tag for each field, and the
 * static cache_vecData sample is what lets tag 4 be read back as FStockLastHis[]. The array is the
 * only nested part, so this struct mixes fixed fields with a variable number of history entries.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockZTStatic extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public int iZTDay = 0;
    public double dTotalRatio = 0.0D;
    public FStockLastHis[] vecData = null;

    public FBlockZTStatic() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // The precision save and resume bracket every field read, including the nested
        // FStockLastHis reads under tag 4.
        jceinputstream.saveResetPrecision();
        this.iMarket = jceinputstream.read(this.iMarket, 0, false);
        this.sCode = jceinputstream.readString(1, false);
        this.iZTDay = jceinputstream.read(this.iZTDay, 2, false);
        this.dTotalRatio = jceinputstream.read(this.dTotalRatio, 3, false);
        // cache_vecData gives read the element type for tag 4; the result is cast to
        // FStockLastHis[].
        this.vecData = ((FStockLastHis[]) jceinputstream.read(cache_vecData, 4, false));
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iMarket, 0);
        // A null sCode drops tag 1 and a null vecData drops tag 4; iMarket, iZTDay and dTotalRatio
        // are written on every call.
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 1);
        }
        jceoutputstream.write(this.iZTDay, 2);
        jceoutputstream.write(this.dTotalRatio, 3);
        if (this.vecData != null) {
            jceoutputstream.write(this.vecData, 4);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * Parameters follow tag order 0 to 4, and vecData is stored by reference.
     */
    public FBlockZTStatic(int iMarket, String sCode, int iZTDay, double dTotalRatio, FStockLastHis[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTDay = iZTDay;
        this.dTotalRatio = dTotalRatio;
        this.vecData = vecData;
    }

    static {
        // The declaration below has no initializer, so this one-element sample stays set after the
        // class loads.
        cache_vecData = new FStockLastHis[1];
        FBlockZTStatic.cache_vecData[0] = new FStockLastHis();
    }

    public static FStockLastHis[]  cache_vecData;

}
