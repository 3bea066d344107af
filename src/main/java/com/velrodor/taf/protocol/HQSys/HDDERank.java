/*
 * Holds one row of ranking data: a short, two strings and eleven doubles under tags 1 to 14, with
 * no tag 0. writeTo writes every numeric field every time and writes the two strings only when
 * non-null. readFrom reads the same tags in ascending order. Rows of this type are what
 * HDDERankRsp carries in its array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERank extends JceStruct {
    /**
     * Tag 1 is read and written as a short, so values outside the short range cannot be carried.
     */
    public short shtSetcode;
    public String sCode;
    public String sName;
    public double fNowPrice;
    public double fChg;
    public double fTurnoverRate;
    public double fDDX;
    public double fDDY;
    public double fDDZ;
    public double fDDF;
    public double fDDX5;
    public double fDDY5;
    public double fDDX60;
    public double fDDY60;

    public HDDERank() {
        shtSetcode = 0;
        sCode = "";
        sName = "";
        fNowPrice = 0.0D;
        fChg = 0.0D;
        fTurnoverRate = 0.0D;
        fDDX = 0.0D;
        fDDY = 0.0D;
        fDDZ = 0.0D;
        fDDF = 0.0D;
        fDDX5 = 0.0D;
        fDDY5 = 0.0D;
        fDDX60 = 0.0D;
        fDDY60 = 0.0D;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The tag order 1 to 14 here matches writeTo exactly. Renumbering shifts which value each
        // tag carries, so both methods, and any peer, must change together.
        stream.saveResetPrecision();
        shtSetcode = stream.read(shtSetcode, 1, false);
        sCode = stream.readString(2, false);
        sName = stream.readString(3, false);
        fNowPrice = stream.read(fNowPrice, 4, false);
        fChg = stream.read(fChg, 5, false);
        fTurnoverRate = stream.read(fTurnoverRate, 6, false);
        fDDX = stream.read(fDDX, 7, false);
        fDDY = stream.read(fDDY, 8, false);
        fDDZ = stream.read(fDDZ, 9, false);
        fDDF = stream.read(fDDF, 10, false);
        fDDX5 = stream.read(fDDX5, 11, false);
        fDDY5 = stream.read(fDDY5, 12, false);
        fDDX60 = stream.read(fDDX60, 13, false);
        fDDY60 = stream.read(fDDY60, 14, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // savePrecision and resumePrecision bracket all fourteen writes, matching the save and
        // resume pair that readFrom uses.
        stream.savePrecision(_jce_double_precision_);
        stream.write(shtSetcode, 1);
        if (sCode != null) {
            stream.write(sCode, 2);
        }
        if (sName != null) {
            stream.write(sName, 3);
        }
        stream.write(fNowPrice, 4);
        stream.write(fChg, 5);
        stream.write(fTurnoverRate, 6);
        stream.write(fDDX, 7);
        stream.write(fDDY, 8);
        stream.write(fDDZ, 9);
        stream.write(fDDF, 10);
        stream.write(fDDX5, 11);
        stream.write(fDDY5, 12);
        stream.write(fDDX60, 13);
        stream.write(fDDY60, 14);
        stream.resumePrecision();
    }

    /**
     * All fourteen fields are set from arguments in the same order as their tags, so argument
     * position n maps to tag n. For example, the fifth argument, fChg, is written at tag 5.
     */
    public HDDERank(short shtSetcode, String sCode, String sName, double fNowPrice, double fChg, double fTurnoverRate, double fDDX, double fDDY, double fDDZ,
            double fDDF, double fDDX5, double fDDY5, double fDDX60, double fDDY60) {
        this.shtSetcode = 0;
        this.sCode = "";
        this.sName = "";
        this.fNowPrice = 0.0D;
        this.fChg = 0.0D;
        this.fTurnoverRate = 0.0D;
        this.fDDX = 0.0D;
        this.fDDY = 0.0D;
        this.fDDZ = 0.0D;
        this.fDDF = 0.0D;
        this.fDDX5 = 0.0D;
        this.fDDY5 = 0.0D;
        this.fDDX60 = 0.0D;
        this.fDDY60 = 0.0D;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.fTurnoverRate = fTurnoverRate;
        this.fDDX = fDDX;
        this.fDDY = fDDY;
        this.fDDZ = fDDZ;
        this.fDDF = fDDF;
        this.fDDX5 = fDDX5;
        this.fDDY5 = fDDY5;
        this.fDDX60 = fDDX60;
        this.fDDY60 = fDDY60;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
