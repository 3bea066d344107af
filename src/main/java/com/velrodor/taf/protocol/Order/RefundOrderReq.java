/*
 * Carries a refund request as a JCE struct with three tagged fields: order id at tag 0, refund
 * status at tag 1 and cancel amount at tag 2. readFrom and writeTo must keep the same tag numbers.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefundOrderReq extends JceStruct {

    public String sOrderId = "";
    public int iRefundStatus = 0;
    public int iCancelAmount = 0;

    public RefundOrderReq() {
    }

    public RefundOrderReq(String sOrderId, int iRefundStatus, int iCancelAmount) {
        this.sOrderId = sOrderId;
        this.iRefundStatus = iRefundStatus;
        this.iCancelAmount = iCancelAmount;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // This call and readResumePrecision bracket the reads; the returned value is kept in the
        // inherited field that writeTo hands back to savePrecision.
        _is.saveResetPrecision();
        sOrderId = _is.readString(0, true);
        iRefundStatus = _is.read(iRefundStatus, 1, true);
        // Tag 2 is read as optional, with the current value as the fallback, but writeTo always
        // writes it.
        iCancelAmount = _is.read(iCancelAmount, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(sOrderId, 0);
        _os.write(iRefundStatus, 1);
        _os.write(iCancelAmount, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
