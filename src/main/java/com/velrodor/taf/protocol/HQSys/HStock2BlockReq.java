package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2BlockReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eColumn = 0;
    public static int cache_eSort = 0;
    public static int cache_eHqData = 0;
    public static int cache_ePushFlag = 0;
    public static int cache_eEnvData = 0;
    public static byte[] cache_vBitmap;
    public int eColumn = 0;
    public int eEnvData = 0;
    public int eHqData = 0;
    public int ePushFlag = 0;
    public int eSort = 0;
    /**
     * Defaults to -1, so -1 is what a request built with the no-arg constructor sends at tag 7,
     * and it is the fallback passed to the tag-7 read in readFrom.
     */
    public int iWantNum = -1;
    public HeaderInfo stHeader = null;
    public String sStockCode = "";
    public byte[] vBitmap = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // The header and the bitmap are skipped when null, while sStockCode and all six ints are
        // always written.
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.sStockCode, 1);
        jceOutputStream.write(this.eColumn, 2);
        jceOutputStream.write(this.eSort, 3);
        jceOutputStream.write(this.eHqData, 4);
        jceOutputStream.write(this.ePushFlag, 5);
        jceOutputStream.write(this.eEnvData, 6);
        jceOutputStream.write(this.iWantNum, 7);
        if (this.vBitmap != null) {
            jceOutputStream.write(this.vBitmap, 8);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        // A one-element byte array serves as the prototype that tells the tag-8 read to decode a
        // byte array.
        cache_vBitmap = new byte[1];
        cache_vBitmap[0] = 0;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStock2BlockReq(HeaderInfo stHeader, String sStockCode, int eColumn, int eSort, int eHqData, int ePushFlag, int eEnvData, int iWantNum, byte[] vBitmap) {
        this.stHeader = stHeader;
        this.sStockCode = sStockCode;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.iWantNum = iWantNum;
        this.vBitmap = vBitmap;
    }

    public HStock2BlockReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Tag 1 is read as required, matching its unconditional write in writeTo.
        this.sStockCode = jceInputStream.readString(1, true);
        this.eColumn = jceInputStream.read(this.eColumn, 2, false);
        this.eSort = jceInputStream.read(this.eSort, 3, false);
        this.eHqData = jceInputStream.read(this.eHqData, 4, false);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 5, false);
        this.eEnvData = jceInputStream.read(this.eEnvData, 6, false);
        this.iWantNum = jceInputStream.read(this.iWantNum, 7, false);
        this.vBitmap = jceInputStream.read(cache_vBitmap, 8, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
