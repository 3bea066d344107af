/*
 * Request with an optional header at tag 0 and two ints at tags 1 and 2, and no stock list.
 * readFrom decodes the header through the static template cache_stHeader and reads the ints with
 * their current values as defaults. writeTo drops only a null header and always writes both ints,
 * so a default instance sends zeros for them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCXReq extends JceStruct {

    public HeaderInfo stHeader = null;

    public int iDate = 0;

    public int iType = 0;

    public HCQCXReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Tags 1 and 2 are optional, so a new instance decoded from a stream without them keeps 0
        // in both fields.
        this.iDate = _is.read(this.iDate, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.iDate, 1);
        _os.write(this.iType, 2);
        _os.resumePrecision();
    }

    public HCQCXReq(HeaderInfo stHeader, int iDate, int iType) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.iType = iType;
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
