/*
 * Carries the reply to an order change as a result code at tag 0 and a message at tag 1; both are
 * read with the required flag set and both are written on every call.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyOrderInfoRsp extends JceStruct {

    public int iRet = 0;
    public String sMsg = "";

    public ModifyOrderInfoRsp() {
    }

    public ModifyOrderInfoRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void readFrom(JceInputStream _jceInputStream) {
        // This precision save and the resume after the last field bracket the reads; the resumed
        // value is kept in _jce_double_precision_ so writeTo can hand it back.
        _jceInputStream.saveResetPrecision();
        iRet = _jceInputStream.read(iRet, 0, true);
        sMsg = _jceInputStream.readString(1, true);
        _jce_double_precision_ = _jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _jceOutputStream) {
        // writeTo passes in the precision kept by readFrom before writing any field and resumes it
        // after the last one, the same bracket readFrom uses.
        _jceOutputStream.savePrecision(_jce_double_precision_);
        _jceOutputStream.write(iRet, 0);
        _jceOutputStream.write(sMsg, 1);
        _jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static int cache_iRet;

}
