/*
 * Request carrying a single user name, encoded and decoded as the required string at tag 0.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReadModuleReq extends JceStruct {
  public String sUserName = "";

  public ReadModuleReq() {
  }

  public ReadModuleReq(String sUserName) {
    this.sUserName = sUserName;
  }

  @Override
  public void readFrom(JceInputStream stream) {
    stream.saveResetPrecision();
    this.sUserName = stream.readString(0, true);
    _jce_double_precision_ = stream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream stream) {
    // The value handed to savePrecision is the one readFrom stored, and resumePrecision closes the
    // bracket after the only field.
    stream.savePrecision(_jce_double_precision_);
    stream.write(this.sUserName, 0);
    stream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
