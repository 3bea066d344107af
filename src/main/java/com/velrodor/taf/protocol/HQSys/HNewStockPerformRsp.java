/*
 * Response carrying an array of HNewStockPerform records under tag 1 in the tagged JCE format; the
 * array is written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNewStockPerformRsp extends JceStruct {
    /**
     * One-element prototype array, filled in the static block, that gives the stream the element
     * type to decode for tag 1.
     */
    public static HNewStockPerform[] cache_vStock;
    public HNewStockPerform[] vStock;

    public HNewStockPerformRsp() {
        this.vStock = null;
    }

    public HNewStockPerformRsp(HNewStockPerform[] vStock) {
        this.vStock = null;
        this.vStock = vStock;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vStock = (HNewStockPerform[]) jceInputStream.read(cache_vStock, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // Fills the single slot with a default record, so the prototype array carries an element
        // instance and not just a null slot.
        HNewStockPerform[] performs = new HNewStockPerform[1];
        cache_vStock = performs;
        performs[0] = new HNewStockPerform();
    }
}
