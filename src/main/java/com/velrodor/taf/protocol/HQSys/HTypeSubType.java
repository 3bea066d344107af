/*
 * Holds a short type code and an optional short array of sub-types as JCE tags 0 and 1.
 * HType2StockSimpleReq uses a default instance of this class as the element template for its vType
 * array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTypeSubType extends JceStruct {
    public static short[] cache_vecSubType = null;
    public short shtType = 0;
    public short[] vecSubType = null;

    public HTypeSubType() {
    }

    public HTypeSubType(short shtType, short[] vecSubType) {
        this.shtType = shtType;
        this.vecSubType = vecSubType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        shtType = jceInputStream.read(shtType, 0, false);
        // Reads tag 1 through cache_vecSubType, the one-element array built in the static block
        // below, instead of the current vecSubType.
        vecSubType = jceInputStream.read(cache_vecSubType, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(shtType, 0);
        // A null vecSubType omits tag 1 entirely. An empty array passes this check and is still
        // written.
        if (vecSubType != null) {
            jceOutputStream.write(vecSubType, 1);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        cache_vecSubType = new short[1];
        cache_vecSubType[0] = 0;
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
