/*
 * Request with the same header and code fields as HOrderRecReq at tags 0 and 1, but with only
 * three ints, at tags 2 to 4. writeTo skips a null header or code. readFrom decodes the header via
 * the shared static cache_stHeader.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRecSnapReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public int iReversePos;
    public int iStatPos;
    public int iWantNum;
    public HeaderInfo stHeader;
    public String sCode;

    public HOrderRecSnapReq() {
        this.stHeader = null;
        this.sCode = "";
        this.iStatPos = 0;
        this.iWantNum = 0;
        this.iReversePos = 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.iStatPos, 2);
        _os.write(this.iWantNum, 3);
        _os.write(this.iReversePos, 4);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.iStatPos = _is.read(this.iStatPos, 2, false);
        this.iWantNum = _is.read(this.iWantNum, 3, false);
        this.iReversePos = _is.read(this.iReversePos, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Arguments follow tag order (iStatPos, iWantNum, iReversePos). All three are ints, so
     * swapping two of them still compiles and silently sends the values under the wrong tags.
     */
    public HOrderRecSnapReq(HeaderInfo stHeader, String sCode, int iStatPos, int iWantNum, int iReversePos) {
        this.stHeader = null;
        this.sCode = "";
        this.iStatPos = 0;
        this.iWantNum = 0;
        this.iReversePos = 0;
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStatPos = iStatPos;
        this.iWantNum = iWantNum;
        this.iReversePos = iReversePos;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
