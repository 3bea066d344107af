/*
 * Pairs two ints, eType under JCE tag 0 and iStatus under tag 1, both optional on read and both
 * always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTypeStatusData extends JceStruct {
    public static int cache_eType = 0;
    public int eType = 0;
    public int iStatus = 0;

    public HTypeStatusData() {
    }

    public HTypeStatusData(int eType, int iStatus) {
        this.eType = eType;
        this.iStatus = iStatus;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        eType = jceInputStream.read(eType, 0, false);
        iStatus = jceInputStream.read(iStatus, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Both ints are written unconditionally, so a value of 0 still appears under its tag. The
        // tag numbers must match those in readFrom.
        jceOutputStream.write(eType, 0);
        jceOutputStream.write(iStatus, 1);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
