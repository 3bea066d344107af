/*
 * Holds one flat record of 35 numeric values (two shorts, two longs and 31 doubles) and moves it
 * to and from the tagged JCE binary format. writeTo emits every field under tags 1 to 35 in
 * declaration order, and readFrom reads them back under the same tags, so on the wire it is the
 * tag number, not the field's position, that ties a value to its field. Each method brackets its
 * work with a precision save and resume on the stream. readFrom also stores the resumed precision
 * into the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinData extends JceStruct {
    /**
     * Every field starts at zero. A record built with the no-argument constructor and then written
     * sends zero under every tag, and a fresh record read from input that lacks a tag keeps zero
     * for that field.
     */
    public double dFlowStock = 0.0d;
    /**
     * Declared short, so writeTo picks the short overload for tag 2 and readFrom passes a short
     * fallback. Changing the Java type here changes the encoded type, and both methods must agree.
     */
    public short shtAddr = 0;
    public short shtHy = 0;
    /**
     * Held as long, so readFrom passes this long as the fallback and the long read overload is
     * chosen for tag 4. lStartDate at tag 5 works the same way.
     */
    public long lNewDate = 0;
    public long lStartDate = 0;
    public double dTotalStock = 0.0d;
    public double dNatinalStock = 0.0d;
    public double dFounderStock = 0.0d;
    public double dBStock = 0.0d;
    public double dHStock = 0.0d;
    public double dWorkerStock = 0.0d;
    public double dTotalValue = 0.0d;
    public double dFixedValue = 0.0d;
    public double dFlowValue = 0.0d;
    public double dWxValue = 0.0d;
    public double dLongValue = 0.0d;
    public double dFlowLoad = 0.0d;
    public double dLongLoad = 0.0d;
    public double dCapitalValue = 0.0d;
    public double dRightValue = 0.0d;
    public double dMainValue = 0.0d;
    public double dMainInterest = 0.0d;
    public double dOtherInterest = 0.0d;
    public double dBusInterest = 0.0d;
    public double dInvestInterest = 0.0d;
    public double dBuTieValue = 0.0d;
    public double dOutValue = 0.0d;
    public double dLoseAdjust = 0.0d;
    public double dProfitValue = 0.0d;
    public double dAfterTaxValue = 0.0d;
    public double dNetValue = 0.0d;
    public double dUnDistibuteValue = 0.0d;
    public double dAdjustValue = 0.0d;
    public double dHalfYearFlag = 0.0d;
    public double dFXJ = 0.0d;

    public FinData() {
    }

    /**
     * Takes all 35 values positionally in field and tag order, so argument k lands on tag k; for
     * example, the fourth argument becomes lNewDate and is written under tag 4. The compiler
     * cannot catch two swapped double arguments.
     */
    public FinData(double dFlowStock, short shtAddr, short shtHy, long lNewDate, long lStartDate, double dTotalStock, double dNatinalStock, double dFounderStock, double dBStock, double dHStock, double dWorkerStock, double dTotalValue, double dFixedValue, double dFlowValue, double dWxValue, double dLongValue, double dFlowLoad, double dLongLoad, double dCapitalValue, double dRightValue, double dMainValue, double dMainInterest, double dOtherInterest, double dBusInterest, double dInvestInterest, double dBuTieValue, double dOutValue, double dLoseAdjust, double dProfitValue, double dAfterTaxValue, double dNetValue, double dUnDistibuteValue, double dAdjustValue, double dHalfYearFlag, double dFXJ) {
        this.dFlowStock = dFlowStock;
        this.shtAddr = shtAddr;
        this.shtHy = shtHy;
        this.lNewDate = lNewDate;
        this.lStartDate = lStartDate;
        this.dTotalStock = dTotalStock;
        this.dNatinalStock = dNatinalStock;
        this.dFounderStock = dFounderStock;
        this.dBStock = dBStock;
        this.dHStock = dHStock;
        this.dWorkerStock = dWorkerStock;
        this.dTotalValue = dTotalValue;
        this.dFixedValue = dFixedValue;
        this.dFlowValue = dFlowValue;
        this.dWxValue = dWxValue;
        this.dLongValue = dLongValue;
        this.dFlowLoad = dFlowLoad;
        this.dLongLoad = dLongLoad;
        this.dCapitalValue = dCapitalValue;
        this.dRightValue = dRightValue;
        this.dMainValue = dMainValue;
        this.dMainInterest = dMainInterest;
        this.dOtherInterest = dOtherInterest;
        this.dBusInterest = dBusInterest;
        this.dInvestInterest = dInvestInterest;
        this.dBuTieValue = dBuTieValue;
        this.dOutValue = dOutValue;
        this.dLoseAdjust = dLoseAdjust;
        this.dProfitValue = dProfitValue;
        this.dAfterTaxValue = dAfterTaxValue;
        this.dNetValue = dNetValue;
        this.dUnDistibuteValue = dUnDistibuteValue;
        this.dAdjustValue = dAdjustValue;
        this.dHalfYearFlag = dHalfYearFlag;
        this.dFXJ = dFXJ;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Records this instance's double precision on the stream before any field is written. The
        // matching resumePrecision call must stay after the last write so that every field is
        // written under the same setting.
        _os.savePrecision(_jce_double_precision_);
        // No null checks are needed because every field is primitive, so all 35 tags are always
        // emitted, even when a value is zero.
        _os.write(this.dFlowStock, 1);
        _os.write(this.shtAddr, 2);
        _os.write(this.shtHy, 3);
        _os.write(this.lNewDate, 4);
        _os.write(this.lStartDate, 5);
        _os.write(this.dTotalStock, 6);
        _os.write(this.dNatinalStock, 7);
        _os.write(this.dFounderStock, 8);
        _os.write(this.dBStock, 9);
        _os.write(this.dHStock, 10);
        _os.write(this.dWorkerStock, 11);
        _os.write(this.dTotalValue, 12);
        _os.write(this.dFixedValue, 13);
        _os.write(this.dFlowValue, 14);
        _os.write(this.dWxValue, 15);
        _os.write(this.dLongValue, 16);
        _os.write(this.dFlowLoad, 17);
        _os.write(this.dLongLoad, 18);
        _os.write(this.dCapitalValue, 19);
        _os.write(this.dRightValue, 20);
        _os.write(this.dMainValue, 21);
        _os.write(this.dMainInterest, 22);
        _os.write(this.dOtherInterest, 23);
        _os.write(this.dBusInterest, 24);
        _os.write(this.dInvestInterest, 25);
        _os.write(this.dBuTieValue, 26);
        _os.write(this.dOutValue, 27);
        _os.write(this.dLoseAdjust, 28);
        _os.write(this.dProfitValue, 29);
        _os.write(this.dAfterTaxValue, 30);
        _os.write(this.dNetValue, 31);
        _os.write(this.dUnDistibuteValue, 32);
        _os.write(this.dAdjustValue, 33);
        _os.write(this.dHalfYearFlag, 34);
        // Tag 35 is the highest in use, so a new field needs tag 36 or above, added under the same
        // tag in readFrom.
        _os.write(this.dFXJ, 35);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Pairs with readResumePrecision at the end; every field read happens between the two
        // calls.
        _is.saveResetPrecision();
        // Each read passes the field's current value as the fallback and false as the required
        // flag. A tag missing from the input therefore leaves the field as it was: zero on a new
        // instance, or the earlier value if the instance is reused for a second readFrom.
        this.dFlowStock = _is.read(this.dFlowStock, 1, false);
        this.shtAddr = _is.read(this.shtAddr, 2, false);
        this.shtHy = _is.read(this.shtHy, 3, false);
        this.lNewDate = _is.read(this.lNewDate, 4, false);
        this.lStartDate = _is.read(this.lStartDate, 5, false);
        this.dTotalStock = _is.read(this.dTotalStock, 6, false);
        this.dNatinalStock = _is.read(this.dNatinalStock, 7, false);
        this.dFounderStock = _is.read(this.dFounderStock, 8, false);
        this.dBStock = _is.read(this.dBStock, 9, false);
        this.dHStock = _is.read(this.dHStock, 10, false);
        this.dWorkerStock = _is.read(this.dWorkerStock, 11, false);
        this.dTotalValue = _is.read(this.dTotalValue, 12, false);
        this.dFixedValue = _is.read(this.dFixedValue, 13, false);
        this.dFlowValue = _is.read(this.dFlowValue, 14, false);
        this.dWxValue = _is.read(this.dWxValue, 15, false);
        this.dLongValue = _is.read(this.dLongValue, 16, false);
        this.dFlowLoad = _is.read(this.dFlowLoad, 17, false);
        this.dLongLoad = _is.read(this.dLongLoad, 18, false);
        this.dCapitalValue = _is.read(this.dCapitalValue, 19, false);
        this.dRightValue = _is.read(this.dRightValue, 20, false);
        this.dMainValue = _is.read(this.dMainValue, 21, false);
        this.dMainInterest = _is.read(this.dMainInterest, 22, false);
        this.dOtherInterest = _is.read(this.dOtherInterest, 23, false);
        this.dBusInterest = _is.read(this.dBusInterest, 24, false);
        this.dInvestInterest = _is.read(this.dInvestInterest, 25, false);
        this.dBuTieValue = _is.read(this.dBuTieValue, 26, false);
        this.dOutValue = _is.read(this.dOutValue, 27, false);
        this.dLoseAdjust = _is.read(this.dLoseAdjust, 28, false);
        this.dProfitValue = _is.read(this.dProfitValue, 29, false);
        this.dAfterTaxValue = _is.read(this.dAfterTaxValue, 30, false);
        this.dNetValue = _is.read(this.dNetValue, 31, false);
        this.dUnDistibuteValue = _is.read(this.dUnDistibuteValue, 32, false);
        this.dAdjustValue = _is.read(this.dAdjustValue, 33, false);
        this.dHalfYearFlag = _is.read(this.dHalfYearFlag, 34, false);
        this.dFXJ = _is.read(this.dFXJ, 35, false);
        // Stores the precision the stream reports back into this instance, so a later writeTo on
        // the same object uses the setting that was just read.
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
