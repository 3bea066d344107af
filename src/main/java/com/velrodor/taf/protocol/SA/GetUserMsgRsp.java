/*
 * Response struct holding a status code, a MsgInfo array and a remaining-size count under tags 0,
 * 1 and 2. It has the same layout as GetUserMsgByStockRsp with different field names.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserMsgRsp extends JceStruct {
    public int iCode = -1;

    public MsgInfo[] vtMsgs = null;

    public long iLeftSize = 0;

    public GetUserMsgRsp() {
    }

    public GetUserMsgRsp(int iCode, MsgInfo[] vtMsgs, long iLeftSize) {
        this.iCode = iCode;
        this.vtMsgs = vtMsgs;
        this.iLeftSize = iLeftSize;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iCode, 0);
        // A null array is left out of the stream, so the reading side sees no tag 1.
        if (this.vtMsgs != null) {
            _os.write(this.vtMsgs, 1);
        }
        _os.write(this.iLeftSize, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iCode = _is.read(this.iCode, 0, false);
        this.vtMsgs = (MsgInfo[]) _is.read(cache_vtMsgs, 1, false);
        this.iLeftSize = _is.read(this.iLeftSize, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Type template for the tag 1 array; its one MsgInfo element gives the decoder the element
     * type.
     */
    public static MsgInfo[] cache_vtMsgs = new MsgInfo[1];

    static {
        cache_vtMsgs[0] = new MsgInfo();
    }

}
