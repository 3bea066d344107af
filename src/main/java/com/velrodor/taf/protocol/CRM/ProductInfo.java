/*
 * Holds one product entry as a tagged struct. readFrom fills the three fields from tags 0 to 2,
 * all marked required. writeTo emits them under the same tags in the same order, so the two
 * methods must change together.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProductInfo extends JceStruct {
  public static int cache_iProductType;
  public String sProductID = "";
  public int iProductType = 0;
  public int iNum = 0;

  public ProductInfo() {}

  public ProductInfo(String sProductID, int iProductType, int iNum) {
    this.sProductID = sProductID;
    this.iProductType = iProductType;
    this.iNum = iNum;
  }

  @Override
  public void readFrom(JceInputStream stream) {
    // Reads are bracketed by saveResetPrecision and readResumePrecision, and the result is kept in
    // _jce_double_precision_ for writeTo to pass back to the output stream.
    stream.saveResetPrecision();
    this.sProductID = stream.readString(0, true);
    this.iProductType = stream.read(this.iProductType, 1, true);
    this.iNum = stream.read(this.iNum, 2, true);
    _jce_double_precision_ = stream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream stream) {
    stream.savePrecision(_jce_double_precision_);
    stream.write(this.sProductID, 0);
    stream.write(this.iProductType, 1);
    stream.write(this.iNum, 2);
    stream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
