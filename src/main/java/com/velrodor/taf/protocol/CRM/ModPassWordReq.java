/*
 * Carries a password-change request: a token, a Client record, and old and new password strings
 * under tags 0 to 3. Every field is read with the flag false, and writeTo leaves out any field
 * that is null. An instance from the no-argument constructor therefore writes three tags, because
 * stClientInfo starts as null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 修改密码请求
 * 
 */
public final class ModPassWordReq extends JceStruct {

    /**
     * token认证
     */
    public String sToken = "";

    /**
     * 客户端信息
     */
    public Client stClientInfo = null;

    /**
     * 旧密码
     */
    public String sEnOldPassWord = "";

    /**
     * 新密码
     */
    public String sEnNewPassWord = "";

    public ModPassWordReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.sToken = _is.readString(0, false);
        // The nested Client is read through the static cache_stClientInfo shared by all instances.
        // Its type is Client, not the ClientInfo used by the login requests.
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 1, false);
        this.sEnOldPassWord = _is.readString(2, false);
        this.sEnNewPassWord = _is.readString(3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        if (null != this.sToken) {
            _os.write(this.sToken, 0);
        }
        if (null != this.stClientInfo) {
            _os.write(this.stClientInfo, 1);
        }
        if (null != this.sEnOldPassWord) {
            _os.write(this.sEnOldPassWord, 2);
        }
        if (null != this.sEnNewPassWord) {
            _os.write(this.sEnNewPassWord, 3);
        }
        _os.resumePrecision();
    }

    public ModPassWordReq(String sToken, Client stClientInfo, String sEnOldPassWord, String sEnNewPassWord) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sEnOldPassWord = sEnOldPassWord;
        this.sEnNewPassWord = sEnNewPassWord;
    }
    public static Client cache_stClientInfo = new Client();

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
