/*
 * Holds six numeric figures under tags 1 to 6: four doubles, the int iEveryHand at tag 5, and a
 * trailing double. readFrom reads each field as optional, passing its current value as the
 * fallback. writeTo writes all six in the same order without null checks, because every field is
 * primitive.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockQhHq extends JceStruct{
    
    public double dSettlementPrice = 0.0;

    public double dPreSettlementPrice = 0.0;

    public double dOpenInterest = 0.0;

    public double dPreOpenInterest = 0.0;

    public int iEveryHand = 0;

    public double dDayIncrease = 0.0;

    public void readFrom(JceInputStream jce_is) {
        // The precision bracket encloses all six double and int reads, and its closing value is
        // saved for writeTo.
        jce_is.saveResetPrecision();
        
        // A missing tag leaves the field as it was. For example, a fresh instance that receives
        // only tags 1 and 5 keeps 0.0 in the other four doubles.
        dSettlementPrice = jce_is.read(dSettlementPrice, 1, false);
        
        dPreSettlementPrice = jce_is.read(dPreSettlementPrice, 2, false);
        
        dOpenInterest = jce_is.read(dOpenInterest, 3, false);
        
        dPreOpenInterest = jce_is.read(dPreOpenInterest, 4, false);
        
        // iEveryHand is the only int among the doubles, so its tag carries an int-typed value in
        // both directions.
        iEveryHand = jce_is.read(iEveryHand, 5, false);
        
        dDayIncrease = jce_is.read(dDayIncrease, 6, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    public void writeTo(JceOutputStream jce_os) {
        // Restores the precision saved by readFrom before any double is written.
        jce_os.savePrecision(_jce_double_precision_);
        
        jce_os.write(dSettlementPrice, 1);
        
        jce_os.write(dPreSettlementPrice, 2);
        
        jce_os.write(dOpenInterest, 3);
        
        jce_os.write(dPreOpenInterest, 4);
        
        jce_os.write(iEveryHand, 5);
        
        jce_os.write(dDayIncrease, 6);
        jce_os.resumePrecision();
    }
    
    public HStockQhHq()
    {
    }
    
    public HStockQhHq(double dSettlementPrice,
                      double dPreSettlementPrice,
                      double dOpenInterest,
                      double dPreOpenInterest,
                      int iEveryHand,
                      double dDayIncrease) {
        this.dSettlementPrice = dSettlementPrice;
        this.dPreSettlementPrice = dPreSettlementPrice;
        this.dOpenInterest = dOpenInterest;
        this.dPreOpenInterest = dPreOpenInterest;
        this.iEveryHand = iEveryHand;
        this.dDayIncrease = dDayIncrease;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
