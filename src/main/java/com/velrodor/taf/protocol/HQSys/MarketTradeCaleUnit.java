/*
 * Holds a short market value at tag 0 and two ints at tags 1 and 2, read from and written to a JCE
 * tagged stream. All three are primitives, so writeTo always emits every tag and no static
 * template is needed.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketTradeCaleUnit extends JceStruct {
    public short shtMarket;
    public int iStart;
    public int iEnd;

    public MarketTradeCaleUnit() {
        this.shtMarket = 0;
        this.iStart = 0;
        this.iEnd = 0;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        // iStart and iEnd are read independently; nothing here checks one against the other, so
        // callers get whatever the stream holds.
        this.iStart = jceInputStream.read(this.iStart, 1, false);
        this.iEnd = jceInputStream.read(this.iEnd, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        jceOutputStream.write(this.iStart, 1);
        jceOutputStream.write(this.iEnd, 2);
        jceOutputStream.resumePrecision();
    }

    public MarketTradeCaleUnit(final short shtMarket, final int iStart, final int iEnd) {
        this.shtMarket = 0;
        this.iStart = 0;
        this.iEnd = 0;
        this.shtMarket = shtMarket;
        this.iStart = iStart;
        this.iEnd = iEnd;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }
}
