/*
 * Record describing a server list entry: version, company name, type, OEM name, token, an IP
 * whitelist array, server name, address list and a wildcard flag, on tags 0 through 8 in field
 * order. readFrom decodes every tag as optional and falls back to the current value for the int
 * and boolean. writeTo emits those two always and each string or array only when non-null.
 * Precision save and resume calls bracket both methods.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSDKServerListInfo
  extends JceStruct
{
  /**
   * Left at the language default of 0, since the static block sets only the whitelist template.
   */
  public static int cache_eSDKType;
  public static String[] cache_vecIPWhiteList;
  public String sVersion = "";
  public String sCompanyName = "";
  public int eSDKType = 0;
  
  public String sOEMName = "";
  public String sToken = "";
  public String[] vecIPWhiteList = null;
  public String sServerName = "";
  public String sAddrList = "";
  public boolean bIpWildCard = false;
  
  static
  {
    // One-element string array whose element only tells the stream to decode tag 5 as an array of
    // strings.
    String[] whiteList = new String[1];
    whiteList[0] = "";
    cache_vecIPWhiteList = whiteList;
  }
  
  public HSDKServerListInfo() {}
  
  public HSDKServerListInfo(String sVersion, String sCompanyName, int eSDKType, String sOEMName, String sToken, String[] vecIPWhiteList, String sServerName, String sAddrList, boolean bIpWildCard)
  {
    this.sVersion = sVersion;
    this.sCompanyName = sCompanyName;
    this.eSDKType = eSDKType;
    this.sOEMName = sOEMName;
    this.sToken = sToken;
    this.vecIPWhiteList = vecIPWhiteList;
    this.sServerName = sServerName;
    this.sAddrList = sAddrList;
    this.bIpWildCard = bIpWildCard;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.sVersion = stream.readString(0, false);
    this.sCompanyName = stream.readString(1, false);
    this.eSDKType = stream.read(this.eSDKType, 2, false);
    this.sOEMName = stream.readString(3, false);
    this.sToken = stream.readString(4, false);
    this.vecIPWhiteList = stream.read(cache_vecIPWhiteList, 5, false);
    this.sServerName = stream.readString(6, false);
    this.sAddrList = stream.readString(7, false);
    this.bIpWildCard = stream.read(this.bIpWildCard, 8, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.sVersion != null) {
      stream.write(this.sVersion, 0);
    }
    if (this.sCompanyName != null) {
      stream.write(this.sCompanyName, 1);
    }
    // eSDKType sits at tag 2 here but at tag 3 in HSDKServerListReq, where the header takes tag 0
    // and shifts the later fields, so copying between the two classes must go by field, not by
    // tag.
    stream.write(this.eSDKType, 2);
    if (this.sOEMName != null) {
      stream.write(this.sOEMName, 3);
    }
    if (this.sToken != null) {
      stream.write(this.sToken, 4);
    }
    if (this.vecIPWhiteList != null) {
      stream.write(this.vecIPWhiteList, 5);
    }
    if (this.sServerName != null) {
      stream.write(this.sServerName, 6);
    }
    if (this.sAddrList != null) {
      stream.write(this.sAddrList, 7);
    }
    stream.write(this.bIpWildCard, 8);
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
