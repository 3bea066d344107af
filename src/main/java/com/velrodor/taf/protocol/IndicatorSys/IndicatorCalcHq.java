/*
 * Carries an indicator calculation request body as a tagged JCE struct: a request type, a path, a
 * formula and an array of stock data. writeTo emits these under tags 1 to 4, and readFrom reads
 * the same tags back, so the two methods must keep the same numbering. The static cache_ instances
 * tell readFrom which struct class to build for the nested formula and for each array element.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  传入的数据
 */
public final class IndicatorCalcHq extends JceStruct
{

    public int eCalcReqType = 0;
    public String path = "";
    public FormulaInfo formulaInfo = null;
    public StockData[] vStockData = null;

    public IndicatorCalcHq()
    {
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        eCalcReqType = input.read(eCalcReqType, 1, false);
        path = input.readString(2, false);
        // The shared cache objects serve only as type prototypes; the decoded value is cast and
        // stored in this instance's field.
        formulaInfo = (FormulaInfo)input.read(cache_formulaInfo, 3, false);
        vStockData = (StockData[])input.read(cache_vStockData, 4, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        output.write(eCalcReqType, 1);
        // Null references are left out of the stream, but the int at tag 1 is written every time.
        if(path != null)
            output.write(path, 2);
        if(formulaInfo != null)
            output.write(formulaInfo, 3);
        if(vStockData != null)
            output.write(vStockData, 4);
        output.resumePrecision();
    }

    public IndicatorCalcHq(int eCalcReqType, String path, FormulaInfo formulaInfo, StockData[] vStockData)
    {
        this.eCalcReqType = eCalcReqType;
        this.path = path;
        this.formulaInfo = formulaInfo;
        this.vStockData = vStockData;
    }

    public void display(StringBuilder builder, int level) { }



    public static FormulaInfo cache_formulaInfo = new FormulaInfo();
    public static StockData cache_vStockData[];
    public static int cache_eCalcReqType;

    static 
    {
        cache_vStockData = (new StockData[1]);
        cache_vStockData[0] = new StockData();
    }
}
