/*
 * Carries four numeric fields as a JCE struct, which writeTo emits under tags 1 to 4 and readFrom
 * reads back in the same ascending tag order; display writes nothing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExcraInfo
  extends JceStruct
{
  public double lTradeAmount = 0.0D;
  public long lTradeNum = 0L;
  public int iDate = 0;
  public int iTypeCode = 0;
  
  public ExcraInfo() {}
  
  /**
   * Arguments follow tag order, not the field declaration order above.
   */
  public ExcraInfo(int iDate, int iTypeCode, long lTradeNum, double lTradeAmount)
  {
    this.iDate = iDate;
    this.iTypeCode = iTypeCode;
    this.lTradeNum = lTradeNum;
    this.lTradeAmount = lTradeAmount;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // saveResetPrecision and readResumePrecision bracket the reads, and the value
    // readResumePrecision returns is kept in _jce_double_precision_ so writeTo can pass it to
    // savePrecision.
    stream.saveResetPrecision();
    this.iDate = stream.read(this.iDate, 1, false);
    this.iTypeCode = stream.read(this.iTypeCode, 2, false);
    this.lTradeNum = stream.read(this.lTradeNum, 3, false);
    this.lTradeAmount = stream.read(this.lTradeAmount, 4, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.iDate, 1);
    stream.write(this.iTypeCode, 2);
    stream.write(this.lTradeNum, 3);
    stream.write(this.lTradeAmount, 4);
    stream.resumePrecision();
  }
}
