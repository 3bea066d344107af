/*
 * Request keyed by a code string, with a header, line type, date, wanted count, push flag and a
 * boolean flag, encoded under tags 0 to 4, 6 and 7. Tag 5 is skipped in both methods. On read,
 * sCode and eLineType are marked required and all other tags are optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegKLineReq
  extends JceStruct
{
  public static HeaderInfo cache_stHeader;
  public static int cache_eLineType;
  public static int cache_ePushFlag;
  public HeaderInfo stHeader = null;
  public String sCode = "";
  public int eLineType = 0;
  public long lDate = 0L;
  /**
   * Defaults to 100 when the caller does not set it, and readFrom passes the current value in as
   * the fallback for an absent tag 4.
   */
  public int iWantNum = 100;
  public int ePushFlag = 0;
  public boolean bXRXDFlag = false;
  
  static
  {
    cache_stHeader = new HeaderInfo();
    
    cache_eLineType = 0;
    
    cache_ePushFlag = 0;
  }
  
  public HRegKLineReq() {}
  
  public HRegKLineReq(HeaderInfo stHeader, String sCode, int eLineType, long lDate, int iWantNum, int ePushFlag, boolean bXRXDFlag)
  {
    this.stHeader = stHeader;
    this.sCode = sCode;
    this.eLineType = eLineType;
    this.lDate = lDate;
    this.iWantNum = iWantNum;
    this.ePushFlag = ePushFlag;
    this.bXRXDFlag = bXRXDFlag;
  }
  
  public void readFrom(JceInputStream stream)
  {
    stream.saveResetPrecision();
    this.stHeader = ((HeaderInfo)stream.read(cache_stHeader, 0, false));
    // The true flag marks tags 1 and 2 as mandatory for decoding, unlike the other fields.
    this.sCode = stream.readString(1, true);
    this.eLineType = stream.read(this.eLineType, 2, true);
    this.lDate = stream.read(this.lDate, 3, false);
    this.iWantNum = stream.read(this.iWantNum, 4, false);
    this.ePushFlag = stream.read(this.ePushFlag, 6, false);
    this.bXRXDFlag = stream.read(this.bXRXDFlag, 7, false);
    this._jce_double_precision_ = stream.readResumePrecision();
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.savePrecision(this._jce_double_precision_);
    if (this.stHeader != null) {
      stream.write(this.stHeader, 0);
    }
    // sCode is written without the null check the header gets, matching its required status on
    // read.
    stream.write(this.sCode, 1);
    stream.write(this.eLineType, 2);
    stream.write(this.lDate, 3);
    stream.write(this.iWantNum, 4);
    // Tag numbering jumps from 4 to 6 here, as it does in readFrom.
    stream.write(this.ePushFlag, 6);
    stream.write(this.bXRXDFlag, 7);
    stream.resumePrecision();
  }
  
  public void display(StringBuilder builder, int level) {}
}
