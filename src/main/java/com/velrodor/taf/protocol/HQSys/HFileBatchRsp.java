/*
 * Holds a batch response whose only field is an array of HFileData, carried at tag 1 with tag 0
 * unused. readFrom and writeTo must keep that same number so the two sides match.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileBatchRsp extends JceStruct {
    public static HFileData[] cache_vFileData = new HFileData[1];

    public HFileData[] vFileData = null;

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The one-element cache_vFileData is passed only so read knows the element type; the array
        // read returns is what gets stored.
        this.vFileData = (HFileData[]) jceInputStream.read(cache_vFileData, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vFileData != null) {
            jceOutputStream.write(this.vFileData, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFileBatchRsp() {
    }

    public HFileBatchRsp(HFileData[] vFileData) {
        this.vFileData = vFileData;
    }

    static {
        HFileData[] hFileDataArr = cache_vFileData;
        hFileDataArr[0] = new HFileData();
    }
}
