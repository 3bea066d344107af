/*
 * Holds an int date and three FTrendStrengthIndexInfo values under tags 0 to 3, and converts them
 * to and from the JCE tagged binary stream. readFrom and writeTo walk the same tags in the same
 * ascending order. Both are bracketed by the stream's precision save and resume calls. The value
 * returned by the resume call on read is kept in the inherited _jce_double_precision_ field and
 * handed back to savePrecision on a later write.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrength extends JceStruct {

  /**
   * Static templates shared by every instance; readFrom hands them to the stream as the type to
   * decode for tags 1 to 3, while the instance fields themselves start out null.
   */
  public static FTrendStrengthIndexInfo cache_SHInfo = new FTrendStrengthIndexInfo();
  public static FTrendStrengthIndexInfo cache_SZInfo = new FTrendStrengthIndexInfo();
  public static FTrendStrengthIndexInfo cache_SHSZInfo = new FTrendStrengthIndexInfo();
  public int nDate = 0;
  public FTrendStrengthIndexInfo SHInfo = null;
  public FTrendStrengthIndexInfo SZInfo = null;
  public FTrendStrengthIndexInfo SHSZInfo = null;

  public FTrendStrength() {
  }

  public FTrendStrength(int nDate, FTrendStrengthIndexInfo SHInfo, FTrendStrengthIndexInfo SZInfo, FTrendStrengthIndexInfo SHSZInfo) {
    this.nDate = nDate;
    this.SHInfo = SHInfo;
    this.SZInfo = SZInfo;
    this.SHSZInfo = SHSZInfo;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    jceInputStream.saveResetPrecision();
    this.nDate = jceInputStream.read(this.nDate, 0, false);
    this.SHInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SHInfo, 1, false);
    this.SZInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SZInfo, 2, false);
    this.SHSZInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SHSZInfo, 3, false);
    this._jce_double_precision_ = jceInputStream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(this._jce_double_precision_);
    jceOutputStream.write(this.nDate, 0);
    // A null info is skipped, so its tag is absent from the stream; nDate at tag 0 is written on
    // every call, even when it is 0.
    if (this.SHInfo != null) {
      jceOutputStream.write(this.SHInfo, 1);
    }
    if (this.SZInfo != null) {
      jceOutputStream.write(this.SZInfo, 2);
    }
    if (this.SHSZInfo != null) {
      jceOutputStream.write(this.SHSZInfo, 3);
    }
    jceOutputStream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
