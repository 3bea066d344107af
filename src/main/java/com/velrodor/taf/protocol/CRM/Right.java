/*
 * Represents one entry of a rights list as three required string tags: sMid at 0, sStartTime at 1
 * and sEndTime at 2. Unlike most structs here, writeTo has no null checks, so all three fields are
 * written on every call.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Right extends JceStruct {
    public String sMid = "";
    public String sStartTime = "";
    public String sEndTime = "";

    public Right() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // All three reads are required, matching the unconditional writes below.
        this.sMid = jceInputStream.readString(0, true);
        this.sStartTime = jceInputStream.readString(1, true);
        this.sEndTime = jceInputStream.readString(2, true);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.sMid, 0);
        jceOutputStream.write(this.sStartTime, 1);
        jceOutputStream.write(this.sEndTime, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * RightInfo decodes arrays of this type, using a default-constructed instance as the element
     * sample.
     */
    public Right(String sMid, String sStartTime, String sEndTime) {
        this.sMid = sMid;
        this.sStartTime = sStartTime;
        this.sEndTime = sEndTime;
    }
}
