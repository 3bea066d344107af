/*
 * Pairs a user id string at tag 0 with an int action code at tag 1, read and written in that tag
 * order.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserAction extends JceStruct {
    public String sUid = "";
    public int iAction = 0;

    public UserAction() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        sUid = jceinputstream.readString(0, false);
        iAction = jceinputstream.read(iAction, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // A null sUid leaves tag 0 out entirely, while iAction is sent every time, as 0 if it was
        // never set.
        if (null != sUid) {
            jceoutputstream.write(sUid, 0);
        }
        jceoutputstream.write(iAction, 1);
        jceoutputstream.resumePrecision();
    }

    /**
     * Sets both fields directly; if sUid is null here, writeTo later skips tag 0.
     */
    public UserAction(String sUid, int iAction) {
        this.sUid = sUid;
        this.iAction = iAction;
    }
}
