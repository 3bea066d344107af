/*
 * Groups a market short and four strings with a nested HEtfBasicInfo and an array of
 * HEtfComponentInfo, under JCE tags 0 to 6. writeTo skips each null reference field and always
 * writes shtMarket. readFrom reads the nested struct and the array using the static caches as type
 * templates, and HEtfInfoRsp carries an array of these.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEtfDescInfo extends JceStruct {
   /**
    * This is the shared template for tag 5. Unlike the array cache, it needs nothing from the
    * static block, because its initialiser already builds the object.
    */
   public static HEtfBasicInfo cache_stBaseInfo = new HEtfBasicInfo();
   /**
    * The static block puts a blank HEtfComponentInfo in this single slot, so readFrom knows the
    * element type for tag 6.
    */
   public static HEtfComponentInfo[] cache_vComponents = new HEtfComponentInfo[1];
   public short shtMarket = 0;
   public String sCode = "";
   public String sName = "";
   public String sFundId1 = "";
   public String sUnderlyingCode = "";
   public HEtfBasicInfo stBaseInfo = null;
   public HEtfComponentInfo[] vComponents = null;

   public HEtfDescInfo() {
   }

   public HEtfDescInfo(short shtMarket, String sCode, String sName, String sFundId1, String sUnderlyingCode, HEtfBasicInfo stBaseInfo, HEtfComponentInfo[] vComponents) {
      this.shtMarket = shtMarket;
      this.sCode = sCode;
      this.sName = sName;
      this.sFundId1 = sFundId1;
      this.sUnderlyingCode = sUnderlyingCode;
      this.stBaseInfo = stBaseInfo;
      this.vComponents = vComponents;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.saveResetPrecision();
      this.shtMarket = jceinputstream.read(this.shtMarket, 0, false);
      this.sCode = jceinputstream.readString(1, false);
      this.sName = jceinputstream.readString(2, false);
      this.sFundId1 = jceinputstream.readString(3, false);
      this.sUnderlyingCode = jceinputstream.readString(4, false);
      this.stBaseInfo = (HEtfBasicInfo)jceinputstream.read(cache_stBaseInfo, 5, false);
      this.vComponents = (HEtfComponentInfo[])jceinputstream.read(cache_vComponents, 6, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      jceoutputstream.write(this.shtMarket, 0);
      // The strings start as empty strings, so a fresh instance writes tags 1 to 4. Only null
      // removes them.
      if(this.sCode != null) {
         jceoutputstream.write(this.sCode, 1);
      }

      if(this.sName != null) {
         jceoutputstream.write(this.sName, 2);
      }

      if(this.sFundId1 != null) {
         jceoutputstream.write(this.sFundId1, 3);
      }

      if(this.sUnderlyingCode != null) {
         jceoutputstream.write(this.sUnderlyingCode, 4);
      }

      if(this.stBaseInfo != null) {
         jceoutputstream.write(this.stBaseInfo, 5);
      }

      if(this.vComponents != null) {
         jceoutputstream.write(this.vComponents, 6);
      }

      jceoutputstream.resumePrecision();
   }

   static {
      cache_vComponents[0] = new HEtfComponentInfo();
   }
}
