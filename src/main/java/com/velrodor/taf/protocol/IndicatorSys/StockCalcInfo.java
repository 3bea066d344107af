/*
 * Pairs one StockInfo with an array of TdxFormulaInfo entries under tags 1 and 2. Decoding uses a
 * static StockInfo template and a one-element formula array template. Encoding writes each field
 * only when it is non-null. This class writes nothing under tag 0, so its numbering starts at 1.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockCalcInfo extends JceStruct {
    public StockInfo stockInfo = null;
    public TdxFormulaInfo[] vFormula = null;

    public StockCalcInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Reads tag 1 first, matching the write order in writeTo.
        this.stockInfo = (StockInfo) jceInputStream.read(cache_stockInfo, 1, false);
        this.vFormula = (TdxFormulaInfo[]) jceInputStream.read(cache_vFormula, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static StockInfo cache_stockInfo = new StockInfo();
    public static TdxFormulaInfo[] cache_vFormula;

    static {
        // The formula template array is created here rather than at its declaration, and its
        // single element is a default TdxFormulaInfo.
        cache_vFormula = new TdxFormulaInfo[1];
        cache_vFormula[0] = new TdxFormulaInfo();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stockInfo != null) {
            jceOutputStream.write(this.stockInfo, 1);
        }
        if (this.vFormula != null) {
            jceOutputStream.write(this.vFormula, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StockCalcInfo(StockInfo stockInfo, TdxFormulaInfo[] vFormula) {
        this.stockInfo = stockInfo;
        this.vFormula = vFormula;
    }
}
