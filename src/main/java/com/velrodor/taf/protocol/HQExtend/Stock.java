/*
 * Identifies one security by market, code and name, encoded as a short at tag 1 and two strings at
 * tags 2 and 3.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Stock extends JceStruct {
    /**
     * Strings start empty rather than null, so a default instance writes all three tags.
     */
    public String sCode = "";
    public String sName = "";
    public short shtMarket = 0;

    public Stock() {
    }

    public Stock(short shtMarket2, String sCode2, String sName2) {
        this.shtMarket = shtMarket2;
        this.sCode = sCode2;
        this.sName = sName2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        // A null code or name, which the second constructor allows, is skipped instead of written.
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        if (this.sName != null) {
            _os.write(this.sName, 3);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        // Strings are read by tag alone, without the current value as a default.
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
