/*
 * Carries an account-bind request. The token, account and client ID are required tags 0 to 2, and
 * an optional mobile, IP string and nested Client follow at tags 3 to 5. readFrom and writeTo
 * follow the same tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class acctBindReq extends JceStruct {
    /**
     * Static Client shared by every instance as the decode template for tag 5.
     */
    public static Client cache_stClientInfo = new Client();
    public String sAcct = "";
    public String sClientId = "";
    public String sIP = "";
    public String sMobile = "";
    public Client stClientInfo = null;
    public String sToken = "";

    public acctBindReq() {
    }

    public acctBindReq(String sToken, String sAcct, String sClientId, String sMobile, String sIP, Client stClientInfo) {
        this.sToken = sToken;
        this.sAcct = sAcct;
        this.sClientId = sClientId;
        this.sMobile = sMobile;
        this.sIP = sIP;
        this.stClientInfo = stClientInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Saves and resets the stream's precision first; the value returned at the end is stored
        // for writeTo to restore.
        _is.saveResetPrecision();
        this.sToken = _is.readString(0, true);
        this.sAcct = _is.readString(1, true);
        this.sClientId = _is.readString(2, true);
        this.sMobile = _is.readString(3, false);
        this.sIP = _is.readString(4, false);
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // The three required strings are written directly. The optional fields after them are
        // skipped when null, so a null mobile, IP or Client simply leaves its tag out.
        _os.write(this.sToken, 0);
        _os.write(this.sAcct, 1);
        _os.write(this.sClientId, 2);
        if (this.sMobile != null) {
            _os.write(this.sMobile, 3);
        }
        if (this.sIP != null) {
            _os.write(this.sIP, 4);
        }
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 5);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
