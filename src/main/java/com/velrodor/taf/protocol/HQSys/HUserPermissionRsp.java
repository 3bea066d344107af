/*
 * Wraps a single int eStatus encoded under JCE tag 1, leaving tag 0 unused.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserPermissionRsp extends JceStruct {
    public static int cache_eStatus = 0;
    public int eStatus = 0;

    public HUserPermissionRsp() {
    }

    public HUserPermissionRsp(int eStatus) {
        this.eStatus = eStatus;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Read as optional, but writeTo always emits it, so a status of 0 is sent explicitly
        // rather than left out.
        eStatus = jceInputStream.read(eStatus, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(eStatus, 1);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
