/*
 * Client-description structure of four optional strings under tags 0 to 3, nested as a field
 * inside several request structs here. readFrom and writeTo share one tag mapping, and writeTo
 * omits null fields.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Client extends JceStruct {
    public String sClientIP = "";
    public String sGUID = "";
    public String sIMEI = "";
    public String sXUA = "";

    public Client() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tag order here is XUA, IMEI, GUID, IP; ClientInfo holds the same kind of strings but
        // puts the GUID at tag 1 and the IMEI at tag 2, so the two types are not interchangeable
        // on the wire.
        this.sXUA = jceInputStream.readString(0, false);
        this.sIMEI = jceInputStream.readString(1, false);
        this.sGUID = jceInputStream.readString(2, false);
        this.sClientIP = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Because nulls are omitted, a Client built with only sXUA and sClientIP set encodes just
        // tags 0 and 3.
        if (this.sXUA != null) {
            jceOutputStream.write(this.sXUA, 0);
        }
        if (this.sIMEI != null) {
            jceOutputStream.write(this.sIMEI, 1);
        }
        if (this.sGUID != null) {
            jceOutputStream.write(this.sGUID, 2);
        }
        if (this.sClientIP != null) {
            jceOutputStream.write(this.sClientIP, 3);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public Client(String sXUA, String sIMEI, String sGUID, String sClientIP) {
        this.sXUA = sXUA;
        this.sIMEI = sIMEI;
        this.sGUID = sGUID;
        this.sClientIP = sClientIP;
    }
}
