/*
 * Stores two int counts and a double ratio under tags 0 to 2 and serializes them with the JCE
 * stream; dRatio is taken as given and is not derived from the two counts here.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDCurrent extends JceStruct {

  public int iUpNum = 0;
  public int iDownNum = 0;
  public double dRatio = 0.0D;

  public FZDCurrent() {

  }
  public FZDCurrent(int iUpNum, int iDownNum, double dRatio) {
    this.iUpNum = iUpNum;
    this.iDownNum = iDownNum;
    this.dRatio = dRatio;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    jceInputStream.saveResetPrecision();
    this.iUpNum = jceInputStream.read(this.iUpNum, 0, false);
    this.iDownNum = jceInputStream.read(this.iDownNum, 1, false);
    this.dRatio = jceInputStream.read(this.dRatio, 2, false);
    _jce_double_precision_ = jceInputStream.readResumePrecision();

  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(_jce_double_precision_);
    // All three fields are primitives, so each is written on every call with no null check;
    // renumbering these tags would break peers that decode by tag number.
    jceOutputStream.write(this.iUpNum, 0);
    jceOutputStream.write(this.iDownNum, 1);
    jceOutputStream.write(this.dRatio, 2);
    jceOutputStream.resumePrecision();

  }

  @Override
  public void display(StringBuilder builder, int level) {

  }
}
