package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHListRsp extends JceStruct {
    public static HAHStock[] cache_vAHStock = new HAHStock[1];
    public HAHStock[] vAHStock = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.vAHStock != null) {
            jceOutputStream.write(this.vAHStock, 1);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        // Prototype element so the reader decodes each array entry as HAHStock.
        cache_vAHStock[0] = new HAHStock();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStockAHListRsp(HAHStock[] vAHStock) {
        this.vAHStock = vAHStock;
    }

    public HStockAHListRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The cast is needed because the reader returns the prototype's type as a general object.
        this.vAHStock = (HAHStock[]) jceInputStream.read(cache_vAHStock, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
