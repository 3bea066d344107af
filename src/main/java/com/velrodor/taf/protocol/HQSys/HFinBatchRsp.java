/*
 * Holds a response carrying an array of HFinData at tag 1 and a checksum string at tag 2, with tag
 * 0 unused; both are read and written in that order and neither is required. The static block puts
 * one HFinData into cache_vInfo so read has a sample element for the array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinBatchRsp extends JceStruct {
    public static HFinData[] cache_vInfo = new HFinData[1];

    public HFinData[] vInfo = null;

    public String sCheckSum = "";

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vInfo = (HFinData[]) jceInputStream.read(cache_vInfo, 1, false);
        this.sCheckSum = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // vInfo starts null, so a default response writes only the checksum tag, as empty text.
        if (this.vInfo != null) {
            jceOutputStream.write(this.vInfo, 1);
        }
        if (this.sCheckSum != null) {
            jceOutputStream.write(this.sCheckSum, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFinBatchRsp() {
    }

    public HFinBatchRsp(HFinData[] vInfo, String sCheckSum) {
        this.vInfo = vInfo;
        this.sCheckSum = sCheckSum;
    }

    static {
        HFinData[] hFinDataArr = cache_vInfo;
        hFinDataArr[0] = new HFinData();
    }
}
