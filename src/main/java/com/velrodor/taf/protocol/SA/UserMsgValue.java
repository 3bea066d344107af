/*
 * Carries a MsgDetailInfo array at tag 0 and a long value at tag 1, decoded and encoded in that
 * order. The array is skipped on write when null, while iLastTime is always written, so an object
 * built with the no-argument constructor still sends 0 for tag 1.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserMsgValue extends JceStruct {
    public MsgDetailInfo vtMsgDetails[] = null;
    public long iLastTime = 0L;

    public UserMsgValue() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        vtMsgDetails = (MsgDetailInfo[]) jceinputstream.read(cache_vtMsgDetails, 0, false);
        iLastTime = jceinputstream.read(iLastTime, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != vtMsgDetails) {
            jceoutputstream.write(vtMsgDetails, 0);
        }
        jceoutputstream.write(iLastTime, 1);
        jceoutputstream.resumePrecision();
    }

    public UserMsgValue(MsgDetailInfo vtMsgDetails[], long iLastTime) {
        this.vtMsgDetails = vtMsgDetails;
        this.iLastTime = iLastTime;
    }

    public static MsgDetailInfo cache_vtMsgDetails[];

    static {
        // A one-element array holding a default MsgDetailInfo is the element-type sample passed to
        // read for tag 0.
        cache_vtMsgDetails = (new MsgDetailInfo[1]);
        cache_vtMsgDetails[0] = new MsgDetailInfo();
    }
}
