/*
 * Wraps an array of HBKLedData entries at tag 1 of a JCE stream; tag 0 is never used. writeTo
 * leaves the array out when it is null, and both methods sit inside a precision save/resume pair.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBKLedRsp extends JceStruct {
    /**
     * One-element template telling the reader to decode HBKLedData elements; shared by all
     * instances.
     */
    public static HBKLedData[] cache_vRank = new HBKLedData[1];
    public HBKLedData[] vRank;

    static {
        cache_vRank[0] = new HBKLedData();
    }

    public HBKLedRsp() {
        this.vRank = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Reads with the required flag false, so a stream without tag 1 does not fail here.
        this.vRank = (HBKLedData[]) jceInputStream.read(cache_vRank, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vRank != null) {
            jceOutputStream.write(this.vRank, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HBKLedRsp(HBKLedData[] vRank) {
        this.vRank = null;
        this.vRank = vRank;
    }
}
