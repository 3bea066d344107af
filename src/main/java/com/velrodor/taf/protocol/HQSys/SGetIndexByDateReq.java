/*
 * Describes a query over a date range in the JCE tagged encoding, with fifteen fields under tags 0
 * to 14. Only eType (an int array at tag 1) and the two dates at tags 2 and 3 are required on
 * read. Every other tag is optional, and readFrom passes each primitive field's current value as
 * the fallback for a missing tag. writeTo skips the reference fields at tags 0, 4, 7, 10 and 13
 * when they are null, but always writes eType.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexByDateReq extends JceStruct {
   public static ClientInfo cache_stClientInfo;
   /**
    * One-element array whose int element shows the stream that tag 1 decodes as an int array;
    * cache_vFormulaId plays the same role for tag 10.
    */
   public static int[] cache_eType;
   /**
    * Holds a single String-to-String entry so the stream can learn the key and value types of tag
    * 4.
    */
   public static Map<String, String> cache_mQueryCondition;
   public static int cache_ePeriod;
   public static int[] cache_vFormulaId;
   public ClientInfo stClientInfo;
   public int[] eType;
   public long uiStartDate;
   public long uiEndDate;
   public Map<String, String> mQueryCondition;
   public int iNum;
   public int ePeriod;
   public String sSortField;
   public int iSortType;
   public int iQueryNum;
   public int[] vFormulaId;
   public int iDataType;
   public short shtMarket;
   public String sCode;
   public int iTradeDateNum;

   public SGetIndexByDateReq() {
      this.stClientInfo = null;
      this.eType = null;
      this.uiStartDate = 0L;
      this.uiEndDate = 0L;
      this.mQueryCondition = null;
      // iNum and iQueryNum default to -1 rather than 0. Because readFrom uses the current value as
      // the fallback, a fresh request that receives no tag 5 or tag 9 keeps -1.
      this.iNum = -1;
      this.ePeriod = 0;
      this.sSortField = "";
      this.iSortType = 0;
      this.iQueryNum = -1;
      this.vFormulaId = null;
      this.iDataType = 0;
      this.shtMarket = 0;
      this.sCode = "";
      this.iTradeDateNum = 0;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      stream.saveResetPrecision();
      this.stClientInfo = (ClientInfo)stream.read(cache_stClientInfo, 0, false);
      this.eType = stream.read(cache_eType, 1, true);
      this.uiStartDate = stream.read(this.uiStartDate, 2, true);
      this.uiEndDate = stream.read(this.uiEndDate, 3, true);
      this.mQueryCondition = (Map)stream.read(cache_mQueryCondition, 4, false);
      this.iNum = stream.read(this.iNum, 5, false);
      this.ePeriod = stream.read(this.ePeriod, 6, false);
      this.sSortField = stream.readString(7, false);
      this.iSortType = stream.read(this.iSortType, 8, false);
      this.iQueryNum = stream.read(this.iQueryNum, 9, false);
      this.vFormulaId = stream.read(cache_vFormulaId, 10, false);
      this.iDataType = stream.read(this.iDataType, 11, false);
      this.shtMarket = stream.read(this.shtMarket, 12, false);
      this.sCode = stream.readString(13, false);
      this.iTradeDateNum = stream.read(this.iTradeDateNum, 14, false);
      this._jce_double_precision_ = stream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.savePrecision(this._jce_double_precision_);
      if(this.stClientInfo != null) {
         stream.write(this.stClientInfo, 0);
      }

      stream.write(this.eType, 1);
      stream.write(this.uiStartDate, 2);
      stream.write(this.uiEndDate, 3);
      if(this.mQueryCondition != null) {
         stream.write(this.mQueryCondition, 4);
      }

      stream.write(this.iNum, 5);
      stream.write(this.ePeriod, 6);
      // Unlike the other request classes here, the string fields are null-guarded, so a null
      // sSortField or sCode leaves its tag out of the output entirely.
      if(this.sSortField != null) {
         stream.write(this.sSortField, 7);
      }

      stream.write(this.iSortType, 8);
      stream.write(this.iQueryNum, 9);
      if(this.vFormulaId != null) {
         stream.write(this.vFormulaId, 10);
      }

      stream.write(this.iDataType, 11);
      stream.write(this.shtMarket, 12);
      if(this.sCode != null) {
         stream.write(this.sCode, 13);
      }

      stream.write(this.iTradeDateNum, 14);
      stream.resumePrecision();
   }

   /**
    * Assigns the defaults and then overwrites every field with the arguments, so none of the
    * defaults survive. A caller who wants iNum or iQueryNum to be -1 must pass -1.
    */
   public SGetIndexByDateReq(ClientInfo stClientInfo, int[] eType, long uiStartDate, long uiEndDate, Map<String, String> mQueryCondition, int iNum, int ePeriod, String sSortField, int iSortType, int iQueryNum, int[] vFormulaId, int iDataType, short shtMarket, String sCode, int iTradeDateNum) {
      this.stClientInfo = null;
      this.eType = null;
      this.uiStartDate = 0L;
      this.uiEndDate = 0L;
      this.mQueryCondition = null;
      this.iNum = -1;
      this.ePeriod = 0;
      this.sSortField = "";
      this.iSortType = 0;
      this.iQueryNum = -1;
      this.vFormulaId = null;
      this.iDataType = 0;
      this.shtMarket = 0;
      this.sCode = "";
      this.iTradeDateNum = 0;
      this.stClientInfo = stClientInfo;
      this.eType = eType;
      this.uiStartDate = uiStartDate;
      this.uiEndDate = uiEndDate;
      this.mQueryCondition = mQueryCondition;
      this.iNum = iNum;
      this.ePeriod = ePeriod;
      this.sSortField = sSortField;
      this.iSortType = iSortType;
      this.iQueryNum = iQueryNum;
      this.vFormulaId = vFormulaId;
      this.iDataType = iDataType;
      this.shtMarket = shtMarket;
      this.sCode = sCode;
      this.iTradeDateNum = iTradeDateNum;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      // Builds the prototypes once at class load; readFrom passes them to the stream on every
      // decode, so they must be set before the first one.
      cache_stClientInfo = new ClientInfo();
      cache_eType = new int[1];
      int zero = 0;
      cache_eType[0] = zero;
      cache_mQueryCondition = new HashMap();
      cache_mQueryCondition.put("", "");
      cache_ePeriod = 0;
      cache_vFormulaId = new int[1];
      cache_vFormulaId[0] = zero;
   }
}
