/*
 * Wraps an array of HOrderRec as JCE tag 1. readFrom decodes the array with the help of a static
 * sample array, and writeTo sends it only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapOrderRecValue extends JceStruct {

    /**
     * Static one-element array built in the static block and shared by every instance. It is
     * handed to read so the stream has an element of the right type.
     */
    public static HOrderRec[] cache_vecData;

    public HOrderRec[] vecData = null;

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        vecData = (HOrderRec[])inputstream.read(cache_vecData, 1, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // A null array is not written, so tag 1 is absent from the output.
        if (null != vecData) {
            jceoutputstream.write(vecData, 1);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public HSnapOrderRecValue(HOrderRec[] vecData) {
        this.vecData = vecData;
    }

    public HSnapOrderRecValue() {
    }

    static {
        cache_vecData = new HOrderRec[1];
        cache_vecData[0] = new HOrderRec();

    }

}
