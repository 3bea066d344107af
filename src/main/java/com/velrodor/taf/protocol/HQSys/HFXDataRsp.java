/*
 * Holds a response with an int total at tag 0 and an array of HFXInfo at tag 1, and reads and
 * writes them in that tag order. The static block puts one HFXInfo into cache_vData so read has a
 * sample element for the array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFXDataRsp extends JceStruct {
    public static HFXInfo[] cache_vData = new HFXInfo[1];

    public int iTotal = 0;

    public HFXInfo[] vData = null;

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iTotal = jceInputStream.read(this.iTotal, 0, false);
        this.vData = (HFXInfo[]) jceInputStream.read(cache_vData, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // iTotal is written on every call, even at 0; vData is written only when non-null.
        jceOutputStream.write(this.iTotal, 0);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFXDataRsp() {
    }

    public HFXDataRsp(int iTotal, HFXInfo[] vData) {
        this.iTotal = iTotal;
        this.vData = vData;
    }

    static {
        HFXInfo[] hFXInfoArr = cache_vData;
        hFXInfoArr[0] = new HFXInfo();
    }
}
