/*
 * Response carrying an array of HMarketInit under tag 1, read and written between precision save
 * and resume calls. The static one-element cache_vInfo array only names, through its element, the
 * struct type of each item to decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegMarketInitRsp
  extends JceStruct
{
  public static HMarketInit[] cache_vInfo;
  public HMarketInit[] vInfo = null;
  
  static
  {
    HMarketInit init = new HMarketInit();
    cache_vInfo = new HMarketInit[] { init };
  }
  
  public HRegMarketInitRsp() {}
  
  public HRegMarketInitRsp(HMarketInit[] vInfo)
  {
    this.vInfo = vInfo;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.vInfo = ((HMarketInit[])stream.read(cache_vInfo, 1, false));
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    // A null vInfo writes no tag 1.
    if (this.vInfo != null) {
      stream.write(this.vInfo, 1);
    }
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
