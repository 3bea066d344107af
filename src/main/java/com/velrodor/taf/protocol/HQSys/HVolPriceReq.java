/*
 * Carries an optional header, a code string and an int ePushFlag as JCE tags 0 to 2. readFrom
 * treats all three as optional, and writeTo omits only the null references.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HVolPriceReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_ePushFlag = 0;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int ePushFlag = 0;

    public HVolPriceReq() {
    }

    public HVolPriceReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Decodes using the type of the shared static cache_stHeader instead of the current
        // stHeader.
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        sCode = jceInputStream.readString(1, false);
        ePushFlag = jceInputStream.read(ePushFlag, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        if (sCode != null) {
            jceOutputStream.write(sCode, 1);
        }
        // Always written, so its default of 0 is sent when a caller never sets it.
        jceOutputStream.write(ePushFlag, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
