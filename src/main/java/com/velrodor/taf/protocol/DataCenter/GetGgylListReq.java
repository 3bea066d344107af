/*
 * Holds three optional strings at tags 0 to 2, an int at tag 3 and a boolean at tag 4. writeTo
 * always writes the two primitives but writes each string only when it is non-null, and readFrom
 * reads the same tags in ascending order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGgylListReq extends JceStruct {
    public String sBusId = "";
    public String sStkCode = "";
    public String sListDate = "";
    public int iPageSize = 0;
    /**
     * Defaults to true, and because writeTo always emits tag 4, a default-constructed instance
     * sends true.
     */
    public boolean bIsRefresh = true;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        this.sStkCode = _is.readString(1, false);
        this.sListDate = _is.readString(2, false);
        this.iPageSize = _is.read(this.iPageSize, 3, false);
        this.bIsRefresh = _is.read(this.bIsRefresh, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            _os.write(this.sBusId, 0);
        }
        if (null != this.sStkCode) {
            _os.write(this.sStkCode, 1);
        }
        if (null != this.sListDate) {
            _os.write(this.sListDate, 2);
        }
        // iPageSize is sent even when it is 0, and nothing here checks its range.
        _os.write(this.iPageSize, 3);
        _os.write(this.bIsRefresh, 4);
        _os.resumePrecision();
    }

    public GetGgylListReq() {
    }

    public GetGgylListReq(String sBusId, String sStkCode, String sListDate, int iPageSize, boolean bIsRefresh) {
        this.sBusId = sBusId;
        this.sStkCode = sStkCode;
        this.sListDate = sListDate;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
