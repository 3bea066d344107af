/*
 * Builds a response that holds an array of HEtfDescInfo under tag 1, each nesting basic info and
 * components. The static block seeds the one-element cache with a blank HEtfDescInfo so readFrom
 * knows the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEtfInfoRsp extends JceStruct {
   public static HEtfDescInfo[] cache_vEtfInfo = new HEtfDescInfo[1];
   public HEtfDescInfo[] vEtfInfo = null;

   public HEtfInfoRsp() {
   }

   public HEtfInfoRsp(HEtfDescInfo[] vEtfInfo) {
      this.vEtfInfo = vEtfInfo;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.saveResetPrecision();
      this.vEtfInfo = (HEtfDescInfo[])jceinputstream.read(cache_vEtfInfo, 1, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      // A null vEtfInfo writes nothing between the two precision calls.
      if(this.vEtfInfo != null) {
         jceoutputstream.write(this.vEtfInfo, 1);
      }

      jceoutputstream.resumePrecision();
   }

   static {
      cache_vEtfInfo[0] = new HEtfDescInfo();
   }
}
