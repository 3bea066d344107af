/*
 * Request with an optional header, a checksum string and a push flag, mapped to stream tags 0, 1
 * and 2. readFrom and writeTo share these tag numbers and must change together, and each wraps its
 * field I/O in a precision save and resume call.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegCodesReq
  extends JceStruct
{
  public static HeaderInfo cache_stHeader;
  public static int cache_ePushFlag;
  public HeaderInfo stHeader = null;
  public String sCheckSum = "";
  public int ePushFlag = 0;
  
  static
  {
    cache_stHeader = new HeaderInfo();
    cache_ePushFlag = 0;
  }
  
  public HRegCodesReq() {}
  
  public HRegCodesReq(HeaderInfo stHeader, String sCheckSum, int ePushFlag)
  {
    this.stHeader = stHeader;
    this.sCheckSum = sCheckSum;
    this.ePushFlag = ePushFlag;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    // cache_stHeader serves only as the type template for decoding tag 0.
    this.stHeader = ((HeaderInfo)stream.read(cache_stHeader, 0, false));
    this.sCheckSum = stream.readString(1, false);
    this.ePushFlag = stream.read(this.ePushFlag, 2, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    // A null object field writes nothing, so a reader sees that tag as absent.
    if (this.stHeader != null) {
      stream.write(this.stHeader, 0);
    }
    if (this.sCheckSum != null) {
      stream.write(this.sCheckSum, 1);
    }
    stream.write(this.ePushFlag, 2);
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
