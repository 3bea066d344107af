/*
 * Identifies a stock by a short set code (tag 1), a code string (tag 2) and a name string (tag 3).
 * Many structs here embed it as a nested JCE struct. Reads and writes follow the same tag order,
 * and null strings are omitted when encoding.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";
    public short shtSetcode = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The short is read first because tag 1 precedes the two strings on the wire.
        this.shtSetcode = jceInputStream.read(this.shtSetcode, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.sName = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtSetcode, 1);
        // The strings start as empty strings, but they can be set to null through the constructor
        // or by direct assignment. In that case their tags are skipped.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public StockInfo() {
    }

    public StockInfo(short shtSetcode, String sCode, String sName) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
