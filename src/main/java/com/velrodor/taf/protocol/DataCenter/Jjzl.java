/*
 * Pairs two strings under Jce tags 0 and 1 and copies them to and from a Jce stream, using the
 * same tags on both sides so a written object reads back into the same fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Jjzl extends JceStruct {

    public String sListDate = "";
    public String sSumPrice = "";

    public Jjzl() {
    }

    public Jjzl(String sListDate, String sSumPrice) {
        this.sListDate = sListDate;
        this.sSumPrice = sSumPrice;
    }


    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sListDate = _is.readString(0, false);
        this.sSumPrice = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Both fields are strings, so a null value is skipped rather than written, leaving its tag
        // absent.
        if(null != this.sListDate) {
            _os.write(this.sListDate, 0);
        }
        if(null != this.sSumPrice) {
            _os.write(this.sSumPrice, 1);
        }
        _os.resumePrecision();
    }
}
