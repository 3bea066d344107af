/*
 * Holds one indicator result under tags 1 to 4: a date-time, the stock it belongs to, the result
 * text and the formula. Every field is an object, so writeTo checks each one for null and omits
 * that tag. readFrom rebuilds the nested structs from the static cache_ prototypes.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorData extends JceStruct
{

    public DateTime stDateTime;
    public StockInfo stStock;
    public String data;
    public FormulaInfo formulaInfo;

    public IndicatorData()
    {
        stDateTime = null;
        stStock = null;
        // data starts as an empty string rather than null, so a default instance still writes tag
        // 3.
        data = "";
        formulaInfo = null;
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        stDateTime = (DateTime)input.read(cache_stDateTime, 1, false);
        stStock = (StockInfo)input.read(cache_stStock, 2, false);
        data = input.readString(3, false);
        formulaInfo = (FormulaInfo)input.read(cache_formulaInfo, 4, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        if(stDateTime != null)
            output.write(stDateTime, 1);
        if(stStock != null)
            output.write(stStock, 2);
        if(data != null)
            output.write(data, 3);
        if(formulaInfo != null)
            output.write(formulaInfo, 4);
        output.resumePrecision();
    }

    public IndicatorData(DateTime stDateTime, StockInfo stStock, String data, FormulaInfo formulaInfo)
    {
        this.stDateTime = stDateTime;
        this.stStock = stStock;
        this.data = data;
        this.formulaInfo = formulaInfo;
    }

    public void display(StringBuilder builder, int level) { }



    /**
     * These shared prototypes are templates for decoding only; no instance stores them as its own
     * values.
     */
    public static DateTime cache_stDateTime = new DateTime();
    public static StockInfo cache_stStock = new StockInfo();
    public static FormulaInfo cache_formulaInfo = new FormulaInfo();
}
