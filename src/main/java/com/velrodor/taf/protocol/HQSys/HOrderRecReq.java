/*
 * Request that pairs an optional HeaderInfo (tag 0) and a code string (tag 1) with five int
 * parameters at tags 2 to 6. writeTo skips either object field when it is null, while the five
 * ints are always written. readFrom decodes the header through the shared static cache_stHeader
 * prototype and reads the string with readString. Both methods bracket their work with the
 * stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRecReq extends JceStruct {
    /**
     * Static prototype shared by all instances, passed to read() so the stream knows which struct
     * type to decode at tag 0.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_ePushFlag = 0;
    public static int cache_eRecType = 0;
    public int eRecType;
    public int ePushFlag;
    public int iReversePos;
    public int iStatPos;
    public int iWantNum;
    public HeaderInfo stHeader;
    public String sCode;

    public HOrderRecReq() {
        this.stHeader = null;
        this.sCode = "";
        this.ePushFlag = 0;
        this.iStatPos = 0;
        this.iWantNum = 0;
        this.eRecType = 0;
        this.iReversePos = 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // sCode starts as "" but a caller may set it to null. In that case tag 1 is left out of
        // the output.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.ePushFlag, 2);
        _os.write(this.iStatPos, 3);
        _os.write(this.iWantNum, 4);
        _os.write(this.eRecType, 5);
        _os.write(this.iReversePos, 6);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.ePushFlag = _is.read(this.ePushFlag, 2, false);
        this.iStatPos = _is.read(this.iStatPos, 3, false);
        this.iWantNum = _is.read(this.iWantNum, 4, false);
        this.eRecType = _is.read(this.eRecType, 5, false);
        this.iReversePos = _is.read(this.iReversePos, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Arguments are assigned as given, with no null check, so a null stHeader or sCode simply
     * drops its tag on write.
     */
    public HOrderRecReq(HeaderInfo stHeader, String sCode, int ePushFlag, int iStatPos, int iWantNum, int eRecType, int iReversePos) {
        this.stHeader = null;
        this.sCode = "";
        this.ePushFlag = 0;
        this.iStatPos = 0;
        this.iWantNum = 0;
        this.eRecType = 0;
        this.iReversePos = 0;
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
        this.iStatPos = iStatPos;
        this.iWantNum = iWantNum;
        this.eRecType = eRecType;
        this.iReversePos = iReversePos;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
