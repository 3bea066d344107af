/*
 * Carries a short shtMarket and two ints, iType and iSubType, as optional JCE tags 0 to 2,
 * numbered from 0 unlike most structs here. Both methods walk the tags in the same order. All
 * fields are primitives, so writeTo has no null checks and always writes three tags, and readFrom
 * keeps a field's current value when its tag is absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSubTypeSubmit extends JceStruct {
    public short shtMarket = 0;
    public int iType = 0;
    public int iSubType = 0;

    public HSubTypeSubmit() {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.shtMarket = stream.read(this.shtMarket, 0, false);
        this.iType = stream.read(this.iType, 1, false);
        this.iSubType = stream.read(this.iSubType, 2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.shtMarket, 0);
        stream.write(this.iType, 1);
        stream.write(this.iSubType, 2);
        stream.resumePrecision();
    }

    public HSubTypeSubmit(short shtMarket, int iType, int iSubType) {
        this.shtMarket = shtMarket;
        this.iType = iType;
        this.iSubType = iSubType;
    }

    public void display(StringBuilder sb, int i) {
    }
}
