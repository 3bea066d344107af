/*
 * Joins one FMDaySubNewStockInfo with an array of FBlockSimpleInfo as JCE tags 0 and 1. writeTo
 * leaves out whichever field is null, and readFrom rebuilds both from the static samples
 * cache_stkInfo and cache_vecBlk, reading each as an optional tag.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubNewStockInfo extends JceStruct {
    /**
     * Static prototype used only to tell read which struct type to decode for tag 0; stkInfo
     * itself starts null.
     */
    public static FMDaySubNewStockInfo cache_stkInfo = new FMDaySubNewStockInfo();
    public FMDaySubNewStockInfo stkInfo = null;
    public static FBlockSimpleInfo[] cache_vecBlk = new FBlockSimpleInfo[1];
    public FBlockSimpleInfo[] vecBlk = null;

    static {
        cache_vecBlk[0] = new FBlockSimpleInfo();
    }

    public FSubNewStockInfo() {
    }

    public FSubNewStockInfo(FMDaySubNewStockInfo stkInfo, FBlockSimpleInfo[] vecBlk) {
        this.stkInfo = stkInfo;
        this.vecBlk = vecBlk;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stkInfo != null) {
            _os.write(this.stkInfo, 0);
        }

        if (this.vecBlk != null) {
            _os.write(this.vecBlk, 1);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stkInfo = (FMDaySubNewStockInfo)_is.read(cache_stkInfo, 0, false);
        this.vecBlk = (FBlockSimpleInfo[])_is.read(cache_vecBlk, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
