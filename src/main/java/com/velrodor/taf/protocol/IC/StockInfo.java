/*
 * Identifies a stock by a short market id at tag 1 and a code string at tag 2, and reads or writes
 * them through JCE; StockData nests it at its own tag 1.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    public short shtSetcode = 0; // 市场ID
    public String sCode = ""; // 股票代码

    public StockInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // shtSetcode is read as a short, the same width writeTo uses for it, and keeps its current
        // value if tag 1 is absent.
        this.shtSetcode = _is.read(shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(super._jce_double_precision_);
        // The market id is always written; the code is skipped when null, so a reader then finds
        // tag 2 absent.
        _os.write(shtSetcode, 1);
        if (sCode != null) {
            _os.write(sCode, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public StockInfo(short shtSetcode, String sCode) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
    }
}
