/*
 * Response carrying one address-list string under tag 0, read as optional and written only when
 * non-null, with the precision save and resume pair around each method. A field of the same name
 * is tag 7 in HSDKServerListInfo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSDKServerListRsp
  extends JceStruct
{
  public String sAddrList = "";
  
  public HSDKServerListRsp() {}
  
  public HSDKServerListRsp(String sAddrList)
  {
    this.sAddrList = sAddrList;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.sAddrList = stream.readString(0, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.sAddrList != null) {
      stream.write(this.sAddrList, 0);
    }
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
