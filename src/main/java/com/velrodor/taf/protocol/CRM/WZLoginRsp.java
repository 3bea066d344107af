/*
 * Holds a login response with eleven tagged fields. The result code and message are the only
 * required tags. After them come optional user and right structs, a token, a refresh token, three
 * long values, a first-login flag and an array of bind records. readFrom and writeTo use tags 0 to
 * 10 in one order and must be kept in step. Object fields are written only when non-null, while
 * the longs and the boolean at tags 6 to 9 are always written.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class WZLoginRsp extends JceStruct {
    /**
     * One-slot array whose element 0, set in the static block, tells the stream the element type
     * for tag 10.
     */
    public static BindInfo[] cache_stBindInfos = new BindInfo[1];
    public static RightInfo cache_stRightInfo = new RightInfo();
    /**
     * Creating this template also loads UserInfo, which runs UserInfo's own static block of
     * templates.
     */
    public static UserInfo cache_stUserInfo = new UserInfo();
    public boolean bFirstLogin = true;
    public int iRet = 0;
    public long lRefreshTokenExpire = 0;
    public long lSysTime = 0;
    public long lTokenExpire = 0;
    public String sMsg = "";
    public String sRefreshToken = "";
    public String sToken = "";
    public BindInfo[] stBindInfos = null;
    public RightInfo stRightInfo = null;
    public UserInfo stUserInfo = null;

    public WZLoginRsp() {
    }

    public WZLoginRsp(int iRet, String sMsg, UserInfo stUserInfo, RightInfo stRightInfo, String sToken, String sRefreshToken, long lSysTime, long lTokenExpire, long lRefreshTokenExpire, boolean bFirstLogin, BindInfo[] stBindInfos) {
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
        this.stBindInfos = stBindInfos;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // iRet and sMsg are read as required. Every later read passes false, and the primitive
        // ones use the field's current value as the fallback.
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        this.stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 2, false);
        this.stRightInfo = (RightInfo) _is.read(cache_stRightInfo, 3, false);
        this.sToken = _is.readString(4, false);
        this.sRefreshToken = _is.readString(5, false);
        this.lSysTime = _is.read(this.lSysTime, 6, false);
        this.lTokenExpire = _is.read(this.lTokenExpire, 7, false);
        this.lRefreshTokenExpire = _is.read(this.lRefreshTokenExpire, 8, false);
        this.bFirstLogin = _is.read(this.bFirstLogin, 9, false);
        this.stBindInfos = (BindInfo[]) _is.read(cache_stBindInfos, 10, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        if (this.stUserInfo != null) {
            _os.write(this.stUserInfo, 2);
        }
        if (this.stRightInfo != null) {
            _os.write(this.stRightInfo, 3);
        }
        if (this.sToken != null) {
            _os.write(this.sToken, 4);
        }
        if (this.sRefreshToken != null) {
            _os.write(this.sRefreshToken, 5);
        }
        // Primitives have no null state, so these four tags appear in every written response, even
        // while they still hold 0 or true.
        _os.write(this.lSysTime, 6);
        _os.write(this.lTokenExpire, 7);
        _os.write(this.lRefreshTokenExpire, 8);
        _os.write(this.bFirstLogin, 9);
        if (this.stBindInfos != null) {
            _os.write(this.stBindInfos, 10);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stBindInfos[0] = new BindInfo();
    }
}
