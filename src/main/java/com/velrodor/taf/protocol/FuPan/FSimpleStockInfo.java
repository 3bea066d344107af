/*
 * Pairs a market number with a code string and serializes them as JCE tags 0 and 1.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSimpleStockInfo extends JceStruct {
    public int iMarket;
    public String sCode;

    public void display(StringBuilder sb, int l) {
    }

    public FSimpleStockInfo() {
        this.iMarket = 0;
        this.sCode = "";
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iMarket, 0);
        // A null sCode is skipped, so tag 1 is absent from the output, while the no-argument
        // constructor sets an empty string instead of null.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iMarket = _is.read(this.iMarket, 0, false);
        // sCode is read by its tag with readString, with no prototype object involved.
        this.sCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FSimpleStockInfo(int iMarket, String sCode) {
        this.iMarket = iMarket;
        this.sCode = sCode;
    }
}
