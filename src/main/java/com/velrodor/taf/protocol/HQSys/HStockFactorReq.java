/*
 * A request that names a market and a code, iStartDate and iEndDate as ints, and a list of factor
 * type ints, with an optional FHeaderInfo. It is encoded in the Jce tagged form at tags 0 to 5.
 * Every field is optional on read. The header, code and type list are left out of the output when
 * null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockFactorReq extends JceStruct {
    /**
     * Templates that tell read to decode tag 0 as an FHeaderInfo and tag 5 as an int array. They
     * are static, so all requests share them.
     */
    public static FHeaderInfo cache_stHeader;
    public static int[] cache_vFactorType;
    public FHeaderInfo stHeader = null;
    public short shtMarket = 0;
    /**
     * Defaults to an empty string rather than null, so a default-built request still writes tag 2.
     */
    public String strCode = "";
    public int iStartDate = 0;
    public int iEndDate = 0;
    public int[] vFactorType = null;

    static {
        cache_stHeader = new FHeaderInfo();
        cache_vFactorType = new int[1];
        cache_vFactorType[0] = 0;
    }

    public HStockFactorReq() {
    }

    public HStockFactorReq(FHeaderInfo stHeader, short shtMarket, String strCode, int iStartDate, int iEndDate, int[] vFactorType) {
        this.stHeader = stHeader;
        this.shtMarket = shtMarket;
        this.strCode = strCode;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.vFactorType = vFactorType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (FHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Scalars fall back to their current values when the tag is absent. For example, decoding
        // a stream holding only tag 1 = 5 into a fresh object gives shtMarket 5 and leaves
        // iStartDate and iEndDate at 0.
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.strCode = jceInputStream.readString(2, false);
        this.iStartDate = jceInputStream.read(this.iStartDate, 3, false);
        this.iEndDate = jceInputStream.read(this.iEndDate, 4, false);
        this.vFactorType = jceInputStream.read(cache_vFactorType, 5, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // The header, code and list are guarded against null. shtMarket and both date ints are
        // always written.
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.shtMarket, 1);
        if (this.strCode != null) {
            jceOutputStream.write(this.strCode, 2);
        }
        jceOutputStream.write(this.iStartDate, 3);
        jceOutputStream.write(this.iEndDate, 4);
        if (this.vFactorType != null) {
            jceOutputStream.write(this.vFactorType, 5);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
