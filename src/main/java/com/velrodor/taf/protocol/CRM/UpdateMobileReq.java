/*
 * Carries a mobile-change request of seven optional fields, tagged 0 to 6 and read and written in
 * the same order: a token, a nested Client, an old code pair, a new mobile string and a new code
 * pair. Because tag order and numbering are shared by readFrom and writeTo, the two methods must
 * always change together.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateMobileReq extends JceStruct {
    /**
     * Static Client shared by all instances and handed to the stream as the decode template for
     * tag 1.
     */
    public static Client cache_stClientInfo = new Client();
    public String sNewCode = "";
    public String sNewCodeID = "";
    public String sNewMobile = "";
    public String sOldCode = "";
    public String sOldCodeID = "";
    public Client stClientInfo = null;
    public String sToken = "";

    public UpdateMobileReq() {
    }

    public UpdateMobileReq(String sToken, Client stClientInfo, String sOldCode, String sOldCodeID, String sNewMobile, String sNewCode, String sNewCodeID) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sOldCode = sOldCode;
        this.sOldCodeID = sOldCodeID;
        this.sNewMobile = sNewMobile;
        this.sNewCode = sNewCode;
        this.sNewCodeID = sNewCodeID;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The stream's precision setting is saved and reset before any field is read. The value
        // handed back at the end is stored in _jce_double_precision_, so writeTo can pass it to
        // savePrecision before writing.
        _is.saveResetPrecision();
        this.sToken = _is.readString(0, false);
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 1, false);
        this.sOldCode = _is.readString(2, false);
        this.sOldCodeID = _is.readString(3, false);
        this.sNewMobile = _is.readString(4, false);
        this.sNewCode = _is.readString(5, false);
        this.sNewCodeID = _is.readString(6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sToken != null) {
            _os.write(this.sToken, 0);
        }
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 1);
        }
        if (this.sOldCode != null) {
            _os.write(this.sOldCode, 2);
        }
        if (this.sOldCodeID != null) {
            _os.write(this.sOldCodeID, 3);
        }
        if (this.sNewMobile != null) {
            _os.write(this.sNewMobile, 4);
        }
        if (this.sNewCode != null) {
            _os.write(this.sNewCode, 5);
        }
        if (this.sNewCodeID != null) {
            _os.write(this.sNewCodeID, 6);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
