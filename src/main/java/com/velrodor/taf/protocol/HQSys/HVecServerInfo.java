/*
 * Wraps an array of HServerInfo under JCE tag 1, which is optional on read and written only when
 * non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HVecServerInfo extends JceStruct {
    /**
     * The array is created here and its single slot is filled in the static block below. Static
     * initialisers run in textual order, so this declaration must stay above that block.
     */
    public static HServerInfo[] cache_vInfo = new HServerInfo[1];
    public HServerInfo[] vInfo = null;

    public HVecServerInfo() {
    }

    public HVecServerInfo(HServerInfo[] vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vInfo = (HServerInfo[]) jceInputStream.read(cache_vInfo, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vInfo != null) {
            jceOutputStream.write(vInfo, 1);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        cache_vInfo[0] = new HServerInfo();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
