/*
 * Pairs a token string with a nested Client and moves both through a JCE stream as optional tags 0
 * and 1, reading and writing them in the same order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserClient extends JceStruct {
    public static Client cache_stClientInfo = new Client();
    public Client stClientInfo = null;
    public String sToken = "";

    public UserClient() {
    }

    public UserClient(String sToken, Client stClientInfo) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sToken = _is.readString(0, false);
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 1, false);
        // Keeps the precision value returned by the stream so that writeTo can pass it back
        // through savePrecision before it writes.
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sToken != null) {
            _os.write(this.sToken, 0);
        }
        // A null Client is left out of the output rather than written, the same as every other
        // optional field in these structs.
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
