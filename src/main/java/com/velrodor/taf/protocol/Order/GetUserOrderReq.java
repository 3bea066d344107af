/*
 * Requests the orders of one user, identified by a required user name string under tag 0.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserOrderReq extends JceStruct {
    public String sUserName = "";

    public GetUserOrderReq() {
    }

    public GetUserOrderReq(String sUserName) {
        this.sUserName = sUserName;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        // writeTo writes sUserName with no null check, which matches the required flag here.
        sUserName = jceis.readString(0, true);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(sUserName, 0);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
