/*
 * A request made of a HeaderInfo at tag 0 and a code string at tag 1, read from and written to the
 * Jce stream. Each field is left out of the output when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAllOrderPerspReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    /**
     * The code starts non-null, so tag 1 is written for a default request unless the code is later
     * set to null.
     */
    public String sCode = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The precision reset and resume calls enclose both reads. The value returned at the end
        // is what writeTo passes to savePrecision.
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HAllOrderPerspReq() {
    }

    /**
     * The arguments are stored as given, and passing null for either one drops that tag on write.
     */
    public HAllOrderPerspReq(HeaderInfo headerInfo, String code) {
        this.stHeader = headerInfo;
        this.sCode = code;
    }
}
