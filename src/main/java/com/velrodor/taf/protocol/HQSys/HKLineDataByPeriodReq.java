/*
 * Request holding an optional header, an array of stock date periods, a line-type code and a flag,
 * encoded under tags 0 to 3. readFrom rebuilds the nested header and array from the static
 * template instances, and writeTo emits the same tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataByPeriodReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * The one-element array, filled in the static block, is handed to read as the pattern for tag
     * 1 and is shared by every instance.
     */
    public static HStockDatePeriod[] cache_vStockDatePeriod = new HStockDatePeriod[1];
    public static int cache_eLineType = 0;
    public HeaderInfo stHeader = null;
    public HStockDatePeriod[] vStockDatePeriod = null;
    public int eLineType = 0;
    public boolean bXRXDFlag = false;

    static {
        cache_vStockDatePeriod[0] = new HStockDatePeriod();
    }

    public HKLineDataByPeriodReq() {
    }

    public HKLineDataByPeriodReq(HeaderInfo stHeader, HStockDatePeriod[] vStockDatePeriod, int eLineType, boolean bXRXDFlag) {
        this.stHeader = stHeader;
        this.vStockDatePeriod = vStockDatePeriod;
        this.eLineType = eLineType;
        this.bXRXDFlag = bXRXDFlag;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Tags 1 and 2 are the only fields read here with the third argument true.
        this.vStockDatePeriod = (HStockDatePeriod[]) _is.read(cache_vStockDatePeriod, 1, true);
        this.eLineType = _is.read(this.eLineType, 2, true);
        this.bXRXDFlag = _is.read(this.bXRXDFlag, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Only the header is skipped when null; tags 1 to 3 are written on every call.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.vStockDatePeriod, 1);
        _os.write(this.eLineType, 2);
        _os.write(this.bXRXDFlag, 3);
        _os.resumePrecision();
    }
}
