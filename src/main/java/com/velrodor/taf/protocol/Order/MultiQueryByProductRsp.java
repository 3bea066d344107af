/*
 * Carries the result of a product order query: a code and message as required tags 0 and 1, then
 * an optional total, OrderInfo list and user-id array at tags 2 to 4. Each array field is read
 * through its own shared one-element cache array and is left out of the stream on write when it is
 * null.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MultiQueryByProductRsp extends JceStruct {

    public int iRet = 0;
    public String sMsg = "";
    public int iTotal = 0;
    public OrderInfo[] stOrderList = null;
    public String[] vUid = null;

    public MultiQueryByProductRsp() {
    }

    public MultiQueryByProductRsp(int iRet, String sMsg, int iTotal, OrderInfo[] stOrderList, String[] vUid) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iTotal = iTotal;
        this.stOrderList = stOrderList;
        this.vUid = vUid;
    }

    @Override
    public void readFrom(JceInputStream _jceInputStream) {
        _jceInputStream.saveResetPrecision();
        iRet = _jceInputStream.read(iRet, 0, true);
        sMsg = _jceInputStream.readString(1, true);
        iTotal = _jceInputStream.read(iTotal, 2, false);
        stOrderList = (OrderInfo[]) _jceInputStream.read(cache_stOrderList, 3, false);
        // The user-id array is read through cache_vUid, a one-element String array built at class
        // load; unlike tag 3, its result is assigned without a cast.
        vUid = _jceInputStream.read(cache_vUid, 4, false);
        _jce_double_precision_ = _jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _jceOutputStream) {
        _jceOutputStream.savePrecision(_jce_double_precision_);
        _jceOutputStream.write(iRet, 0);
        _jceOutputStream.write(sMsg, 1);
        _jceOutputStream.write(iTotal, 2);
        // Both arrays are skipped on write when null, so a reply built with the no-argument
        // constructor writes only tags 0 to 2.
        if (stOrderList != null) {
            _jceOutputStream.write(stOrderList, 3);
        }
        if (vUid != null) {
            _jceOutputStream.write(vUid, 4);
        }
        _jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static int cache_iRet;

    public static OrderInfo[] cache_stOrderList;

    public static String[] cache_vUid;

    static {
        cache_stOrderList = new OrderInfo[1];
        cache_stOrderList[0] = new OrderInfo();
        // cache_vUid holds one empty string, created once and shared by all instances, in the same
        // way that cache_stOrderList holds one default OrderInfo.
        cache_vUid = new String[1];
        cache_vUid[0] = "";
    }

}
