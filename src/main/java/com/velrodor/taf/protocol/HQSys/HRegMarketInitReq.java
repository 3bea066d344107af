/*
 * Request with an optional header, an array of short set codes and a push flag, under tags 0, 1
 * and 2. The static cache_ values act as decoding templates: cache_vSetCode is a one-element short
 * array holding 0 that only tells the stream to decode a short array. Both methods share the tag
 * numbers and the precision bracketing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegMarketInitReq
  extends JceStruct
{
  public static HeaderInfo cache_stHeader;
  public static short[] cache_vSetCode;
  public static int cache_ePushFlag;
  public HeaderInfo stHeader = null;
  public short[] vSetCode = null;
  public int ePushFlag = 0;
  
  static
  {
    cache_stHeader = new HeaderInfo();
    
    short[] setCodes = new short[1];
    setCodes[0] = 0;
    cache_vSetCode = setCodes;
    
    cache_ePushFlag = 0;
  }
  
  public HRegMarketInitReq() {}
  
  public HRegMarketInitReq(HeaderInfo stHeader, short[] vSetCode, int ePushFlag)
  {
    this.stHeader = stHeader;
    this.vSetCode = vSetCode;
    this.ePushFlag = ePushFlag;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.stHeader = ((HeaderInfo)stream.read(cache_stHeader, 0, false));
    // The result is assigned without a cast, so this read returns short[] directly, unlike the
    // struct reads above.
    this.vSetCode = stream.read(cache_vSetCode, 1, false);
    this.ePushFlag = stream.read(this.ePushFlag, 2, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.stHeader != null) {
      stream.write(this.stHeader, 0);
    }
    // A null vSetCode writes no tag 1.
    if (this.vSetCode != null) {
      stream.write(this.vSetCode, 1);
    }
    stream.write(this.ePushFlag, 2);
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
