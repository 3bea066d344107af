/*
 * Request struct pairing a string with an array of theme codes under tags 0 and 1. writeTo omits
 * either tag when its field is null. readFrom decodes tag 1 with the shared cache_vThemeCodeList
 * sample so the stream builds a String array. Both methods are bracketed by the precision
 * save/resume calls.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeF10ByThemeIdReq extends JceStruct {

    public String sBusId = "";

    public String[] vThemeCodeList = null;

    public GetThemeF10ByThemeIdReq() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.sBusId = ios.readString(0, false);
        
        this.vThemeCodeList = (String[]) ios.read(cache_vThemeCodeList, 1, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        if (null != this.sBusId) {
            os.write(this.sBusId, 0);
        }
    
        if (null != this.vThemeCodeList) {
            os.write(this.vThemeCodeList, 1);
        }
        os.resumePrecision();
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public GetThemeF10ByThemeIdReq(String sBusId, String[] vThemeCodeList) {
        this.sBusId = sBusId;
        this.vThemeCodeList = vThemeCodeList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public static String[] cache_vThemeCodeList;
    static {
        cache_vThemeCodeList = new String[1];
        cache_vThemeCodeList[0] = "";
    }

}
