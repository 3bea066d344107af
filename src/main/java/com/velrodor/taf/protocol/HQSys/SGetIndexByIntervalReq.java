/*
 * Encodes a request naming eType, shtMarket and sCode together with uiStartNum, ushtNum, shtTQ,
 * ePeriod and iFormulaId, for JCE tagged transport under tags 0 to 8. Tags 1 to 5 are required on
 * read and always written. stClientInfo at tag 0 is written only when non-null. Tags 6 to 8 are
 * optional on read but always written. Reads of primitive fields pass the field's current value as
 * the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalReq extends JceStruct {
   public static ClientInfo cache_stClientInfo;
   public static int cache_eType;
   public static int cache_ePeriod;
   public ClientInfo stClientInfo;
   public int eType;
   public short shtMarket;
   public String sCode;
   public long uiStartNum;
   public int ushtNum;
   public short shtTQ;
   public int ePeriod;
   public int iFormulaId;

   public SGetIndexByIntervalReq() {
      this.stClientInfo = null;
      this.eType = 0;
      this.shtMarket = 0;
      this.sCode = "";
      this.uiStartNum = 0L;
      this.ushtNum = 0;
      // shtTQ defaults to 1, not 0, so a freshly constructed request that receives no tag 6 reads
      // it back as 1.
      this.shtTQ = 1;
      this.ePeriod = 0;
      this.iFormulaId = 0;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      // The precision state saved here is restored at the end. The value returned then is kept in
      // _jce_double_precision_ so that the next writeTo can pass it to savePrecision.
      stream.saveResetPrecision();
      this.stClientInfo = (ClientInfo)stream.read(cache_stClientInfo, 0, false);
      this.eType = stream.read(this.eType, 1, true);
      this.shtMarket = stream.read(this.shtMarket, 2, true);
      this.sCode = stream.readString(3, true);
      this.uiStartNum = stream.read(this.uiStartNum, 4, true);
      this.ushtNum = stream.read(this.ushtNum, 5, true);
      this.shtTQ = stream.read(this.shtTQ, 6, false);
      this.ePeriod = stream.read(this.ePeriod, 7, false);
      this.iFormulaId = stream.read(this.iFormulaId, 8, false);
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
      stream.write(this.uiStartNum, 4);
      stream.write(this.ushtNum, 5);
      stream.write(this.shtTQ, 6);
      stream.write(this.ePeriod, 7);
      stream.write(this.iFormulaId, 8);
      stream.resumePrecision();
   }

   /**
    * Sets the defaults, then replaces each one with its argument, so the shtTQ default of 1 is
    * lost here and callers supply shtTQ themselves.
    */
   public SGetIndexByIntervalReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, long uiStartNum, int ushtNum, short shtTQ, int ePeriod, int iFormulaId) {
      this.stClientInfo = null;
      this.eType = 0;
      this.shtMarket = 0;
      this.sCode = "";
      this.uiStartNum = 0L;
      this.ushtNum = 0;
      this.shtTQ = 1;
      this.ePeriod = 0;
      this.iFormulaId = 0;
      this.stClientInfo = stClientInfo;
      this.eType = eType;
      this.shtMarket = shtMarket;
      this.sCode = sCode;
      this.uiStartNum = uiStartNum;
      this.ushtNum = ushtNum;
      this.shtTQ = shtTQ;
      this.ePeriod = ePeriod;
      this.iFormulaId = iFormulaId;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      cache_stClientInfo = new ClientInfo();
      cache_eType = 0;
      cache_ePeriod = 0;
   }
}
