/*
 * Carries an account-unbind request. It has a required token and account at tags 0 and 1, then an
 * optional IP string and nested Client at tags 2 and 3, read and written in that order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class acctUnBindReq extends JceStruct {
    /**
     * Shared template passed to the stream so that tag 3 decodes as a Client.
     */
    public static Client cache_stClientInfo = new Client();
    public String sAcct = "";
    public String sIP = "";
    public Client stClientInfo = null;
    public String sToken = "";

    public acctUnBindReq() {
    }

    public acctUnBindReq(String sToken, String sAcct, String sIP, Client stClientInfo) {
        this.sToken = sToken;
        this.sAcct = sAcct;
        this.sIP = sIP;
        this.stClientInfo = stClientInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sToken = _is.readString(0, true);
        this.sAcct = _is.readString(1, true);
        this.sIP = _is.readString(2, false);
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.sToken, 0);
        _os.write(this.sAcct, 1);
        // Only the optional IP and Client are null-checked; the token and account are written
        // unconditionally to match their required reads.
        if (this.sIP != null) {
            _os.write(this.sIP, 2);
        }
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 3);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
