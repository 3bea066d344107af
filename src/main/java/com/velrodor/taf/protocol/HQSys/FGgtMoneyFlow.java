/*
 * Holds a date and three doubles as a JCE struct under tags 0 to 3, written and read in ascending
 * order. Every field is primitive, so writeTo always writes all four.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FGgtMoneyFlow
  extends JceStruct
{
  public double dClosePrice = 0.0D;
  public double dMoney = 0.0D;
  public double dMoneyAcc = 0.0D;
  public int iDate = 0;
  
  public FGgtMoneyFlow() {}
  
  /**
   * The three doubles dMoney, dMoneyAcc and dClosePrice are taken in tag order 1, 2, 3. Passing
   * them out of order compiles but stores each value under the wrong tag.
   */
  public FGgtMoneyFlow(int iDate, double dMoney, double dMoneyAcc, double dClosePrice)
  {
    this.iDate = iDate;
    this.dMoney = dMoney;
    this.dMoneyAcc = dMoneyAcc;
    this.dClosePrice = dClosePrice;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.iDate = stream.read(this.iDate, 0, false);
    this.dMoney = stream.read(this.dMoney, 1, false);
    this.dMoneyAcc = stream.read(this.dMoneyAcc, 2, false);
    this.dClosePrice = stream.read(this.dClosePrice, 3, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.iDate, 0);
    stream.write(this.dMoney, 1);
    stream.write(this.dMoneyAcc, 2);
    stream.write(this.dClosePrice, 3);
    stream.resumePrecision();
  }
}
