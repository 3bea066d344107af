/*
 * Groups one formula with an array of StockIndicator entries and three status ints, encoded as
 * tags 1 to 5. The formula and the array are omitted when null, and the ints are always written.
 * readFrom decodes the nested values through the static cache_ prototypes. The three ints sit at
 * tags 3 to 5 here, one lower than the same-named fields in IndicatorSet, so tag numbers cannot be
 * copied between the two structs.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MergeIndicator extends JceStruct
{

    public TdxFormulaInfo formulaInfo;
    public StockIndicator vStock[];
    public int emCalcStatus;
    public int emResetType;
    public int emQXMode;

    public MergeIndicator()
    {
        formulaInfo = null;
        vStock = null;
        // The defaults of 1 for emCalcStatus and emQXMode apply only to new instances. readFrom
        // passes these current values in as fallbacks for tags 3 and 5.
        emCalcStatus = 1;
        emResetType = 0;
        emQXMode = 1;
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        formulaInfo = (TdxFormulaInfo)input.read(cache_formulaInfo, 1, false);
        vStock = (StockIndicator[])input.read(cache_vStock, 2, false);
        emCalcStatus = input.read(emCalcStatus, 3, false);
        emResetType = input.read(emResetType, 4, false);
        emQXMode = input.read(emQXMode, 5, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        if(formulaInfo != null)
            output.write(formulaInfo, 1);
        if(vStock != null)
            output.write(vStock, 2);
        output.write(emCalcStatus, 3);
        output.write(emResetType, 4);
        output.write(emQXMode, 5);
        output.resumePrecision();
    }

    public MergeIndicator(TdxFormulaInfo formulaInfo, StockIndicator vStock[], int emCalcStatus, int emResetType, int emQXMode)
    {
        this.formulaInfo = formulaInfo;
        this.vStock = vStock;
        this.emCalcStatus = emCalcStatus;
        this.emResetType = emResetType;
        this.emQXMode = emQXMode;
    }

    public void display(StringBuilder builder, int level) { }



    public static TdxFormulaInfo cache_formulaInfo = new TdxFormulaInfo();
    public static StockIndicator cache_vStock[];
    public static int cache_emCalcStatus;
    public static int cache_emResetType;
    public static int cache_emQXMode;

    static 
    {
        cache_vStock = (new StockIndicator[1]);
        cache_vStock[0] = new StockIndicator();
        cache_emCalcStatus = 0;
        cache_emResetType = 0;
        cache_emQXMode = 0;
    }
}
