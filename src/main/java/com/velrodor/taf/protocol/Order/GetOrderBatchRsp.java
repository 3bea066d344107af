/*
 * Answers a batch order lookup with a required return code and message, plus an optional array of
 * OrderInfo under tag 2. readFrom uses a static one-element array holding a blank OrderInfo as the
 * sample for that tag, and writeTo leaves the tag out when the array is null.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrderBatchRsp extends JceStruct {
    public static int cache_retCode;
    public static OrderInfo[] cache_stOrderInfos = new OrderInfo[1];

    public int retCode = 0;
    public String retMsg = "";
    public OrderInfo[] stOrderInfos = null;

    public GetOrderBatchRsp() {
    }

    public GetOrderBatchRsp(int retCode, String retMsg, OrderInfo[] stOrderInfos) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.stOrderInfos = stOrderInfos;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        retCode = jceis.read(retCode, 0, true);
        retMsg = jceis.readString(1, true);
        stOrderInfos = (OrderInfo[]) jceis.read(cache_stOrderInfos, 2, false);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(retCode, 0);
        jceos.write(retMsg, 1);
        // stOrderInfos starts as null, so a response built with the no-argument constructor goes
        // out with tags 0 and 1 only.
        if (null != stOrderInfos) {
            jceos.write(stOrderInfos, 2);
        }
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_stOrderInfos[0] = new OrderInfo();
    }
}
