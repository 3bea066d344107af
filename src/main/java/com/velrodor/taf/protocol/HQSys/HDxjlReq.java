/*
 * Builds a request message from a HeaderInfo, an array of HStockUnique entries, counters, flags
 * and two short arrays, encoded under JCE tags 0 to 9. writeTo skips the four reference fields
 * when they are null but always writes the six primitive ones, and readFrom reads the tags back in
 * the same order. The static caches, filled in the static block, give readFrom the element types
 * for the arrays.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjlReq extends JceStruct {
   public static HeaderInfo cache_stHeader = new HeaderInfo();
   public static HStockUnique[] cache_vStock = new HStockUnique[1];
   public static int cache_ePushFlag = 0;
   public static short[] cache_vMarket;
   public static short[] cache_vType;
   public HeaderInfo stHeader = null;
   public HStockUnique[] vStock = null;
   /**
    * Primitive defaults are sent as they are. A request built with the no-argument constructor
    * writes blnFromHead true, uiStartPosEx -1 and iNumEx -200 unless they are changed first.
    */
   public long iNum = 0L;
   public boolean blnFromHead = true;
   public int ePushFlag = 0;
   public boolean IncreaseMode = false;
   public long uiStartPosEx = -1L;
   public int iNumEx = -200;
   public short[] vMarket = null;
   public short[] vType = null;

   public HDxjlReq() {
   }

   public HDxjlReq(HeaderInfo stHeader, HStockUnique[] vStock, long iNum, boolean blnFromHead, int ePushFlag, boolean increaseMode, long uiStartPosEx, int iNumEx, short[] vMarket, short[] vType) {
      this.stHeader = stHeader;
      this.vStock = vStock;
      this.iNum = iNum;
      this.blnFromHead = blnFromHead;
      this.ePushFlag = ePushFlag;
      this.IncreaseMode = increaseMode;
      this.uiStartPosEx = uiStartPosEx;
      this.iNumEx = iNumEx;
      this.vMarket = vMarket;
      this.vType = vType;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.saveResetPrecision();
      // Tags here start at 0, unlike HDDZData and HDxjl, which start at 1. Each tag must match the
      // one writeTo uses for the same field.
      this.stHeader = (HeaderInfo)jceinputstream.read(cache_stHeader, 0, false);
      this.vStock = (HStockUnique[])jceinputstream.read(cache_vStock, 1, false);
      this.iNum = jceinputstream.read(this.iNum, 2, false);
      this.blnFromHead = jceinputstream.read(this.blnFromHead, 3, false);
      this.ePushFlag = jceinputstream.read(this.ePushFlag, 4, false);
      this.IncreaseMode = jceinputstream.read(this.IncreaseMode, 5, false);
      this.uiStartPosEx = jceinputstream.read(this.uiStartPosEx, 6, false);
      this.iNumEx = jceinputstream.read(this.iNumEx, 7, false);
      // The two short arrays are read through the one-element caches built in the static block.
      // Static initialisation runs when the class is loaded, before any readFrom call.
      this.vMarket = jceinputstream.read(cache_vMarket, 8, false);
      this.vType = jceinputstream.read(cache_vType, 9, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      if(this.stHeader != null) {
         jceoutputstream.write(this.stHeader, 0);
      }

      if(this.vStock != null) {
         jceoutputstream.write(this.vStock, 1);
      }

      jceoutputstream.write(this.iNum, 2);
      jceoutputstream.write(this.blnFromHead, 3);
      jceoutputstream.write(this.ePushFlag, 4);
      jceoutputstream.write(this.IncreaseMode, 5);
      jceoutputstream.write(this.uiStartPosEx, 6);
      jceoutputstream.write(this.iNumEx, 7);
      if(this.vMarket != null) {
         jceoutputstream.write(this.vMarket, 8);
      }

      if(this.vType != null) {
         jceoutputstream.write(this.vType, 9);
      }

      jceoutputstream.resumePrecision();
   }

   static {
      // Each array cache gets one sample element of its type: a new HStockUnique, or a short 0 for
      // the market and type arrays.
      cache_vStock[0] = new HStockUnique();
      cache_vMarket = new short[1];
      cache_vMarket[0] = 0;
      cache_vType = new short[1];
      cache_vType[0] = 0;
   }
}
