/*
 * Carries a reply to a user-order query: a result code, a message, a total count and an optional
 * list of OrderInfo entries, each bound to a fixed numeric tag. readFrom and writeTo go through
 * the same tags, 0 to 3, in the same order, so a struct written by one side can be read back field
 * by field by the other.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserOrderV2Rsp extends JceStruct {

    public int iRet = 0;
    public String sMsg = "";
    public int iTotal = 0;
    public OrderInfo[] stOrderList = null;

    public GetUserOrderV2Rsp() {
    }

    public GetUserOrderV2Rsp(int iRet, String sMsg, int iTotal, OrderInfo[] stOrderList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iTotal = iTotal;
        this.stOrderList = stOrderList;
    }

    @Override
    public void readFrom(JceInputStream _jceInputStream) {
        _jceInputStream.saveResetPrecision();
        iRet = _jceInputStream.read(iRet, 0, true);
        sMsg = _jceInputStream.readString(1, true);
        iTotal = _jceInputStream.read(iTotal, 2, false);
        // Tag 3 is read with the shared one-element cache_stOrderList as its first argument, and
        // the result is cast back to OrderInfo[].
        stOrderList = (OrderInfo[]) _jceInputStream.read(cache_stOrderList, 3, false);
        _jce_double_precision_ = _jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _jceOutputStream) {
        _jceOutputStream.savePrecision(_jce_double_precision_);
        _jceOutputStream.write(iRet, 0);
        _jceOutputStream.write(sMsg, 1);
        _jceOutputStream.write(iTotal, 2);
        // A null order list leaves tag 3 out of the stream on write, which matches tag 3 being
        // read with the required flag cleared.
        if (stOrderList != null) {
            _jceOutputStream.write(stOrderList, 3);
        }
        _jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static int cache_iRet;

    public static OrderInfo[] cache_stOrderList;

    static {
        // The cache array is built once when the class loads and is shared by every instance; it
        // is only handed to read for tag 3.
        cache_stOrderList = new OrderInfo[1];
        cache_stOrderList[0] = new OrderInfo();
    }

}
