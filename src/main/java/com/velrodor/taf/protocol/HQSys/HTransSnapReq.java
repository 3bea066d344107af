/*
 * Serializes a request of a nested HeaderInfo, a string code, two byte arrays and three ints under
 * tags 0 to 6. The header, the code and both byte arrays are optional: writeTo skips any that is
 * null, and readFrom yields null for any tag it does not find. The three ints are always written,
 * so a decoded copy of a written object gets all three back.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransSnapReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static byte[] cache_vUserId;
    public static byte[] cache_vToken;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iStartPos = 0;
    public int iWantNum = 0;
    public int iDate = 0;

    static {
        // These one-byte arrays are passed to the reader only as type templates for the byte-array
        // tags 2 and 3.
        byte[] userIdTemplate = new byte[1];
        cache_vUserId = userIdTemplate;
        userIdTemplate[0] = 0;
        byte[] tokenTemplate = new byte[1];
        cache_vToken = tokenTemplate;
        tokenTemplate[0] = 0;
    }

    public HTransSnapReq() {
    }

    public HTransSnapReq(HeaderInfo stHeader, String sCode, byte[] vUserId, byte[] vToken, int iStartPos, int iWantNum, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iStartPos = iStartPos;
        this.iWantNum = iWantNum;
        this.iDate = iDate;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        // The returned arrays are assigned straight to the fields. A missing tag gives null.
        this.vUserId = _is.read(cache_vUserId, 2, false);
        this.vToken = _is.read(cache_vToken, 3, false);
        this.iStartPos = _is.read(this.iStartPos, 4, false);
        this.iWantNum = _is.read(this.iWantNum, 5, false);
        this.iDate = _is.read(this.iDate, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.vUserId != null) {
            _os.write(this.vUserId, 2);
        }
        if (this.vToken != null) {
            _os.write(this.vToken, 3);
        }
        // Ints are written unconditionally, so zero values are still sent.
        _os.write(this.iStartPos, 4);
        _os.write(this.iWantNum, 5);
        _os.write(this.iDate, 6);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
