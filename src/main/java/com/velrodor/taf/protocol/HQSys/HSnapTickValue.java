/*
 * Carries an array of HTickData under JCE tag 1. It is read with a static sample array and written
 * only when the array is set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapTickValue extends JceStruct {

    /**
     * Static sample holding one HTickData, built once in the static block. It is passed to read as
     * the element type for tag 1.
     */
    public static HTickData[] cache_vecData;

    public HTickData[] vecData = null;

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        vecData = (HTickData[])inputstream.read(cache_vecData, 1, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // With a null array nothing is emitted for tag 1.
        if (null != vecData) {
            jceoutputstream.write(vecData, 1);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public HSnapTickValue(HTickData[] vecData) {
        this.vecData = vecData;
    }

    public HSnapTickValue() {
    }

    static {
        cache_vecData = new HTickData[1];
        cache_vecData[0] = new HTickData();

    }

}
