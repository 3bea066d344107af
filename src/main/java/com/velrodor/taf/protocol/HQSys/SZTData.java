/*
 * Stores two byte flags and three int day counters as JCE tags 0 to 4. With no reference fields,
 * writeTo emits all five tags every time. readFrom takes each tag as optional and passes the
 * current value as the fallback, so an absent tag leaves the constructor's zero in place.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SZTData extends JceStruct {
    public byte bPreZT;
    public byte bZT;
    public int iBoardDays;
    public int iStrongDays;
    public int iZDTDays;

    public SZTData() {
        this.bZT = 0;
        this.bPreZT = 0;
        this.iBoardDays = 0;
        this.iStrongDays = 0;
        this.iZDTDays = 0;
    }

    public SZTData(byte bZT, byte bPreZT, int iBoardDays, int iStrongDays, int iZDTDays) {
        this.bZT = bZT;
        this.bPreZT = bPreZT;
        this.iBoardDays = iBoardDays;
        this.iStrongDays = iStrongDays;
        this.iZDTDays = iZDTDays;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // As in SStocksInfo, numbering starts at tag 0, so the five reads cover tags 0 to 4 and
        // keep that ascending order.
        this.bZT = jceInputStream.read(this.bZT, 0, false);
        this.bPreZT = jceInputStream.read(this.bPreZT, 1, false);
        this.iBoardDays = jceInputStream.read(this.iBoardDays, 2, false);
        this.iStrongDays = jceInputStream.read(this.iStrongDays, 3, false);
        this.iZDTDays = jceInputStream.read(this.iZDTDays, 4, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The value readFrom stored in _jce_double_precision_ is passed back here, tying a
        // re-encode to the precision seen on decode.
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.bZT, 0);
        jceOutputStream.write(this.bPreZT, 1);
        jceOutputStream.write(this.iBoardDays, 2);
        jceOutputStream.write(this.iStrongDays, 3);
        jceOutputStream.write(this.iZDTDays, 4);
        jceOutputStream.resumePrecision();
    }
}
