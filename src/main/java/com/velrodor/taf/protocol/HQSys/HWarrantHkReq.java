/*
 * Serializes a warrant lookup request as a JCE struct, with the header at tag 0 and the code
 * string at tag 1. readFrom and writeTo use the same tag numbers, so a change to one must be made
 * in the other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 港股权证信息请求
 *
 */
@SuppressWarnings("all")
public final class HWarrantHkReq extends JceStruct {
    // 头部信息
    public HeaderInfo stHeader = null;
    // 权证代码
    public String sCode = "";

    public HWarrantHkReq() {
    }

    public HWarrantHkReq(HeaderInfo stHeader, String sCode) {
        this.stHeader = stHeader;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static template passed to the stream so it knows which struct type to decode at tag 0; all
     * instances share it.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Null fields are left out rather than written, so the reader sees the tag as absent,
        // which the non-required reads accept.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.resumePrecision();
    }

}
