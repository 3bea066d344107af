/*
 * Forms a JCE struct of a nested HeaderInfo at tag 0 plus beginPos, endPos and min at tags 1 to 3.
 * writeTo omits the header while it is null but always writes the three numbers.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLargeTradeTickReq
  extends JceStruct
{
  /**
   * A static template shared by every instance and passed to read as the struct type to decode at
   * tag 0. The returned object is cast to HeaderInfo and stored in stHeader.
   */
  public static HeaderInfo cache_stHeader = new HeaderInfo();
  public int beginPos = 0;
  public int endPos = 0;
  public long min = 0L;
  public HeaderInfo stHeader = null;
  
  public FLargeTradeTickReq() {}
  
  public FLargeTradeTickReq(HeaderInfo stHeader, int beginPos, int endPos, long min)
  {
    this.stHeader = stHeader;
    this.beginPos = beginPos;
    this.endPos = endPos;
    this.min = min;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.stHeader = ((HeaderInfo)stream.read(cache_stHeader, 0, false));
    this.beginPos = stream.read(this.beginPos, 1, false);
    this.endPos = stream.read(this.endPos, 2, false);
    this.min = stream.read(this.min, 3, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.stHeader != null) {
      stream.write(this.stHeader, 0);
    }
    stream.write(this.beginPos, 1);
    stream.write(this.endPos, 2);
    stream.write(this.min, 3);
    stream.resumePrecision();
  }
}
