/*
 * Pairs a stock code string with an integer market number. Both tags are optional on read, and
 * only code is null-guarded on write.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockAttr extends JceStruct {
    public String code;
    public int market;

    public StockAttr() {
        this.code = "";
        this.market = 0;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // A null code omits tag 0, while market at tag 1 is always written because it is a
        // primitive.
        if (this.code != null) {
            _os.write(this.code, 0);
        }

        _os.write(this.market, 1);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.code = _is.readString(0, false);
        // The field's current value is passed as the default argument for optional tag 1.
        this.market = _is.read(this.market, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public StockAttr(String code, int market) {
        this.code = "";
        this.market = 0;
        this.code = code;
        this.market = market;
    }
}
