/*
 * One entry of per-code data: a short shtSetcode, the code string, fClose, fPrice, fOpen, fHigh
 * and fLow as doubles, lVolume and lAmount as longs, and a byte cDecimal, mapped to JCE tags 0 to
 * 9. Every tag is optional on read, so a missing field keeps the value the instance already holds,
 * which for a new object is its zero default. Instances arrive nested in the array of
 * HHotPlateRsp.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHotPlateStock extends JceStruct {

    public short shtSetcode = 0;
    public String sCode = "";
    public double fClose = 0.0;
    public double fPrice = 0.0;
    public long lVolume = 0L;
    public long lAmount = 0L;
    public double fOpen = 0.0;
    public double fHigh = 0.0;
    public double fLow = 0.0;
    public byte cDecimal = 0;

    public HHotPlateStock() {
    }

    public HHotPlateStock(short shtSetcode, String sCode, double fClose, double fPrice, long lVolume, long lAmount, double fOpen, double fHigh, double fLow, byte cDecimal) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.fClose = fClose;
        this.fPrice = fPrice;
        this.lVolume = lVolume;
        this.lAmount = lAmount;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.cDecimal = cDecimal;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // readFrom stores the value returned by readResumePrecision in _jce_double_precision_, and
        // writeTo hands that same value to savePrecision, so the value decoded with an entry goes
        // back to the stream when that entry is written again.
        inputStream.saveResetPrecision();
        shtSetcode = inputStream.read(shtSetcode, 0, false);
        sCode = inputStream.readString(1, false);
        fClose = inputStream.read(fClose, 2, false);
        fPrice = inputStream.read(fPrice, 3, false);
        lVolume = inputStream.read(lVolume, 4, false);
        lAmount = inputStream.read(lAmount, 5, false);
        fOpen = inputStream.read(fOpen, 6, false);
        fHigh = inputStream.read(fHigh, 7, false);
        fLow = inputStream.read(fLow, 8, false);
        cDecimal = inputStream.read(cDecimal, 9, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        outputStream.write(shtSetcode, 0);
        // sCode is the only reference field and the only one guarded against null; the numeric
        // fields are written even when they are zero.
        if (null != sCode) {
            outputStream.write(sCode, 1);
        }
        outputStream.write(fClose, 2);
        outputStream.write(fPrice, 3);
        outputStream.write(lVolume, 4);
        outputStream.write(lAmount, 5);
        outputStream.write(fOpen, 6);
        outputStream.write(fHigh, 7);
        outputStream.write(fLow, 8);
        outputStream.write(cDecimal, 9);
        outputStream.resumePrecision();
    }
}
