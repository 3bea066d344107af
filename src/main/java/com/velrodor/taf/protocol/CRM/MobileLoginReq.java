/*
 * Describes a login request by mobile number as a JceStruct with eight fields under tags 0 to 7,
 * all read with the flag false. readFrom fills the fields in tag order, and writeTo emits them in
 * the same order. writeTo skips any string or ClientInfo field that is null, while the two int
 * fields at tags 3 and 4 are always written. The field work in both methods sits between the
 * stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 手机登录请求
 * 
 */
public final class MobileLoginReq extends JceStruct {

    /**
     * 手机号
     */
    public String sMobile = "";

    /**
     * 密码
     */
    public String sPassWord = "";

    /**
     * 客户端信息
     */
    public ClientInfo stClient = null;

    /**
     * 客户端类型
     */
    public int stClientType = 0;

    /**
     * 注册渠道
     */
    public int iRegChannel = 0;

    /**
     * 验证码
     */
    public String sCode = "";

    /**
     * 验证码ID
     */
    public String sCodeID = "";

    /**
     * 加密密码
     */
    public String sEnPassWord = "";

    public MobileLoginReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.sMobile = _is.readString(0, false);
        this.sPassWord = _is.readString(1, false);
        // cache_stClient is a static ClientInfo shared by every instance and passed to read on
        // each call. The result is cast to ClientInfo.
        this.stClient = (ClientInfo) _is.read(cache_stClient, 2, false);
        this.stClientType = _is.read(this.stClientType, 3, false);
        this.iRegChannel = _is.read(this.iRegChannel, 4, false);
        this.sCode = _is.readString(5, false);
        this.sCodeID = _is.readString(6, false);
        this.sEnPassWord = _is.readString(7, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Each null check drops that tag from the output entirely, whereas an empty string is
        // still written.
        if (null != this.sMobile) {
            _os.write(this.sMobile, 0);
        }
        if (null != this.sPassWord) {
            _os.write(this.sPassWord, 1);
        }
        if (null != this.stClient) {
            _os.write(this.stClient, 2);
        }
        // Ints cannot be null, so tags 3 and 4 are written on every call, even when they are zero.
        _os.write(this.stClientType, 3);
        _os.write(this.iRegChannel, 4);
        if (null != this.sCode) {
            _os.write(this.sCode, 5);
        }
        if (null != this.sCodeID) {
            _os.write(this.sCodeID, 6);
        }
        if (null != this.sEnPassWord) {
            _os.write(this.sEnPassWord, 7);
        }
        _os.resumePrecision();
    }

    public MobileLoginReq(String sMobile, String sPassWord, ClientInfo stClient, int stClientType, int iRegChannel, String sCode, String sCodeID, String sEnPassWord) {
        this.sMobile = sMobile;
        this.sPassWord = sPassWord;
        this.stClient = stClient;
        this.stClientType = stClientType;
        this.iRegChannel = iRegChannel;
        this.sCode = sCode;
        this.sCodeID = sCodeID;
        this.sEnPassWord = sEnPassWord;
    }
    public static ClientInfo cache_stClient = new ClientInfo();
    public static int cache_stClientType = 0;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
