/*
 * Wraps a single array of FLargeTradeInfo under JCE tag 1, which writeTo omits while it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLargeTradeTickRsp
  extends JceStruct
{
  /**
   * A static, shared one-element array whose default FLargeTradeInfo element gives read the
   * element type to decode. The array that read returns is cast and assigned to vlist.
   */
  public static FLargeTradeInfo[] cache_vlist = new FLargeTradeInfo[1];
  public FLargeTradeInfo[] vlist = null;
  
  static
  {
    cache_vlist[0] = new FLargeTradeInfo();
  }
  
  public FLargeTradeTickRsp() {}
  
  public FLargeTradeTickRsp(FLargeTradeInfo[] vlist)
  {
    this.vlist = vlist;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.vlist = ((FLargeTradeInfo[])stream.read(cache_vlist, 1, false));
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.vlist != null) {
      stream.write(this.vlist, 1);
    }
    stream.resumePrecision();
  }
}
