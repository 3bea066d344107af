/*
 * Response for the chip distribution calculation, holding one int at tag 0; its encoding is the
 * same as the request's.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockChipRsp extends JceStruct {
    public int iTest;

    public StockChipRsp() {
        this.iTest = 0;
    }

    public StockChipRsp(int iTest2) {
        this.iTest = iTest2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Written on every call, so the reply always contains tag 0.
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
