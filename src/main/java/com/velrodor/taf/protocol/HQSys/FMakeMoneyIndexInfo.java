/*
 * Wraps one double, dIncrease, as a JCE struct under tag 0; FMakeMoneyEffect nests three of these.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMakeMoneyIndexInfo
  extends JceStruct
{
  public double dIncrease = 0.0D;
  
  public FMakeMoneyIndexInfo() {}
  
  public FMakeMoneyIndexInfo(double dIncrease)
  {
    this.dIncrease = dIncrease;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    // The read uses required false and the current value as the default, so an absent tag leaves
    // dIncrease at 0 on a new instance.
    this.dIncrease = stream.read(this.dIncrease, 0, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.dIncrease, 0);
    stream.resumePrecision();
  }
}
