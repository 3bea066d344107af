/*
 * Packs fourteen int counters into JCE tags 0 through 13 and reads them back. Tag numbers follow
 * declaration order rather than any grouping in the names: the two Per5 counts take tags 0 and 1,
 * then the Z-prefixed counts run from tag 2 to 7 and the D-prefixed counts from 8 to 13. Every
 * read is optional, so a stream carrying only tags 0 and 1 leaves the other twelve fields at their
 * prior values.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDFenBuCurrent extends JceStruct {

  public int iZPer5Num = 0;
  public int iDPer5Num = 0;
  public int iZTNum = 0;
  public int iZPer8Num = 0;
  public int iZPer6Num = 0;
  public int iZPer4Num = 0;
  public int iZPer2Num = 0;
  public int iZPer0Num = 0;
  public int iDPer0Num = 0;
  public int iDPer2Num = 0;
  public int iDPer4Num = 0;
  public int iDPer6Num = 0;
  public int iDPer8Num = 0;
  public int iDTNum = 0;

  public FZDFenBuCurrent() {
  }

  /**
   * Arguments go positionally into the fields of the same name; with fourteen adjacent ints,
   * swapping two still compiles, so keep the parameter order, which is also the tag order.
   */
  public FZDFenBuCurrent(int iZPer5Num, int iDPer5Num, int iZTNum, int iZPer8Num, int iZPer6Num, int iZPer4Num, int iZPer2Num, int iZPer0Num, int iDPer0Num, int iDPer2Num, int iDPer4Num, int iDPer6Num, int iDPer8Num, int iDTNum) {
    this.iZPer5Num = iZPer5Num;
    this.iDPer5Num = iDPer5Num;
    this.iZTNum = iZTNum;
    this.iZPer8Num = iZPer8Num;
    this.iZPer6Num = iZPer6Num;
    this.iZPer4Num = iZPer4Num;
    this.iZPer2Num = iZPer2Num;
    this.iZPer0Num = iZPer0Num;
    this.iDPer0Num = iDPer0Num;
    this.iDPer2Num = iDPer2Num;
    this.iDPer4Num = iDPer4Num;
    this.iDPer6Num = iDPer6Num;
    this.iDPer8Num = iDPer8Num;
    this.iDTNum = iDTNum;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    jceInputStream.saveResetPrecision();
    // Each read passes the current field value as the default, so on a reused object an absent tag
    // keeps the count from the previous decode instead of resetting it to 0.
    this.iZPer5Num = jceInputStream.read(this.iZPer5Num, 0, false);
    this.iDPer5Num = jceInputStream.read(this.iDPer5Num, 1, false);
    this.iZTNum = jceInputStream.read(this.iZTNum, 2, false);
    this.iZPer8Num = jceInputStream.read(this.iZPer8Num, 3, false);
    this.iZPer6Num = jceInputStream.read(this.iZPer6Num, 4, false);
    this.iZPer4Num = jceInputStream.read(this.iZPer4Num, 5, false);
    this.iZPer2Num = jceInputStream.read(this.iZPer2Num, 6, false);
    this.iZPer0Num = jceInputStream.read(this.iZPer0Num, 7, false);
    this.iDPer0Num = jceInputStream.read(this.iDPer0Num, 8, false);
    this.iDPer2Num = jceInputStream.read(this.iDPer2Num, 9, false);
    this.iDPer4Num = jceInputStream.read(this.iDPer4Num, 10, false);
    this.iDPer6Num = jceInputStream.read(this.iDPer6Num, 11, false);
    this.iDPer8Num = jceInputStream.read(this.iDPer8Num, 12, false);
    this.iDTNum = jceInputStream.read(this.iDTNum, 13, false);
    this._jce_double_precision_ = jceInputStream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(this._jce_double_precision_);
    // All fourteen tags are written unconditionally in ascending order, matching readFrom one for
    // one; a new counter would need an unused tag added to both methods.
    jceOutputStream.write(this.iZPer5Num, 0);
    jceOutputStream.write(this.iDPer5Num, 1);
    jceOutputStream.write(this.iZTNum, 2);
    jceOutputStream.write(this.iZPer8Num, 3);
    jceOutputStream.write(this.iZPer6Num, 4);
    jceOutputStream.write(this.iZPer4Num, 5);
    jceOutputStream.write(this.iZPer2Num, 6);
    jceOutputStream.write(this.iZPer0Num, 7);
    jceOutputStream.write(this.iDPer0Num, 8);
    jceOutputStream.write(this.iDPer2Num, 9);
    jceOutputStream.write(this.iDPer4Num, 10);
    jceOutputStream.write(this.iDPer6Num, 11);
    jceOutputStream.write(this.iDPer8Num, 12);
    jceOutputStream.write(this.iDTNum, 13);
    jceOutputStream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
