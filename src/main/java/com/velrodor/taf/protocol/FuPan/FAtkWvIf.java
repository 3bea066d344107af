/*
 * Pairs a stock record with one double value and encodes them as tags 0 and 1.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 攻击波信息
 */
public final class FAtkWvIf extends JceStruct {
    /**
     * Shared prototype passed to the reader so tag 0 is decoded as a StkInfo; stk takes the object
     * the read returns.
     */
    public static StkInfo cache_stk = new StkInfo();
    public StkInfo stk = null;
    public double dWave = 0.0d;

    public FAtkWvIf() {

    }

    public FAtkWvIf(StkInfo stk, double dWave) {
        this.stk = stk;
        this.dWave = dWave;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stk = (StkInfo) jceInputStream.read(cache_stk, 0, false);
        // The current dWave is passed as the default, so a missing tag 1 leaves it unchanged,
        // which is 0.0 on a new instance.
        this.dWave = jceInputStream.read(this.dWave, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stk != null)
            jceOutputStream.write(this.stk, 0);
        // dWave is always written, even when it is 0.0, while stk is skipped when null.
        jceOutputStream.write(this.dWave, 1);
        jceOutputStream.resumePrecision();
    }


}
