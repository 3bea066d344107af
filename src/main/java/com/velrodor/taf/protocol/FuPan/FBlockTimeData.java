/*
 * Holds a date value, an int counter and an array of FBlockTimeStock entries, encoded as JCE tags
 * 0 to 2. It is the element type of FBlockTimeTrail.vecData, so reading a trail reads these in
 * turn, and each of these reads its own stock array. The static cache_vecStock sample is what lets
 * tag 2 be read back.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockTimeData extends JceStruct {
    public int iDate = 0;
    public int iZTNum = 0;
    public FBlockTimeStock[] vecStock = null;

    public FBlockTimeData() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        this.iDate = jceinputstream.read(this.iDate, 0, false);
        this.iZTNum = jceinputstream.read(this.iZTNum, 1, false);
        // cache_vecStock supplies the element type for tag 2; the result is cast to
        // FBlockTimeStock[].
        this.vecStock = ((FBlockTimeStock[]) jceinputstream.read(cache_vecStock, 2, false));
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iDate, 0);
        jceoutputstream.write(this.iZTNum, 1);
        // A null vecStock omits tag 2, while iDate and iZTNum are written on every call.
        if (this.vecStock != null) {
            jceoutputstream.write(this.vecStock, 2);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public FBlockTimeData(int iDate, int iZTNum, FBlockTimeStock[] vecStock) {
        this.iDate = iDate;
        this.iZTNum = iZTNum;
        this.vecStock = vecStock;
    }

    static {
        // The declaration below has no initializer, so this one-element sample is kept once the
        // class has loaded.
        cache_vecStock = new FBlockTimeStock[1];
        FBlockTimeData.cache_vecStock[0] = new FBlockTimeStock();
    }

    public static FBlockTimeStock[]  cache_vecStock;

}
