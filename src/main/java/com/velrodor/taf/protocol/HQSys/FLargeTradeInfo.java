/*
 * Describes one trade entry as a JCE struct of nine fields under tags 1 to 9, with no tag 0;
 * FLargeTradeTickRsp decodes arrays of it. The fields are declared in an order unrelated to their
 * tags, but the constructor, readFrom and writeTo all follow tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLargeTradeInfo
  extends JceStruct
{
  public String code = "";
  public short inoutflag = 0;
  public String name = "";
  public int newprice = 0;
  public int price = 0;
  public float pchange = 0.0F;
  public short setcode = 0;
  public int iTime = 0;
  public long vol = 0L;
  
  public FLargeTradeInfo() {}
  
  /**
   * setcode and inoutflag are both short, and iTime, price and newprice are all int, so swapping
   * arguments within either set compiles and puts the values under each other's tags.
   */
  public FLargeTradeInfo(short setcode, String code, String name, float pchange, int iTime, int price, long vol, short inoutflag, int newprice)
  {
    this.setcode = setcode;
    this.code = code;
    this.name = name;
    this.pchange = pchange;
    this.iTime = iTime;
    this.price = price;
    this.vol = vol;
    this.inoutflag = inoutflag;
    this.newprice = newprice;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.setcode = stream.read(this.setcode, 1, false);
    this.code = stream.readString(2, false);
    this.name = stream.readString(3, false);
    this.pchange = stream.read(this.pchange, 4, false);
    this.iTime = stream.read(this.iTime, 5, false);
    this.price = stream.read(this.price, 6, false);
    this.vol = stream.read(this.vol, 7, false);
    this.inoutflag = stream.read(this.inoutflag, 8, false);
    this.newprice = stream.read(this.newprice, 9, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.setcode, 1);
    // code and name are the only reference fields. A null one is left out of the stream rather
    // than written as an empty string, and the tags after it are still written.
    if (this.code != null) {
      stream.write(this.code, 2);
    }
    if (this.name != null) {
      stream.write(this.name, 3);
    }
    stream.write(this.pchange, 4);
    stream.write(this.iTime, 5);
    stream.write(this.price, 6);
    stream.write(this.vol, 7);
    stream.write(this.inoutflag, 8);
    stream.write(this.newprice, 9);
    stream.resumePrecision();
  }
}
