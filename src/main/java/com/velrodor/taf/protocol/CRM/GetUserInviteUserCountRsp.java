/*
 * Reply to the invite-count request: a return code at tag 0, a message at tag 1 and a nested
 * GetUserInviteUserCountData at tag 2 that holds the count. Both methods use the same tags, so any
 * renumbering has to touch both.
 */
package com.velrodor.taf.protocol.CRM;

/**
 * 
 * 获取邀请用户数的结果
 * 
 */
public final class GetUserInviteUserCountRsp extends com.velrodor.taf.wup.jce.JceStruct{

    public int ret = 0;

    public String message = "";

    public GetUserInviteUserCountData data = null;

    public GetUserInviteUserCountRsp() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        JceInputStream.saveResetPrecision();
        this.ret = JceInputStream.read(ret, 0, false);
        this.message = JceInputStream.readString(1, false);
        // The static cache_data instance is passed as the template that tells read which struct
        // type to decode for tag 2.
        this.data = (GetUserInviteUserCountData) JceInputStream.read(cache_data , 2, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        // ret is always written, while message and data are skipped when null.
        JceOutputStream.write(this.ret, 0);
        if(this.message != null) {
            JceOutputStream.write(this.message, 1);
        }
        if(this.data != null) {
            JceOutputStream.write(this.data, 2);
        }
        JceOutputStream.resumePrecision();
    }

    public GetUserInviteUserCountRsp(int ret, String message, GetUserInviteUserCountData data) {
        this.ret = ret;
        this.message = message;
        this.data = data;
    }
    public static GetUserInviteUserCountData cache_data = new GetUserInviteUserCountData();

}
