/*
 * Combines an int date (tag 0) with three FMakeMoneyIndexInfo sub-records at tags 1, 2 and 3. The
 * tag order is SHInfo, SZInfo, SHSZInfo, which differs from the field declaration order, where
 * SHSZInfo comes before SZInfo. Each sub-record is nested as its own struct and skipped on write
 * when null, while the date is always written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMakeMoneyEffect extends JceStruct {
    /**
     * Three separate static prototypes, one per tag. Each is shared by every instance and used as
     * the struct template for its own read.
     */
    public static FMakeMoneyIndexInfo cache_SHInfo = new FMakeMoneyIndexInfo();
    public static FMakeMoneyIndexInfo cache_SHSZInfo = new FMakeMoneyIndexInfo();
    public static FMakeMoneyIndexInfo cache_SZInfo = new FMakeMoneyIndexInfo();
    public FMakeMoneyIndexInfo SHInfo;
    public FMakeMoneyIndexInfo SHSZInfo;
    public FMakeMoneyIndexInfo SZInfo;
    public int nDate;

    public FMakeMoneyEffect() {
        this.nDate = 0;
        this.SHInfo = null;
        this.SZInfo = null;
        this.SHSZInfo = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FMakeMoneyEffect(int nDate, FMakeMoneyIndexInfo SHInfo, FMakeMoneyIndexInfo SZInfo, FMakeMoneyIndexInfo SHSZInfo) {
        this.nDate = nDate;
        this.SHInfo = SHInfo;
        this.SZInfo = SZInfo;
        this.SHSZInfo = SHSZInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.nDate = _is.read(this.nDate, 0, false);
        this.SHInfo = (FMakeMoneyIndexInfo) _is.read((JceStruct) cache_SHInfo, 1, false);
        this.SZInfo = (FMakeMoneyIndexInfo) _is.read((JceStruct) cache_SZInfo, 2, false);
        this.SHSZInfo = (FMakeMoneyIndexInfo) _is.read((JceStruct) cache_SHSZInfo, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nDate, 0);
        // Each sub-record is checked on its own, so a partly filled effect writes only the tags
        // that are present. For example, with only SZInfo set, the stream holds tags 0 and 2.
        if (this.SHInfo != null) {
            _os.write(this.SHInfo, 1);
        }
        if (this.SZInfo != null) {
            _os.write(this.SZInfo, 2);
        }
        if (this.SHSZInfo != null) {
            _os.write(this.SHSZInfo, 3);
        }
        _os.resumePrecision();
    }
}
