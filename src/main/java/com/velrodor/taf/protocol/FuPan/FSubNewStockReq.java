/*
 * Sends a HeaderInfo from the HQSys package plus a long lRefreshTime over JCE. The header travels
 * under tag 0 and is skipped when null. lRefreshTime uses tag 2 in both writeTo and readFrom, and
 * no field in this class uses tag 1.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubNewStockReq extends JceStruct {
    public static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();
    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;
    public long lRefreshTime = 0L;

    public FSubNewStockReq() {
    }

    public FSubNewStockReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, long lRefreshTime) {
        this.stHeader = stHeader;
        this.lRefreshTime = lRefreshTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }

        // The tag number must stay 2 on both write and read, because the other end finds the field
        // by its tag, not by its position.
        _os.write(this.lRefreshTime, 2);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo)_is.read(cache_stHeader, 0, false);
        this.lRefreshTime = _is.read(this.lRefreshTime, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
