/*
 * Bundles a stock, a FormulaInfo and an array of CalcResult entries under tags 1, 2 and 3.
 * readFrom fills the three fields in tag order from shared static templates, and writeTo mirrors
 * that order, skipping any null field. This struct is the element type of StockCalcResultList's
 * template array. Its static templates are therefore initialised when that list type is first
 * loaded.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockCalcResult extends JceStruct {
    public StockInfo stStock = null;
    public FormulaInfo formulaInfo = null;
    public CalcResult[] vCalcResult = null;

    public StockCalcResult() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        this.formulaInfo = (FormulaInfo) jceInputStream.read(cache_formulaInfo, 2, false);
        this.vCalcResult = (CalcResult[]) jceInputStream.read(cache_vCalcResult, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static StockInfo cache_stStock = new StockInfo();
    public static FormulaInfo cache_formulaInfo = new FormulaInfo();
    public static CalcResult[] cache_vCalcResult;

    static {
        // The array is created here so that it exists before slot 0 is assigned.
        cache_vCalcResult = new CalcResult[1];
        cache_vCalcResult[0] = new CalcResult();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // There are three independent null checks, so a result with only vCalcResult set writes
        // just tag 3.
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        if (this.formulaInfo != null) {
            jceOutputStream.write(this.formulaInfo, 2);
        }
        if (this.vCalcResult != null) {
            jceOutputStream.write(this.vCalcResult, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StockCalcResult(StockInfo stStock, FormulaInfo formulaInfo, CalcResult[] vCalcResult) {
        this.stStock = stStock;
        this.formulaInfo = formulaInfo;
        this.vCalcResult = vCalcResult;
    }
}
