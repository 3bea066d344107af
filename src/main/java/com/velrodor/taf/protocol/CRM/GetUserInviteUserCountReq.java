/*
 * Request for an invite count, keyed by a user name at tag 0 and a business string at tag 1, both
 * read as optional.
 */
package com.velrodor.taf.protocol.CRM;

/**
 * 
 * 获取邀请用户数请求
 * 
 */
public final class GetUserInviteUserCountReq extends com.velrodor.taf.wup.jce.JceStruct{

    public String userName = "";

    public String business = "";

    public GetUserInviteUserCountReq() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        JceInputStream.saveResetPrecision();
        this.userName = JceInputStream.readString(0, false);
        this.business = JceInputStream.readString(1, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        // Each string is written only when non-null, so passing null to the constructor leaves
        // that tag out of the encoded message.
        if(this.userName != null) {
            JceOutputStream.write(this.userName, 0);
        }
        if(this.business != null) {
            JceOutputStream.write(this.business, 1);
        }
        JceOutputStream.resumePrecision();
    }

    public GetUserInviteUserCountReq(String userName, String business) {
        this.userName = userName;
        this.business = business;
    }

}
