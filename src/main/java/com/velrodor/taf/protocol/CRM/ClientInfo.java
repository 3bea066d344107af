/*
 * Four optional strings under tags 0 to 3, decoded by readFrom and encoded by writeTo with the
 * same mapping; ClientToken nests this struct under tag 2.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
    public String sClientIP = "";
    public String sGuid = "";
    public String sImei = "";
    public String sXua = "";

    public ClientInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tag 1 carries the GUID and tag 2 the IMEI, the reverse of Client, so data encoded as one
        // type must not be decoded as the other.
        this.sXua = jceInputStream.readString(0, false);
        this.sGuid = jceInputStream.readString(1, false);
        this.sImei = jceInputStream.readString(2, false);
        this.sClientIP = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Null fields are skipped one by one; with all four left at their default empty strings,
        // every tag is still written.
        if (this.sXua != null) {
            jceOutputStream.write(this.sXua, 0);
        }
        if (this.sGuid != null) {
            jceOutputStream.write(this.sGuid, 1);
        }
        if (this.sImei != null) {
            jceOutputStream.write(this.sImei, 2);
        }
        if (this.sClientIP != null) {
            jceOutputStream.write(this.sClientIP, 3);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public ClientInfo(String sXua, String sGuid, String sImei, String sClientIP) {
        this.sXua = sXua;
        this.sGuid = sGuid;
        this.sImei = sImei;
        this.sClientIP = sClientIP;
    }
}
