/*
 * Wraps a single int invite count at tag 0, the payload nested inside GetUserInviteUserCountRsp.
 */
package com.velrodor.taf.protocol.CRM;

/**
 * 
 * 邀请用户数
 * 
 */
public final class GetUserInviteUserCountData extends com.velrodor.taf.wup.jce.JceStruct{

    public int count = 0;

    public GetUserInviteUserCountData() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        JceInputStream.saveResetPrecision();
        this.count = JceInputStream.read(count, 0, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        // The int is written unconditionally, unlike the object fields in the sibling structs,
        // since a primitive cannot be null.
        JceOutputStream.write(this.count, 0);
        JceOutputStream.resumePrecision();
    }

    public GetUserInviteUserCountData(int count) {
        this.count = count;
    }

}
