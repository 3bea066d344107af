/*
 * Carries four int counts under tags 0 to 3 and serializes them with the JCE stream. The fields
 * are declared after the methods, but they are plain primitives written on every call.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTDTCurrent extends JceStruct {

  /**
   * Explicitly zeroes all four counts, the same values Java would give them by default.
   */
  public FZTDTCurrent() {
    this.iZTNum = 0;
    this.iNoOneBNum = 0;
    this.iDTNum = 0;
    this.iOneBoardNum = 0;
  }

  public FZTDTCurrent(int iZTNum, int iNoOneBNum, int iDTNum, int iOneBoardNum) {
    this.iZTNum = iZTNum;
    this.iNoOneBNum = iNoOneBNum;
    this.iDTNum = iDTNum;
    this.iOneBoardNum = iOneBoardNum;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    jceInputStream.saveResetPrecision();
    // Values are matched by tag number, not by name, so the four numbers here and in writeTo must
    // stay in step.
    this.iZTNum = jceInputStream.read(this.iZTNum, 0, false);
    this.iNoOneBNum = jceInputStream.read(this.iNoOneBNum, 1, false);
    this.iDTNum = jceInputStream.read(this.iDTNum, 2, false);
    this.iOneBoardNum = jceInputStream.read(this.iOneBoardNum, 3, false);
    this._jce_double_precision_ = jceInputStream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(this._jce_double_precision_);
    jceOutputStream.write(this.iZTNum, 0);
    jceOutputStream.write(this.iNoOneBNum, 1);
    jceOutputStream.write(this.iDTNum, 2);
    jceOutputStream.write(this.iOneBoardNum, 3);
    jceOutputStream.resumePrecision();

  }

  @Override
  public void display(StringBuilder builder, int level) {
  }

  public int iZTNum;
  public int iNoOneBNum;
  public int iDTNum;
  public int iOneBoardNum;
}
