/*
 * Holds a series as two arrays, int values under tag 0 and FZDFenBuCurrent entries under tag 1,
 * and moves them through the JCE stream. Nothing here ties the two lengths together; each array is
 * read and written on its own.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDFenBuTrend extends JceStruct {

  public static int[] cache_vecTime;
  public static FZDFenBuCurrent[] cache_vecData;

  static {
    // These one-element arrays give the stream the element type to build for tags 0 and 1.
    cache_vecTime = new int[1];
    cache_vecTime[0] = 0;
    cache_vecData = new FZDFenBuCurrent[1];
    cache_vecData[0] = new FZDFenBuCurrent();
  }

  public FZDFenBuTrend() {
    this.vecTime = null;
    this.vecData = null;
  }

  public int[] vecTime;
  public FZDFenBuCurrent[] vecData;

  public FZDFenBuTrend(int[] vecTime, FZDFenBuCurrent[] vecData) {
    this.vecTime = vecTime;
    this.vecData = vecData;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    jceInputStream.saveResetPrecision();
    this.vecTime = jceInputStream.read(cache_vecTime, 0, false);
    this.vecData = (FZDFenBuCurrent[]) jceInputStream.read(cache_vecData, 1, false);
    this._jce_double_precision_ = jceInputStream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(this._jce_double_precision_);
    // A null array is skipped, so a default-constructed instance writes no fields at all between
    // the precision calls.
    if (this.vecTime != null) {
      jceOutputStream.write(this.vecTime, 0);
    }
    if (this.vecData != null) {
      jceOutputStream.write(this.vecData, 1);
    }
    jceOutputStream.resumePrecision();

  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
