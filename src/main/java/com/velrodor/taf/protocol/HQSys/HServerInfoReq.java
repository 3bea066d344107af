/*
 * Wraps only a request header, encoded as optional JCE tag 0. readFrom decodes it through the
 * shared HeaderInfo prototype and casts the result, and writeTo leaves tag 0 out when stHeader is
 * null, so a request with no header encodes no fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * HServer Info
 *
 */
public final class HServerInfoReq extends JceStruct {
    /**
     * Prototype passed to the stream as the decode template for tag 0.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    /**
     * 用户请求时的一些参数
     */
    public HeaderInfo stHeader = null;


    public HServerInfoReq() {

    }

    public HServerInfoReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Optional flag false: a missing header does not fail the read.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
