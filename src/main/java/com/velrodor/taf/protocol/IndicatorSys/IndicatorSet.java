/*
 * Bundles a stock, its formula and a series of IndicatorUnit entries with three status ints,
 * encoded as tags 1 to 6. The two struct fields and the array are written only when non-null,
 * while the ints at tags 4 to 6 are written every time. As in the other structs here, readFrom and
 * writeTo must list the same tags. Each method is bracketed by the precision save and restore
 * calls on the stream.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorSet extends JceStruct
{

    public StockInfo stStock;
    public TdxFormulaInfo formulaInfo;
    public IndicatorUnit vecIndicator[];
    public int emCalcStatus;
    public int emResetType;
    public int emQXMode;

    public IndicatorSet()
    {
        stStock = null;
        formulaInfo = null;
        vecIndicator = null;
        // The no-arg defaults are 1, 0 and 1, which differ from the all-zero cache_ ints set in
        // the static block. readFrom passes these field values as fallbacks, not the cache ints.
        emCalcStatus = 1;
        emResetType = 0;
        emQXMode = 1;
    }

    public void readFrom(JceInputStream input)
    {
        // The save call must come first and readResumePrecision last, so the stream's precision
        // state is restored and its result is copied into _jce_double_precision_.
        input.saveResetPrecision();
        stStock = (StockInfo)input.read(cache_stStock, 1, false);
        formulaInfo = (TdxFormulaInfo)input.read(cache_formulaInfo, 2, false);
        vecIndicator = (IndicatorUnit[])input.read(cache_vecIndicator, 3, false);
        emCalcStatus = input.read(emCalcStatus, 4, false);
        emResetType = input.read(emResetType, 5, false);
        emQXMode = input.read(emQXMode, 6, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        if(stStock != null)
            output.write(stStock, 1);
        if(formulaInfo != null)
            output.write(formulaInfo, 2);
        if(vecIndicator != null)
            output.write(vecIndicator, 3);
        output.write(emCalcStatus, 4);
        output.write(emResetType, 5);
        output.write(emQXMode, 6);
        output.resumePrecision();
    }

    public IndicatorSet(StockInfo stStock, TdxFormulaInfo formulaInfo, IndicatorUnit vecIndicator[], int emCalcStatus, int emResetType, int emQXMode)
    {
        this.stStock = stStock;
        this.formulaInfo = formulaInfo;
        this.vecIndicator = vecIndicator;
        this.emCalcStatus = emCalcStatus;
        this.emResetType = emResetType;
        this.emQXMode = emQXMode;
    }

    public void display(StringBuilder builder, int level) { }



    public static StockInfo cache_stStock = new StockInfo();
    public static TdxFormulaInfo cache_formulaInfo = new TdxFormulaInfo();
    public static IndicatorUnit cache_vecIndicator[];
    public static int cache_emCalcStatus;
    public static int cache_emResetType;
    public static int cache_emQXMode;

    static 
    {
        cache_vecIndicator = (new IndicatorUnit[1]);
        cache_vecIndicator[0] = new IndicatorUnit();
        cache_emCalcStatus = 0;
        cache_emResetType = 0;
        cache_emQXMode = 0;
    }
}
