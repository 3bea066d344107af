/*
 * Decodes and encodes a refund result as a JCE struct: an int code at tag 0 and a message string
 * at tag 1, both marked required when read.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefundOrderRsp extends JceStruct {

    public int retCode = 0;
    public String retMsg = "";

    public RefundOrderRsp() {
    }

    public RefundOrderRsp(int retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        retCode = _is.read(retCode, 0, true);
        retMsg = _is.readString(1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public static int cache_retCode = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Tags here mirror readFrom; changing a tag number on only one side means a written struct
        // no longer reads back the same.
        _os.write(retCode, 0);
        _os.write(retMsg, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
