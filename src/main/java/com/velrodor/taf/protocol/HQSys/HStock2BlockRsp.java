package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2BlockRsp extends JceStruct {
    public static HStockHq[] cache_vBlock = new HStockHq[1];
    public HStockHq[] vBlock = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.vBlock != null) {
            jceOutputStream.write(this.vBlock, 1);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        // The prototype array needs a real element at index 0 so the tag-1 read knows to decode
        // each entry as HStockHq; it is shared by all instances.
        cache_vBlock[0] = new HStockHq();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStock2BlockRsp(HStockHq[] vBlock) {
        this.vBlock = vBlock;
    }

    public HStock2BlockRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vBlock = (HStockHq[]) jceInputStream.read(cache_vBlock, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
