/*
 * Response struct holding one MsgInfo array under tag 1, omitted from the stream when null and
 * decoded against the static one-element prototype.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockTFPMsgRsp extends JceStruct {
    public MsgInfo[] vMsgs = null;

    public HGetStockTFPMsgRsp() {
    }

    public HGetStockTFPMsgRsp(MsgInfo[] vMsgs) {
        this.vMsgs = vMsgs;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vMsgs != null) {
            _os.write(this.vMsgs, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vMsgs = (MsgInfo[]) _is.read(cache_vMsgs, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Shared template whose single MsgInfo supplies the element type for the tag 1 read.
     */
    public static MsgInfo[] cache_vMsgs = new MsgInfo[1];
    static {
        cache_vMsgs[0] = new MsgInfo();
    }

}
