/*
 * Serializes a list query under tags 0 to 11: a nested header, an int array, five enum-style int
 * codes, a wanted count, a boolean, a start position, a byte array and an array of
 * HMarketTypeData. writeTo emits the fields in ascending tag order and readFrom consumes them in
 * that same order. The four object fields are written only when non-null and are read back as null
 * when missing. The primitive fields are always written and keep their current values when
 * missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int[] cache_vCategory;
    public static int cache_eColumn = 0;
    public static int cache_eSort = 0;
    public static int cache_eHqData = 0;
    public static int cache_ePushFlag = 0;
    public static int cache_eEnvData = 0;
    public static byte[] cache_vBitmap;
    public static HMarketTypeData[] cache_vMarketType;
    public HeaderInfo stHeader = null;
    public int[] vCategory = null;
    public int eColumn = 0;
    public int eSort = 0;
    public int eHqData = 0;
    /**
     * Defaults to -1 rather than 0, and readFrom passes the current value as the fallback. So a
     * message without tag 5 leaves a fresh instance at -1, and writeTo always sends the value,
     * including -1.
     */
    public int iWantNum = -1;
    public int ePushFlag = 0;
    public int eEnvData = 0;
    public boolean bDelayHq = false;
    public int iStartPos = 0;
    public byte[] vBitmap = null;
    public HMarketTypeData[] vMarketType = null;

    static {
        // Builds one-element templates for the three array tags 1, 10 and 11. The HMarketTypeData
        // in slot 0 gives the decoder the element struct type.
        int[] categoryTemplate = new int[1];
        cache_vCategory = categoryTemplate;
        categoryTemplate[0] = 0;
        byte[] bitmapTemplate = new byte[1];
        cache_vBitmap = bitmapTemplate;
        bitmapTemplate[0] = 0;
        cache_vMarketType = new HMarketTypeData[1];
        cache_vMarketType[0] = new HMarketTypeData();
    }

    public HType2StockReq() {
    }

    public HType2StockReq(HeaderInfo stHeader, int[] vCategory, int eColumn, int eSort, int eHqData, int iWantNum, int ePushFlag, int eEnvData, boolean bDelayHq, int iStartPos, byte[] vBitmap, HMarketTypeData[] vMarketType) {
        this.stHeader = stHeader;
        this.vCategory = vCategory;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.iWantNum = iWantNum;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.bDelayHq = bDelayHq;
        this.iStartPos = iStartPos;
        this.vBitmap = vBitmap;
        this.vMarketType = vMarketType;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vCategory = _is.read(cache_vCategory, 1, false);
        this.eColumn = _is.read(this.eColumn, 2, false);
        this.eSort = _is.read(this.eSort, 3, false);
        this.eHqData = _is.read(this.eHqData, 4, false);
        this.iWantNum = _is.read(this.iWantNum, 5, false);
        this.ePushFlag = _is.read(this.ePushFlag, 6, false);
        this.eEnvData = _is.read(this.eEnvData, 7, false);
        // When tag 8 is absent, the boolean stays false on a fresh instance.
        this.bDelayHq = _is.read(this.bDelayHq, 8, false);
        this.iStartPos = _is.read(this.iStartPos, 9, false);
        this.vBitmap = _is.read(cache_vBitmap, 10, false);
        this.vMarketType = (HMarketTypeData[]) _is.read(cache_vMarketType, 11, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vCategory != null) {
            _os.write(this.vCategory, 1);
        }
        _os.write(this.eColumn, 2);
        _os.write(this.eSort, 3);
        _os.write(this.eHqData, 4);
        _os.write(this.iWantNum, 5);
        _os.write(this.ePushFlag, 6);
        _os.write(this.eEnvData, 7);
        _os.write(this.bDelayHq, 8);
        _os.write(this.iStartPos, 9);
        // Null arrays are left out. A reader of this output then sees tags 10 and 11 as missing
        // and sets vBitmap and vMarketType to null.
        if (this.vBitmap != null) {
            _os.write(this.vBitmap, 10);
        }
        if (this.vMarketType != null) {
            _os.write(this.vMarketType, 11);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
