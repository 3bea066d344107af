package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHRsp extends JceStruct {
    public static HAHItem cache_stItem = new HAHItem();
    public double fPremiumRate = 0.0d;
    public HAHItem stItem = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The save and resume calls bracket every write; readFrom mirrors this by calling
        // saveResetPrecision first and storing readResumePrecision's result in
        // _jce_double_precision_ last, so any new field must go between them.
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.fPremiumRate, 1);
        if (this.stItem != null) {
            jceOutputStream.write(this.stItem, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStockAHRsp(double fPremiumRate, HAHItem stItem) {
        this.fPremiumRate = fPremiumRate;
        this.stItem = stItem;
    }

    public HStockAHRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.fPremiumRate = jceInputStream.read(this.fPremiumRate, 1, false);
        this.stItem = (HAHItem) jceInputStream.read(cache_stItem, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
