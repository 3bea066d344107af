/*
 * Response to a token refresh: a required int result and message at tags 0 and 1, then an optional
 * token string and three long values at tags 2 to 5. writeTo mirrors readFrom tag by tag, and the
 * only field it can omit is sToken when null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshTokenRsp extends JceStruct {
  public int iRet = 0;
  public String sMsg = "";
  public String sToken = "";
  public long lTokenExpire = 0L;
  public long lRefreshTokenExpire = 0L;
  public long lSysTime = 0L;

  public RefreshTokenRsp() {
  }

  public RefreshTokenRsp(int iRet, String sMsg, String sToken, long lTokenExpire, long lRefreshTokenExpire, long lSysTime) {
    this.iRet = iRet;
    this.sMsg = sMsg;
    this.sToken = sToken;
    this.lTokenExpire = lTokenExpire;
    this.lRefreshTokenExpire = lRefreshTokenExpire;
    this.lSysTime = lSysTime;
  }

  @Override
  public void readFrom(JceInputStream stream) {
    stream.saveResetPrecision();
    this.iRet = stream.read(this.iRet, 0, true);
    this.sMsg = stream.readString(1, true);
    // The required flag is false for tags 2 to 5, so only tags 0 and 1 must be present in the
    // input.
    this.sToken = stream.readString(2, false);
    this.lTokenExpire = stream.read(this.lTokenExpire, 3, false);
    this.lRefreshTokenExpire = stream.read(this.lRefreshTokenExpire, 4, false);
    this.lSysTime = stream.read(this.lSysTime, 5, false);
    _jce_double_precision_ = stream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream stream) {
    stream.savePrecision(_jce_double_precision_);
    stream.write(this.iRet, 0);
    stream.write(this.sMsg, 1);
    if (this.sToken != null)
      stream.write(this.sToken, 2);
    // The three longs are written unconditionally. Only sToken gets a null check, since primitives
    // cannot be null.
    stream.write(this.lTokenExpire, 3);
    stream.write(this.lRefreshTokenExpire, 4);
    stream.write(this.lSysTime, 5);
    stream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
