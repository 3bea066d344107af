/*
 * Carries an array of HStockHq under JCE tag 1. It is decoded with a static sample array and
 * written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapQtRecValue extends JceStruct {

    /**
     * One-element sample array shared by all instances. read uses its element type to decode tag
     * 1.
     */
    public static HStockHq[] cache_vecData;

    public HStockHq[] vecData = null;

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        vecData = (HStockHq[])inputstream.read(cache_vecData, 1, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // Skipping a null array means tag 1 is absent from the output.
        if (null != vecData) {
            jceoutputstream.write(vecData, 1);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public HSnapQtRecValue(HStockHq[] vecData) {
        this.vecData = vecData;
    }

    public HSnapQtRecValue() {
    }

    static {
        cache_vecData = new HStockHq[1];
        cache_vecData[0] = new HStockHq();

    }

}
