/*
 * Request with an optional header, a code and an integer type, serialized as JCE tags 0, 1 and 2,
 * all of them optional on read. writeTo skips the header and the code when they are null, while
 * eType, being a primitive, is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHkWarrantReq extends JceStruct {

    /**
     * Template that lets the stream decode tag 0 as a HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eType = 0;

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int eType = 0;

    public HHkWarrantReq() {
    }

    public HHkWarrantReq(HeaderInfo stHeader, String sCode, int eType) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eType = eType;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        stHeader = (HeaderInfo) inputStream.read(cache_stHeader, 0, false);
        sCode = inputStream.readString(1, false);
        // Passing the current eType means a missing tag 2 leaves the value in place, which is 0
        // for a new object.
        eType = inputStream.read(eType, 2, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            outputStream.write(stHeader, 0);
        }
        if (null != sCode) {
            outputStream.write(sCode, 1);
        }
        outputStream.write(eType, 2);
        outputStream.resumePrecision();
    }
}
