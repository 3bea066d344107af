/*
 * Holds one component entry: a market short, a code and a name, a quantity, a flag byte, a ratio
 * float and a cash amount, mapped to JCE tags 0 to 6. HEtfDescInfo holds an array of these under
 * its tag 6.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEtfComponentInfo extends JceStruct {
   public short shtMarket = 0;
   public String sCode = "";
   public String sName = "";
   public int qty = 0;
   public byte subFlag = 0;
   public float preminumRatio = 0.0F;
   public double dSubCashAmount = 0.0D;

   public HEtfComponentInfo() {
   }

   public HEtfComponentInfo(short shtMarket, String sCode, String sName, int qty, byte subFlag, float preminumRatio, double dSubCashAmount) {
      this.shtMarket = shtMarket;
      this.sCode = sCode;
      this.sName = sName;
      this.qty = qty;
      this.subFlag = subFlag;
      this.preminumRatio = preminumRatio;
      this.dSubCashAmount = dSubCashAmount;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.saveResetPrecision();
      this.shtMarket = jceinputstream.read(this.shtMarket, 0, false);
      // sCode is the only field read with the required flag set to true. writeTo also writes it
      // with no null check, so any instance being written needs a non-null sCode.
      this.sCode = jceinputstream.readString(1, true);
      this.sName = jceinputstream.readString(2, false);
      this.qty = jceinputstream.read(this.qty, 3, false);
      // subFlag is a byte, so the byte overloads of read and write handle tag 4.
      this.subFlag = jceinputstream.read(this.subFlag, 4, false);
      this.preminumRatio = jceinputstream.read(this.preminumRatio, 5, false);
      this.dSubCashAmount = jceinputstream.read(this.dSubCashAmount, 6, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      jceoutputstream.write(this.shtMarket, 0);
      jceoutputstream.write(this.sCode, 1);
      // sName is skipped when it is null. Every other field here, sCode included, is always
      // written.
      if(this.sName != null) {
         jceoutputstream.write(this.sName, 2);
      }

      jceoutputstream.write(this.qty, 3);
      jceoutputstream.write(this.subFlag, 4);
      jceoutputstream.write(this.preminumRatio, 5);
      jceoutputstream.write(this.dSubCashAmount, 6);
      jceoutputstream.resumePrecision();
   }
}
