/*
 * Pairs an int iMarket with a String sCode and serializes them as JCE tags 0 and 1; readFrom reads
 * both as optional tags.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockUnique extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";

    public FStockUnique() {
    }

    public FStockUnique(int iMarket, String sCode) {
        this.iMarket = iMarket;
        this.sCode = sCode;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iMarket, 0);
        // A null sCode is left out of the stream rather than written, so tag 1 is simply absent
        // for the reader.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
