/*
 * Response pairing a required int result at tag 0 with an optional ModuleInfo array at tag 1.
 * readFrom passes the static one-element cache_stModules to the stream as the array template.
 * writeTo leaves out tag 1 when stModules is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReadModuleRsp extends JceStruct {
  public static ModuleInfo[] cache_stModules = new ModuleInfo[1];
  public int iRet = 0;
  public ModuleInfo[] stModules = null;

  // Prototype element telling the stream which type the array holds
  static {
    cache_stModules[0] = new ModuleInfo();
  }

  public ReadModuleRsp() {}

  public ReadModuleRsp(int iRet, ModuleInfo[] stModules) {
    this.iRet = iRet;
    this.stModules = stModules;
  }

  @Override
  public void readFrom(JceInputStream stream) {
    stream.saveResetPrecision();
    this.iRet = stream.read(this.iRet, 0, true);
    this.stModules = ((ModuleInfo[])stream.read(cache_stModules, 1, false));
    _jce_double_precision_ = stream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream stream) {
    stream.savePrecision(_jce_double_precision_);
    stream.write(this.iRet, 0);
    // Skipping tag 1 for a null array matches the false required flag used when reading it back.
    if (this.stModules != null)
      stream.write(this.stModules, 1);
    stream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
