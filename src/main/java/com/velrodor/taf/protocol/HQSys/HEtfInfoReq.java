/*
 * Builds a request that holds only a HeaderInfo under tag 0. When stHeader is null, writeTo writes
 * no fields and makes only the precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEtfInfoReq extends JceStruct {
   public static HeaderInfo cache_stHeader = new HeaderInfo();
   public HeaderInfo stHeader = null;

   public HEtfInfoReq() {
   }

   public HEtfInfoReq(HeaderInfo stHeader) {
      this.stHeader = stHeader;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.saveResetPrecision();
      // cache_stHeader is shared by every instance and serves as the type template for reading the
      // header.
      this.stHeader = (HeaderInfo)jceinputstream.read(cache_stHeader, 0, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      if(this.stHeader != null) {
         jceoutputstream.write(this.stHeader, 0);
      }

      jceoutputstream.resumePrecision();
   }
}
