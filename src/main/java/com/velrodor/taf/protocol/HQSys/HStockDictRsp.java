/*
 * A response that holds an array of HStockDictInfo records under tag 1, encoded and decoded in the
 * Jce tagged form. Tag 0 is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDictRsp extends JceStruct {
    public static HStockDictInfo[] cache_vStockInfo;
    public HStockDictInfo[] vStockInfo = null;

    static {
        // A one-element template whose element is an HStockDictInfo, so read decodes tag 1 as an
        // array of that struct. It is shared by every instance.
        cache_vStockInfo = new HStockDictInfo[1];
        cache_vStockInfo[0] = new HStockDictInfo();
    }

    public HStockDictRsp() {
    }

    public HStockDictRsp(HStockDictInfo[] vStockInfo) {
        this.vStockInfo = vStockInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vStockInfo = (HStockDictInfo[]) jceInputStream.read(cache_vStockInfo, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null array writes nothing, so the reader sees tag 1 as absent, which readFrom accepts
        // because the tag is optional.
        if (this.vStockInfo != null) {
            jceOutputStream.write(this.vStockInfo, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
