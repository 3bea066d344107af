/*
 * Encodes a request addressed by eType, shtMarket and sCode plus iStartPos and iNum, in the JCE
 * tagged encoding under tags 0 to 5. Tags 1 to 3 are required on read. stClientInfo, iStartPos and
 * iNum are optional, and writeTo emits every tag except a null stClientInfo. Because readFrom
 * passes the current values as fallbacks, an absent iStartPos or iNum stays 0 on a fresh instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByStartPosReq extends JceStruct {
   /**
    * Shared prototype telling the stream which struct type tag 0 holds.
    */
   public static ClientInfo cache_stClientInfo;
   public static int cache_eType;
   public ClientInfo stClientInfo;
   public int eType;
   public short shtMarket;
   public String sCode;
   public int iStartPos;
   public int iNum;

   public SGetIndexByStartPosReq() {
      this.stClientInfo = null;
      this.eType = 0;
      this.shtMarket = 0;
      this.sCode = "";
      this.iStartPos = 0;
      this.iNum = 0;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      stream.saveResetPrecision();
      this.stClientInfo = (ClientInfo)stream.read(cache_stClientInfo, 0, false);
      this.eType = stream.read(this.eType, 1, true);
      this.shtMarket = stream.read(this.shtMarket, 2, true);
      this.sCode = stream.readString(3, true);
      this.iStartPos = stream.read(this.iStartPos, 4, false);
      this.iNum = stream.read(this.iNum, 5, false);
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
      stream.write(this.iStartPos, 4);
      stream.write(this.iNum, 5);
      stream.resumePrecision();
   }

   /**
    * Resets to the defaults, then copies every argument in, so the result depends only on the
    * arguments.
    */
   public SGetIndexByStartPosReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, int iStartPos, int iNum) {
      this.stClientInfo = null;
      this.eType = 0;
      this.shtMarket = 0;
      this.sCode = "";
      this.iStartPos = 0;
      this.iNum = 0;
      this.stClientInfo = stClientInfo;
      this.eType = eType;
      this.shtMarket = shtMarket;
      this.sCode = sCode;
      this.iStartPos = iStartPos;
      this.iNum = iNum;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      cache_stClientInfo = new ClientInfo();
      cache_eType = 0;
   }
}
