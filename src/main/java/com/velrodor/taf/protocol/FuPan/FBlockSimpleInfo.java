/*
 * Small record of a market number, a block code, a type value and a name, under tags 0 to 3. The
 * ints are always written and the two strings only when non-null, and readFrom decodes them in the
 * same tag order, using readString for the strings.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockSimpleInfo extends JceStruct {

    public static int cache_eType;
    // 交易所
    public int iMarket = 0;

    // 板块代码
    public String sCode = "";

    // 板块类型
    public int eType = 3;

    // 板块名称
    public String sName = "";

    public FBlockSimpleInfo() {
    }

    public FBlockSimpleInfo(int iMarket, String sCode, int eType, String sName) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.eType = eType;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        iMarket = _is.read(iMarket, 0, false);
        sCode = _is.readString(1, false);
        // The read is given the current eType, which on a new object is its field default of 3.
        eType = _is.read(eType, 2, false);
        sName = _is.readString(3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iMarket, 0);
        if (null != sCode) {
            _os.write(sCode, 1);
        }
        _os.write(eType, 2);
        if (null != sName) {
            _os.write(sName, 3);
        }
        _os.resumePrecision();
    }
}
