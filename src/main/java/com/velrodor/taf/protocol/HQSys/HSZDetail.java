/*
 * Record of two ints, a time and a count, and two doubles, a price and a volume, on tags 0 to 3.
 * All four are primitives, so writeTo emits every tag unconditionally, and readFrom passes each
 * current field value as the fallback for an absent tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSZDetail
  extends JceStruct
{
  public int iTime = 0;
  public int iNum = 0;
  public double dPrice = 0.0D;
  public double dVol = 0.0D;
  
  public HSZDetail() {}
  
  public HSZDetail(int iTime, int iNum, double dPrice, double dVol)
  {
    this.iTime = iTime;
    this.iNum = iNum;
    this.dPrice = dPrice;
    this.dVol = dVol;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.iTime = stream.read(this.iTime, 0, false);
    this.iNum = stream.read(this.iNum, 1, false);
    this.dPrice = stream.read(this.dPrice, 2, false);
    this.dVol = stream.read(this.dVol, 3, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.iTime, 0);
    stream.write(this.iNum, 1);
    // The ints come before the doubles here, and the tag order matches readFrom.
    stream.write(this.dPrice, 2);
    stream.write(this.dVol, 3);
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
