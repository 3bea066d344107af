/*
 * Holds one ranked block entry: a set code, a code string, a rank value, counts of up, equal and
 * down members, and an array of HStockRankData. It is serialised at tags 0 to 6, and HBKLedRsp
 * carries an array of these at its tag 1. Read and write use identical tag numbers, and each is
 * bracketed by a precision save/resume pair. sCode and vStock are skipped on write when null; the
 * short, the double and the three counts are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBKLedData extends JceStruct {
    /**
     * One-element array whose element is the template the reader uses to build each
     * HStockRankData. It is static and shared by all instances.
     */
    public static HStockRankData[] cache_vStock = new HStockRankData[1];
    public double dRankValue;
    public int iDownNum;
    public int iEqualNum;
    public int iUpNum;
    public String sCode;
    public short shtSetCode;
    public HStockRankData[] vStock;

    static {
        cache_vStock[0] = new HStockRankData();
    }

    public HBKLedData() {
        this.shtSetCode = (short) 0;
        // sCode starts as an empty string rather than null, so a default-built object still writes
        // tag 1.
        this.sCode = "";
        this.dRankValue = 0.0d;
        this.iUpNum = 0;
        this.iEqualNum = 0;
        this.iDownNum = 0;
        this.vStock = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtSetCode = jceInputStream.read(this.shtSetCode, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.dRankValue = jceInputStream.read(this.dRankValue, 2, false);
        this.iUpNum = jceInputStream.read(this.iUpNum, 3, false);
        this.iEqualNum = jceInputStream.read(this.iEqualNum, 4, false);
        this.iDownNum = jceInputStream.read(this.iDownNum, 5, false);
        // Returns a new array decoded from tag 6 or, when the tag is absent, whatever the stream
        // returns for a missing optional array; the template array itself is only read from.
        this.vStock = (HStockRankData[]) jceInputStream.read(cache_vStock, 6, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtSetCode, 0);
        // A null sCode omits tag 1 entirely, rather than writing an empty string.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        jceOutputStream.write(this.dRankValue, 2);
        jceOutputStream.write(this.iUpNum, 3);
        jceOutputStream.write(this.iEqualNum, 4);
        jceOutputStream.write(this.iDownNum, 5);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 6);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * All seven arguments replace the defaults; the vStock array is stored by reference, so later
     * changes to the caller's array show up here.
     */
    public HBKLedData(short shtSetCode, String sCode, double dRankValue, int iUpNum, int iEqualNum, int iDownNum, HStockRankData[] vStock) {
        this.shtSetCode = (short) 0;
        this.sCode = "";
        this.dRankValue = 0.0d;
        this.iUpNum = 0;
        this.iEqualNum = 0;
        this.iDownNum = 0;
        this.vStock = null;
        this.shtSetCode = shtSetCode;
        this.sCode = sCode;
        this.dRankValue = dRankValue;
        this.iUpNum = iUpNum;
        this.iEqualNum = iEqualNum;
        this.iDownNum = iDownNum;
        this.vStock = vStock;
    }
}
