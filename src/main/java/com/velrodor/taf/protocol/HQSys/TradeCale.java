/*
 * Records one calendar day as an int date and a short status, serialized as JCE tags 0 and 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 交易日
 **/
public final class TradeCale extends JceStruct {
    /**
     * 日期
     **/
    public int iDate = 0;

    /**
     * 交易状态,1:休市 0:开市
     **/
    public short shtStatus = 0;

    public TradeCale() {
    }

    public TradeCale(int iDate, short shtStatus) {
        this.iDate = iDate;
        this.shtStatus = shtStatus;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Both fields are primitives and are always written, so these tag numbers must stay paired
        // with the writes in writeTo.
        this.iDate = _is.read(this.iDate, 0, false);
        this.shtStatus = _is.read(this.shtStatus, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.shtStatus, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
