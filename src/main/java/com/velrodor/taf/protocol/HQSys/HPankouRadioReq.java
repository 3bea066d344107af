/*
 * Request carrying an optional HeaderInfo at tag 0 and a code string at tag 1. A null in either
 * field drops that tag from the output. Decoding goes through the shared static cache_stHeader
 * prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPankouRadioReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader;
    public String sCode;

    /**
     * sCode defaults to "" rather than null, so a default instance still writes tag 1.
     */
    public HPankouRadioReq() {
        this.stHeader = null;
        this.sCode = "";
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
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The header is decoded through the static prototype shared by all instances, then cast
        // back to HeaderInfo.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public HPankouRadioReq(HeaderInfo stHeader, String sCode) {
        this.stHeader = null;
        this.sCode = "";
        this.stHeader = stHeader;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
