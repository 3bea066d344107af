/*
 * Holds query parameters (a HeaderInfo, eStockType, bGetDetail, iBeg, iWantNum, iDate and
 * lRefreshTime) and serializes them as JCE tags 0 to 6 in that order. Only stHeader can be skipped
 * on write, when it is null; every primitive is always written, and readFrom reads the same seven
 * tags back in the same order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolReq extends JceStruct {
    public static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader;
    public static int cache_eStockType;
    public int eStockType;
    public int iBeg;
    public int iDate;
    public int iWantNum;
    public long lRefreshTime;
    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader;
    public boolean bGetDetail;

    public void display(StringBuilder sb, int l) {
    }
    static {
        cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();

        cache_eStockType = 0;
    }

    public FStockPoolReq() {
        this.stHeader = null;
        this.eStockType = 0;
        this.bGetDetail = false;
        this.iBeg = 0;
        // iWantNum defaults to -1 rather than 0, and that is the value a no-argument instance
        // sends at tag 4.
        this.iWantNum = -1;
        this.iDate = 0;
        this.lRefreshTime = 0;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eStockType, 1);
        // bGetDetail is written as a boolean at tag 2 and read back with the boolean read
        // overload, so the type of that tag matches on both sides.
        _os.write(this.bGetDetail, 2);
        _os.write(this.iBeg, 3);
        _os.write(this.iWantNum, 4);
        _os.write(this.iDate, 5);
        // lRefreshTime is a long at tag 6 and must stay a long on both sides, and its constructor
        // default is 0.
        _os.write(this.lRefreshTime, 6);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eStockType = _is.read(this.eStockType, 1, false);
        this.bGetDetail = _is.read(this.bGetDetail, 2, false);
        this.iBeg = _is.read(this.iBeg, 3, false);
        this.iWantNum = _is.read(this.iWantNum, 4, false);
        this.iDate = _is.read(this.iDate, 5, false);
        this.lRefreshTime = _is.read(this.lRefreshTime, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStockPoolReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, int eStockType, boolean bGetDetail, int iBeg, int iWantNum, int iDate, long lRefreshTime) {
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.bGetDetail = bGetDetail;
        this.iBeg = iBeg;
        this.iWantNum = iWantNum;
        this.iDate = iDate;
        this.lRefreshTime = lRefreshTime;
    }
}
