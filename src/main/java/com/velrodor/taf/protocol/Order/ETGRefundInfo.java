/*
 * Pairs an order id with an amount as one refund entry, and reads and writes both as required
 * fields under tags 0 and 1; ETGRefundReq carries an array of these.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 退款信息
 */
public final class ETGRefundInfo extends JceStruct {

    public String sOrderId = "";
    /**
     * Kept as an int, so a fractional amount cannot be expressed in this struct.
     */
    public int iAmount = 0;

    public ETGRefundInfo() {
    }

    public ETGRefundInfo(String sOrderId, int iAmount) {
        this.sOrderId = sOrderId;
        this.iAmount = iAmount;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        sOrderId = jceis.readString(0, true);
        iAmount = jceis.read(iAmount, 1, true);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(sOrderId, 0);
        jceos.write(iAmount, 1);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
