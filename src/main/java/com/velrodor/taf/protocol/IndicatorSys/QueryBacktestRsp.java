/*
 * Holds a backtest result, made of an id, an index id and a win rate, and moves it through the
 * tagged JCE stream. Tags start at 1, not 0, and all three fields are primitives, so writeTo emits
 * every tag with no null checks.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryBacktestRsp extends JceStruct {
    /**
     * 回测ID
     */
    public int id = 0;
    /**
     * 指标ID
     */
    public int iIndexId = 0;
    /**
     * 胜率
     */
    public double dWinRate = 0.0;

    public QueryBacktestRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Precision state is saved before the fields are read. The value returned at the end is
        // kept in _jce_double_precision_, which writeTo later hands to savePrecision.
        _is.saveResetPrecision();
        this.id = _is.read(this.id, 1, false);
        this.iIndexId = _is.read(this.iIndexId, 2, false);
        this.dWinRate = _is.read(this.dWinRate, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.id, 1);
        _os.write(this.iIndexId, 2);
        _os.write(this.dWinRate, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public QueryBacktestRsp(int id, int iIndexId, double dWinRate) {
        this.id = id;
        this.iIndexId = iIndexId;
        this.dWinRate = dWinRate;
    }
}
