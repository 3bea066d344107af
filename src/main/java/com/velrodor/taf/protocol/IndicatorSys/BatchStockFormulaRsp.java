/*
 * Bundles per-stock formula results at tag 1 with a list of output field names at tag 2. Each
 * array is written only when it is non-null, so a null array on the sending side leaves its tag
 * unwritten. readFrom decodes both arrays through static one-element sample arrays.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标计算结果
 */
public final class BatchStockFormulaRsp extends JceStruct {
    public StockFormulaRsp[] vecStockIndicatorSet = null;
    public String[] vecOutPutField = null;

    public BatchStockFormulaRsp() {
    }

    public BatchStockFormulaRsp(StockFormulaRsp[] vecStockIndicatorSet, String[] vecOutPutField) {
        this.vecStockIndicatorSet = vecStockIndicatorSet;
        this.vecOutPutField = vecOutPutField;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The generic result is cast to StockFormulaRsp[], which matches the element type of the
        // sample array passed in.
        vecStockIndicatorSet = (StockFormulaRsp[]) jceInputStream.read(cache_vecStockIndicatorSet, 1, false);
        vecOutPutField = jceInputStream.read(cache_vecOutPutField, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vecStockIndicatorSet != null) {
            jceOutputStream.write(vecStockIndicatorSet, 1);
        }
        if (vecOutPutField != null) {
            jceOutputStream.write(vecOutPutField, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static single-element arrays shared by all instances. In this class they are only passed to
     * read, as the samples for tags 1 and 2.
     */
    public static StockFormulaRsp[] cache_vecStockIndicatorSet = new StockFormulaRsp[]{new StockFormulaRsp()};
    public static String[] cache_vecOutPutField = new String[]{""};
}
