/*
 * Transaction statistics holding one HPriceVolInfo, the largest trade, at JCE tag 0. It is decoded
 * through a static sample instance and written only when it is set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStatisticTransData extends JceStruct {

    /**
     * Sample instance created in the static block. read uses its type to decode tag 0.
     */
    public static HPriceVolInfo cache_transMax;

    public HPriceVolInfo transMax = null;                   // 最大成交

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        transMax = (HPriceVolInfo)inputstream.read(cache_transMax, 0, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // A null transMax is skipped, leaving tag 0 out of the output.
        if (null != transMax) {
            jceoutputstream.write(transMax, 0);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public HStatisticTransData(HPriceVolInfo transMax) {
        this.transMax = transMax;
    }

    public HStatisticTransData() {
    }

    static {
        cache_transMax = new HPriceVolInfo();
    }

}
