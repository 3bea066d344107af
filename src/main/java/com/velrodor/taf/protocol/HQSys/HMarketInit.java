/*
 * Holds a market number together with a trade sequence and a trade date, written and read as tags
 * 1, 2 and 3. All three are primitives, so writeTo emits every field on each call and has no null
 * checks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场日期、序列
 */
public final class HMarketInit extends JceStruct {
    /**
     * 市场
     */
    public short shtSetCode = 0;
    /**
     * 交易序号
     */
    public long uiTradeSeq = 0L;
    /**
     * 交易日期
     */
    public long uiTradeDate = 0L;

    public HMarketInit() {
    }

    public HMarketInit(short shtSetCode, long uiTradeSeq, long uiTradeDate) {
        this.shtSetCode = shtSetCode;
        this.uiTradeSeq = uiTradeSeq;
        this.uiTradeDate = uiTradeDate;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        shtSetCode = ois.read(shtSetCode, 1, false);
        // The long fields are read by passing their current value, which picks the long overload
        // of read. Changing a field's Java type would change which read and write overloads are
        // chosen.
        uiTradeSeq = ois.read(uiTradeSeq, 2, false);
        uiTradeDate = ois.read(uiTradeDate, 3, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(shtSetCode, 1);
        oos.write(uiTradeSeq, 2);
        oos.write(uiTradeDate, 3);
        oos.resumePrecision();
    }
}
