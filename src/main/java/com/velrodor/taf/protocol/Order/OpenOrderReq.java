/*
 * Carries a request to open an order: an order id at required tag 0, followed by optional payment
 * id, pay type, price, user name, coupon code, free flag and payment remark at tags 1 to 7.
 * writeTo emits the tags in the same 0 to 7 order that readFrom reads them. It writes the int
 * fields every time and each optional string only when it is not null.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OpenOrderReq extends JceStruct {

    /**
     * This is the only field read with the required flag set, and it is written on every call with
     * no null check.
     */
    public String sOrderId = "";
    public String sPayId = "";
    public int iPayType = 0;
    public int iPayPrice = 0;
    public String sUserName = "";
    public String sCouponCode = "";
    public int iIsFree = 0;
    public String sPayRemark = "";

    public OpenOrderReq() {
    }

    public OpenOrderReq(String sOrderId, String sPayId, int iPayType, int iPayPrice, String sUserName, String sCouponCode, int iIsFree, String sPayRemark) {
        this.sOrderId = sOrderId;
        this.sPayId = sPayId;
        this.iPayType = iPayType;
        this.iPayPrice = iPayPrice;
        this.sUserName = sUserName;
        this.sCouponCode = sCouponCode;
        this.iIsFree = iIsFree;
        this.sPayRemark = sPayRemark;
    }

    @Override
    public void readFrom(JceInputStream _jceInputStream) {
        _jceInputStream.saveResetPrecision();
        // Tags 1 to 7 are read with the required flag cleared; each int field passes its current
        // value to read, for example iPayType 0 on a fresh instance.
        sOrderId = _jceInputStream.readString(0, true);
        sPayId = _jceInputStream.readString(1, false);
        iPayType = _jceInputStream.read(iPayType, 2, false);
        iPayPrice = _jceInputStream.read(iPayPrice, 3, false);
        sUserName = _jceInputStream.readString(4, false);
        sCouponCode = _jceInputStream.readString(5, false);
        iIsFree = _jceInputStream.read(iIsFree, 6, false);
        sPayRemark = _jceInputStream.readString(7, false);
        _jce_double_precision_ = _jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _jceOutputStream) {
        _jceOutputStream.savePrecision(_jce_double_precision_);
        _jceOutputStream.write(sOrderId, 0);
        if (sPayId != null) {
            _jceOutputStream.write(sPayId, 1);
        }
        // The three int fields at tags 2, 3 and 6 are never skipped, so a fresh request still
        // sends zeros for pay type, price and free flag.
        _jceOutputStream.write(iPayType, 2);
        _jceOutputStream.write(iPayPrice, 3);
        if (sUserName != null) {
            _jceOutputStream.write(sUserName, 4);
        }
        if (sCouponCode != null) {
            _jceOutputStream.write(sCouponCode, 5);
        }
        _jceOutputStream.write(iIsFree, 6);
        // With all four optional strings null, only tags 0, 2, 3 and 6 reach the stream.
        if (sPayRemark != null) {
            _jceOutputStream.write(sPayRemark, 7);
        }
        _jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static int cache_iPayType;

}
