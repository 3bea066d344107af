/*
 * Combines an optional string, an array of StockParam and four ints under tags 0 to 5. writeTo
 * skips the string and the array when null but always emits the four ints, so a
 * default-constructed instance still sends tags 2 to 5, each carrying 0. readFrom reads the same
 * six tags in order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetHotAndChgInfoReq extends JceStruct {
    public String sBusId = "";
    public StockParam[] vStockParam = null;
    public int iCountDays = 0;
    public int iRangeStartHour = 0;
    public int iCountHour = 0;
    public int iHotType = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        // cache_vStockParam holds one StockParam so the stream has an element of the right type,
        // and the decoded array is cast to StockParam[].
        this.vStockParam = (StockParam[])_is.read(cache_vStockParam, 1, false);
        this.iCountDays = _is.read(this.iCountDays, 2, false);
        this.iRangeStartHour = _is.read(this.iRangeStartHour, 3, false);
        this.iCountHour = _is.read(this.iCountHour, 4, false);
        this.iHotType = _is.read(this.iHotType, 5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            _os.write(this.sBusId, 0);
        }
        if (null != this.vStockParam) {
            _os.write(this.vStockParam, 1);
        }
        _os.write(this.iCountDays, 2);
        _os.write(this.iRangeStartHour, 3);
        _os.write(this.iCountHour, 4);
        _os.write(this.iHotType, 5);
        _os.resumePrecision();
    }

    public static StockParam[] cache_vStockParam = new StockParam[1];
    public static int cache_iHotType = 0;
    static {
        cache_vStockParam[0] = new StockParam();
    }
    public GetHotAndChgInfoReq() {
    }

    /**
     * Stores the array reference without copying it, so later changes the caller makes to the
     * array show up in what writeTo emits.
     */
    public GetHotAndChgInfoReq(String sBusId, StockParam[] vStockParam, int iCountDays, int iRangeStartHour, int iCountHour, int iHotType) {
        this.sBusId = sBusId;
        this.vStockParam = vStockParam;
        this.iCountDays = iCountDays;
        this.iRangeStartHour = iRangeStartHour;
        this.iCountHour = iCountHour;
        this.iHotType = iHotType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
