/*
 * Identifies an entry by a short shtSetcode and a String sCode, encoded as optional JCE tags 1 and
 * 2. writeTo always writes tag 1 but omits tag 2 when sCode is null. readFrom takes the string
 * from readString, which is given no default, so sCode holds whatever the stream yields for tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUnique extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";

    public HStockUnique() {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.shtSetcode = stream.read(this.shtSetcode, 1, false);
        this.sCode = stream.readString(2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.shtSetcode, 1);
        if (this.sCode != null) {
            stream.write(this.sCode, 2);
        }
        stream.resumePrecision();
    }

    public HStockUnique(short shtSetcode, String sCode) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
    }

    public void display(StringBuilder sb, int i) {
    }
}
