/*
 * Holds a market id, a code and eight numeric fields (ints, one long and two doubles), encoded as
 * JCE tags 0 to 9 with no nested structs. readFrom and writeTo walk the fields in the same tag
 * order, so the tag given to a field in one method must match the other. Instances of this type
 * fill the vecZTStock array of FBlockZTData, which reads them through its own static sample.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockStockZT extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public int iZTTime = 0;
    public int eType = 0;
    public int iConNum = 0;
    public long lLastZTVol = 0L;
    public double dLastZTRatio = 0.0D;
    public int iLastZTTime = 0;
    public double dLTValue = 0.0D;
    public int iOpenNum = 0;

    public FBlockStockZT() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // The precision save must come before the tag 0 read and the resume after the tag 9 read;
        // the value it returns is kept for writeTo.
        jceinputstream.saveResetPrecision();
        this.iMarket = jceinputstream.read(this.iMarket, 0, false);
        this.sCode = jceinputstream.readString(1, false);
        this.iZTTime = jceinputstream.read(this.iZTTime, 2, false);
        this.eType = jceinputstream.read(this.eType, 3, false);
        this.iConNum = jceinputstream.read(this.iConNum, 4, false);
        // lLastZTVol is the one long in this struct; passing the long field keeps the long
        // overload of read, and narrowing it to int would change which overload is called.
        this.lLastZTVol = jceinputstream.read(this.lLastZTVol, 5, false);
        this.dLastZTRatio = jceinputstream.read(this.dLastZTRatio, 6, false);
        this.iLastZTTime = jceinputstream.read(this.iLastZTTime, 7, false);
        this.dLTValue = jceinputstream.read(this.dLTValue, 8, false);
        this.iOpenNum = jceinputstream.read(this.iOpenNum, 9, false);
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        // savePrecision is given the value that the last readFrom stored, or whatever
        // _jce_double_precision_ holds on a freshly built instance.
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iMarket, 0);
        // A null sCode omits tag 1; tags 0 and 2 to 9 are written on every call.
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 1);
        }
        jceoutputstream.write(this.iZTTime, 2);
        jceoutputstream.write(this.eType, 3);
        jceoutputstream.write(this.iConNum, 4);
        jceoutputstream.write(this.lLastZTVol, 5);
        jceoutputstream.write(this.dLastZTRatio, 6);
        jceoutputstream.write(this.iLastZTTime, 7);
        jceoutputstream.write(this.dLTValue, 8);
        jceoutputstream.write(this.iOpenNum, 9);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * The ten parameters follow tag order 0 to 9; eType is stored as a plain int with no range
     * check.
     */
    public FBlockStockZT(int iMarket, String sCode, int iZTTime, int eType, int iConNum, long lLastZTVol, double dLastZTRatio, int iLastZTTime, double dLTValue, int iOpenNum) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTTime = iZTTime;
        this.eType = eType;
        this.iConNum = iConNum;
        this.lLastZTVol = lLastZTVol;
        this.dLastZTRatio = dLastZTRatio;
        this.iLastZTTime = iLastZTTime;
        this.dLTValue = dLTValue;
        this.iOpenNum = iOpenNum;
    }

    public static int cache_eType;
}
