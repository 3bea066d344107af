/*
 * Serializes a request holding an IndexHeaderInfo, an IndexStockInfo and eight int settings as
 * tagged fields 0 to 9. readFrom and writeTo walk the same tags in the same order, so a field
 * added to one must be added to the other under the same tag number. Both methods wrap their work
 * in the stream's precision calls. readFrom stores what readResumePrecision returns into
 * _jce_double_precision_, and writeTo hands that field back to savePrecision. The static cache_
 * instances are created once and shared by every object of the class.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegStockIndexReq extends JceStruct {
    /**
     * Passed to read in place of stHeader so the stream has an IndexHeaderInfo instance of the
     * expected type. It is built once in the static block.
     */
    public static IndexHeaderInfo cache_stHeader;
    public static int cache_eBusType = 0;
    public static IndexStockInfo cache_stock;
    public static int cache_mode = 0;
    public static int cache_ePushFlag = 0;
    public static int cache_ePeriodType = 0;
    public IndexHeaderInfo stHeader = null;
    public int eBusType = 0;
    public int iType = 0;
    public IndexStockInfo stock = null;
    public int iStartDate = 0;
    public int iEndDate = 0;
    /**
     * The nonzero defaults here and below (mode 1, ePeriodType 7, iWantNum -1) survive decoding
     * when their tags are absent, because readFrom passes each field's current value to read as
     * the fallback.
     */
    public int mode = 1;
    public int ePushFlag = 0;
    public int ePeriodType = 7;
    public int iWantNum = -1;

    public RegStockIndexReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Must be paired with readResumePrecision at the end of the method; every read in between
        // runs between these two calls.
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.stock = (IndexStockInfo) _is.read(cache_stock, 3, false);
        this.iStartDate = _is.read(this.iStartDate, 4, false);
        this.iEndDate = _is.read(this.iEndDate, 5, false);
        this.mode = _is.read(this.mode, 6, false);
        this.ePushFlag = _is.read(this.ePushFlag, 7, false);
        this.ePeriodType = _is.read(this.ePeriodType, 8, false);
        this.iWantNum = _is.read(this.iWantNum, 9, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Null references are skipped, so tags 0 and 3 are absent from the output. All eight int
        // fields are written every time, zero values included.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }

        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        if (this.stock != null) {
            _os.write(this.stock, 3);
        }

        _os.write(this.iStartDate, 4);
        _os.write(this.iEndDate, 5);
        _os.write(this.mode, 6);
        _os.write(this.ePushFlag, 7);
        _os.write(this.ePeriodType, 8);
        _os.write(this.iWantNum, 9);
        _os.resumePrecision();
    }

    public RegStockIndexReq(IndexHeaderInfo stHeader, int eBusType, int iType, IndexStockInfo stock, int iStartDate, int iEndDate, int mode, int ePushFlag, int ePeriodType, int iWantNum) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.stock = stock;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.ePeriodType = ePeriodType;
        this.iWantNum = iWantNum;
    }

    static {
        cache_stHeader = new IndexHeaderInfo();
        cache_stock = new IndexStockInfo();
    }
}
