/*
 * Holds five primitive fields as a JCE struct under tags 0 to 4. writeTo has no null checks and
 * always writes every field, and readFrom reads them back in the same order, so both methods must
 * keep the same tag for each field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FGgtHoldStockVolInfo
  extends JceStruct
{
  public double dClosePrice = 0.0D;
  public double dHoldValue = 0.0D;
  public float fRatio = 0.0F;
  public int iDate = 0;
  public long lVolume = 0L;
  
  public FGgtHoldStockVolInfo() {}
  
  /**
   * Parameters follow tag order. dHoldValue and dClosePrice are both double, so swapping them
   * still compiles and silently exchanges what goes under tags 3 and 4.
   */
  public FGgtHoldStockVolInfo(int iDate, long lVolume, float fRatio, double dHoldValue, double dClosePrice)
  {
    this.iDate = iDate;
    this.lVolume = lVolume;
    this.fRatio = fRatio;
    this.dHoldValue = dHoldValue;
    this.dClosePrice = dClosePrice;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    // Each read passes the field's current value and required false, so a missing tag leaves that
    // field as it was instead of failing.
    this.iDate = stream.read(this.iDate, 0, false);
    this.lVolume = stream.read(this.lVolume, 1, false);
    this.fRatio = stream.read(this.fRatio, 2, false);
    this.dHoldValue = stream.read(this.dHoldValue, 3, false);
    this.dClosePrice = stream.read(this.dClosePrice, 4, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.iDate, 0);
    stream.write(this.lVolume, 1);
    stream.write(this.fRatio, 2);
    stream.write(this.dHoldValue, 3);
    stream.write(this.dClosePrice, 4);
    stream.resumePrecision();
  }
}
