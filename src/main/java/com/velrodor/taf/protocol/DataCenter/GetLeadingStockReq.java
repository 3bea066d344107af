/*
 * Holds two optional strings and an optional string array at tags 1 to 3; neither readFrom nor
 * writeTo uses tag 0. Null fields are left out of the stream, and the array is decoded through a
 * one-element String sample.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLeadingStockReq extends JceStruct {
    public String sStartDate = "";
    public String sEndDate = "";
    public String[] vPlateCodeList = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sStartDate = _is.readString(1, false);
        this.sEndDate = _is.readString(2, false);
        // No cast is needed here, because the sample is a String[] and the read returns that array
        // type directly.
        this.vPlateCodeList = _is.read(cache_vPlateCodeList, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.sStartDate) {
            _os.write(this.sStartDate, 1);
        }
        if (null != this.sEndDate) {
            _os.write(this.sEndDate, 2);
        }
        if (null != this.vPlateCodeList) {
            _os.write(this.vPlateCodeList, 3);
        }
        _os.resumePrecision();
    }

    /**
     * This shared sample for the tag 3 read holds one string element, which sets the element type.
     */
    public static String[] cache_vPlateCodeList = new String[1];
    static {
        cache_vPlateCodeList[0] = "";
    }
    public GetLeadingStockReq() {
    }

    public GetLeadingStockReq(String sStartDate, String sEndDate, String[] vPlateCodeList) {
        this.sStartDate = sStartDate;
        this.sEndDate = sEndDate;
        this.vPlateCodeList = vPlateCodeList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
