/*
 * Request with an optional header and a code, carried in JCE tags 0 and 1 and decoded and encoded
 * in that order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHotPlateReq extends JceStruct {

    /**
     * Template instance the stream uses to decode tag 0 as a HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";

    public HHotPlateReq() {
    }

    public HHotPlateReq(HeaderInfo stHeader, String sCode) {
        this.stHeader = stHeader;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        stHeader = (HeaderInfo) inputStream.read(cache_stHeader, 0, false);
        // The code is required on read and written with no null check, so every request must carry
        // one, while the header may be absent on both sides.
        sCode = inputStream.readString(1, true);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            outputStream.write(stHeader, 0);
        }
        outputStream.write(sCode, 1);
        outputStream.resumePrecision();
    }
}
