/*
 * A response holding an array of HStockNode at tag 0 and a string id at tag 1, moved to and from
 * the Jce stream. Each field is skipped on write when null. On read, the static one-element array
 * is passed as the template and the result is cast to HStockNode[].
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTreeNodeRsp extends JceStruct {
    public static HStockNode[] cache_vStock = new HStockNode[1];
    public HStockNode[] vStock = null;
    public String sId = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vStock = (HStockNode[]) jceInputStream.read(cache_vStock, 0, false);
        this.sId = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 0);
        }
        if (this.sId != null) {
            jceOutputStream.write(this.sId, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetTreeNodeRsp() {
    }

    /**
     * The array is kept by reference, so changes the caller makes to it afterwards show up in what
     * writeTo writes.
     */
    public GetTreeNodeRsp(HStockNode[] stocks, String id) {
        this.vStock = stocks;
        this.sId = id;
    }

    static {
        // Fills the template's single slot with a default node, so the array passed to read does
        // not hold null.
        cache_vStock[0] = new HStockNode();
    }
}
