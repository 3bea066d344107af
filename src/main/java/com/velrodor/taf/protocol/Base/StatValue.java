/*
 * Holds two ints and a string under tags 0 to 2, all optional on read. It is the element type of
 * StatEvent's tag 1 array.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StatValue extends JceStruct {

    public int iValue = 0;
    public int iCount = 0;
    public String sName = "";

    public StatValue() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // Each int read passes the current field value together with its tag.
        this.iValue = stream.read(this.iValue, 0, false);
        this.iCount = stream.read(this.iCount, 1, false);
        this.sName = stream.readString(2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        // Both ints are primitives and are always written, 0 included. sName is the only field
        // that can be omitted, and only when it is null.
        stream.write(this.iValue, 0);
        stream.write(this.iCount, 1);
        if (this.sName != null) {
            stream.write(this.sName, 2);
        }
        stream.resumePrecision();
    }

    /**
     * Assigns each argument to its field without any checks, so passing a null sName simply drops
     * tag 2 from writeTo.
     */
    public StatValue(int iValue, int iCount, String sName) {
        this.iValue = iValue;
        this.iCount = iCount;
        this.sName = sName;
    }
}
