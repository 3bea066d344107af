/*
 * Identifies the user and the device behind a search as two optional strings on tags 0 and 1.
 * SearchRequest carries it on its own tag 0.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserBaseInfo extends JceStruct {
    /** 用户Id */
    public String uid = "";
    /** 设备Id */
    public String guid = "";


    public UserBaseInfo() {
    }

    public UserBaseInfo(String uid, String guid) {
        this.uid = uid;
        this.guid = guid;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    	_is.saveResetPrecision();
        // Both ids are read as optional, so a message missing either tag still decodes.
        this.uid = _is.readString(0, false);
        this.guid = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    	_os.savePrecision(_jce_double_precision_);
        // Null ids are skipped on write, which leaves their tags absent in the encoded form.
        if (null != this.uid) {
            _os.write(this.uid, 0);
        }
        if (null != this.guid) {
            _os.write(this.guid, 1);
        }
        _os.resumePrecision();
    }

}
