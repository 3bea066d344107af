/*
 * Request for a chip distribution calculation; its only content is one int at tag 0, written and
 * read with the same tag.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 计算筹码分布请求
 */
public final class StockChipReq extends JceStruct {
    public int iTest;

    public StockChipReq() {
        this.iTest = 0;
    }

    public StockChipReq(int iTest2) {
        this.iTest = iTest2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // With the default constructor this sends tag 0 = 0.
        _os.write(this.iTest, 0);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iTest = _is.read(this.iTest, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
