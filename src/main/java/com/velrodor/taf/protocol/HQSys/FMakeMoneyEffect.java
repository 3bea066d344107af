/*
 * Groups a date with three nested FMakeMoneyIndexInfo structs, SHInfo, SZInfo and SHSZInfo, under
 * JCE tags 0 to 3. readFrom decodes each nested struct through its own static template and casts
 * the result. writeTo always writes nDate but skips any nested struct that is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMakeMoneyEffect
  extends JceStruct
{
  /**
   * Each template is a separate static instance shared by all FMakeMoneyEffect objects and is
   * passed to read as the type to decode; the struct that read returns is stored in the matching
   * field.
   */
  public static FMakeMoneyIndexInfo cache_SHInfo = new FMakeMoneyIndexInfo();
  public static FMakeMoneyIndexInfo cache_SHSZInfo = new FMakeMoneyIndexInfo();
  public static FMakeMoneyIndexInfo cache_SZInfo = new FMakeMoneyIndexInfo();
  public FMakeMoneyIndexInfo SHInfo = null;
  public FMakeMoneyIndexInfo SHSZInfo = null;
  public FMakeMoneyIndexInfo SZInfo = null;
  public int nDate = 0;
  
  public FMakeMoneyEffect() {}
  
  /**
   * SZInfo comes before SHSZInfo, matching tags 2 and 3. All three struct arguments have the same
   * type, so a swap compiles silently.
   */
  public FMakeMoneyEffect(int nDate, FMakeMoneyIndexInfo SHInfo, FMakeMoneyIndexInfo SZInfo, FMakeMoneyIndexInfo SHSZInfo)
  {
    this.nDate = nDate;
    this.SHInfo = SHInfo;
    this.SZInfo = SZInfo;
    this.SHSZInfo = SHSZInfo;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.nDate = stream.read(this.nDate, 0, false);
    this.SHInfo = ((FMakeMoneyIndexInfo)stream.read(cache_SHInfo, 1, false));
    this.SZInfo = ((FMakeMoneyIndexInfo)stream.read(cache_SZInfo, 2, false));
    this.SHSZInfo = ((FMakeMoneyIndexInfo)stream.read(cache_SHSZInfo, 3, false));
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    stream.write(this.nDate, 0);
    if (this.SHInfo != null) {
      stream.write(this.SHInfo, 1);
    }
    if (this.SZInfo != null) {
      stream.write(this.SZInfo, 2);
    }
    if (this.SHSZInfo != null) {
      stream.write(this.SHSZInfo, 3);
    }
    stream.resumePrecision();
  }
}
