/*
 * Keys a record by a user id string at tag 0, in the same shape as UserMsgKey: readString on the
 * way in and a null check on the way out.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserStockKey extends JceStruct {
    public String sUid = "";

    public UserStockKey() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        sUid = jceinputstream.readString(0, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != sUid) {
            jceoutputstream.write(sUid, 0);
        }
        jceoutputstream.resumePrecision();
    }

    /**
     * If null is passed here, writeTo omits tag 0.
     */
    public UserStockKey(String sUid) {
        this.sUid = sUid;
    }
}
