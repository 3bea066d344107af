/*
 * Carries the user-info reply as a return code, a message and an optional UserInfo at tags 0, 1
 * and 2; LoginAgent's GetUserInfoRequest reads this struct under the "rsp" key.
 */
package com.velrodor.taf.protocol.CRM;

public final class GetUserInfoRsp extends com.velrodor.taf.wup.jce.JceStruct{

    public int iRet = 0;

    public String sMsg = "";

    public UserInfo stUserInfo = null;

    public GetUserInfoRsp() {
    }

    public void display(StringBuilder sb, int l) {
    }
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream JceInputStream){
        JceInputStream.saveResetPrecision();
        // Tags 0 and 1 are read with the required flag set to true, while tag 2 is read as
        // optional.
        this.iRet = JceInputStream.read(iRet, 0, true);
        this.sMsg = JceInputStream.readString(1, true);
        this.stUserInfo = (UserInfo) JceInputStream.read(cache_stUserInfo , 2, false);
        this._jce_double_precision_ = JceInputStream.readResumePrecision();
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream JceOutputStream){
        JceOutputStream.savePrecision(this._jce_double_precision_);
        JceOutputStream.write(this.iRet, 0);
        // There is no presence check here, unlike for tag 2, since the reader expects tag 1 in
        // every message.
        JceOutputStream.write(this.sMsg, 1);
        if(this.stUserInfo != null) {
            JceOutputStream.write(this.stUserInfo, 2);
        }
        JceOutputStream.resumePrecision();
    }

    public GetUserInfoRsp(int iRet, String sMsg, UserInfo stUserInfo) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stUserInfo = stUserInfo;
    }
    public static UserInfo cache_stUserInfo = new UserInfo();

}
