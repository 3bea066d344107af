/*
 * Holds a start time, an end time and an isMainRule flag as a JCE struct at tags 0, 1 and 2. Every
 * tag is optional on read, and each read passes the field's current value as its default, which is
 * zero or false on a new instance. writeTo always emits all three.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DayTimeRange
  extends JceStruct
{
  public int startTime = 0;
  public int endTime = 0;
  public boolean isMainRule = false;
  
  public DayTimeRange() {}
  
  public DayTimeRange(int startTime, int endTime, boolean isMainRule)
  {
    this.startTime = startTime;
    this.endTime = endTime;
    this.isMainRule = isMainRule;
  }
  
  public void readFrom(JceInputStream _is)
  {
    _is.saveResetPrecision();
    this.startTime = _is.read(this.startTime, 0, false);
    this.endTime = _is.read(this.endTime, 1, false);
    this.isMainRule = _is.read(this.isMainRule, 2, false);
    this._jce_double_precision_ = _is.readResumePrecision();
  }

  public void writeTo(JceOutputStream _os)
  {
    _os.savePrecision(this._jce_double_precision_);
    _os.write(this.startTime, 0);
    _os.write(this.endTime, 1);
    _os.write(this.isMainRule, 2);
    _os.resumePrecision();
  }

  public void display(StringBuilder _os, int _level) {}
}
