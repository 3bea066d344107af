/*
 * Holds the server's reply to a login as a JceStruct with ten fields under fixed tags 0 to 9.
 * readFrom and writeTo handle the fields in the same tag order. Tags 0 and 1 are read with the
 * flag true and written every time. The rest are read with false, and the four object and string
 * fields among them are left out of the output when null. Both methods wrap their field work in
 * the stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登录响应
 * 
 */
public final class LoginRsp extends JceStruct {

    /**
     * 返回码
     */
    public int iRet = 0;

    /**
     * 返回消息
     */
    public String sMsg = "";

    /**
     * 用户信息
     */
    public UserInfo stUserInfo = null;

    /**
     * 权限信息
     */
    public RightInfo stRightInfo = null;

    /**
     * 登陆后返回的token
     */
    public String sToken = "";

    /**
     * 刷新token
     */
    public String sRefreshToken = "";

    /**
     * 系统时间
     */
    public long lSysTime = 0;

    /**
     * token过期时长
     */
    public long lTokenExpire = 0;

    /**
     * 刷新token过期时长
     */
    public long lRefreshTokenExpire = 0;

    /**
     * 是否首次登录
     */
    public boolean bFirstLogin = true;

    public LoginRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Must run before the first field is read and pairs with readResumePrecision at the end.
        // The precision that call returns is kept in _jce_double_precision_ so writeTo can hand it
        // back to savePrecision.
        _is.saveResetPrecision();

        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        // The static cache_stUserInfo instance is passed to read on every call for every LoginRsp,
        // and the result is cast back to UserInfo.
        this.stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 2, false);
        this.stRightInfo = (RightInfo) _is.read(cache_stRightInfo, 3, false);
        this.sToken = _is.readString(4, false);
        this.sRefreshToken = _is.readString(5, false);
        this.lSysTime = _is.read(this.lSysTime, 6, false);
        this.lTokenExpire = _is.read(this.lTokenExpire, 7, false);
        this.lRefreshTokenExpire = _is.read(this.lRefreshTokenExpire, 8, false);
        // The current field value goes in as the first argument, so on a freshly built instance
        // its initializer, true, is what gets passed.
        this.bFirstLogin = _is.read(this.bFirstLogin, 9, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // iRet and sMsg are written on every call. Tags 2 to 5 are dropped when null, so a reader
        // finds those tags absent.
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 2);
        }
        if (null != this.stRightInfo) {
            _os.write(this.stRightInfo, 3);
        }
        if (null != this.sToken) {
            _os.write(this.sToken, 4);
        }
        if (null != this.sRefreshToken) {
            _os.write(this.sRefreshToken, 5);
        }
        _os.write(this.lSysTime, 6);
        _os.write(this.lTokenExpire, 7);
        _os.write(this.lRefreshTokenExpire, 8);
        _os.write(this.bFirstLogin, 9);
        _os.resumePrecision();
    }

    public LoginRsp(int iRet, String sMsg, UserInfo stUserInfo, RightInfo stRightInfo, String sToken, String sRefreshToken, long lSysTime, long lTokenExpire, long lRefreshTokenExpire, boolean bFirstLogin) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stUserInfo = stUserInfo;
        this.stRightInfo = stRightInfo;
        this.sToken = sToken;
        this.sRefreshToken = sRefreshToken;
        this.lSysTime = lSysTime;
        this.lTokenExpire = lTokenExpire;
        this.lRefreshTokenExpire = lRefreshTokenExpire;
        this.bFirstLogin = bFirstLogin;
    }
    /**
     * Static, so one UserInfo and one RightInfo object are shared by all LoginRsp instances and
     * passed to every readFrom.
     */
    public static UserInfo cache_stUserInfo = new UserInfo();
    public static RightInfo cache_stRightInfo = new RightInfo();

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
