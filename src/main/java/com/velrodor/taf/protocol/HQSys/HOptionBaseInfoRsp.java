/*
 * Response holding an array of HOptionBaseInfo contracts at tag 0 in the tagged JCE format, where
 * the other list responses here use tag 1. A null array is not written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionBaseInfoRsp extends JceStruct {
    /**
     * One-element prototype array whose slot the static block fills with a default
     * HOptionBaseInfo, giving the stream the element type for tag 0.
     */
    public static HOptionBaseInfo[] cache_vBaseInfo;
    public HOptionBaseInfo[] vBaseInfo;

    public HOptionBaseInfoRsp() {
        this.vBaseInfo = null;
    }

    public HOptionBaseInfoRsp(HOptionBaseInfo[] vBaseInfo) {
        this.vBaseInfo = null;
        this.vBaseInfo = vBaseInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The stream's generic result is cast back to HOptionBaseInfo[] before it is stored.
        this.vBaseInfo = (HOptionBaseInfo[]) jceInputStream.read(cache_vBaseInfo, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vBaseInfo != null) {
            jceOutputStream.write(this.vBaseInfo, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        HOptionBaseInfo[] infos = new HOptionBaseInfo[1];
        cache_vBaseInfo = infos;
        infos[0] = new HOptionBaseInfo();
    }
}
