/*
 * Pairs a long time value at tag 0 with a string at tag 1 for reading and writing through a JCE
 * tagged stream. The long is always written, while sCvt is written only when non-null, so an
 * instance built with a null string sends tag 0 alone.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketMonitorInfo extends JceStruct {
    public long lTradeTime;
    public String sCvt;

    public MarketMonitorInfo() {
        this.lTradeTime = 0L;
        this.sCvt = "";
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.lTradeTime = jceInputStream.read(this.lTradeTime, 0, false);
        // Both tags are read as optional, so an incoming stream may carry either, both or neither.
        this.sCvt = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.lTradeTime, 0);
        if (this.sCvt != null) {
            jceOutputStream.write(this.sCvt, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public MarketMonitorInfo(final long lTradeTime, final String sCvt) {
        this.lTradeTime = 0L;
        this.sCvt = "";
        this.lTradeTime = lTradeTime;
        this.sCvt = sCvt;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }
}
