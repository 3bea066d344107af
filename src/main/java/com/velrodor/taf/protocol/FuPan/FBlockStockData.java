/*
 * Holds a market id, a code, three int counters and an array of FStockTrailDetail records,
 * exchanged through the JCE tag-value encoding that JceStruct subclasses use. readFrom fills the
 * public fields from tags 0 to 5 in order, and writeTo emits the same tags, so each field must
 * keep the same tag in both methods for a written struct to read back. Tag 5 can only be read with
 * the static cache_vecDetail sample, which the static block fills when the class loads.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockStockData extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public int iZTNum = 0;
    public int iLeadNum = 0;
    public int iMaxCon = 0;
    public FStockTrailDetail[] vecDetail = null;

    public FBlockStockData() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // The precision calls bracket all the field reads; the value readResumePrecision returns
        // is stored so that writeTo can pass it back to savePrecision.
        jceinputstream.saveResetPrecision();
        this.iMarket = jceinputstream.read(this.iMarket, 0, false);
        this.sCode = jceinputstream.readString(1, false);
        this.iZTNum = jceinputstream.read(this.iZTNum, 2, false);
        this.iLeadNum = jceinputstream.read(this.iLeadNum, 3, false);
        this.iMaxCon = jceinputstream.read(this.iMaxCon, 4, false);
        // cache_vecDetail stands where the other reads pass the field's current value, and it is
        // the only argument that tells read which array element type to build; the result is cast
        // back to FStockTrailDetail[].
        this.vecDetail = ((FStockTrailDetail[]) jceinputstream.read(cache_vecDetail, 5, false));
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iMarket, 0);
        // A null sCode leaves tag 1 out of the output, and a null vecDetail does the same for tag
        // 5, while the int fields are written on every call.
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 1);
        }
        jceoutputstream.write(this.iZTNum, 2);
        jceoutputstream.write(this.iLeadNum, 3);
        jceoutputstream.write(this.iMaxCon, 4);
        if (this.vecDetail != null) {
            jceoutputstream.write(this.vecDetail, 5);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * The array reference is stored as given, so later edits to that array show up in what writeTo
     * emits; a null sCode here replaces the "" initializer and is then skipped by writeTo.
     */
    public FBlockStockData(int iMarket, String sCode, int iZTNum, int iLeadNum, int iMaxCon, FStockTrailDetail[] vecDetail) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTNum = iZTNum;
        this.iLeadNum = iLeadNum;
        this.iMaxCon = iMaxCon;
        this.vecDetail = vecDetail;
    }

    static {
        // The field is assigned here although it is declared further down; that declaration has no
        // initializer, so this one-element sample is not reset to null when class initialization
        // reaches it.
        cache_vecDetail = new FStockTrailDetail[1];
        FBlockStockData.cache_vecDetail[0] = new FStockTrailDetail();
    }

    public static FStockTrailDetail[]  cache_vecDetail;

}
