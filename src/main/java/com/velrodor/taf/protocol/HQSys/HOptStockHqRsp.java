/*
 * Response carrying an array of HStockHq quote records under tag 1 in the tagged JCE format; a
 * null array is left out of writeTo's output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptStockHqRsp extends JceStruct {
    /**
     * Prototype array that tells the stream which element type tag 1 holds; the static block fills
     * it with one default HStockHq.
     */
    public static HStockHq[] cache_vStockHq;
    public HStockHq[] vStockHq;

    public HOptStockHqRsp() {
        this.vStockHq = null;
    }

    public HOptStockHqRsp(HStockHq[] vStockHq) {
        this.vStockHq = null;
        this.vStockHq = vStockHq;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The stream's generic result is cast back to HStockHq[] before it is stored.
        this.vStockHq = (HStockHq[]) jceInputStream.read(cache_vStockHq, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vStockHq != null) {
            jceOutputStream.write(this.vStockHq, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        HStockHq[] hqs = new HStockHq[1];
        cache_vStockHq = hqs;
        hqs[0] = new HStockHq();
    }
}
