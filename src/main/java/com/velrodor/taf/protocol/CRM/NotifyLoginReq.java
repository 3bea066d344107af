/*
 * Carries four strings, userName, xua, guid and type, under tags 0 to 3 as a JceStruct. Every
 * field is read with the flag false, and any null one is left out when writing. The encoded form
 * therefore holds only the fields that are set, and an empty string still counts as set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyLoginReq extends JceStruct {

    public String userName = "";

    public String xua = "";

    public String guid = "";

    public String type = "";

    public NotifyLoginReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.userName = _is.readString(0, false);
        this.xua = _is.readString(1, false);
        this.guid = _is.readString(2, false);
        this.type = _is.readString(3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Each guard decides for its own field whether its tag appears; a null here means the
        // reader gets no tag 0.
        if (null != this.userName) {
            _os.write(this.userName, 0);
        }
        if (null != this.xua) {
            _os.write(this.xua, 1);
        }
        if (null != this.guid) {
            _os.write(this.guid, 2);
        }
        if (null != this.type) {
            _os.write(this.type, 3);
        }
        _os.resumePrecision();
    }

    public NotifyLoginReq(String userName, String xua, String guid, String type) {
        this.userName = userName;
        this.xua = xua;
        this.guid = guid;
        this.type = type;
    }
    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
