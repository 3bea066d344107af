package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2IndustryRsp extends JceStruct {
    public static HStockIndustry[] cache_vStockIndustry = new HStockIndustry[1];
    public HStockIndustry[] vStockIndustry = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.vStockIndustry != null) {
            jceOutputStream.write(this.vStockIndustry, 1);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        // Prototype element that tells the tag-1 array read to build HStockIndustry entries; the
        // array is static and shared by every instance.
        cache_vStockIndustry[0] = new HStockIndustry();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStock2IndustryRsp(HStockIndustry[] vStockIndustry) {
        this.vStockIndustry = vStockIndustry;
    }

    public HStock2IndustryRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The result is cast back to the array type because the reader is handed the cache array
        // as its prototype and returns it as a general object.
        this.vStockIndustry = (HStockIndustry[]) jceInputStream.read(cache_vStockIndustry, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
