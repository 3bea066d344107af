/*
 * Builds a refund request from a type code and an array of ETGRefundInfo entries, both required,
 * under tags 0 and 1. A static one-element array holding an empty ETGRefundInfo is handed to read
 * as the sample for the array tag, and the result is cast back to ETGRefundInfo[].
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 退款
 */
public final class ETGRefundReq extends JceStruct {
    public static ETGRefundInfo[] cache_stETGRefundInfos = new ETGRefundInfo[1];

    public int iType = 0;
    public ETGRefundInfo[] stETGRefundInfos = null;

    public ETGRefundReq() {
    }

    public ETGRefundReq(int iType, ETGRefundInfo[] stETGRefundInfos) {
        this.iType = iType;
        this.stETGRefundInfos = stETGRefundInfos;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        iType = jceis.read(iType, 0, true);
        stETGRefundInfos = (ETGRefundInfo[]) jceis.read(cache_stETGRefundInfos, 1, true);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(iType, 0);
        jceos.write(stETGRefundInfos, 1);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        // Runs once when the class is initialised, after the array field initializer, so the
        // sample slot is filled before any readFrom can use it.
        cache_stETGRefundInfos[0] = new ETGRefundInfo();
    }
}
