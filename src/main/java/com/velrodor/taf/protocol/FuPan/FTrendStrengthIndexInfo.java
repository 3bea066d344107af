/*
 * Carries three doubles under tags 0, 1 and 2 and reads or writes them through the JCE stream.
 * Every tag is optional on read, so a missing value leaves its field at its current value, which
 * is 0.0 on a fresh instance.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrengthIndexInfo extends JceStruct {

  public double dShortTerm = 0.0D;
  public double dWaveBand = 0.0D;
  public double dMidTerm = 0.0D;

  public FTrendStrengthIndexInfo() {
  }

  public FTrendStrengthIndexInfo(double dShortTerm, double dWaveBand, double dMidTerm) {
    this.dShortTerm = dShortTerm;
    this.dWaveBand = dWaveBand;
    this.dMidTerm = dMidTerm;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    // The save call must come before the reads and readResumePrecision after them; the value it
    // returns is what writeTo later passes to savePrecision.
    jceInputStream.saveResetPrecision();
    this.dShortTerm = jceInputStream.read(this.dShortTerm, 0, false);
    this.dWaveBand = jceInputStream.read(this.dWaveBand, 1, false);
    this.dMidTerm = jceInputStream.read(this.dMidTerm, 2, false);
    _jce_double_precision_ = jceInputStream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(_jce_double_precision_);
    jceOutputStream.write(this.dShortTerm, 0);
    jceOutputStream.write(this.dWaveBand, 1);
    jceOutputStream.write(this.dMidTerm, 2);
    jceOutputStream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {

  }
}
