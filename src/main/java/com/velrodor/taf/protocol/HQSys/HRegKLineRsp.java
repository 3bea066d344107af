/*
 * Response holding an array of HCQAnalyData under stream tag 1, decoded and encoded under the same
 * tag inside precision save and resume calls. The static one-element cache_vAnalyData array is
 * only a template whose element tells the stream which struct type each array item is.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegKLineRsp
  extends JceStruct
{
  public static HCQAnalyData[] cache_vAnalyData;
  public HCQAnalyData[] vAnalyData = null;
  
  static
  {
    HCQAnalyData data = new HCQAnalyData();
    cache_vAnalyData = new HCQAnalyData[] { data };
  }
  
  public HRegKLineRsp() {}
  
  public HRegKLineRsp(HCQAnalyData[] vAnalyData)
  {
    this.vAnalyData = vAnalyData;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.vAnalyData = ((HCQAnalyData[])stream.read(cache_vAnalyData, 1, false));
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    // A null array is left out entirely rather than written as empty.
    if (this.vAnalyData != null) {
      stream.write(this.vAnalyData, 1);
    }
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
