/*
 * Risk-assessment request carrying a token string at tag 0 and a nested Client description at tag
 * 1.
 */
package com.velrodor.taf.protocol.CRM;

/**
 * 
 * 获取风险评测请求
 * 
 */
public final class GetUserRiskReq extends com.velrodor.taf.wup.jce.JceStruct{

    public String sToken = "";

    public Client stClientInfo = null;

    public GetUserRiskReq() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        JceInputStream.saveResetPrecision();
        this.sToken = JceInputStream.readString(0, false);
        // cache_stClientInfo is the shared type template for decoding tag 1, and the cast relies
        // on read returning a Client.
        this.stClientInfo = (Client) JceInputStream.read(cache_stClientInfo , 1, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        if(this.sToken != null) {
            JceOutputStream.write(this.sToken, 0);
        }
        // A null stClientInfo leaves tag 1 out entirely, and the reader treats that tag as
        // optional.
        if(this.stClientInfo != null) {
            JceOutputStream.write(this.stClientInfo, 1);
        }
        JceOutputStream.resumePrecision();
    }

    public GetUserRiskReq(String sToken, Client stClientInfo) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
    }
    public static Client cache_stClientInfo = new Client();

}
