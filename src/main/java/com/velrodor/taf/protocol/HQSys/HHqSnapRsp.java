/*
 * Response holding an array of HStockHq under tag 0 and a boolean bRemain under tag 1, both
 * optional on read and written in tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHqSnapRsp extends JceStruct {

    /**
     * One-element template array, with slot 0 filled in the static block, used to decode tag 0 as
     * HStockHq elements.
     */
    public static HStockHq[] cache_vecHq = new HStockHq[1];

    public HStockHq[] vecHq = null;
    public boolean bRemain = false;

    public HHqSnapRsp() {
    }

    public HHqSnapRsp(HStockHq[] vecHq, boolean bRemain) {
        this.vecHq = vecHq;
        this.bRemain = bRemain;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        vecHq = inputStream.read(cache_vecHq, 0, false);
        bRemain = inputStream.read(bRemain, 1, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        if (null != vecHq) {
            outputStream.write(vecHq, 0);
        }
        // bRemain is always written, even when false, whereas a null vecHq is left out entirely.
        outputStream.write(bRemain, 1);
        outputStream.resumePrecision();
    }

    static {
        cache_vecHq[0] = new HStockHq();
    }
}
