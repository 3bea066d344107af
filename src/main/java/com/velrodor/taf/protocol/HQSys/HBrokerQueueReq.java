/*
 * Request naming one stock, with an optional HeaderInfo at tag 0, an HStockUnique at tag 1 and an
 * int flag at tag 2. readFrom decodes the two struct fields through the static default instances
 * cache_stHeader and cache_stock and casts the results. writeTo emits tags 0 to 2 in order and
 * drops only a null header.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBrokerQueueReq extends JceStruct {

    public HeaderInfo stHeader = null;

    public HStockUnique stock = null;

    public int ePushFlag = 0;

    public HBrokerQueueReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Tag 1 is the only field read as required, so a stream without it is not accepted the way
        // a missing header or flag is.
        this.stock = (HStockUnique) _is.read(cache_stock, 1, true);
        this.ePushFlag = _is.read(this.ePushFlag, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // Written with no null check, unlike stHeader, so stock must be set before writeTo is
        // called; the no-argument constructor leaves it null.
        _os.write(this.stock, 1);
        _os.write(this.ePushFlag, 2);
        _os.resumePrecision();
    }

    public HBrokerQueueReq(HeaderInfo stHeader, HStockUnique stock, int ePushFlag) {
        this.stHeader = stHeader;
        this.stock = stock;
        this.ePushFlag = ePushFlag;
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public static HStockUnique cache_stock = new HStockUnique();

    public static int cache_ePushFlag = 0;

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
