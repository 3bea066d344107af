/*
 * Requests a single order by id, carried as the one required string under tag 0.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrderReq extends JceStruct {

    public String sOrderId = "";

    public GetOrderReq() {
    }

    public GetOrderReq(String sOrderId) {
        this.sOrderId = sOrderId;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        // Read between the precision save and resume calls like every other struct here, even
        // though this one has no floating-point field.
        sOrderId = jceis.readString(0, true);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(sOrderId, 0);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
