/*
 * Returns one order lookup: a required return code and message, and an optional OrderInfo under
 * tag 2 that stays null until it is set or read. A static blank OrderInfo is the sample passed to
 * read, and the result is cast back to OrderInfo.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrderRsp extends JceStruct {
    public static int cache_retCode;
    public static OrderInfo cache_stOrderInfo = new OrderInfo();

    public int retCode = 0;
    public String retMsg = "";
    public OrderInfo stOrderInfo = null;

    public GetOrderRsp() {
    }

    public GetOrderRsp(int retCode, String retMsg, OrderInfo stOrderInfo) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.stOrderInfo = stOrderInfo;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        retCode = jceis.read(retCode, 0, true);
        retMsg = jceis.readString(1, true);
        stOrderInfo = (OrderInfo) jceis.read(cache_stOrderInfo, 2, false);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(retCode, 0);
        jceos.write(retMsg, 1);
        // Skipped when null, so a response without an order goes out with only tags 0 and 1.
        if (null != stOrderInfo) {
            jceos.write(stOrderInfo, 2);
        }
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
