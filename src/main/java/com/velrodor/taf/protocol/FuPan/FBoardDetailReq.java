/*
 * Carries a request: a HeaderInfo struct from the HQSys package at tag 0, then a market id, code,
 * date value and an int type field. It is encoded with the same tag-value scheme as the other
 * structs here, and readFrom and writeTo must keep matching tags. The shared static cache_stHeader
 * instance gives read the type to build for tag 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBoardDetailReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int iMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    public int eType = 0;

    public FBoardDetailReq() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        // cache_stHeader is a single static HeaderInfo passed to read for tag 0; the result is
        // cast to HeaderInfo and stored in stHeader.
        this.stHeader = ((HeaderInfo) jceinputstream.read(cache_stHeader, 0, false));
        this.iMarket = jceinputstream.read(this.iMarket, 1, false);
        this.sCode = jceinputstream.readString(2, false);
        this.iDate = jceinputstream.read(this.iDate, 3, false);
        // eType is read as a plain int with no range check, so any value on the wire is stored.
        this.eType = jceinputstream.read(this.eType, 4, false);
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        // A null stHeader or sCode leaves its tag out of the output; iMarket, iDate and eType are
        // written on every call.
        if (this.stHeader != null) {
            jceoutputstream.write(this.stHeader, 0);
        }
        jceoutputstream.write(this.iMarket, 1);
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 2);
        }
        jceoutputstream.write(this.iDate, 3);
        jceoutputstream.write(this.eType, 4);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * stHeader is stored by reference, so later changes to that header object reach writeTo.
     */
    public FBoardDetailReq(HeaderInfo stHeader, int iMarket, String sCode, int iDate, int eType) {
        this.stHeader = stHeader;
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.eType = eType;
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public static int cache_eType;
}
