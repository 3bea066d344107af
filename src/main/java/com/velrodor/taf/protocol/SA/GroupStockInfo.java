/*
 * Struct grouping a long date value, one StockInfo and a list of MsgInfo messages; it serves as
 * the element type of the array in GetUsrGroupMsgRsp. writeTo always writes the date under tag 1
 * and writes the other two under tags 2 and 3 only when non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GroupStockInfo extends JceStruct {
    public long lDate = 0;

    public StockInfo stGPInfo = null;

    public MsgInfo vMsgs[] = null;

    public GroupStockInfo() {
    }

    public GroupStockInfo(long lDate, StockInfo stGPInfo, MsgInfo[] vMsgs) {
        this.lDate = lDate;
        this.stGPInfo = stGPInfo;
        this.vMsgs = vMsgs;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.lDate, 1);
        if (this.stGPInfo != null) {
            _os.write(this.stGPInfo, 2);
        }
        if (this.vMsgs != null) {
            _os.write(this.vMsgs, 3);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.lDate = _is.read(this.lDate, 1, false);
        this.stGPInfo = (StockInfo) _is.read(cache_stGPInfo, 2, false);
        this.vMsgs = (MsgInfo[]) _is.read(cache_vMsgs, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Static templates for tags 2 and 3; readFrom passes them so the decoder knows to build a
     * StockInfo and a MsgInfo array.
     */
    public static StockInfo cache_stGPInfo = new StockInfo();

    public static MsgInfo[] cache_vMsgs = new MsgInfo[1];

    static {
        // The array is filled with one MsgInfo so its element type can be read from it.
        cache_vMsgs[0] = new MsgInfo();
    }
}
