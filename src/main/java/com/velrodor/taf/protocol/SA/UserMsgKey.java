/*
 * Keys a record by a single user id string at tag 0, read with readString and written only when it
 * is non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserMsgKey extends JceStruct {
    /**
     * Starts as an empty string rather than null, so a new object writes tag 0 unless sUid is set
     * to null.
     */
    public String sUid = "";

    public UserMsgKey() {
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

    public UserMsgKey(String sUid) {
        this.sUid = sUid;
    }
}
