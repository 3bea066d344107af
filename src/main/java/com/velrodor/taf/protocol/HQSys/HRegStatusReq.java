/*
 * Request made of an optional header under tag 0 and a push flag under tag 1. readFrom fills both,
 * using cache_stHeader as the type template and the current ePushFlag as the fallback for an
 * absent tag 1, and writeTo emits the flag always and the header only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegStatusReq
  extends JceStruct
{
  public static HeaderInfo cache_stHeader;
  public static int cache_ePushFlag;
  public HeaderInfo stHeader = null;
  public int ePushFlag = 0;
  
  static
  {
    cache_stHeader = new HeaderInfo();
    cache_ePushFlag = 0;
  }
  
  public HRegStatusReq() {}
  
  public HRegStatusReq(HeaderInfo stHeader, int ePushFlag)
  {
    this.stHeader = stHeader;
    this.ePushFlag = ePushFlag;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.stHeader = ((HeaderInfo)stream.read(cache_stHeader, 0, false));
    this.ePushFlag = stream.read(this.ePushFlag, 1, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // The value saved here is the one readFrom stored in _jce_double_precision_.
    stream.savePrecision(this._jce_double_precision_);
    if (this.stHeader != null) {
      stream.write(this.stHeader, 0);
    }
    stream.write(this.ePushFlag, 1);
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
