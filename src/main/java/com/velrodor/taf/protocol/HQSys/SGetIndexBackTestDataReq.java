/*
 * Holds a request message in the JCE tagged encoding. readFrom fills the fields from a
 * JceInputStream by tag number, and writeTo emits them under the same tags, so both must stay in
 * step with each other and with the peer. Tags 1 to 3 (eType, shtMarket, sCode) are required on
 * read. stClientInfo at tag 0 and iFormulaId at tag 4 are optional. Both methods bracket their
 * work with the stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexBackTestDataReq extends JceStruct {
   /**
    * Prototype instance, shared by every object of this class, that tells the stream which struct
    * type to decode for tag 0.
    */
   public static ClientInfo cache_stClientInfo;
   public static int cache_eType;
   public ClientInfo stClientInfo;
   public int eType;
   public short shtMarket;
   public String sCode;
   public int iFormulaId;

   public SGetIndexBackTestDataReq() {
      this.stClientInfo = null;
      this.eType = 0;
      this.shtMarket = 0;
      this.sCode = "";
      this.iFormulaId = 0;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      stream.saveResetPrecision();
      this.stClientInfo = (ClientInfo)stream.read(cache_stClientInfo, 0, false);
      this.eType = stream.read(this.eType, 1, true);
      this.shtMarket = stream.read(this.shtMarket, 2, true);
      this.sCode = stream.readString(3, true);
      // An absent tag 4 leaves iFormulaId at its current value, because that value is passed as
      // the fallback; a freshly constructed request therefore reads it as 0.
      this.iFormulaId = stream.read(this.iFormulaId, 4, false);
      this._jce_double_precision_ = stream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.savePrecision(this._jce_double_precision_);
      if(this.stClientInfo != null) {
         stream.write(this.stClientInfo, 0);
      }

      stream.write(this.eType, 1);
      stream.write(this.shtMarket, 2);
      stream.write(this.sCode, 3);
      stream.write(this.iFormulaId, 4);
      stream.resumePrecision();
   }

   public SGetIndexBackTestDataReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, int iFormulaId) {
      this.stClientInfo = null;
      this.eType = 0;
      this.shtMarket = 0;
      this.sCode = "";
      this.iFormulaId = 0;
      this.stClientInfo = stClientInfo;
      this.eType = eType;
      this.shtMarket = shtMarket;
      this.sCode = sCode;
      this.iFormulaId = iFormulaId;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      cache_stClientInfo = new ClientInfo();
      cache_eType = 0;
   }
}
