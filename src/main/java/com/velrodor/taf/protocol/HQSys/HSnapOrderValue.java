/*
 * Holds an array of HOrderQueue under JCE tag 1. readFrom decodes it with a shared sample array,
 * and writeTo emits it only when the array is set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapOrderValue extends JceStruct {

    /**
     * Sample array with a single HOrderQueue, filled in the static block. It tells read which
     * element type to build for tag 1.
     */
    public static HOrderQueue[] cache_vecData;

    public HOrderQueue[] vecData = null;

    public HSnapOrderValue() {
    }

    public HSnapOrderValue(HOrderQueue[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {

    }

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        vecData = (HOrderQueue[])inputstream.read(cache_vecData, 1, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // No null check is needed on read; on write, a null array just leaves the tag out.
        if (null != vecData) {
            jceoutputstream.write(vecData, 1);
        }
        jceoutputstream.resumePrecision();
    }

    static {
        cache_vecData = new HOrderQueue[1];
        cache_vecData[0] = new HOrderQueue();

    }

}
