/*
 * A request carrying a HeaderInfo at tag 0 and a password string at tag 1 over the Jce stream.
 * Each field is written only when non-null and is read back with the same tag it is written with.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMonitorInfoReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    /**
     * The field starts non-null, so tag 1 is written unless a caller sets it to null.
     */
    public String sPassword = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sPassword = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.sPassword != null) {
            jceOutputStream.write(this.sPassword, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetMonitorInfoReq() {
    }

    /**
     * The constructor accepts null for either argument, and a null here makes writeTo drop that
     * tag.
     */
    public GetMonitorInfoReq(HeaderInfo headerInfo, String password) {
        this.stHeader = headerInfo;
        this.sPassword = password;
    }
}
