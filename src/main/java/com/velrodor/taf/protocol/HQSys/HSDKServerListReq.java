/*
 * Request with a header and the version, company, type, OEM name, token and server name values, on
 * tags 0 to 6. Unlike the other requests here, its header is mandatory: readFrom decodes tag 0
 * with the required flag, and writeTo writes the header with no null check. The other tags are
 * optional, and null strings are omitted on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSDKServerListReq
  extends JceStruct
{
  public static HeaderInfo cache_stHeader;
  public static int cache_eSDKType;
  public HeaderInfo stHeader = null;
  public String sVersion = "";
  public String sCompanyName = "";
  public int eSDKType = 0;
  
  public String sOEMName = "";
  public String sToken = "";
  public String sServerName = "";
  
  static
  {
    cache_stHeader = new HeaderInfo();
    
    cache_eSDKType = 0;
  }
  
  public HSDKServerListReq() {}
  
  public HSDKServerListReq(HeaderInfo stHeader, String sVersion, String sCompanyName, int eSDKType, String sOEMName, String sToken, String sServerName)
  {
    this.stHeader = stHeader;
    this.sVersion = sVersion;
    this.sCompanyName = sCompanyName;
    this.eSDKType = eSDKType;
    this.sOEMName = sOEMName;
    this.sToken = sToken;
    this.sServerName = sServerName;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    // cache_stHeader gives the struct type for tag 0, and the true flag marks that tag as
    // required.
    this.stHeader = ((HeaderInfo)stream.read(cache_stHeader, 0, true));
    this.sVersion = stream.readString(1, false);
    this.sCompanyName = stream.readString(2, false);
    this.eSDKType = stream.read(this.eSDKType, 3, false);
    this.sOEMName = stream.readString(4, false);
    this.sToken = stream.readString(5, false);
    this.sServerName = stream.readString(6, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    // Callers must set stHeader before writing, because this write is not guarded by a null check.
    stream.write(this.stHeader, 0);
    if (this.sVersion != null) {
      stream.write(this.sVersion, 1);
    }
    if (this.sCompanyName != null) {
      stream.write(this.sCompanyName, 2);
    }
    stream.write(this.eSDKType, 3);
    if (this.sOEMName != null) {
      stream.write(this.sOEMName, 4);
    }
    if (this.sToken != null) {
      stream.write(this.sToken, 5);
    }
    if (this.sServerName != null) {
      stream.write(this.sServerName, 6);
    }
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
