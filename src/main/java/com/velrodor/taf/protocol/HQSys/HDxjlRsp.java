/*
 * Builds a response that carries an array of HDxjl records under tag 1 and a long uiStartPosEx
 * under tag 2. The static block fills the one-element cache with a blank HDxjl, which tells
 * readFrom the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjlRsp extends JceStruct {
   public static HDxjl[] cache_vDxjl = new HDxjl[1];
   public HDxjl[] vDxjl = null;
   public long uiStartPosEx = 0L;

   public HDxjlRsp() {
   }

   public HDxjlRsp(HDxjl[] vDxjl, long uiStartPosEx) {
      this.vDxjl = vDxjl;
      this.uiStartPosEx = uiStartPosEx;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.saveResetPrecision();
      this.vDxjl = (HDxjl[])jceinputstream.read(cache_vDxjl, 1, false);
      this.uiStartPosEx = jceinputstream.read(this.uiStartPosEx, 2, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      // A null array drops tag 1 from the output. uiStartPosEx is always written and is 0 unless
      // it is set.
      if(this.vDxjl != null) {
         jceoutputstream.write(this.vDxjl, 1);
      }

      jceoutputstream.write(this.uiStartPosEx, 2);
      jceoutputstream.resumePrecision();
   }

   static {
      cache_vDxjl[0] = new HDxjl();
   }
}
