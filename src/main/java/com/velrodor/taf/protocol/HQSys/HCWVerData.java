/*
 * One record of a short at tag 0, a code string at tag 1 and three long values at tags 2 to 4.
 * readFrom reads them in tag order, using each primitive's current value as the default for a
 * missing tag. writeTo emits the same order and skips only a null code, so the short and the three
 * longs always appear on the wire.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCWVerData extends JceStruct {

    public short shtSetCode = 0;

    public String sCode = "";

    public long lCWVersion = 0;

    public long lQXVersion = 0;

    public long lLTGChgVersion = 0;

    public HCWVerData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtSetCode = _is.read(this.shtSetCode, 0, false);
        this.sCode = _is.readString(1, false);
        // The three longs follow one pattern: a new instance decoding a stream without them keeps
        // 0 for each.
        this.lCWVersion = _is.read(this.lCWVersion, 2, false);
        this.lQXVersion = _is.read(this.lQXVersion, 3, false);
        this.lLTGChgVersion = _is.read(this.lLTGChgVersion, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtSetCode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.lCWVersion, 2);
        _os.write(this.lQXVersion, 3);
        _os.write(this.lLTGChgVersion, 4);
        _os.resumePrecision();
    }

    public HCWVerData(short shtSetCode, String sCode, long lCWVersion, long lQXVersion, long lLTGChgVersion) {
        this.shtSetCode = shtSetCode;
        this.sCode = sCode;
        this.lCWVersion = lCWVersion;
        this.lQXVersion = lQXVersion;
        this.lLTGChgVersion = lLTGChgVersion;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
