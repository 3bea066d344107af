package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseBatchRsp extends JceStruct {
    public static HStockBaseInfo[] cache_vStockInfo = new HStockBaseInfo[1];
    public HStockBaseInfo[] vStockInfo = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.vStockInfo != null) {
            jceOutputStream.write(this.vStockInfo, 1);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        // The prototype array has length one, and its element gives the reader the type
        // HStockBaseInfo for each decoded entry; it is shared by all instances.
        cache_vStockInfo[0] = new HStockBaseInfo();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStockBaseBatchRsp(HStockBaseInfo[] vStockInfo) {
        this.vStockInfo = vStockInfo;
    }

    public HStockBaseBatchRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The cast to the array type matches the prototype handed to the read.
        this.vStockInfo = (HStockBaseInfo[]) jceInputStream.read(cache_vStockInfo, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
