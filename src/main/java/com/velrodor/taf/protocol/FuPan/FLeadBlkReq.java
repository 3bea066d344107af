/*
 * Request record that carries a HeaderInfo, a date int and a block-type int under tags 0, 1 and 2.
 * Only the header can be left out: writeTo skips it when null, while both ints are always written
 * and default to 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLeadBlkReq extends JceStruct {
    /**
     * Static HeaderInfo prototype shared by all instances. readFrom passes it, cast to JceStruct,
     * to select the struct read, then casts the result back to HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public int iBlockType;
    public int iDate;
    public HeaderInfo stHeader;

    /**
     * A default instance has no header, so writing it emits only tags 1 and 2.
     */
    public FLeadBlkReq() {
        this.stHeader = null;
        this.iDate = 0;
        this.iBlockType = 0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FLeadBlkReq(HeaderInfo stHeader, int iDate, int iBlockType) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.iBlockType = iBlockType;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read((JceStruct) cache_stHeader, 0, false);
        this.iDate = _is.read(this.iDate, 1, false);
        this.iBlockType = _is.read(this.iBlockType, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.iDate, 1);
        _os.write(this.iBlockType, 2);
        _os.resumePrecision();
    }
}
