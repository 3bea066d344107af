/*
 * Serializes a request made of a nested HeaderInfo, a string code and five ints under tags 0 to 6.
 * writeTo emits the tags in ascending order and readFrom consumes them in that same order. The
 * header is its own JceStruct, nested at tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransDataReq extends JceStruct {
    /**
     * Passed to the stream only to tell it which struct type to decode at tag 0. It is static, so
     * all instances share it.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_ePushFlag = 0;
    public static int cache_eTransType = 0;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int ePushFlag = 0;
    public int iStatPos = 0;
    public int iWantNum = 0;
    public int eTransType = 0;
    public int iReversePos = 0;

    public HTransDataReq() {
    }

    public HTransDataReq(HeaderInfo stHeader, String sCode, int ePushFlag, int iStatPos, int iWantNum, int eTransType, int iReversePos) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
        this.iStatPos = iStatPos;
        this.iWantNum = iWantNum;
        this.eTransType = eTransType;
        this.iReversePos = iReversePos;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Object fields missing from the stream come back null. Missing ints keep their current
        // values.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.ePushFlag = _is.read(this.ePushFlag, 2, false);
        this.iStatPos = _is.read(this.iStatPos, 3, false);
        this.iWantNum = _is.read(this.iWantNum, 4, false);
        this.eTransType = _is.read(this.eTransType, 5, false);
        this.iReversePos = _is.read(this.iReversePos, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Null object fields are left out of the output rather than written. A reader of that
        // output sees them as missing and yields null.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.ePushFlag, 2);
        _os.write(this.iStatPos, 3);
        _os.write(this.iWantNum, 4);
        _os.write(this.eTransType, 5);
        _os.write(this.iReversePos, 6);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
