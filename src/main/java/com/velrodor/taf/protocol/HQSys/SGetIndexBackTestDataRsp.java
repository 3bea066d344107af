/*
 * Wraps one SIndexBackTestData as a reply in the JCE tagged encoding, with its only field under
 * tag 1 and nothing at tag 0. readFrom and writeTo use the same tag. The field is optional on
 * read, and writeTo leaves it out when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexBackTestDataRsp extends JceStruct {
   /**
    * Shared prototype that tells the stream which struct type tag 1 holds.
    */
   public static SIndexBackTestData cache_sIndexBackTestData;
   public SIndexBackTestData sIndexBackTestData;

   public SGetIndexBackTestDataRsp() {
      this.sIndexBackTestData = null;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      stream.saveResetPrecision();
      this.sIndexBackTestData = (SIndexBackTestData)stream.read(cache_sIndexBackTestData, 1, false);
      this._jce_double_precision_ = stream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.savePrecision(this._jce_double_precision_);
      if(this.sIndexBackTestData != null) {
         stream.write(this.sIndexBackTestData, 1);
      }

      stream.resumePrecision();
   }

   public SGetIndexBackTestDataRsp(SIndexBackTestData sIndexBackTestData) {
      this.sIndexBackTestData = null;
      this.sIndexBackTestData = sIndexBackTestData;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      cache_sIndexBackTestData = new SIndexBackTestData();
   }
}
