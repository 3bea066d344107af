/*
 * Response carrying one HMarketCodes struct under stream tag 1, with no tag 0, so both methods
 * must keep using tag 1 to stay compatible. The static cache_stInfo instance is only the type
 * template the stream decodes tag 1 against.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegCodesRsp
  extends JceStruct
{
  public static HMarketCodes cache_stInfo;
  public HMarketCodes stInfo = null;
  
  static
  {
    cache_stInfo = new HMarketCodes();
  }
  
  public HRegCodesRsp() {}
  
  public HRegCodesRsp(HMarketCodes stInfo)
  {
    this.stInfo = stInfo;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.stInfo = ((HMarketCodes)stream.read(cache_stInfo, 1, false));
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    // A null stInfo writes no tag 1.
    if (this.stInfo != null) {
      stream.write(this.stInfo, 1);
    }
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
