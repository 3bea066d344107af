/*
 * Holds eight primitive fields and maps them one-to-one to optional JCE tags 1 through 8, in
 * declaration order. readFrom and writeTo walk the same tag sequence. Every field is a primitive,
 * so writeTo has no null checks and always writes all eight tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockTB extends JceStruct {
    public short shtZRType = 0;
    public short shtZRStatus = 0;
    public short shtFC = 0;
    public short shtType = 0;
    public short shtTpStatus = 0;
    public short shtCQCXStatus = 0;
    /**
     * A single byte, encoded at tag 7 between the six shorts and the final int.
     */
    public byte cDiffRight = 0;
    /**
     * Despite the sht prefix this field is an int, so tag 8 is encoded and decoded as an int, and
     * the constructor takes an int for it too.
     */
    public int shtMarketMakeCount = 0;

    public HStockTB() {
    }

    /**
     * Each read passes the field's current value as the default. On a freshly built instance, a
     * tag absent from the stream therefore leaves that field at 0.
     */
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.shtZRType = stream.read(this.shtZRType, 1, false);
        this.shtZRStatus = stream.read(this.shtZRStatus, 2, false);
        this.shtFC = stream.read(this.shtFC, 3, false);
        this.shtType = stream.read(this.shtType, 4, false);
        this.shtTpStatus = stream.read(this.shtTpStatus, 5, false);
        this.shtCQCXStatus = stream.read(this.shtCQCXStatus, 6, false);
        this.cDiffRight = stream.read(this.cDiffRight, 7, false);
        this.shtMarketMakeCount = stream.read(this.shtMarketMakeCount, 8, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.shtZRType, 1);
        stream.write(this.shtZRStatus, 2);
        stream.write(this.shtFC, 3);
        stream.write(this.shtType, 4);
        stream.write(this.shtTpStatus, 5);
        stream.write(this.shtCQCXStatus, 6);
        stream.write(this.cDiffRight, 7);
        stream.write(this.shtMarketMakeCount, 8);
        stream.resumePrecision();
    }

    public HStockTB(short shtZRType, short shtZRStatus, short shtFC, short shtType, short shtTpStatus, short shtCQCXStatus, byte cDiffRight, int shtMarketMakeCount) {
        this.shtZRType = shtZRType;
        this.shtZRStatus = shtZRStatus;
        this.shtFC = shtFC;
        this.shtType = shtType;
        this.shtTpStatus = shtTpStatus;
        this.shtCQCXStatus = shtCQCXStatus;
        this.cDiffRight = cDiffRight;
        this.shtMarketMakeCount = shtMarketMakeCount;
    }

    public void display(StringBuilder sb, int i) {
    }
}
