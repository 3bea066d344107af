/*
 * Response that carries the sorted stocks as an HStockUnique array at JCE tag 0. It is decoded
 * with a shared sample array and written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSortListRsp extends JceStruct {

    /**
     * Static one-element sample array. read uses it to know the element type for tag 0.
     */
    public static HStockUnique[] cache_vStock;

    public HStockUnique[] vStock = null;

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        vStock = (HStockUnique[])inputstream.read(cache_vStock, 0, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // If the array is null, tag 0 is left out of the output.
        if (null != vStock) {
            jceoutputstream.write(vStock, 0);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public HSortListRsp(HStockUnique[] vStock) {
        this.vStock = vStock;
    }

    public HSortListRsp() {
    }

    static {
        cache_vStock = new HStockUnique[1];
        cache_vStock[0] = new HStockUnique();
    }
}
