/*
 * Three long values under tags 1, 2 and 3, read and written in that order with tag 0 unused. Every
 * field is primitive, so writeTo emits all three tags unconditionally and a default-constructed
 * instance serialises as three zeros.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCPTMin extends JceStruct {

    public long uiTradeSeq = 0;

    public long uiTradeDate = 0;

    public long uiTradeTime = 0;

    public HCPTMin() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each current value is passed as the default, so a missing optional tag leaves that field
        // unchanged, 0 for a new instance.
        this.uiTradeSeq = _is.read(this.uiTradeSeq, 1, false);
        this.uiTradeDate = _is.read(this.uiTradeDate, 2, false);
        this.uiTradeTime = _is.read(this.uiTradeTime, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.uiTradeSeq, 1);
        _os.write(this.uiTradeDate, 2);
        _os.write(this.uiTradeTime, 3);
        _os.resumePrecision();
    }

    public HCPTMin(long uiTradeSeq, long uiTradeDate, long uiTradeTime) {
        this.uiTradeSeq = uiTradeSeq;
        this.uiTradeDate = uiTradeDate;
        this.uiTradeTime = uiTradeTime;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
