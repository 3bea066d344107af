/*
 * Holds one block's change snapshot as a JCE struct: market, code, time, type, several rise
 * figures, name, lead stocks, block type and date. writeTo emits the fields under tags 1 to 13 and
 * readFrom reads the same tags back in the same order, so both methods and the field list must
 * change together. Every read is optional, so a stream lacking any tag still decodes.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SBlockChange extends JceStruct {

    public static int cache_eType = 0;

    /**
     * Template for decoding tag 11. The static block fills it with one default SStocksInfo from
     * the IC package, and it is shared by every instance.
     */
    public static com.velrodor.taf.protocol.IC.SStocksInfo[] cache_vLeadStocks;

    public short shtMarket = 0;
    public String sCode = "";
    public int iTime = 0;
    public int eType = 0;
    public float fRiseSpeed = 0.0f;
    public float fRise = 0.0f;
    public float fPre5MinRise = 0.0f;
    public float fPre30MinRise = 0.0f;
    public float fRiseSpeed30 = 0.0f;
    public String sName = "";
    public com.velrodor.taf.protocol.IC.SStocksInfo[] vLeadStocks = null;
    public int iBlockType = 0;
    public int iDate = 0;

    public SBlockChange() {
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        // savePrecision at the start and resumePrecision at the end must stay paired around all
        // field writes. readFrom mirrors them with saveResetPrecision and readResumePrecision.
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(shtMarket, 1);
        // A null string or array is skipped rather than written, so its tag is absent. For
        // example, with sName and vLeadStocks null, the output holds tags 1 to 9, 12 and 13.
        if (null != sCode) {
            jceoutputstream.write(sCode, 2);
        }
        jceoutputstream.write(iTime, 3);
        jceoutputstream.write(eType, 4);
        jceoutputstream.write(fRiseSpeed, 5);
        jceoutputstream.write(fRise, 6);
        jceoutputstream.write(fPre5MinRise, 7);
        jceoutputstream.write(fPre30MinRise, 8);
        jceoutputstream.write(fRiseSpeed30, 9);
        if (null != sName) {
            jceoutputstream.write(sName, 10);
        }
        if (null != vLeadStocks) {
            jceoutputstream.write(vLeadStocks, 11);
        }
        jceoutputstream.write(iBlockType, 12);
        jceoutputstream.write(iDate, 13);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        // Each primitive read passes the current value, so an absent optional tag leaves the field
        // as it was, which is the declared default on a new object.
        shtMarket = jceinputstream.read(shtMarket, 1, false);
        sCode = jceinputstream.readString(2, false);
        iTime = jceinputstream.read(iTime, 3, false);
        eType = jceinputstream.read(eType, 4, false);
        fRiseSpeed = jceinputstream.read(fRiseSpeed, 5, false);
        fRise = jceinputstream.read(fRise, 6, false);
        fPre5MinRise = jceinputstream.read(fPre5MinRise, 7, false);
        fPre30MinRise = jceinputstream.read(fPre30MinRise, 8, false);
        fRiseSpeed30 = jceinputstream.read(fRiseSpeed30, 9, false);
        sName = jceinputstream.readString(10, false);
        // The array comes back untyped and must be cast. cache_vLeadStocks only serves as the
        // element-type template.
        vLeadStocks = (com.velrodor.taf.protocol.IC.SStocksInfo[]) jceinputstream.read(cache_vLeadStocks, 11, false);
        iBlockType = jceinputstream.read(iBlockType, 12, false);
        iDate = jceinputstream.read(iDate, 13, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    /**
     * Stores the given references as they are, so the caller's array is shared, not copied.
     */
    public SBlockChange(short shtMarket, String sCode, int iTime, int eType, float fRiseSpeed, float fRise, float fPre5MinRise, float fPre30MinRise, float fRiseSpeed30, String sName, com.velrodor.taf.protocol.IC.SStocksInfo[] vLeadStocks, int iBlockType, int iDate) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iTime = iTime;
        this.eType = eType;
        this.fRiseSpeed = fRiseSpeed;
        this.fRise = fRise;
        this.fPre5MinRise = fPre5MinRise;
        this.fPre30MinRise = fPre30MinRise;
        this.fRiseSpeed30 = fRiseSpeed30;
        this.sName = sName;
        this.vLeadStocks = vLeadStocks;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
    }

    static {
        cache_vLeadStocks = new com.velrodor.taf.protocol.IC.SStocksInfo[1];
        cache_vLeadStocks[0] = new com.velrodor.taf.protocol.IC.SStocksInfo();
    }
}
