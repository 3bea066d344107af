/*
 * Encodes and decodes a request naming one code, with an optional header, a start position and a
 * boolean flag, over the JCE tagged stream. The code at tag 1 is the only required field; the
 * other fields fall back to their initial values when their tags are absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataReq extends JceStruct {

    /**
     * 包头(可选)
     */
    public HeaderInfo stHeader = null;

    /**
     * 代码
     */
    public String sCode = "";

    /**
     * 起始分钟(可选)
     */
    public int iStartPos = 0;

    /**
     * 是否竞价数据
     */
    public boolean bAuction = false;

    public HRTMinDataReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Required read: a stream lacking tag 1 fails to decode instead of leaving sCode empty.
        this.sCode = _is.readString(1, true);
        this.iStartPos = _is.read(this.iStartPos, 2, false);
        this.bAuction = _is.read(this.bAuction, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Only the header has a null guard; sCode is written unconditionally, matching the
        // mandatory read of tag 1 on the decoding side.
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.sCode, 1);
        _os.write(this.iStartPos, 2);
        _os.write(this.bAuction, 3);
        _os.resumePrecision();
    }

    public HRTMinDataReq(HeaderInfo stHeader, String sCode, int iStartPos, boolean bAuction) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartPos = iStartPos;
        this.bAuction = bAuction;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    static public HeaderInfo cache_stHeader = new HeaderInfo();

}
