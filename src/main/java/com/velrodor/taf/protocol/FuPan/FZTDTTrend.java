/*
 * Holds an int array at tag 0 and an array of FZTDTCurrent at tag 1. It decodes each one as
 * optional and encodes only the non-null ones.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTDTTrend extends JceStruct {

  // cache static
  public static int[] cache_vecTime;
  /**
   * Like cache_vecTime, a one-element template that tells the stream which element type to build
   * for tag 1; it is shared by all instances.
   */
  public static FZTDTCurrent[] cache_vecData;

  static {
    cache_vecTime = new int[1];
    cache_vecTime[0] = 0;
    cache_vecData = new FZTDTCurrent[1];
    cache_vecData[0] = new FZTDTCurrent();
  }

  public FZTDTTrend() {
    this.vecTime = null;
    this.vecData = null;
  }

  public FZTDTTrend(int[] vecTime, FZTDTCurrent[] vecData) {
    this.vecTime = vecTime;
    this.vecData = vecData;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    // saveResetPrecision must come before the reads and readResumePrecision after them, with its
    // result kept for the next writeTo.
    jceInputStream.saveResetPrecision();
    this.vecTime = jceInputStream.read(cache_vecTime, 0, false);
    this.vecData = (FZTDTCurrent[]) jceInputStream.read(cache_vecData, 1, false);
    this._jce_double_precision_ = jceInputStream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(this._jce_double_precision_);
    // A default-constructed instance has both arrays null and so writes nothing between the
    // precision calls.
    if (this.vecTime != null) {
      jceOutputStream.write(this.vecTime, 0);
    }
    if (this.vecData != null) {
      jceOutputStream.write(this.vecData, 1);
    }
    jceOutputStream.resumePrecision();

  }
  public int[] vecTime;          // 时间
  public FZTDTCurrent[] vecData;

  @Override
  public void display(StringBuilder builder, int level) {

  }
}
