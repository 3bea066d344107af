/*
 * Carries an array of HTransactionIndex as JCE tag 1. readFrom decodes it through a shared sample
 * array, and writeTo skips it when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapTransValue extends JceStruct {

    /**
     * One-element sample array created in the static block. read needs it to know which element
     * type to decode for tag 1.
     */
    public static HTransactionIndex[] cache_vecData;

    public HTransactionIndex[] vecData = null;

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        vecData = (HTransactionIndex[])inputstream.read(cache_vecData, 1, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // A null array is omitted, leaving tag 1 absent.
        if (null != vecData) {
            jceoutputstream.write(vecData, 1);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public HSnapTransValue(HTransactionIndex[] vecData) {
        this.vecData = vecData;
    }

    public HSnapTransValue() {
    }

    static {
        cache_vecData = new HTransactionIndex[1];
        cache_vecData[0] = new HTransactionIndex();

    }

}
