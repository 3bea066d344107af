/*
 * Returns the outcome of a refund as a required return code and message under tags 0 and 1. Both
 * are read and written in the same order, between the precision save and restore calls.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 退款
 */
public final class ETGRefundRsp extends JceStruct {
    public static int cache_retCode;

    public int retCode = 0;
    public String retMsg = "";

    public ETGRefundRsp() {
    }

    public ETGRefundRsp(int retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        retCode = jceis.read(retCode, 0, true);
        retMsg = jceis.readString(1, true);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(retCode, 0);
        // retMsg is written without a null check because readFrom treats tag 1 as required.
        jceos.write(retMsg, 1);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
