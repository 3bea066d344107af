package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2IndustryReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static HStockUnique[] cache_vStock = new HStockUnique[1];
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.vStock, 1);
        jceOutputStream.resumePrecision();
    }

    static {
        // Fills the prototype slot so the tag-1 array read knows its element type is HStockUnique.
        cache_vStock[0] = new HStockUnique();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStock2IndustryReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    public HStock2IndustryReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // cache_stHeader only serves as the type prototype handed to the reader.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vStock = (HStockUnique[]) jceInputStream.read(cache_vStock, 1, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
