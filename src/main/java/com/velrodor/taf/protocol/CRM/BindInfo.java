/*
 * Describes one device entry with a name, an IMEI string, a time string and a boolean flag, mapped
 * to tags 0 through 3 in both readFrom and writeTo.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindInfo extends JceStruct {
    public boolean isCurrent = true;
    public String sImei = "";
    public String sName = "";
    public String sTime = "";

    public BindInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tag order is sName, sImei, sTime, isCurrent, which differs from the field declaration
        // order; the tag number, not the declaration position, identifies each field on the wire.
        this.sName = jceInputStream.readString(0, false);
        this.sImei = jceInputStream.readString(1, false);
        this.sTime = jceInputStream.readString(2, false);
        // The boolean read receives the current value, true by default, along with the tag, unlike
        // the string reads.
        this.isCurrent = jceInputStream.read(this.isCurrent, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 0);
        }
        if (this.sImei != null) {
            jceOutputStream.write(this.sImei, 1);
        }
        if (this.sTime != null) {
            jceOutputStream.write(this.sTime, 2);
        }
        // isCurrent is a primitive, so it is always written, even when false.
        jceOutputStream.write(this.isCurrent, 3);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public BindInfo(String sName, String sImei, String sTime, boolean isCurrent) {
        this.sName = sName;
        this.sImei = sImei;
        this.sTime = sTime;
        this.isCurrent = isCurrent;
    }
}
