/*
 * Attaches an array of FStockLastHis records to a stock identified by market and code, serialized
 * as JCE tags 0, 1 and 2. writeTo skips sCode and hisData when they are null. readFrom reads all
 * three tags in the same order and uses a shared prototype array for hisData.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockLastHisData extends JceStruct {
    public static FStockLastHis[] cache_hisData;
    public FStockLastHis[] hisData;
    public int iMarket;
    public String sCode;

    public void display(StringBuilder sb, int l) {
    }
    static {
        // A single default FStockLastHis element is enough to give read the element type for tag
        // 2.
        cache_hisData = new FStockLastHis[1];
        cache_hisData[0] = new FStockLastHis();
    }

    public FStockLastHisData() {
        this.iMarket = 0;
        // The default sCode is an empty string, not null, so a freshly built instance still writes
        // tag 1.
        this.sCode = "";
        this.hisData = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.hisData != null) {
            _os.write(this.hisData, 2);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.hisData = (FStockLastHis[]) _is.read(cache_hisData, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStockLastHisData(int iMarket, String sCode, FStockLastHis[] hisData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.hisData = hisData;
    }
}
