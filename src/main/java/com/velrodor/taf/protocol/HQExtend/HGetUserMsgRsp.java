/*
 * Holds the reply to a user message query as an HUserMsg array at tag 1, using a static
 * one-element sample array to give read the element type.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserMsgRsp extends JceStruct {
    public static HUserMsg[] cache_vMsg = new HUserMsg[1];
    public HUserMsg[] vMsg = null;

    public HGetUserMsgRsp() {
    }

    public HGetUserMsgRsp(HUserMsg[] _vMsg) {
        this.vMsg = _vMsg;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        // Read with the flag false, in step with writeTo, which skips a null list; the cast relies
        // on the sample array being HUserMsg[].
        vMsg = (HUserMsg[]) ois.read(cache_vMsg, 1, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        if (null != vMsg) {
            oos.write(vMsg, 1);
        }
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vMsg[0] = new HUserMsg();
    }
}
