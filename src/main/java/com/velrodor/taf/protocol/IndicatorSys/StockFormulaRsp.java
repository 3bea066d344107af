/*
 * Wraps a single array of IndicatorSet records under tag 1 for encoding and decoding with the JCE
 * tagged stream. readFrom and writeTo use the same tag, and writeTo omits the array entirely when
 * it is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockFormulaRsp extends JceStruct {
    public static IndicatorSet[] cache_vecIndicatorSet;
    public IndicatorSet[] vecIndicatorSet = null;

    static {
        // The one-element array only signals to the stream that tag 1 is an IndicatorSet array.
        // Its lone element acts as the element template and is shared by every instance.
        IndicatorSet[] indicatorSetArr = new IndicatorSet[1];
        cache_vecIndicatorSet = indicatorSetArr;
        indicatorSetArr[0] = new IndicatorSet();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Paired with readResumePrecision below, so no field read may move outside this bracket.
        jceInputStream.saveResetPrecision();
        this.vecIndicatorSet = (IndicatorSet[]) jceInputStream.read(cache_vecIndicatorSet, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vecIndicatorSet != null) {
            jceOutputStream.write(this.vecIndicatorSet, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public StockFormulaRsp() {
    }

    public StockFormulaRsp(IndicatorSet[] vecIndicatorSet) {
        this.vecIndicatorSet = vecIndicatorSet;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
