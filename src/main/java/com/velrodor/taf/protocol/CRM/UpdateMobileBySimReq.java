/*
 * Holds a request of five optional fields: a token, a nested Client, a code, its ID and an access
 * token. It moves them to and from a JCE stream. readFrom and writeTo walk tags 0 to 4 in the same
 * order, so a field's tag has to change in both methods or the two sides read different slots.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateMobileBySimReq extends JceStruct {
    /**
     * Static Client shared by every instance and passed to the stream as the type template for
     * decoding tag 1.
     */
    public static Client cache_stClientInfo = new Client();
    public String sAccessToken = "";
    public String sCode = "";
    public String sCodeID = "";
    public Client stClientInfo = null;
    public String sToken = "";

    public UpdateMobileBySimReq() {
    }

    public UpdateMobileBySimReq(String sToken, Client stClientInfo, String sCode, String sCodeID, String sAccessToken) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sCode = sCode;
        this.sCodeID = sCodeID;
        this.sAccessToken = sAccessToken;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sToken = _is.readString(0, false);
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 1, false);
        this.sCode = _is.readString(2, false);
        this.sCodeID = _is.readString(3, false);
        this.sAccessToken = _is.readString(4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Each field is written only when it is non-null, which matches the optional flag used on
        // read, so a request whose fields are all null puts no field tags on the stream.
        if (this.sToken != null) {
            _os.write(this.sToken, 0);
        }
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 1);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        if (this.sCodeID != null) {
            _os.write(this.sCodeID, 3);
        }
        if (this.sAccessToken != null) {
            _os.write(this.sAccessToken, 4);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
