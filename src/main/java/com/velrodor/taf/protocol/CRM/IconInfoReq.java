/*
 * Request for a user's icons, with two strings at tags 0 and 1 and an int status at tag 2.
 */
package com.velrodor.taf.protocol.CRM;

/**
 * 
 * 获取用户Icon信息
 * 
 */
public final class IconInfoReq extends com.velrodor.taf.wup.jce.JceStruct{

    public static int cache_eStatus;

    public String sXua = "";

    public String sUpId = "";

    public int eStatus = 0;

    public IconInfoReq() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        JceInputStream.saveResetPrecision();
        this.sXua = JceInputStream.readString(0, false);
        this.sUpId = JceInputStream.readString(1, false);
        this.eStatus = JceInputStream.read(eStatus, 2, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        if(this.sXua != null) {
            JceOutputStream.write(this.sXua, 0);
        }
        if(this.sUpId != null) {
            JceOutputStream.write(this.sUpId, 1);
        }
        // The status is always written, even when it is 0, while the two strings are skipped when
        // null.
        JceOutputStream.write(this.eStatus, 2);
        JceOutputStream.resumePrecision();
    }

    /**
     * The parameter order matches the tag order: 0, 1, then 2.
     */
    public IconInfoReq(String sXua, String sUpId, int eStatus) {
        this.sXua = sXua;
        this.sUpId = sUpId;
        this.eStatus = eStatus;
    }

}
