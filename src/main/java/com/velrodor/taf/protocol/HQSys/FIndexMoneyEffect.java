/*
 * Pairs a trade date with a double under JCE tags 0 and 1. Both are written and read in that
 * order, inside the same precision save and restore calls the other structs use.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FIndexMoneyEffect
  extends JceStruct
{
  public double dIncrease = 0.0D;
  public int iTradeDate = 0;
  
  public FIndexMoneyEffect() {}
  
  public FIndexMoneyEffect(int iTradeDate, double dIncrease)
  {
    this.iTradeDate = iTradeDate;
    this.dIncrease = dIncrease;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    // With required false, a missing tag leaves the field at its current value, which is 0 on a
    // freshly constructed instance.
    this.iTradeDate = stream.read(this.iTradeDate, 0, false);
    this.dIncrease = stream.read(this.dIncrease, 1, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.iTradeDate, 0);
    stream.write(this.dIncrease, 1);
    stream.resumePrecision();
  }
}
