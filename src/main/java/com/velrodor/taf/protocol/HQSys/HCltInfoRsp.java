/*
 * Returns one int status at tag 1, always written and defaulting to 0. Like the other structs, its
 * reads and writes are bracketed by the stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCltInfoRsp extends JceStruct {
    public static int cache_eStatus;
    public int eStatus;

    public HCltInfoRsp() {
        eStatus = 0;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // readFrom and writeTo both use tag 1 here; changing one without the other breaks round
        // trips between peers.
        eStatus = stream.read(eStatus, 1, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(eStatus, 1);
        stream.resumePrecision();
    }

    public HCltInfoRsp(int eStatus) {
        this.eStatus = 0;
        this.eStatus = eStatus;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
