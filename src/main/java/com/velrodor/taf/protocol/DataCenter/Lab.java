/*
 * Holds a code and a name as two strings under Jce tags 0 and 1. HomePageLabsRsp carries an array
 * of these, built from the template instance in its static block.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Lab extends JceStruct {

    public String sLabCode = "";
    public String sLabName = "";

    public Lab() {
    }

    public Lab(String sLabCode, String sLabName) {
        this.sLabCode = sLabCode;
        this.sLabName = sLabName;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sLabCode = _is.readString(0, false);
        this.sLabName = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null string is left out, so readers of the stream see tag 0 or 1 missing rather than
        // an empty value.
        if(null != this.sLabCode) {
            _os.write(this.sLabCode, 0);
        }
        if(null != this.sLabName) {
            _os.write(this.sLabName, 1);
        }
        _os.resumePrecision();
    }
}
