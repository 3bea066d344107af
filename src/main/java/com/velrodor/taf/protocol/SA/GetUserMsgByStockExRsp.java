/*
 * A response with iCode, an optional MsgInfo array vMsgs and a long iLeftStock under tags 0, 1 and
 * 2. These are written and read in the same order.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserMsgByStockExRsp extends JceStruct {
    /**
     * The array is allocated here, and the static block below fills its single slot with a
     * MsgInfo. This relies on the declaration running before that block.
     */
    public static MsgInfo[] cache_vMsgs = new MsgInfo[1];
    public int iCode;
    public long iLeftStock;
    public MsgInfo[] vMsgs;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iCode, 0);
        if (this.vMsgs != null) {
            jceOutputStream.write(this.vMsgs, 1);
        }
        jceOutputStream.write(this.iLeftStock, 2);
        jceOutputStream.resumePrecision();
    }

    static {
        MsgInfo[] msgInfos = cache_vMsgs;
        msgInfos[0] = new MsgInfo();
    }

    public GetUserMsgByStockExRsp() {
        // A default instance has iCode -1 and vMsgs null, so writeTo emits -1 at tag 0, nothing at
        // tag 1 and 0 at tag 2.
        this.iCode = -1;
        this.vMsgs = null;
        this.iLeftStock = 0;
    }

    public GetUserMsgByStockExRsp(int iCode, MsgInfo[] vMsgs, long iLeftStock) {
        this.iCode = -1;
        this.vMsgs = null;
        this.iLeftStock = 0;
        this.iCode = iCode;
        this.vMsgs = vMsgs;
        this.iLeftStock = iLeftStock;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iCode = jceInputStream.read(this.iCode, 0, false);
        this.vMsgs = (MsgInfo[]) jceInputStream.read(cache_vMsgs, 1, false);
        this.iLeftStock = jceInputStream.read(this.iLeftStock, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
