/*
 * Carries the result of an order-creation call (return code, message, order id and user name) and
 * serializes it under tags 0 to 3. retCode and retMsg are required when read; orderId and userName
 * are optional, and writeTo leaves either out when it is null.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateOrderRsp extends JceStruct {
    public static int cache_retCode;

    public int retCode = 0;
    public String orderId = "";
    public String userName = "";
    public String retMsg = "";

    public CreateOrderRsp() {
    }

    public CreateOrderRsp(int retCode, String orderId, String userName, String retMsg) {
        this.retCode = retCode;
        this.orderId = orderId;
        this.userName = userName;
        this.retMsg = retMsg;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        retCode = jceis.read(retCode, 0, true);
        orderId = jceis.readString(1, false);
        userName = jceis.readString(2, false);
        // retMsg is required, so writeTo always emits it, even though it comes last, after the two
        // optional tags.
        retMsg = jceis.readString(3, true);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(retCode, 0);
        if (null != orderId) {
            jceos.write(orderId, 1);
        }
        if (null != userName) {
            jceos.write(userName, 2);
        }
        jceos.write(retMsg, 3);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
