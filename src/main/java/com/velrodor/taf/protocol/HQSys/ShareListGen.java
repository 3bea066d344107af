/*
 * Packs one int, four longs and a float into JCE tags 1 to 6 and reads them back. All fields are
 * primitives, so writeTo emits every tag with no null checks. readFrom treats each tag as optional
 * and passes the current value as the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ShareListGen extends JceStruct {

    public int iDate;
    public long lNewNum;
    public long lMonNum;
    public long lTolNum;
    public float fRate;
    public long lShareNum;

    public ShareListGen() {
        this.iDate = 0;
        this.lNewNum = 0;
        this.lMonNum = 0;
        this.lTolNum = 0;
        this.fRate = 0.0f;
        this.lShareNum = 0;
    }

    /**
     * saveResetPrecision must come first and readResumePrecision last. The value it returns is
     * stored so that a later writeTo restores the same precision.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iDate = jceInputStream.read(this.iDate, 1, false);
        this.lNewNum = jceInputStream.read(this.lNewNum, 2, false);
        this.lMonNum = jceInputStream.read(this.lMonNum, 3, false);
        this.lTolNum = jceInputStream.read(this.lTolNum, 4, false);
        this.fRate = jceInputStream.read(this.fRate, 5, false);
        this.lShareNum = jceInputStream.read(this.lShareNum, 6, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    /**
     * Tag numbers here mirror readFrom, and changing one side without the other breaks round trips
     * between writer and reader.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iDate, 1);
        jceOutputStream.write(this.lNewNum, 2);
        jceOutputStream.write(this.lMonNum, 3);
        jceOutputStream.write(this.lTolNum, 4);
        jceOutputStream.write(this.fRate, 5);
        jceOutputStream.write(this.lShareNum, 6);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public ShareListGen(int iDate, long lNewNum, long lMonNum, long lTolNum, float fRate, long lShareNum) {
        this.iDate = iDate;
        this.lNewNum = lNewNum;
        this.lMonNum = lMonNum;
        this.lTolNum = lTolNum;
        this.fRate = fRate;
        this.lShareNum = lShareNum;
    }
}
