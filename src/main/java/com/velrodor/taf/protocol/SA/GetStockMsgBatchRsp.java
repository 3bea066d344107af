/*
 * A response made of an int iCode, an optional MsgInfo array vtMsgs and a long iLeftSize. Both
 * writeTo and readFrom use tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockMsgBatchRsp extends JceStruct {
    public static MsgInfo[] cache_vtMsgs;
    public long iLeftSize;
    public int iCode;
    public MsgInfo[] vtMsgs;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iCode, 0);
        if (this.vtMsgs != null) {
            jceOutputStream.write(this.vtMsgs, 1);
        }
        jceOutputStream.write(this.iLeftSize, 2);
        jceOutputStream.resumePrecision();
    }

    static {
        // The shared one-element array, holding a single MsgInfo, is what readFrom passes for tag
        // 1. Every instance uses this same object.
        MsgInfo[] msgInfos = new MsgInfo[1];
        cache_vtMsgs = msgInfos;
        msgInfos[0] = new MsgInfo();
    }

    public GetStockMsgBatchRsp() {
        // iCode starts at -1 and vtMsgs at null. A default instance therefore writes -1 at tag 0,
        // skips tag 1 and writes 0 at tag 2.
        this.iCode = -1;
        this.vtMsgs = null;
        this.iLeftSize = 0;
    }

    public GetStockMsgBatchRsp(int iCode, MsgInfo[] vtMsgs, long iLeftSize) {
        this.iCode = -1;
        this.vtMsgs = null;
        this.iLeftSize = 0;
        this.iCode = iCode;
        this.vtMsgs = vtMsgs;
        this.iLeftSize = iLeftSize;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iCode = jceInputStream.read(this.iCode, 0, false);
        this.vtMsgs = (MsgInfo[]) jceInputStream.read(cache_vtMsgs, 1, false);
        this.iLeftSize = jceInputStream.read(this.iLeftSize, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
