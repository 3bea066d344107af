/*
 * Describes one stock by market and code, along with iContinueBoard, an FBoardPeriod, eType,
 * iLastZTime and an array of FHotBlockInfo, and moves it through the JCE tagged format. writeTo
 * emits tags 0 to 6 in field order and skips sCode, stBoard and vecHotBlk when they are null.
 * readFrom reads those same tags back in the same order. The static cache objects act only as type
 * prototypes when the nested struct and the array are read.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSimpleZTStockInfo extends JceStruct {
    public static FBoardPeriod cache_stBoard;
    public static int cache_eType;
    public static FHotBlockInfo[] cache_vecHotBlk;
    public int eType;
    public int iContinueBoard;
    public int iLastZTime;
    public int iMarket;
    public String sCode;
    public FBoardPeriod stBoard;
    public FHotBlockInfo[] vecHotBlk;

    public void display(StringBuilder sb, int l) {
    }
    static {
        // cache_stBoard and the one-element cache_vecHotBlk are built once at class load and
        // shared by readFrom calls on every instance, so they must never be changed as data.
        cache_stBoard = new FBoardPeriod();

        cache_eType = 0;

        cache_vecHotBlk = new FHotBlockInfo[1];
        cache_vecHotBlk[0] = new FHotBlockInfo();
    }

    public FSimpleZTStockInfo() {
        this.iMarket = 0;
        this.sCode = "";
        this.iContinueBoard = 0;
        this.stBoard = null;
        this.eType = 0;
        this.iLastZTime = 0;
        this.vecHotBlk = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.iContinueBoard, 2);
        if (this.stBoard != null) {
            _os.write(this.stBoard, 3);
        }
        // eType travels as a plain int at tag 4, and no range is checked on either write or read.
        _os.write(this.eType, 4);
        _os.write(this.iLastZTime, 5);
        if (this.vecHotBlk != null) {
            _os.write(this.vecHotBlk, 6);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.iContinueBoard = _is.read(this.iContinueBoard, 2, false);
        this.stBoard = (FBoardPeriod) _is.read(cache_stBoard, 3, false);
        this.eType = _is.read(this.eType, 4, false);
        this.iLastZTime = _is.read(this.iLastZTime, 5, false);
        this.vecHotBlk = (FHotBlockInfo[]) _is.read(cache_vecHotBlk, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FSimpleZTStockInfo(int iMarket, String sCode, int iContinueBoard, FBoardPeriod stBoard, int eType, int iLastZTime, FHotBlockInfo[] vecHotBlk) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iContinueBoard = iContinueBoard;
        this.stBoard = stBoard;
        this.eType = eType;
        this.iLastZTime = iLastZTime;
        this.vecHotBlk = vecHotBlk;
    }
}
