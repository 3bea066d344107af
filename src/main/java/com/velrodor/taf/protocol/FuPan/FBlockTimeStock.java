/*
 * Holds a market id, a code and three int fields, encoded as JCE tags 0 to 4 with no nested
 * structs. It is the element type of FBlockTimeData.vecStock, so these are read and written one
 * per array element inside that struct. readFrom and writeTo must keep the same tag for each field
 * so a written instance reads back into the same fields.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockTimeStock extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public int iTime = 0;
    public int eType = 0;
    public int iConNum = 0;

    public FBlockTimeStock() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // The precision save before the first read and the resume after the last bracket all five
        // fields; the resumed value is kept for writeTo.
        jceinputstream.saveResetPrecision();
        this.iMarket = jceinputstream.read(this.iMarket, 0, false);
        this.sCode = jceinputstream.readString(1, false);
        this.iTime = jceinputstream.read(this.iTime, 2, false);
        // eType is read as a plain int, so any integer on the wire is accepted without a range
        // check.
        this.eType = jceinputstream.read(this.eType, 3, false);
        this.iConNum = jceinputstream.read(this.iConNum, 4, false);
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iMarket, 0);
        // Only sCode can be left out; a null code means tag 1 is missing from the output, and the
        // ints are written on every call.
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 1);
        }
        jceoutputstream.write(this.iTime, 2);
        jceoutputstream.write(this.eType, 3);
        jceoutputstream.write(this.iConNum, 4);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * Parameters follow tag order 0 to 4; a null sCode replaces the "" default.
     */
    public FBlockTimeStock(int iMarket, String sCode, int iTime, int eType, int iConNum) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iTime = iTime;
        this.eType = eType;
        this.iConNum = iConNum;
    }

    public static int cache_eType;
}
