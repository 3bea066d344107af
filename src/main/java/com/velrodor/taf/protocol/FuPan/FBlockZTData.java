/*
 * Holds a code, a market id, counters and a ratio, together with two arrays: FBlockStockZT entries
 * at tag 5 and FBlockStockUnZT entries at tag 6. Unlike the other structs in this package, the
 * code takes tag 0 and the market id tag 1, so copying field order from a sibling struct would
 * break compatibility. readFrom and writeTo keep the same tags, and the two static samples built
 * in the static block give read the element types for the arrays.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockZTData extends JceStruct {
    public String sCode = "";
    public int iMarket = 0;
    public int iUpNum = 0;
    public double dUpRatio = 0.0D;
    public int iZTNum = 0;
    public FBlockStockZT[] vecZTStock = null;
    public FBlockStockUnZT[] vecUnZTStock = null;
    public int iTotalNum = 0;

    public FBlockZTData() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        // The string is the first field read here, at tag 0, before iMarket at tag 1.
        this.sCode = jceinputstream.readString(0, false);
        this.iMarket = jceinputstream.read(this.iMarket, 1, false);
        this.iUpNum = jceinputstream.read(this.iUpNum, 2, false);
        this.dUpRatio = jceinputstream.read(this.dUpRatio, 3, false);
        this.iZTNum = jceinputstream.read(this.iZTNum, 4, false);
        // Each array read gets its own sample, cache_vecZTStock for tag 5 and cache_vecUnZTStock
        // for tag 6, and each result is cast to the matching array type.
        this.vecZTStock = ((FBlockStockZT[]) jceinputstream.read(cache_vecZTStock, 5, false));
        this.vecUnZTStock = ((FBlockStockUnZT[]) jceinputstream.read(cache_vecUnZTStock, 6, false));
        // iTotalNum comes after both arrays at tag 7, so it is read only after both nested reads
        // have finished.
        this.iTotalNum = jceinputstream.read(this.iTotalNum, 7, false);
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        // A null sCode, vecZTStock or vecUnZTStock leaves its tag out of the output; the int and
        // double fields are written on every call.
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 0);
        }
        jceoutputstream.write(this.iMarket, 1);
        jceoutputstream.write(this.iUpNum, 2);
        jceoutputstream.write(this.dUpRatio, 3);
        jceoutputstream.write(this.iZTNum, 4);
        if (this.vecZTStock != null) {
            jceoutputstream.write(this.vecZTStock, 5);
        }
        if (this.vecUnZTStock != null) {
            jceoutputstream.write(this.vecUnZTStock, 6);
        }
        jceoutputstream.write(this.iTotalNum, 7);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * Parameters follow tag order, with sCode before iMarket as in the tags; both arrays are
     * stored by reference.
     */
    public FBlockZTData(String sCode, int iMarket, int iUpNum, double dUpRatio, int iZTNum, FBlockStockZT[] vecZTStock, FBlockStockUnZT[] vecUnZTStock, int iTotalNum) {
        this.sCode = sCode;
        this.iMarket = iMarket;
        this.iUpNum = iUpNum;
        this.dUpRatio = dUpRatio;
        this.iZTNum = iZTNum;
        this.vecZTStock = vecZTStock;
        this.vecUnZTStock = vecUnZTStock;
        this.iTotalNum = iTotalNum;
    }

    static {
        // Both cache declarations below lack initializers, so the two one-element samples set here
        // are kept.
        cache_vecZTStock = new FBlockStockZT[1];
        FBlockZTData.cache_vecZTStock[0] = new FBlockStockZT();
        cache_vecUnZTStock = new FBlockStockUnZT[1];
        FBlockZTData.cache_vecUnZTStock[0] = new FBlockStockUnZT();
    }

    public static FBlockStockZT[]  cache_vecZTStock;
    public static FBlockStockUnZT[]  cache_vecUnZTStock;

}
