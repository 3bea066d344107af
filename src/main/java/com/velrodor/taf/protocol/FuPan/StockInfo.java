/*
 * Holds a short under tag 1 and a code string under tag 2, encoded and decoded as a JCE struct
 * with the same layout as StkInfo.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {

    public short shtSetcode = 0;
    public String sCode = "";

    public StockInfo() {
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(shtSetcode, 1);
        // A null sCode is skipped, so tag 2 is then absent from the output, and readFrom treats
        // that tag as optional.
        if (null != sCode) {
            jceoutputstream.write(sCode, 2);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        // shtSetcode is passed in as the fallback, so it keeps its value if tag 1 is absent.
        shtSetcode = jceinputstream.read(shtSetcode, 1, false);
        sCode = jceinputstream.readString(2, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public StockInfo(short shtSetcode, String sCode) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
    }

}
