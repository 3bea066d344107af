/*
 * Response struct of a status code, an array of GroupStockInfo entries and a remaining-size count,
 * tagged 1, 2 and 3. Each GroupStockInfo in turn nests a StockInfo and a MsgInfo array, so
 * encoding walks down through both levels.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUsrGroupMsgRsp extends JceStruct {
    /**
     * Tagged 1 here, while GetUserMsgRsp puts its code on tag 0, so the two responses decode
     * differently.
     */
    public int iCode = -1;

    public GroupStockInfo vMsgs[] = null;

    public long iLeftSize = 0;

    public GetUsrGroupMsgRsp() {
    }

    public GetUsrGroupMsgRsp(int iCode, GroupStockInfo[] vMsgs, long iLeftSize) {
        this.iCode = iCode;
        this.vMsgs = vMsgs;
        this.iLeftSize = iLeftSize;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iCode, 1);
        if (this.vMsgs != null) {
            _os.write(this.vMsgs, 2);
        }
        _os.write(this.iLeftSize, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iCode = _is.read(this.iCode, 1, false);
        this.vMsgs = (GroupStockInfo[]) _is.read(cache_vMsgs, 2, false);
        this.iLeftSize = _is.read(this.iLeftSize, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * One GroupStockInfo element gives the decoder the array's element type for tag 2.
     */
    public static GroupStockInfo[] cache_vMsgs = new GroupStockInfo[1];

    static {
        cache_vMsgs[0] = new GroupStockInfo();
    }

}
