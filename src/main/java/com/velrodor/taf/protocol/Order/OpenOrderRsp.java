/*
 * Carries the reply to an open-order request: a return code at tag 0 and a message at tag 1, both
 * read with the required flag set and both written unconditionally, the message with no null
 * check.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OpenOrderRsp extends JceStruct {

    public int retCode = 0;
    public String retMsg = "";

    public OpenOrderRsp() {
    }

    public OpenOrderRsp(int retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    @Override
    public void readFrom(JceInputStream _jceInputStream) {
        _jceInputStream.saveResetPrecision();
        // Reading and writing keep the same tag order, 0 then 1, between the precision save and
        // resume calls that bracket each method.
        retCode = _jceInputStream.read(retCode, 0, true);
        retMsg = _jceInputStream.readString(1, true);
        _jce_double_precision_ = _jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _jceOutputStream) {
        _jceOutputStream.savePrecision(_jce_double_precision_);
        _jceOutputStream.write(retCode, 0);
        _jceOutputStream.write(retMsg, 1);
        _jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static int cache_retCode;

}
