/*
 * Holds a single stock count as an int under JCE tag 0, which readFrom treats as optional.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票个数的value
 *
 */
public final class StkCountValue extends JceStruct {
    public int stkCount = 0;

    public StkCountValue() {
    }

    public StkCountValue(int stkCount) {
        this.stkCount = stkCount;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stkCount = jceInputStream.read(this.stkCount, 0, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Unlike the object fields of the other structs, this int is written unconditionally, so
        // tag 0 is always present in the encoded output.
        jceOutputStream.write(this.stkCount, 0);
        jceOutputStream.resumePrecision();
    }
}
