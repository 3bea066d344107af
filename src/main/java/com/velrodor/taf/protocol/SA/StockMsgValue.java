/*
 * Holds an array of MsgDetailInfo under tag 0. readFrom replaces the array with whatever the
 * stream decodes, and writeTo emits it only when it is non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockMsgValue extends JceStruct {
    public MsgDetailInfo vtMsgDetails[] = null;

    public StockMsgValue() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        vtMsgDetails = (MsgDetailInfo[]) jceinputstream.read(cache_vtMsgDetails, 0, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != vtMsgDetails) {
            jceoutputstream.write(vtMsgDetails, 0);
        }
        jceoutputstream.resumePrecision();
    }

    /**
     * Keeps the caller's array itself, not a copy, so later edits to that array change what
     * writeTo sends.
     */
    public StockMsgValue(MsgDetailInfo vtMsgDetails[]) {
        this.vtMsgDetails = vtMsgDetails;
    }

    public static MsgDetailInfo cache_vtMsgDetails[];

    static {
        // One default element gives the stream a sample of the element type for decoding the
        // array.
        cache_vtMsgDetails = (new MsgDetailInfo[1]);
        cache_vtMsgDetails[0] = new MsgDetailInfo();
    }
}
