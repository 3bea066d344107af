/*
 * Encodes a calculation request for one stock under tags 1 to 5: the stock, the formula, a start
 * date, an end date and a period type. readFrom and writeTo mirror each other tag for tag.
 * readFrom uses the static cache_ prototypes to know which struct classes to build for tags 1 and
 * 2.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  请求结构体
 */
public final class IndicatorCalcReq extends JceStruct
{

    public StockInfo stStock = null;
    public FormulaInfo formulaInfo = null;
    public int startDate;
    public int endDate;
    public int ePeriodType;

    public IndicatorCalcReq()
    {
        startDate = 0;
        endDate = 0;
        ePeriodType = 0;
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        stStock = (StockInfo)input.read(cache_stStock, 1, false);
        formulaInfo = (FormulaInfo)input.read(cache_formulaInfo, 2, false);
        // Each int read passes the field's current value as the fallback, so a missing tag leaves
        // the constructor's zero in place.
        startDate = input.read(startDate, 3, false);
        endDate = input.read(endDate, 4, false);
        ePeriodType = input.read(ePeriodType, 5, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        if(stStock != null)
            output.write(stStock, 1);
        if(formulaInfo != null)
            output.write(formulaInfo, 2);
        // The three ints are written unconditionally, so an encoded message always carries them,
        // even when they are zero.
        output.write(startDate, 3);
        output.write(endDate, 4);
        output.write(ePeriodType, 5);
        output.resumePrecision();
    }

    public IndicatorCalcReq(StockInfo stStock, FormulaInfo formulaInfo, int startDate, int endDate, int ePeriodType)
    {
        this.stStock = stStock;
        this.formulaInfo = formulaInfo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.ePeriodType = ePeriodType;
    }

    public void display(StringBuilder builder, int level) { }



    public static StockInfo cache_stStock = new StockInfo();
    public static FormulaInfo cache_formulaInfo = new FormulaInfo();
    public static int cache_ePeriodType;

    static 
    {
        cache_ePeriodType = 0;
    }
}
