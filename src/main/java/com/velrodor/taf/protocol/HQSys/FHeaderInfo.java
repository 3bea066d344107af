/*
 * Carries a byte array and a string as a JCE struct under tags 1 and 2. writeTo skips either one
 * while it is null, and readFrom reads both with required false.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHeaderInfo
  extends JceStruct
{
  /**
   * Static and filled once by the block below, this array is passed to read so that the byte-array
   * read is used. What read returns, not this array, is assigned to vGuid.
   */
  public static byte[] cache_vGuid;
  public String sXua = "";
  public byte[] vGuid = null;
  
  static
  {
    cache_vGuid = new byte[1];
    cache_vGuid[0] = 0;
  }
  
  public FHeaderInfo() {}
  
  public FHeaderInfo(byte[] vGuid, String sXua)
  {
    this.vGuid = vGuid;
    this.sXua = sXua;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.vGuid = stream.read(cache_vGuid, 1, false);
    this.sXua = stream.readString(2, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.vGuid != null) {
      stream.write(this.vGuid, 1);
    }
    if (this.sXua != null) {
      stream.write(this.sXua, 2);
    }
    stream.resumePrecision();
  }
}
