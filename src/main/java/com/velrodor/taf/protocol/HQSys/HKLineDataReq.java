/*
 * Request for line data on one stock code: an optional header, the code, a line-type code, a start
 * index and wanted count, two flags, a mode code, a date and a response-type code, carried under
 * tags 0 to 9 in declaration order. The no-arg constructor leaves the header null and asks for 100
 * items starting at index 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eLineType = 0;
    public static int cache_eQxMode = 0;
    public static int cache_shtTypeRsp = 0;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int eLineType = 0;
    public short shtStartxh = 0;
    /**
     * shtWantNum starts at 100 rather than 0, and readFrom passes that current value into the read
     * for tag 4.
     */
    public short shtWantNum = 100;
    public boolean bXRXDFlag = false;
    public boolean bSameUnit = false;
    public int eQxMode = 0;
    public long lDate = 0;
    /**
     * shtTypeRsp is declared int despite its prefix, so its read and write use the int overloads;
     * changing its declared type changes which overload Java selects for tag 9.
     */
    public int shtTypeRsp = 0;

    public HKLineDataReq() {
    }

    public HKLineDataReq(HeaderInfo stHeader, String sCode, int eLineType, short shtStartxh, short shtWantNum, boolean bXRXDFlag, boolean bSameUnit, int eQxMode, long lDate, int shtTypeRsp) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eLineType = eLineType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.bXRXDFlag = bXRXDFlag;
        this.bSameUnit = bSameUnit;
        this.eQxMode = eQxMode;
        this.lDate = lDate;
        this.shtTypeRsp = shtTypeRsp;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // The code and line type are the only fields read with the third argument true.
        this.sCode = _is.readString(1, true);
        this.eLineType = _is.read(this.eLineType, 2, true);
        this.shtStartxh = _is.read(this.shtStartxh, 3, false);
        this.shtWantNum = _is.read(this.shtWantNum, 4, false);
        this.bXRXDFlag = _is.read(this.bXRXDFlag, 5, false);
        this.bSameUnit = _is.read(this.bSameUnit, 6, false);
        this.eQxMode = _is.read(this.eQxMode, 7, false);
        this.lDate = _is.read(this.lDate, 8, false);
        this.shtTypeRsp = _is.read(this.shtTypeRsp, 9, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // Every field after the header is written on each call, including sCode.
        _os.write(this.sCode, 1);
        _os.write(this.eLineType, 2);
        _os.write(this.shtStartxh, 3);
        _os.write(this.shtWantNum, 4);
        _os.write(this.bXRXDFlag, 5);
        _os.write(this.bSameUnit, 6);
        _os.write(this.eQxMode, 7);
        _os.write(this.lDate, 8);
        _os.write(this.shtTypeRsp, 9);
        _os.resumePrecision();
    }
}
