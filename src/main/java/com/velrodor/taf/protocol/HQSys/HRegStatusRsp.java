/*
 * Response with an array of HTypeStatusData at tag 0 and a long market time at tag 1. The static
 * one-element cache_vTypeStatus array only tells the stream which element type to decode. Both
 * methods use the same tags and must stay in step.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegStatusRsp
  extends JceStruct
{
  public static HTypeStatusData[] cache_vTypeStatus;
  public HTypeStatusData[] vTypeStatus = null;
  public long lMarketTime = 0L;
  
  static
  {
    HTypeStatusData data = new HTypeStatusData();
    cache_vTypeStatus = new HTypeStatusData[] { data };
  }
  
  public HRegStatusRsp() {}
  
  public HRegStatusRsp(HTypeStatusData[] vTypeStatus, long lMarketTime)
  {
    this.vTypeStatus = vTypeStatus;
    this.lMarketTime = lMarketTime;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.vTypeStatus = ((HTypeStatusData[])stream.read(cache_vTypeStatus, 0, false));
    // lMarketTime is optional, and its current value (0 for a new instance) is passed as the
    // fallback when tag 1 is missing.
    this.lMarketTime = stream.read(this.lMarketTime, 1, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.vTypeStatus != null) {
      stream.write(this.vTypeStatus, 0);
    }
    stream.write(this.lMarketTime, 1);
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
