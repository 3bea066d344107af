/*
 * Holds a flat record of twelve primitive fields (ints, doubles, one float and three booleans)
 * under JCE tags 1 to 12. With no reference fields there are no null checks, so writeTo always
 * writes all twelve tags and readFrom reads them in the same order. HEtfDescInfo nests one of
 * these under its tag 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEtfBasicInfo extends JceStruct {
   public int iTradingDay = 0;
   public int iPreTradingDay = 0;
   public double dEstimateCashComponent = 0.0D;
   /**
    * This is the only float field. Its declared type decides which read and write overloads handle
    * tag 4, so changing the type changes those calls.
    */
   public float fMaxCashRatio = 0.0F;
   /**
    * The three booleans at tags 5, 8 and 9 start as false and are written even when false.
    */
   public boolean bPublish = false;
   public int iCreationRedemptionUnit = 0;
   public int iTotalRecordNum = 0;
   public boolean bCreation = false;
   public boolean bRedemption = false;
   public double dCashComponent = 0.0D;
   public double dNAVPreCU = 0.0D;
   public double dNAV = 0.0D;

   public HEtfBasicInfo() {
   }

   public HEtfBasicInfo(int iTradingDay, int iPreTradingDay, double dEstimateCashComponent, float fMaxCashRatio, boolean bPublish, int iCreationRedemptionUnit, int iTotalRecordNum, boolean bCreation, boolean bRedemption, double dCashComponent, double dNAVPreCU, double dNAV) {
      this.iTradingDay = iTradingDay;
      this.iPreTradingDay = iPreTradingDay;
      this.dEstimateCashComponent = dEstimateCashComponent;
      this.fMaxCashRatio = fMaxCashRatio;
      this.bPublish = bPublish;
      this.iCreationRedemptionUnit = iCreationRedemptionUnit;
      this.iTotalRecordNum = iTotalRecordNum;
      this.bCreation = bCreation;
      this.bRedemption = bRedemption;
      this.dCashComponent = dCashComponent;
      this.dNAVPreCU = dNAVPreCU;
      this.dNAV = dNAV;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      // Fields are read in tag order 1 to 12. Each tag must stay identical to the one writeTo
      // uses, because the stream matches fields by tag number.
      jceinputstream.saveResetPrecision();
      this.iTradingDay = jceinputstream.read(this.iTradingDay, 1, false);
      this.iPreTradingDay = jceinputstream.read(this.iPreTradingDay, 2, false);
      this.dEstimateCashComponent = jceinputstream.read(this.dEstimateCashComponent, 3, false);
      this.fMaxCashRatio = jceinputstream.read(this.fMaxCashRatio, 4, false);
      this.bPublish = jceinputstream.read(this.bPublish, 5, false);
      this.iCreationRedemptionUnit = jceinputstream.read(this.iCreationRedemptionUnit, 6, false);
      this.iTotalRecordNum = jceinputstream.read(this.iTotalRecordNum, 7, false);
      this.bCreation = jceinputstream.read(this.bCreation, 8, false);
      this.bRedemption = jceinputstream.read(this.bRedemption, 9, false);
      this.dCashComponent = jceinputstream.read(this.dCashComponent, 10, false);
      this.dNAVPreCU = jceinputstream.read(this.dNAVPreCU, 11, false);
      this.dNAV = jceinputstream.read(this.dNAV, 12, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      // This saves the precision value that readFrom last stored, or the field's initial value on
      // an object that was never read.
      jceoutputstream.savePrecision(this._jce_double_precision_);
      jceoutputstream.write(this.iTradingDay, 1);
      jceoutputstream.write(this.iPreTradingDay, 2);
      jceoutputstream.write(this.dEstimateCashComponent, 3);
      jceoutputstream.write(this.fMaxCashRatio, 4);
      jceoutputstream.write(this.bPublish, 5);
      jceoutputstream.write(this.iCreationRedemptionUnit, 6);
      jceoutputstream.write(this.iTotalRecordNum, 7);
      jceoutputstream.write(this.bCreation, 8);
      jceoutputstream.write(this.bRedemption, 9);
      jceoutputstream.write(this.dCashComponent, 10);
      jceoutputstream.write(this.dNAVPreCU, 11);
      jceoutputstream.write(this.dNAV, 12);
      jceoutputstream.resumePrecision();
   }
}
