/*
 * Holds one record of an int type code, two strings and a long, and converts it to and from a JCE
 * stream under tags 0 to 3. readFrom and writeTo use the same tag for each field, so the two
 * methods must be changed together.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Event extends JceStruct {

    public int eType = 0;
    public String sKey = "";
    public String sValue = "";
    public long iTime = 0;

    public Event() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Every tag is read as optional, and the same save and resume precision calls bracket the
     * reads. The value returned at the end is kept in _jce_double_precision_ for writeTo to hand
     * back.
     */
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.eType = stream.read(this.eType, 0, false);
        this.sKey = stream.readString(1, false);
        this.sValue = stream.readString(2, false);
        this.iTime = stream.read(this.iTime, 3, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.eType, 0);
        // A null string is left out of the output rather than written. eType and iTime are
        // primitives and are always written, even when 0.
        if (this.sKey != null) {
            stream.write(this.sKey, 1);
        }

        if (this.sValue != null) {
            stream.write(this.sValue, 2);
        }

        stream.write(this.iTime, 3);
        stream.resumePrecision();
    }

    public Event(int eType, String sKey, String sValue, long iTime) {
        this.eType = eType;
        this.sKey = sKey;
        this.sValue = sValue;
        this.iTime = iTime;
    }

    static public int cache_eType;

}
