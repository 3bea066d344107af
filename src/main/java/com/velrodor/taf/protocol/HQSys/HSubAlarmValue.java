/*
 * Holds a double, two int codes, three long fields and an extension string as optional JCE tags 1
 * to 7. It is the value type in the Integer-keyed maps of HSubAlarmExReq and HSubInfoEx. writeTo
 * omits tag 5 only when sExt is null; every other tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSubAlarmValue extends JceStruct {
    public static int cache_eExpire = 0;
    public static int cache_eSub = 0;
    public double dValue = 0.0d;
    public int eExpire = 0;
    public long lStartTime = 0;
    public long lEndTime = 0;
    public String sExt = "";
    /**
     * eSub starts at 1 while eExpire starts at 0. Because reads use the current value as the
     * default, a fresh instance decoded without tag 6 keeps eSub at 1.
     */
    public int eSub = 1;
    public long lUpdateTime = 0;

    public HSubAlarmValue() {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.dValue = stream.read(this.dValue, 1, false);
        this.eExpire = stream.read(this.eExpire, 2, false);
        this.lStartTime = stream.read(this.lStartTime, 3, false);
        this.lEndTime = stream.read(this.lEndTime, 4, false);
        this.sExt = stream.readString(5, false);
        this.eSub = stream.read(this.eSub, 6, false);
        this.lUpdateTime = stream.read(this.lUpdateTime, 7, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.dValue, 1);
        stream.write(this.eExpire, 2);
        stream.write(this.lStartTime, 3);
        stream.write(this.lEndTime, 4);
        if (this.sExt != null) {
            stream.write(this.sExt, 5);
        }
        stream.write(this.eSub, 6);
        stream.write(this.lUpdateTime, 7);
        stream.resumePrecision();
    }

    public HSubAlarmValue(double dValue, int eExpire, long lStartTime, long lEndTime, String sExt, int eSub, long lUpdateTime) {
        this.dValue = dValue;
        this.eExpire = eExpire;
        this.lStartTime = lStartTime;
        this.lEndTime = lEndTime;
        this.sExt = sExt;
        this.eSub = eSub;
        this.lUpdateTime = lUpdateTime;
    }

    public void display(StringBuilder sb, int i) {
    }
}
