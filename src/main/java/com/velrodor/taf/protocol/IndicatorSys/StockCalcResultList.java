/*
 * List wrapper holding an integer type code under tag 0, an array of StockCalcResult entries under
 * tag 1 and a message string under tag 2. The int is always written; the array and the string are
 * written only when non-null. Decoding the array uses a one-element template whose element is a
 * default StockCalcResult. Loading this class therefore also initialises that struct and its own
 * templates.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockCalcResultList extends JceStruct {
    public int eType = 0;
    public StockCalcResult[] vStockCalcResult = null;
    public String sMsg = "";

    public StockCalcResultList() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // eType is read first, with its current value (0 by default) passed in.
        this.eType = jceInputStream.read(this.eType, 0, false);
        this.vStockCalcResult = (StockCalcResult[]) jceInputStream.read(cache_vStockCalcResult, 1, false);
        this.sMsg = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static int cache_eType;
    public static StockCalcResult[] cache_vStockCalcResult = new StockCalcResult[1];

    static {
        // Constructing this element triggers initialisation of StockCalcResult's static templates.
        cache_vStockCalcResult[0] = new StockCalcResult();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.eType, 0);
        if (this.vStockCalcResult != null) {
            jceOutputStream.write(this.vStockCalcResult, 1);
        }
        // A null message omits tag 2 even when the type code and array are written.
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StockCalcResultList(int eType, StockCalcResult[] vStockCalcResult, String sMsg) {
        this.eType = eType;
        this.vStockCalcResult = vStockCalcResult;
        this.sMsg = sMsg;
    }
}
