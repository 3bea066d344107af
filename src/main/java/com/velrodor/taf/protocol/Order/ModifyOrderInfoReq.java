/*
 * Carries a request to change a user's orders: an optional user id at tag 0 and an OrderInfo array
 * at tag 1, written and read with the same tag numbers.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyOrderInfoReq extends JceStruct {

    public String sUid = "";
    public OrderInfo[] stOrderList = null;

    public ModifyOrderInfoReq() {
    }

    public ModifyOrderInfoReq(String sUid, OrderInfo[] stOrderList) {
        this.sUid = sUid;
        this.stOrderList = stOrderList;
    }

    @Override
    public void readFrom(JceInputStream _jceInputStream) {
        _jceInputStream.saveResetPrecision();
        sUid = _jceInputStream.readString(0, false);
        // The order list is the only field read with the required flag set; the shared cache array
        // is passed for it and the result is cast to OrderInfo[].
        stOrderList = (OrderInfo[]) _jceInputStream.read(cache_stOrderList, 1, true);
        _jce_double_precision_ = _jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _jceOutputStream) {
        _jceOutputStream.savePrecision(_jce_double_precision_);
        // sUid is written only when it is not null, so a null id leaves tag 0 out; the list on the
        // next write has no such check.
        if (sUid != null) {
            _jceOutputStream.write(sUid, 0);
        }
        _jceOutputStream.write(stOrderList, 1);
        _jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static OrderInfo[] cache_stOrderList;

    static {
        cache_stOrderList = new OrderInfo[1];
        cache_stOrderList[0] = new OrderInfo();
    }

}
