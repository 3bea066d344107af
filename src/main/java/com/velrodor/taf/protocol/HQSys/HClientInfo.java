/*
 * Holds two strings mapped to tags 0 and 1. Both start as empty strings, and writeTo omits a tag
 * only when its string has been set to null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HClientInfo extends JceStruct {
    public String sGuid;
    public String sXua;

    public HClientInfo() {
        sGuid = "";
        sXua = "";
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // Strings are read with readString by tag alone, so unlike the numeric fields no current
        // value is passed in.
        sGuid = stream.readString(0, false);
        sXua = stream.readString(1, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (sGuid != null) {
            stream.write(sGuid, 0);
        }
        if (sXua != null) {
            stream.write(sXua, 1);
        }
        stream.resumePrecision();
    }

    public HClientInfo(String sGuid, String sXua) {
        this.sGuid = "";
        this.sXua = "";
        this.sGuid = sGuid;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
