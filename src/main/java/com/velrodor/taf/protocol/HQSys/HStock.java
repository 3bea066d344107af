/*
 * Carries one stock entry, a short set code plus two strings, and converts it to and from the
 * tagged binary form of the JceStruct base class. writeTo and readFrom use the same tags 1, 2 and
 * 3, so any change to one must be made in the other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtSetcode, 1);
        // Null strings are skipped rather than written, so tag 2 or 3 is absent from the message;
        // all three reads are optional, so such a message still decodes.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 3);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStock(short shtSetcode, String sCode, String sName) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
    }

    public HStock() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtSetcode = jceInputStream.read(this.shtSetcode, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.sName = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
