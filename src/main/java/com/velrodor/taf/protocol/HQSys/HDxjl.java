/*
 * Holds one record made of a short, two strings, numeric fields and an array of extra doubles,
 * each under its own JCE tag. readFrom and writeTo use the same tag for each field, and HDxjlRsp
 * carries these records as an array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjl extends JceStruct {
   /**
    * This one-element array tells readFrom that tag 12 holds a double array. The static block at
    * the end sets its single slot to 0.0.
    */
   public static double[] cache_vExts = new double[1];
   public short shtSetcode = 0;
   /**
    * Because the strings start as empty strings, a new record writes tags 2 and 3. Only an
    * explicit null drops them.
    */
   public String sCode = "";
   public String sName = "";
   public int iOrderTime = 0;
   public int iShtType = 0;
   public double dOrderVol = 0.0D;
   public double fNowPrice = 0.0D;
   public int iNum = 0;
   public double fChg = 0.0D;
   public double[] vExts = null;

   public HDxjl() {
   }

   public HDxjl(short shtSetcode, String sCode, String sName, int iOrderTime, int iShtType, double dOrderVol, double fNowPrice, int iNum, double fChg, double[] vExts) {
      this.shtSetcode = shtSetcode;
      this.sCode = sCode;
      this.sName = sName;
      this.iOrderTime = iOrderTime;
      this.iShtType = iShtType;
      this.dOrderVol = dOrderVol;
      this.fNowPrice = fNowPrice;
      this.iNum = iNum;
      this.fChg = fChg;
      this.vExts = vExts;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.saveResetPrecision();
      this.shtSetcode = jceinputstream.read(this.shtSetcode, 1, false);
      this.sCode = jceinputstream.readString(2, false);
      this.sName = jceinputstream.readString(3, false);
      this.iOrderTime = jceinputstream.read(this.iOrderTime, 4, false);
      this.iShtType = jceinputstream.read(this.iShtType, 5, false);
      this.dOrderVol = jceinputstream.read(this.dOrderVol, 6, false);
      this.fNowPrice = jceinputstream.read(this.fNowPrice, 7, false);
      this.iNum = jceinputstream.read(this.iNum, 8, false);
      // Tags jump from 8 to 11 here and in writeTo. Any new field needs a tag that both methods
      // agree on.
      this.fChg = jceinputstream.read(this.fChg, 11, false);
      this.vExts = jceinputstream.read(cache_vExts, 12, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      jceoutputstream.write(this.shtSetcode, 1);
      if(this.sCode != null) {
         jceoutputstream.write(this.sCode, 2);
      }

      if(this.sName != null) {
         jceoutputstream.write(this.sName, 3);
      }

      jceoutputstream.write(this.iOrderTime, 4);
      jceoutputstream.write(this.iShtType, 5);
      jceoutputstream.write(this.dOrderVol, 6);
      jceoutputstream.write(this.fNowPrice, 7);
      jceoutputstream.write(this.iNum, 8);
      jceoutputstream.write(this.fChg, 11);
      // When vExts is null, tag 12 is left out of the output. The earlier primitive fields are
      // always written.
      if(this.vExts != null) {
         jceoutputstream.write(this.vExts, 12);
      }

      jceoutputstream.resumePrecision();
   }

   static {
      cache_vExts[0] = 0.0D;
   }
}
