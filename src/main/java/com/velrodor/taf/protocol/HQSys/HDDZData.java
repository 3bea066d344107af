/*
 * Holds three HTolMoneyFlow values and an int, and converts them to and from the tagged JCE stream
 * format. writeTo puts each field under a numbered tag, and readFrom reads the same tags back in
 * the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDZData extends JceStruct {
   /**
    * These three caches are static, so every instance shares them. readFrom passes them to the
    * input stream as the struct type to decode for tags 1 to 3.
    */
   public static HTolMoneyFlow cache_stMfAmt = new HTolMoneyFlow();
   public static HTolMoneyFlow cache_stMfVol = new HTolMoneyFlow();
   public static HTolMoneyFlow cache_stMfNum = new HTolMoneyFlow();
   public HTolMoneyFlow stMfAmt = null;
   public HTolMoneyFlow stMfVol = null;
   public HTolMoneyFlow stMfNum = null;
   public int iTime = 0;

   public HDDZData() {
   }

   public HDDZData(HTolMoneyFlow stMfAmt, HTolMoneyFlow stMfVol, HTolMoneyFlow stMfNum, int iTime) {
      this.stMfAmt = stMfAmt;
      this.stMfVol = stMfVol;
      this.stMfNum = stMfNum;
      this.iTime = iTime;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      // Reading and writing each sit between a precision save and a restore. The value returned at
      // the end goes into _jce_double_precision_, which writeTo later hands to savePrecision.
      jceinputstream.saveResetPrecision();
      this.stMfAmt = (HTolMoneyFlow)jceinputstream.read(cache_stMfAmt, 1, false);
      this.stMfVol = (HTolMoneyFlow)jceinputstream.read(cache_stMfVol, 2, false);
      this.stMfNum = (HTolMoneyFlow)jceinputstream.read(cache_stMfNum, 3, false);
      this.iTime = jceinputstream.read(this.iTime, 4, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      // A null nested struct is left out of the stream. iTime is a primitive, so it is always
      // written.
      if(this.stMfAmt != null) {
         jceoutputstream.write(this.stMfAmt, 1);
      }

      if(this.stMfVol != null) {
         jceoutputstream.write(this.stMfVol, 2);
      }

      if(this.stMfNum != null) {
         jceoutputstream.write(this.stMfNum, 3);
      }

      jceoutputstream.write(this.iTime, 4);
      jceoutputstream.resumePrecision();
   }
}
