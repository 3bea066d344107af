/*
 * A response carrying iCode, an optional MsgInfo array, an optional StockInfo and iLeftSize under
 * tags 0 to 3. writeTo and readFrom match these tags one for one.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockMsgRsp extends JceStruct {
    /**
     * The array is allocated here, and the static block below adds its single MsgInfo. That step
     * works only because this initializer runs first in textual order. The block also creates
     * cache_stGPInfo.
     */
    public static MsgInfo[] cache_vtMsgs = new MsgInfo[1];
    public static StockInfo cache_stGPInfo;
    public long iLeftSize;
    public int iCode;
    public StockInfo stGPInfo;
    public MsgInfo[] vtMsgs;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // iCode and iLeftSize are always written, while vtMsgs and stGPInfo are written only when
        // non-null. A default instance therefore emits only tags 0 and 3.
        jceOutputStream.write(this.iCode, 0);
        if (this.vtMsgs != null) {
            jceOutputStream.write(this.vtMsgs, 1);
        }
        if (this.stGPInfo != null) {
            jceOutputStream.write(this.stGPInfo, 2);
        }
        jceOutputStream.write(this.iLeftSize, 3);
        jceOutputStream.resumePrecision();
    }

    static {
        MsgInfo[] msgInfos = cache_vtMsgs;
        msgInfos[0] = new MsgInfo();
        cache_stGPInfo = new StockInfo();
    }

    public GetStockMsgRsp() {
        // iCode defaults to -1, and both reference fields start as null.
        this.iCode = -1;
        this.vtMsgs = null;
        this.stGPInfo = null;
        this.iLeftSize = 0;
    }

    public GetStockMsgRsp(int iCode, MsgInfo[] vtMsgs, StockInfo stGPInfo, long iLeftSize) {
        this.iCode = -1;
        this.vtMsgs = null;
        this.stGPInfo = null;
        this.iLeftSize = 0;
        this.iCode = iCode;
        this.vtMsgs = vtMsgs;
        this.stGPInfo = stGPInfo;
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
        // The shared StockInfo sample is passed for tag 2, and the result is cast back to
        // StockInfo.
        this.stGPInfo = (StockInfo) jceInputStream.read(cache_stGPInfo, 2, false);
        this.iLeftSize = jceInputStream.read(this.iLeftSize, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
