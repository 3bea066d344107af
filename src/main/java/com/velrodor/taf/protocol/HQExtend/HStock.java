/*
 * Encodes a stock as a short market value at tag 1 and code and name strings at tags 2 and 3, with
 * no tag 0. It is nested in this package's message and request structs, which decode it through
 * their static HStock samples.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";

    public HStock() {
    }

    public HStock(short _shtMarket, String _sCode, String _sName) {
        this.shtMarket = _shtMarket;
        this.sCode = _sCode;
        this.sName = _sName;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        shtMarket = ois.read(shtMarket, 1, false);
        sCode = ois.readString(2, false);
        sName = ois.readString(3, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        // shtMarket is a primitive and is always written, while code and name are dropped when
        // null; a new HStock has market 0 and empty strings.
        oos.write(shtMarket, 1);
        if (null != sCode) {
            oos.write(sCode, 2);
        }
        if (null != sName) {
            oos.write(sName, 3);
        }
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
