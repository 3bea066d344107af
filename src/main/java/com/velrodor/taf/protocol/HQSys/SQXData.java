/*
 * Pairs a market number and a code with an array of SQXChgData records and a version number,
 * serialized as a JCE struct with tags 1 to 4. Market and code are required on read; the array is
 * read against cache_mChgData as a type sample and is left out of the output when null, while lVer
 * is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQXData extends JceStruct {
    public SQXChgData[] mChgData;
    public String sCode;
    public short shtMarket;
    public long lVer;
    public static SQXChgData[] cache_mChgData = new SQXChgData[1];
    static {
        cache_mChgData[0] = new SQXChgData();
    }

    public SQXData() {
        this.shtMarket = 0;
        this.sCode = "";
        this.mChgData = null;
        this.lVer = 0;
    }

    public SQXData(short shtMarket, String sCode, SQXChgData[] mChgData, long lVer) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mChgData = mChgData;
        this.lVer = lVer;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, true);
        this.sCode = jceInputStream.readString(2, true);
        this.mChgData = (SQXChgData[]) jceInputStream.read(cache_mChgData, 3, false);
        this.lVer = jceInputStream.read(this.lVer, 4, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 1);
        jceOutputStream.write(this.sCode, 2);
        // Only the array is guarded: a default instance, whose mChgData starts null, writes tags
        // 1, 2 and 4 with tag 3 missing.
        if (this.mChgData != null) {
            jceOutputStream.write(this.mChgData, 3);
        }
        jceOutputStream.write(this.lVer, 4);
        jceOutputStream.resumePrecision();
    }
}
