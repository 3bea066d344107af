/*
 * Carries the reply to a share-state query as three tagged fields: a return code at tag 0, a
 * message at tag 1 and a nested ShareStat at tag 2. readFrom and writeTo use the same tag numbers,
 * so a change in one has to be made in the other.
 */
package com.velrodor.taf.protocol.CRM;

/**
 * 
 * 获取分享状态的结果
 * 
 */
public final class GetShareStatRsp extends com.velrodor.taf.wup.jce.JceStruct{

    public int ret = 0;

    public String message = "";

    public ShareStat data = null;

    public GetShareStatRsp() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        JceInputStream.saveResetPrecision();
        this.ret = JceInputStream.read(ret, 0, false);
        this.message = JceInputStream.readString(1, false);
        this.data = (ShareStat) JceInputStream.read(cache_data , 2, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        JceOutputStream.write(this.ret, 0);
        // Object fields are written only when non-null, so a null message or data leaves that tag
        // out of the encoded message; ret is always written.
        if(this.message != null) {
            JceOutputStream.write(this.message, 1);
        }
        if(this.data != null) {
            JceOutputStream.write(this.data, 2);
        }
        JceOutputStream.resumePrecision();
    }

    public GetShareStatRsp(int ret, String message, ShareStat data) {
        this.ret = ret;
        this.message = message;
        this.data = data;
    }
    /**
     * One static instance shared by every GetShareStatRsp, passed to read as the template that
     * gives the struct type for tag 2.
     */
    public static ShareStat cache_data = new ShareStat();

}
