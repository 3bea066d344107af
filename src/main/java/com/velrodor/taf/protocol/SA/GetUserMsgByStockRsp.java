/*
 * Response struct pairing a status code with a MsgInfo array and a remaining-count value. writeTo
 * encodes them under tags 0, 1 and 2, and readFrom decodes the same tags.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserMsgByStockRsp extends JceStruct {
    /**
     * Starts at -1, so a decoded stream that lacks tag 0 leaves the code at -1.
     */
    public int iCode = -1;

    public MsgInfo[] vMsgs = null;

    public long iLeftStock = 0;

    public GetUserMsgByStockRsp() {
    }

    public GetUserMsgByStockRsp(int iCode, MsgInfo[] vMsgs, long iLeftStock) {
        this.iCode = iCode;
        this.vMsgs = vMsgs;
        this.iLeftStock = iLeftStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iCode, 0);
        if (this.vMsgs != null) {
            _os.write(this.vMsgs, 1);
        }
        _os.write(this.iLeftStock, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iCode = _is.read(this.iCode, 0, false);
        this.vMsgs = (MsgInfo[]) _is.read(cache_vMsgs, 1, false);
        this.iLeftStock = _is.read(this.iLeftStock, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * One-element prototype whose single MsgInfo tells the decoder the array's element type; every
     * instance shares it.
     */
    public static MsgInfo[] cache_vMsgs = new MsgInfo[1];

    static {
        cache_vMsgs[0] = new MsgInfo();
    }

}
