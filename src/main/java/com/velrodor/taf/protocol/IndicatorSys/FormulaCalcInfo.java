/*
 * Pairs one TdxFormulaInfo with an array of StockInfo and serializes them under tags 1 and 2,
 * leaving out either field when it is null on write. The static cache objects act as type
 * templates that readFrom passes to the stream, so it knows which struct and which element type to
 * build.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaCalcInfo extends JceStruct {

    public static TdxFormulaInfo cache_tdxFormulaInfo = new TdxFormulaInfo();
    public static StockInfo[] cache_vStock;

    public TdxFormulaInfo tdxFormulaInfo = null;
    public StockInfo[] vStock = null;

    static {
        // A class-wide one-element template shared by every instance; its single StockInfo gives
        // the stream the element type for the array under tag 2.
        cache_vStock = new StockInfo[1];
        cache_vStock[0] = new StockInfo();
    }

    public FormulaCalcInfo() {
    }

    public FormulaCalcInfo(TdxFormulaInfo tdxFormulaInfo, StockInfo[] vStock) {
        this.tdxFormulaInfo = tdxFormulaInfo;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.tdxFormulaInfo) {
            _os.write(this.tdxFormulaInfo, 1);
        }
        if (null != this.vStock) {
            _os.write(this.vStock, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.tdxFormulaInfo = (TdxFormulaInfo) _is.read(cache_tdxFormulaInfo, 1, false);
        this.vStock = (StockInfo[]) _is.read(cache_vStock, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
