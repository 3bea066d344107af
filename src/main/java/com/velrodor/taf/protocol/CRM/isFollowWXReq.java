/*
 * Carries a follow-status query, a user name and an app id, through a JCE stream; readFrom and
 * writeTo use tags 0 and 1 in the same order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class isFollowWXReq extends JceStruct {
    public String sUserName = "";
    public String sAppId = "";

    public isFollowWXReq() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        // Both strings are read with the required flag set, and writeTo emits both unconditionally
        // to match, so a written struct always carries both tags.
        this.sUserName = __jce_is.readString(0, true);
        this.sAppId = __jce_is.readString(1, true);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        __jce_os.write(this.sUserName, 0);
        __jce_os.write(this.sAppId, 1);
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public isFollowWXReq(String sUserName, String sAppId) {
        this.sUserName = sUserName;
        this.sAppId = sAppId;
    }
}
