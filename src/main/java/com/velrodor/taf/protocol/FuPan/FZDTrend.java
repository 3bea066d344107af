/*
 * Pairs an int array at tag 0 with an FZDCurrent array at tag 1 and moves both through the JCE
 * stream. Each is read as optional and written only when non-null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDTrend extends JceStruct {

  public static int[] cache_vecTime;
  public static FZDCurrent[] cache_vecData;

  static {
    // One-element caches that tell the stream the element types; being static, they serve every
    // instance.
    cache_vecTime = new int[1];
    cache_vecTime[0] = 0;
    cache_vecData = new FZDCurrent[1];
    cache_vecData[0] = new FZDCurrent();
  }

  public FZDTrend() {

    this.vecTime = null;
    this.vecData = null;
  }

  public int[] vecTime;          // 时间

  public FZDCurrent[] vecData;

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    jceInputStream.saveResetPrecision();
    this.vecTime = jceInputStream.read(cache_vecTime, 0, false);
    this.vecData = (FZDCurrent[]) jceInputStream.read(cache_vecData, 1, false);
    this._jce_double_precision_ = jceInputStream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(this._jce_double_precision_);
    // For vecTime = {1, 2} with vecData null, only tag 0 is written, and tag 1 is absent from the
    // stream.
    if (this.vecTime != null) {
      jceOutputStream.write(this.vecTime, 0);
    }
    if (this.vecData != null) {
      jceOutputStream.write(this.vecData, 1);
    }
    jceOutputStream.resumePrecision();

  }

  /**
   * Keeps the caller's arrays by reference.
   */
  public FZDTrend(int[] vecTime, FZDCurrent[] vecData) {
    this.vecTime = vecTime;
    this.vecData = vecData;
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
