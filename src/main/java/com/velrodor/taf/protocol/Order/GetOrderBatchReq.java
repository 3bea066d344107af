/*
 * Asks for several orders at once by carrying a required array of order id strings under tag 0.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrderBatchReq extends JceStruct {
    public static String[] cache_vOrderIds;

    public String[] vOrderIds = null;

    public GetOrderBatchReq() {
    }

    public GetOrderBatchReq(String[] vOrderIds) {
        this.vOrderIds = vOrderIds;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        // cache_vOrderIds, a one-element array holding an empty string, is passed as the sample
        // for the array read. The returned array replaces vOrderIds, which starts out null.
        vOrderIds = jceis.read(cache_vOrderIds, 0, true);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(vOrderIds, 0);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vOrderIds = new String[1];
        cache_vOrderIds[0] = "";
    }
}
