/*
 * Holds the fields of FGgtHoldStockVolInfo and FGgtMoneyFlow together in one JCE struct of seven
 * primitives, tagged 0 to 6. The same field names carry other tag numbers here: fRatio is tag 3
 * instead of 2, and dClosePrice is tag 4 instead of 3 as in FGgtMoneyFlow. writeTo always writes
 * all seven fields, and readFrom reads them back in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FGgtMoneyInfo
  extends JceStruct
{
  public double dClosePrice = 0.0D;
  public double dHoldValue = 0.0D;
  public double dMoney = 0.0D;
  public double dMoneyAcc = 0.0D;
  public float fRatio = 0.0F;
  public int iDate = 0;
  public long lVolume = 0L;
  
  public FGgtMoneyInfo() {}
  
  /**
   * Parameters run in tag order 0 to 6, which differs from the declaration order above. The four
   * doubles sit at positions 3, 5, 6 and 7, so a mixed-up call still compiles.
   */
  public FGgtMoneyInfo(int iDate, long lVolume, double dMoney, float fRatio, double dClosePrice, double dMoneyAcc, double dHoldValue)
  {
    this.iDate = iDate;
    this.lVolume = lVolume;
    this.dMoney = dMoney;
    this.fRatio = fRatio;
    this.dClosePrice = dClosePrice;
    this.dMoneyAcc = dMoneyAcc;
    this.dHoldValue = dHoldValue;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.iDate = stream.read(this.iDate, 0, false);
    this.lVolume = stream.read(this.lVolume, 1, false);
    this.dMoney = stream.read(this.dMoney, 2, false);
    this.fRatio = stream.read(this.fRatio, 3, false);
    this.dClosePrice = stream.read(this.dClosePrice, 4, false);
    this.dMoneyAcc = stream.read(this.dMoneyAcc, 5, false);
    this.dHoldValue = stream.read(this.dHoldValue, 6, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.iDate, 0);
    stream.write(this.lVolume, 1);
    stream.write(this.dMoney, 2);
    stream.write(this.fRatio, 3);
    stream.write(this.dClosePrice, 4);
    stream.write(this.dMoneyAcc, 5);
    stream.write(this.dHoldValue, 6);
    stream.resumePrecision();
  }
}
