/*
 * One underlying entry in the dictionary: a market code short plus code and name strings on tags 0
 * to 2, all read as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionUnderlyingDictInfo extends JceStruct {

    // 代码类型
    // __JCE_OPTIONAL
    public short shtSetcode = 0;
    // 个股代码
    // __JCE_OPTIONAL
    public String sCode = "";
    // 个股名称
    // __JCE_OPTIONAL
    public String sName = "";

    public HOptionUnderlyingDictInfo() {
    }

    public HOptionUnderlyingDictInfo(short shtSetcode, String sCode, String sName) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // shtSetcode passes its current value as the fallback, so a missing tag 0 keeps 0 on a new
        // object.
        this.shtSetcode = _is.read(shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // The short is always written, while null strings are skipped so their tags drop out of
        // the encoding.
        _os.write(shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
