/*
 * Carries an array of SIndexDataNew items as a reply in the JCE tagged encoding, using tag 1 only.
 * The array is optional on read and is left out on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalNewRsp extends JceStruct {
   /**
    * Single-element array whose SIndexDataNew instance tells the stream the element type to
    * decode; every instance of this class shares it.
    */
   public static SIndexDataNew[] cache_vData;
   public SIndexDataNew[] vData;

   public SGetIndexByIntervalNewRsp() {
      this.vData = null;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      stream.saveResetPrecision();
      this.vData = (SIndexDataNew[])stream.read(cache_vData, 1, false);
      this._jce_double_precision_ = stream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.savePrecision(this._jce_double_precision_);
      if(this.vData != null) {
         stream.write(this.vData, 1);
      }

      stream.resumePrecision();
   }

   public SGetIndexByIntervalNewRsp(SIndexDataNew[] vData) {
      this.vData = null;
      this.vData = vData;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      cache_vData = new SIndexDataNew[1];
      cache_vData[0] = new SIndexDataNew();
   }
}
