/*
 * Struct of three strings, an id plus begin and end dates, encoded under tags 1, 2 and 3 with no
 * tag 0. Every tag is optional on read, and each string is written only when non-null, so a
 * default instance writes all three tags as empty strings.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRigthUnit
  extends JceStruct
{
  public String sRightId = "";
  public String sBeginDate = "";
  public String sEndDate = "";
  
  public HRigthUnit() {}
  
  public HRigthUnit(String sRightId, String sBeginDate, String sEndDate)
  {
    this.sRightId = sRightId;
    this.sBeginDate = sBeginDate;
    this.sEndDate = sEndDate;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    // No date parsing happens here: the dates stay as whatever text the stream holds.
    this.sRightId = stream.readString(1, false);
    this.sBeginDate = stream.readString(2, false);
    this.sEndDate = stream.readString(3, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.sRightId != null) {
      stream.write(this.sRightId, 1);
    }
    if (this.sBeginDate != null) {
      stream.write(this.sBeginDate, 2);
    }
    if (this.sEndDate != null) {
      stream.write(this.sEndDate, 3);
    }
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
